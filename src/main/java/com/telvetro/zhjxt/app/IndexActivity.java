/*
 * Home screen after login: fills the user-name label from the login name stored on the application
 * object.
 */
package com.telvetro.zhjxt.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.telvetro.zhjxt.application.SchoolAppliction;

/**
 * 登录后的首页，显示登录用户的名称
 */
public class IndexActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.index);

		TextView tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		// Fails with ClassCastException unless the application is SchoolAppliction; a name never
		// set is null and shows as empty text.
		tv_user_name.setText(((SchoolAppliction) getApplication()).getLogName());
	}
}
