/*
 * Holds one message: its text, id, time, sender name, optional voice id and sender picture, all
 * strings set by the constructor. total, page and records are never set here and stay null unless
 * assigned directly, and toString prints every field except those three.
 */
package com.telvetro.zhjxt.model;

public class MessageInfo {
	public String content;//消息内容
	public String id;//消息id
	public String sendTime;//消息拉取时间
	public String senderName;//消息发送者姓名
	public String voiceId;//语音id
	public String headpic;//发送者头像
	public String total;
	public String page;
	public String records;



	public MessageInfo(String content, String id, String sendTime,
			String senderName, String voiceId, String headpic) {
		super();
		this.content = content;
		this.id = id;
		this.sendTime = sendTime;
		this.senderName = senderName;
		this.voiceId = voiceId;
		this.headpic = headpic;
	}
	
	
	
	@Override
	public String toString() {
		return "MessageInfo [content=" + content + ", id=" + id + ", sendTime="
				+ sendTime + ", senderName=" + senderName + ", voiceId="
				+ voiceId + ", headpic=" + headpic + "]";
	}

}
