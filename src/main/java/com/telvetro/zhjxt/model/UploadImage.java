/*
 * Groups four strings, type, msg, id and msgId, which are either set together or left null by the
 * no-argument constructor.
 */
package com.telvetro.zhjxt.model;

public class UploadImage {
	public String type;
	public String msg;
	public String id;
	public String msgId;
	
	
	
	public UploadImage(String type, String msg, String id, String msgId) {
		super();
		this.type = type;
		this.msg = msg;
		this.id = id;
		this.msgId = msgId;
	}
	
	public UploadImage() {
		super();
	}
	
}
