package com.telvetro.zhjxt.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 以给定样式显示给定布局的对话框
 */
public class MyDialog extends Dialog {

	public MyDialog(Context context, int width, int height, View layout, int style) {
		super(context, style);
		setContentView(layout);
		// The callers pass 0 for both: the window then keeps the size of its layout.
		if (width > 0 && height > 0) {
			getWindow().setLayout(width, height);
		}
	}
}
