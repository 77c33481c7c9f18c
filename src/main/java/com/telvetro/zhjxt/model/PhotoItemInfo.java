/*
 * Links one picture id and its address to a parent user id, all kept as strings.
 */
package com.telvetro.zhjxt.model;

public class PhotoItemInfo {
	
	public String id;//图片id
	public String pic_url;//图片地址
	public String user_id;//家长id
	
	public PhotoItemInfo(String id, String pic_url, String user_id) {
		super();
		this.id = id;
		this.pic_url = pic_url;
		this.user_id = user_id;
	}
	
	
}
