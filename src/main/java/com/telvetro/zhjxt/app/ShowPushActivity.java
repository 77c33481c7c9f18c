/*
 * Displays a pushed notification, showing its title and content from intent extras together with
 * the current time as the viewing time. When the "noticeid" extra is non-empty, it starts a
 * background thread that assembles the parameters describing this view.
 */
package com.telvetro.zhjxt.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telvetro.zhjxt.application.SchoolAppliction;
import com.telvetro.zhjxt.utils.AnalyJsonData;
import com.telvetro.zhjxt.utils.DateUtils;
import com.telvetro.zhjxt.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class ShowPushActivity extends Activity {
	private TextView tv_push_type; // 通知标题
	private TextView tv_push_content; // 通知内容
	private TextView tv_lookpush_time; // 查看通知时间
	private Intent intent; // 接收意图
	
	private SchoolAppliction app; //app引用

	private HttpUtil httpUtil; //访问网络类
	private AnalyJsonData analyJsonData ; //解析JSON数据
	private Map<String, String> map; //传递参数集合

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.showpush);
		
		intent = this.getIntent();
		
		app = (SchoolAppliction) this.getApplication();

		tv_push_type = (TextView) findViewById(R.id.tv_push_type);
		tv_push_content = (TextView) findViewById(R.id.tv_push_content);
		tv_lookpush_time = (TextView) findViewById(R.id.tv_lookpush_time);
		
		tv_push_type.setText("标题: "+intent.getStringExtra("title"));
		tv_push_content.setText("内容: "+intent.getStringExtra("content"));
		// The viewing time is the moment this screen opens, formatted with DateUtils' long format,
		// not a time carried by the notification.
		tv_lookpush_time.setText("查看时间: " + DateUtils.getNow(DateUtils.FORMAT_LONG));
		

		
		// The thread reads the intent and app fields assigned above, so it must start only after
		// they are set.
		if (!intent.getStringExtra("noticeid").equals(""))
			new Thread(new ticklingRun()).start();

	}

	// 关闭按钮
	public void btnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		}
	}

	// 准备查看通知的参数(用户id和通知id)
	class ticklingRun implements Runnable {

		public ticklingRun() {

		}

		/**
		 * Builds the map on the worker thread from three values: the logged-in user id held by the
		 * application object, the notice id extra, and the fixed value "false" for the teacher
		 * key.
		 */
		public void run() {
			map = new HashMap<String, String>();
			httpUtil = new HttpUtil();
			analyJsonData = new AnalyJsonData();
			map.put("userid", app.getLogId());
			map.put("noticeid", intent.getStringExtra("noticeid"));
			map.put("teacher", "false");
			
		}

	}
}
