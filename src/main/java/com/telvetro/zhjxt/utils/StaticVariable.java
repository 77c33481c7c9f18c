package com.telvetro.zhjxt.utils;

/**
 * 服务器地址。The system properties zhjxt.server and zhjxt.news point them at another server.
 */
public class StaticVariable {
	public static final String SERVER_URL = System.getProperty("zhjxt.server", "http://203.0.113.10:8088/");//学校服务器
	public static final String NEWS_URL = System.getProperty("zhjxt.news", "http://203.0.113.1:8088/");//新闻服务器
}
