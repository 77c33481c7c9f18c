/*
 * Shows pictures full screen in a ViewPager, starting at the tapped one. Both intent shapes are
 * reduced to a URL list and a start index. The adapter is set before setCurrentItem, because
 * setCurrentItem does nothing on a pager without an adapter.
 */
package com.telvetro.zhjxt.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.school.zhjxt.showimg.MyViewPagerAdapter;
import com.telvetro.zhjxt.utils.StaticVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图。WordsListAdapter 传 image_array（服务器路径）与字符串下标，
 * MyViewPagerAdapter 传 image_list（其第一个元素是地址列表）与整数下标。
 */
public class ZoomImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zoom_image_layout);

		Intent intent = getIntent();
		List<String> urls;
		int position;
		if (intent.hasExtra("image_array")) {
			urls = new ArrayList<String>();
			List<String> paths = (List<String>) intent.getSerializableExtra("image_array");
			// Only the exact string "false" makes the paths server-relative, e.g. "p1" becomes
			// SERVER_URL + "p1"; a missing isLocal extra keeps every path as given.
			boolean remote = "false".equals(intent.getStringExtra("isLocal"));
			for (String path : paths) {
				urls.add(remote ? StaticVariable.SERVER_URL + path : path);
			}
			// The index arrives as a string here, e.g. "1" opens page 1; a non-numeric value
			// throws NumberFormatException.
			position = Integer.parseInt(intent.getStringExtra("image_position"));
		} else {
			urls = (List<String>) ((ArrayList<?>) intent.getExtras().get("image_list")).get(0);
			position = intent.getIntExtra("image_position", 0);
		}

		ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
		pager.setAdapter(new MyViewPagerAdapter(this, urls));
		pager.setCurrentItem(position);
	}
}
