/*
 * Writes a message to the Android info log under one fixed tag.
 */
package com.telvetro.zhjxt.utils;

import android.util.Log;

public class LogUtil {

	public void getLog(String log) {
		Log.i("FamiliesSchoolConmunitcation", log);
	}
}
