package com.telvetro.zhjxt.model;

/**
 * One chat entry. The constructor always sets isComMeg, so its default of true only applies to
 * nothing built here.
 */
public class ChatMessageInfo {
	private String time;//点击语音图标的时间
	private String isMyself;//发送者的姓名
	private String voicdId;//语音的ID
	private String countent;//发送的文字
	/**
	 * A voice message is one whose Tag equals "audio". voicdId then names the clip, and countent
	 * carries text.
	 */
	private String Tag;// 客户端传一个变量过来，以"audio"做为语音消息的标识
	private boolean isComMeg = true;// 是否为收到的消息

	public ChatMessageInfo(boolean isComMeg,String time, String isMyself, String voicdId, String countent, String tag) {
		super();
		this.isComMeg = isComMeg;
		this.time = time;
		this.isMyself = isMyself;
		this.voicdId = voicdId;
		this.countent = countent;
		this.Tag = tag;
	}
	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getIsMyself() {
		return isMyself;
	}
	public void setIsMyself(String isMyself) {
		this.isMyself = isMyself;
	}
	public String getVoicdId() {
		return voicdId;
	}
	public void setVoicdId(String voicdId) {
		this.voicdId = voicdId;
	}
	public String getCountent() {
		return countent;
	}
	public void setCountent(String countent) {
		this.countent = countent;
	}

	public boolean isComMeg() {
		return isComMeg;
	}

	public void setComMeg(boolean isComMeg) {
		this.isComMeg = isComMeg;
	}

	public String getTag() {
		return Tag;
	}

	public void setTag(String tag) {
		Tag = tag;
	}

}
