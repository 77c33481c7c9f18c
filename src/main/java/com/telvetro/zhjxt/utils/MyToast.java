/*
 * Constructing one shows a short toast at once; the object keeps nothing afterwards.
 */
package com.telvetro.zhjxt.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 创建即显示一条短提示
 */
public class MyToast {

	public MyToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
