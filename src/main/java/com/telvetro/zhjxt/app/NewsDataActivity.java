/*
 * Fetches the news items of one category and shows them in a ListView, and tapping an item opens
 * NewsContentActivity for that item's id. onCreate reads the category from the "type" extra, shows
 * a modal progress dialog, then starts a GetNews thread that posts the category to the server and
 * parses the reply into the list field. The thread reports back through the showList Handler,
 * which dismisses the dialog and then either binds the parsed list to the view or shows a failure
 * toast.
 */
package com.telvetro.zhjxt.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.telvetro.zhjxt.adapter.NewItemAdapter;
import com.telvetro.zhjxt.model.NewsInfo;
import com.telvetro.zhjxt.utils.AnalyJsonData;
import com.telvetro.zhjxt.utils.HttpUtil;
import com.telvetro.zhjxt.utils.MyDialog;
import com.telvetro.zhjxt.utils.StaticVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsDataActivity extends Activity {
	
	private ListView mNewsView;
	private HttpUtil httpUtil; //访问网络
	private MyDialog dialog; //进度条
	
	public static NewsDataActivity instance = null;
	public static boolean isStart = false;

	private String type = ""; //加载通知类别
	/**
	 * The worker thread replaces this whole list, and the main thread reads it only after the
	 * handler receives message 0.
	 */
	private List<NewsInfo> list ; //新闻通知列表数据集合
	private AnalyJsonData analyJsonData ; //解析json数据

	private Map<String, String> map_; //访问网络的参数集合
	private NewItemAdapter adapter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newslist);

		mNewsView = (ListView) findViewById(R.id.lv_news_item);

		list = new ArrayList<NewsInfo>();
		
		// The adapter is assigned only when data arrives, but the ListView has no rows to tap
		// before then, so the cast in this listener always finds a bound adapter.
		mNewsView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				NewsInfo info = (NewsInfo) adapter.getItem(position);
				Log.i("FamiliesSchoolConmunitcation", info.id +"  ---> id");
				Intent intent = new Intent(getApplicationContext(),
						NewsContentActivity.class);
				intent.putExtra("id", info.id);
				startActivity(intent);
			}
		});
		
		type = getIntent().getStringExtra("type");
		
		if (type.equals("0")) {
	
		} else {
		}
		
		// The dialog is created before the thread starts, so the handler finds it in place when it
		// dismisses it.
		ShowDialog();
	
		map_ = new HashMap<String, String>();
		
		if (type.equals("0")) {
			map_.put("type", type);
		} else {
			map_.put("type", type);
		}
		new Thread(new GetNews(StaticVariable.NEWS_URL + "grab/find.htm", map_)).start();
		
	}
	
	private void ShowDialog(){
		View view_pb = getLayoutInflater().inflate(R.layout.progressbar_item, null);
		dialog = new MyDialog(NewsDataActivity.this, 0, 0, view_pb, R.style.dialog);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false); 
	}

	public void btnClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		}
	}

	class GetNews implements Runnable {

		private Map<String, String> map; // 请求参数
		private String url; // 请求路径

		public GetNews(String url, Map<String, String> map) {
			this.map = map;
			this.url = url;
		}

		public void run() {
			analyJsonData = new AnalyJsonData();
			httpUtil = new HttpUtil();
			// A reply equal to "error" is reported as message 1; any other reply is parsed as news
			// JSON and reported as message 0.
			String result_data = HttpUtil.doPost(url, map);
			if (!result_data.equals("error")) {
				list = analyJsonData.parseJsonNews(result_data);
				showList.sendEmptyMessage(0);
			} else {
				showList.sendEmptyMessage(1);

			}
		}
	}
	

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	Handler showList = new Handler() {
		public void handleMessage(Message msg) {
			if(dialog.isShowing()){
				dialog.dismiss();
			}
			switch (msg.what) {
			case 0: // 加载数据

				adapter = new NewItemAdapter(getApplicationContext(), list);
				mNewsView.setAdapter(adapter);
				

				break;

			case 1: // 加载数据失败

				Toast.makeText(getApplicationContext(), "加载数据失败!",
						Toast.LENGTH_SHORT).show();

				break;

			default:
				break;
			}
		}
	};

}
