package com.telvetro.zhjxt.model;

/**
 * One chat entry. The constructor always sets isComMsg, so its default of true only applies to
 * nothing built here.
 */
public class ChatMessageInfo {
	private String time;//点击语音图标的时间
	private String isMyself;//发送者的姓名
	private String voiceId;//语音的ID
	private String content;//发送的文字
	/**
	 * A voice message is one whose tag equals "audio". voiceId then names the clip, and content
	 * carries text.
	 */
	private String tag;// 客户端传一个变量过来，以"audio"做为语音消息的标识
	private boolean isComMsg = true;// 是否为收到的消息

	public ChatMessageInfo(boolean isComMsg,String time, String isMyself, String voiceId, String content, String tag) {
		super();
		this.isComMsg = isComMsg;
		this.time = time;
		this.isMyself = isMyself;
		this.voiceId = voiceId;
		this.content = content;
		this.tag = tag;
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
	public String getVoiceId() {
		return voiceId;
	}
	public void setVoiceId(String voiceId) {
		this.voiceId = voiceId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

	public boolean isComMsg() {
		return isComMsg;
	}

	public void setComMsg(boolean isComMsg) {
		this.isComMsg = isComMsg;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

}
