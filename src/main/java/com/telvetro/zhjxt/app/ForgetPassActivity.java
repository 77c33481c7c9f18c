/*
 * Shows the forgotten-password screen without a title bar and closes it when its back button is
 * pressed; clicks from any other view id are ignored.
 */
package com.telvetro.zhjxt.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 忘记密码
 */
public class ForgetPassActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.regestpass);
	}

	public void btnClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		}
	}
}
