/*
 * A Serializable reply entry whose constructor turns raw strings into display values. Picture ids
 * become .png download paths, the voice id becomes a .3gp download path, and the send time is cut
 * down to month and day. The reply list is stored as the caller's own list, and setters store
 * their values raw, with none of these conversions.
 */
package com.telvetro.zhjxt.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WordsInfo implements Serializable{
	
	public String content;//家长留言帮助内容
	public String thead;//老师头像
	public String id;//回复id
	public String title;//家长留言回复标题
	public List<String> pids;//家长留言回复图片
	public String tname;//老师名称
	public String sendtime;//家长留言发回时间
	public String vid;//家长留言语言回复id
	public List<RelistInfo> relist;//评论列表
	
	public WordsInfo(String content, String thead, String id, String title,String pids, String tname, String sendtime, String vid,List<RelistInfo> relist) {
		super();
		this.content = content;
		this.thead = thead;
		this.id = id;
		this.title = title;
		this.pids = new ArrayList<String>();
		// pids is a comma-separated id list, and each piece that is neither empty nor "null"
		// becomes "download/<id>.png". For example, "12,,null,7" gives download/12.png and
		// download/7.png. A null, empty or "null" string sets pids to null rather than to an empty
		// list.
		if(pids != null && !pids.equals("") && !pids.equals("null")){
			String[] temp = pids.split(",");
			for (String pic : temp) {
				if(!pic.equals("null") && pic != null && !pic.equals("")){
					this.pids.add("download/"+pic+".png");
				}
			}
		}else 
			this.pids = null;
			// Runs on both branches, because the else above covers only the pids assignment.
			this.tname = tname;
		// "yyyy-MM-dd HH:mm:ss" -> "MM月dd日"
		String time = sendtime.substring(0,sendtime.indexOf(" ")).substring(5,7)+"月"+sendtime.substring(0,sendtime.indexOf(" ")).substring(8)+"日";
		// A null sendtime, or one without a space, throws before this store, since indexOf then
		// gives -1 and substring(0, -1) fails.
		this.sendtime = time;
		// A vid of "null" or "" (no voice) is kept unchanged. Any other value becomes
		// "download/" + vid + ".3gp". A null vid throws a NullPointerException.
		if(vid.equals("null") || vid.equals("")){
			this.vid = vid;
		}else{
			this.vid = "download/"+vid+".3gp";
		}
		
		this.relist = relist;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getThead() {
		return thead;
	}

	public void setThead(String thead) {
		this.thead = thead;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getVid() {
		return vid;
	}

	/**
	 * Stores vid raw, with no download prefix or .3gp suffix; setPids and setSendtime likewise
	 * skip the constructor's conversions.
	 */
	public void setVid(String vid) {
		this.vid = vid;
	}

	public List<String> getPids() {
		return pids;
	}

	public void setPids(List<String> pids) {
		this.pids = pids;
	}

	public List<RelistInfo> getRelist() {
		return relist;
	}

	public void setRelist(List<RelistInfo> relist) {
		this.relist = relist;
	}

}
