/*
 * Plain holder for one news item's id, title and publish time, all kept as strings.
 */
package com.telvetro.zhjxt.model;

/**
 * 新闻资讯
 */
public class NewsInfo {
	public String id;//新闻id
	public String title;//新闻标题
	public String date;//发布时间

	public NewsInfo(String id, String title, String date) {
		super();
		this.id = id;
		this.title = title;
		this.date = date;
	}
}
