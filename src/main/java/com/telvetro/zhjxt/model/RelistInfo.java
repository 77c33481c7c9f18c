/*
 * Holds one reply's author, text and time. It is Serializable, as is WordsInfo, whose relist field
 * holds these replies.
 */
package com.telvetro.zhjxt.model;

import java.io.Serializable;

public class RelistInfo implements Serializable{
	
	public String rname;//回复者
	public String rcontent;//回复内容
	public String rtime;//回复时间
	
	
	public RelistInfo(String rname, String rcontent, String rtime) {
		super();
		this.rname = rname;
		this.rcontent = rcontent;
		this.rtime = rtime;
	}

}
