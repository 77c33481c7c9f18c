/*
 * Holds one pushed item: its text, time, picture, name and title. noticetype is a plain string
 * code, and nothing here checks its value.
 */
package com.telvetro.zhjxt.model;

public class PushContentInfo {
	
	public String content;//内容
	public String date;//时间
	public String headpic;//图片
	public String name;//名称
	public String noticetype;//1 通知	  2  作业
	public String title;//标题
	
	public PushContentInfo(String content, String date, String headpic,String name, String noticetype, String title) {
		super();
		this.content = content;
		this.date = date;
		this.headpic = headpic;
		this.name = name;
		this.noticetype = noticetype;
		this.title = title;
	}
	
}
