/*
 * Formats the current time with a pattern given by the caller.
 */
package com.telvetro.zhjxt.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	public static final String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 按给定格式返回当前时间
	 */
	public static String getNow(String format) {
		// Makes a fresh formatter for each call, using the default locale and time zone.
		return new SimpleDateFormat(format).format(new Date());
	}
}
