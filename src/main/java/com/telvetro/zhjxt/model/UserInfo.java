/*
 * Holds one login reply as four public strings filled by the constructor; the getters just return
 * those fields.
 */
package com.telvetro.zhjxt.model;

/**
 * 登录返回信息。type "0" 登录成功，"2" 加 msg "mutiple" 表示多个学生。
 */
public class UserInfo {
	public String msg;//信息或图片路径
	public String msgId;//用户名称或学生列表
	public String type;//返回类型
	public String id;//用户id

	public UserInfo(String msg, String msgId, String type, String id) {
		super();
		this.msg = msg;
		this.msgId = msgId;
		this.type = type;
		this.id = id;
	}

	public String getMsg() {
		return msg;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}
}
