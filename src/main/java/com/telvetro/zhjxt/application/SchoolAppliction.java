/*
 * Keeps login and push identifiers on the Application object, so every activity can reach them
 * through getApplication(). The push fields start as empty strings, while logId and logName stay
 * null until their setters run.
 */
package com.telvetro.zhjxt.application;

import com.telvetro.zhjxt.utils.DataAppliction;

/**
 * 全局数据：推送的channelId/userId和登录用户的id/名称。
 */
public class SchoolAppliction extends DataAppliction {
	private String channelId = "";//推送channelId
	private String pushUserId = "";//推送userId
	private String logId;//登录用户id
	private String logName;//登录用户名称

	public String getChannelId() {
		return channelId;
	}

	public String getPushUserId() {
		return pushUserId;
	}

	public String getLogId() {
		return logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public String getLogName() {
		return logName;
	}

	public void setLogName(String logName) {
		this.logName = logName;
	}
}
