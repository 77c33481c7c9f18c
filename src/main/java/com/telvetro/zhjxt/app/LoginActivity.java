/*
 * Login screen that sends the typed credentials, plus push channel and user ids, to the server's
 * logon endpoint on a worker thread and acts on the parsed reply. A reply naming several students
 * opens a picker, and the chosen entry is finished off by maxStudent. Otherwise the login is
 * stored and the index screen opens. Worker threads never touch dialogs' results directly but post
 * codes 1, 2, 4, 5 and 9 to the handler, which shows toasts, fills fields or switches screens. Two
 * startup threads poll the application for push ids and prefill remembered credentials.
 */
package com.telvetro.zhjxt.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvetro.zhjxt.adapter.LogListAdapter;
import com.telvetro.zhjxt.application.SchoolAppliction;
import com.telvetro.zhjxt.model.LoginInfo;
import com.telvetro.zhjxt.model.UserInfo;
import com.telvetro.zhjxt.utils.AnalyJsonData;
import com.telvetro.zhjxt.utils.ConnectionUtil;
import com.telvetro.zhjxt.utils.HttpUtil;
import com.telvetro.zhjxt.utils.MyDialog;
import com.telvetro.zhjxt.utils.MyToast;
import com.telvetro.zhjxt.utils.SharedPreferencesUtil;
import com.telvetro.zhjxt.utils.StaticVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends Activity{
	private EditText mLoginName,mloginPassword;
	private CheckBox mcheckpassword;
	private Button mLoginBtn;
	private TextView tv_top_word_look_news;
	private HttpUtil httpUtil = new HttpUtil();
	private AnalyJsonData analyJsonData;
	private ConnectionUtil connectionUtil;
	private MyDialog dialog;
	private MyToast mytoast;
	/**
	 * Scratch maps rebuilt before each write to a preferences store; map_login and map are shared
	 * by the login thread and maxStudent.
	 */
	private Map<String,String> map_new,map_post,map_login,map_push,map;
	/**
	 * Three stores: sp_login holds the current login (name, url, id), sp the remembered
	 * credentials with keynum, sp_push the push ids.
	 */
	private SharedPreferencesUtil sp,sp_push,sp_login;
	/**
	 * Keeps the push polling loop alive; set false on success or after too many empty polls.
	 */
	private boolean flg = true;
	/**
	 * Start empty and are filled by the polling thread; the login request sends whatever value
	 * they hold at click time.
	 */
	private String channelId = "";
	private String userId = "";
	/**
	 * Time of the last counted back press; 0 means none yet.
	 */
	private long lastDownTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.login);
		initWidget();
		
		sp_login = new SharedPreferencesUtil(getApplicationContext(), 
				"login_families", MODE_PRIVATE);
		//保存用户登录信息的sp
		sp = new SharedPreferencesUtil(getApplicationContext(), 
				"zhjxt_families", MODE_PRIVATE);
		sp_push = new SharedPreferencesUtil(getApplicationContext(),
				"zhjxt_push_families", MODE_PRIVATE);
		
		//获取推送信息
		new Thread(new Runnable() {
					@Override
					public void run() {
						// Counts failed polls: each empty result sleeps 1 s and increments num,
						// and the loop stops once num reaches 6, so about six seconds at most.
						int num = 0;
						while(flg){
							SchoolAppliction mApplication = (SchoolAppliction) getApplicationContext();
							channelId = mApplication.getChannelId();
							userId = mApplication.getPushUserId();
							if(channelId == null || channelId.equals("") || userId == null || userId.equals("")){
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								num++;
								if(num > 5){
									flg = false;
								}
							}else{
								map_push = new HashMap<String, String>();
								map_push.put("channelId", channelId);
								map_push.put("userId", userId);
								// Persists the push ids only after both are non-empty.
								sp_push.add(map_push);
								Log.i("FamiliesSchoolConmunitcation", "IF里面取值：channelId:"+channelId+"  ---  userId: "+userId);
								flg = false;
								break;
							}
						}
					}
				}).start();
		
		//展示保存在本地的用户信息
		 new Thread(new Runnable() {
					
					@Override
					public void run() {
						String name_ = sp.getkey("name");
						String password_ = sp.getkey("password");
						String keynum_ = sp.getkey("keynum");
						Log.i("FamiliesSchoolConmunitcation", name_+"______"+"---------_"+keynum_);
						// Prefill only when name and password are saved and keynum is "1";
						// otherwise the fields stay blank.
						if(name_.equals("") || password_.equals("") || !keynum_.equals("1")){
							
						}else{
							// Posted to the handler because the fields may only be set on the UI
							// thread; code 5 fills them.
							handler.sendMessage(handler.obtainMessage(5,  new LoginInfo(name_, password_, keynum_)));
						}
					}
				}).start();
	}
	
	
	/**
	 * 初始化按钮控件
	 * @return void
	 */
	private void initWidget() {
		analyJsonData = new AnalyJsonData();
		mLoginName = (EditText)findViewById(R.id.et_login_name);
		mloginPassword = (EditText)findViewById(R.id.et_login_password);
		mcheckpassword = (CheckBox)findViewById(R.id.cb_check_password);
		
		map_new = new HashMap<String, String>();
		
		mLoginBtn = (Button)findViewById(R.id.bt_login_format);
		
		tv_top_word_look_news = (TextView)findViewById(R.id.tv_top_word_look_news);
		tv_top_word_look_news.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
	}
	
	
	/**
	 * 展示学生选择框
	 * @return void
	 */
	private void ShowSelectDialog(List<LoginInfo> users) {
		// The adapter is also the source for the clicked entry, so the index i maps straight to
		// getStudent(i).
		final LogListAdapter adapter = new LogListAdapter(getApplicationContext(), users);
		final View view = getLayoutInflater().inflate(R.layout.logdia, null);
		ListView lv = (ListView) view.findViewById(R.id.lv_student___);
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int i,
					long id) {
				// Closes the picker before the worker starts; maxStudent later dismisses this same
				// dialog field again.
				dialog.dismiss();
				
				Log.i("FamiliesSchoolConmunitcation", ""+i);
				new Thread(new maxStudent(adapter.getStudent(i) , i)).start();
			}
			
		});
		
		// Replaces the shared dialog field, so later dismiss calls close this picker rather than
		// the progress dialog.
		dialog = new MyDialog(LoginActivity.this, 0, 0, view, R.style.dialog);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * 登录后加载框
	 * 
	 * @return void
	 */
	private void ShowDialog() {

		final View view_pb = getLayoutInflater().inflate(
				R.layout.progressbar_item, null);

		// Stored in the shared field so the login thread can dismiss it when the reply arrives.
		dialog = new MyDialog(LoginActivity.this, 0, 0, view_pb, R.style.dialog);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * 直击跳转
	 * @return void
	 */
	public void OnFormat(final View view){
		// Each case is chosen by the clicked view's id: the two news entries open NewsDataActivity
		// with type "0" or "1", the bottom entry opens password recovery.
		switch(view.getId()){
		case R.id.ll_top:
			Intent intent = new Intent(getApplicationContext(), NewsDataActivity.class);
			intent.putExtra("type", "0");
			startActivity(intent);
			break;
		case R.id.ll_word:
			Log.i("FamiliesSchoolConmunitcation", "click");
			Intent intent_ = new Intent(getApplicationContext(), NewsDataActivity.class);
			intent_.putExtra("type", "1");
			startActivity(intent_);
			break;
			
		case R.id.bt_login_format:		
			connectionUtil = new ConnectionUtil();
			// Without a network only a MyToast is built; no request is sent.
			if(!connectionUtil.isNetworkAvailable(getApplicationContext())){
				mytoast = new MyToast(getApplicationContext(), "当前无网络连接，请检查网络连接！");
			}else{
				final String name = mLoginName.getText().toString();
				final String password = mloginPassword.getText().toString();
				// Empty name or password is reported through handler code 1 without contacting the
				// server.
				if(mLoginName.getText().toString().equals("") || mloginPassword.getText().toString().equals("")){
					handler.sendMessage(handler.obtainMessage(1, "用户名或密码为空!"));
				}else{
					ShowDialog();
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								map_post = new HashMap<String, String>();
								map_post.put("ln", name);
								map_post.put("b", "1");
								map_post.put("lp", password);
								map_post.put("lt", "1");
								map_post.put("ul", userId);
								map_post.put("cl", channelId);
								// doPost returns the literal "error" on failure, which is tested
								// first; any exception, including a null result, falls into the
								// catch and shows "登录失败!".
								String result = httpUtil.doPost(StaticVariable.SERVER_URL + "app.htm?logon_", map_post);
								Log.e("FamiliesSchoolConmunitcation", result + "----------------");

								if (result.equals("error")) {
									dialog.dismiss();
									handler.sendMessage(handler.obtainMessage(2,
											0, 0, "连接超时!"));
								} else {
									final UserInfo user = analyJsonData
											.parseJsonUserInfo(result);
									// Type "0" or msg "mutiple" continues; anything else is a
									// server refusal whose msg is shown through code 2 with arg1
									// 1.
									if (user.getType().equals("0")
											|| user.msg.equals("mutiple")) {
										// Only type "2" together with "mutiple" means several
										// students: msgId holds entries split by ";", each needing
										// at least four comma-separated fields with an integer
										// first, else parsing throws into the catch.
										if (user.getType().equals("2")
												&& user.msg.equals("mutiple")) {
											dialog.dismiss();
											String[] data = user.msgId.split(";");
											final List<String> a_data = new ArrayList<String>();
											for (int i = 0; i < data.length; i++) {
												a_data.add(data[i]);
												Log.i("FamiliesSchoolConmunitcation", data[i]);
											}
											final List<LoginInfo> users = new ArrayList<LoginInfo>();

											for (int i = 0; i < a_data.size(); i++) {
												String[] temp = a_data.get(i)
														.split(",");
												users.add(new LoginInfo(Integer
														.parseInt(temp[0]),
														temp[1], temp[2], temp[3]));
											}
											handler.sendMessage(handler
													.obtainMessage(9, users));
										} else {
											// Single login: msgId becomes the stored name, msg the
											// url and id the id, and the same pair is set on the
											// application.
											map_login = new HashMap<String, String>();
											map_login.put("name", user.getMsgId());
											map_login.put("url", user.getMsg());
											map_login.put("id", user.getId());
											sp_login.add(map_login);

											SchoolAppliction app = (SchoolAppliction) getApplication();
											app.setLogId(user.getId());
											app.setLogName(user.getMsgId());

											// With the box checked the old name and password are
											// replaced and keynum "1" is written so the next start
											// prefills them; unchecked clears the whole store.
											if (mcheckpassword.isChecked()) {
												sp.deletekey("name");
												sp.deletekey("password");
												map = new HashMap<String, String>();
												map.put("name", name);
												map.put("password", password);
												map.put("keynum", "1");
												sp.add(map);
											} else {
												sp.deleteAll();
											}

											handler.sendMessage(handler.obtainMessage(
													4, "登录成功!"));
											dialog.dismiss();
										}
									}else{
										dialog.dismiss();
										handler.sendMessage(handler.obtainMessage(2,
												1, 0, user));
									}
								}
							}catch (Exception e) {
								e.printStackTrace();
								dialog.dismiss();
								handler.sendMessage(handler.obtainMessage(1, "登录失败!"));
							}

						}

					}).start();
				}
			}
			break;
		case R.id.ll_bottom: 
			startActivity(new Intent(getApplicationContext(), ForgetPassActivity.class));
			break;
			
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		
	    // 再按一次退出程序  
	    if (keyCode == KeyEvent.KEYCODE_BACK) {  
	    	
	        // Example: a press at 10000 ms shows the toast; a second at 11500 ms is within 2000 ms
	        // and exits, while one at 12500 ms only shows the toast again.
	        if (lastDownTime == 0  
	                || event.getDownTime() - lastDownTime > 2000) {  
	            Toast.makeText(getApplicationContext(), "再按一次就返回桌面了", Toast.LENGTH_SHORT).show();  
	            lastDownTime = event.getDownTime();  
	        } else {  
	            System.exit(0);  
	        }  
	    }  
	    // Back is always consumed here; other keys go to the default handling.
	    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);  
	}
	
	/**
	 * Runs on the main thread and translates worker codes: 1 and 3 toast the text, 2 toasts either
	 * the text (arg1 0) or the UserInfo msg (arg1 1), 4 toasts then opens IndexActivity and
	 * finishes, 5 fills the fields, 9 opens the picker.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mytoast = new MyToast(getApplicationContext(), msg.obj.toString());
				break;
			case 2:
				if (msg.arg1 == 0) {
					mytoast = new MyToast(getApplicationContext(), msg.obj.toString());
				} else if (msg.arg1 == 1) {
					UserInfo user = (UserInfo) msg.obj;
					mytoast = new MyToast(getApplicationContext(), user.msg);
				}
				break;

			case 3:
				mytoast = new MyToast(getApplicationContext(), msg.obj.toString());
				break;
				
			case 4:
				mytoast = new MyToast(getApplicationContext(), msg.obj.toString());
				Intent intent = new Intent(getApplicationContext(), IndexActivity.class);
				startActivity(intent);
				finish();
				break;
				
			case 5:
				LoginInfo info = (LoginInfo) msg.obj;
				
				mLoginName.setText(info.name);
				mloginPassword.setText(info.password);
				// Only keynum "1" is ever posted here, so the box ends up checked.
				if(info.keynum.equals("0")){
					mcheckpassword.setChecked(false);
				}else{
					mcheckpassword.setChecked(true);
				}
				break;
				
			case 9:
				List<LoginInfo> users = (List<LoginInfo>) msg.obj;
				ShowSelectDialog(users);
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	/**
	 * Completes a login for the student picked from the list, mirroring the single-login path but
	 * storing the picked entry's data and its list position.
	 */
	class maxStudent implements Runnable{
		private LoginInfo user;
		private int position;
		
		public maxStudent(LoginInfo user,int position){
			this.user = user;
			this.position = position;
		}
		@Override
		public void run() {
			final String name = mLoginName.getText().toString();
			final String password = mloginPassword.getText().toString();
			map_login = new HashMap<String, String>();
			// The name is stored as userName#classID, the same form given to the application
			// below.
			map_login.put("name", user.userName+"#"+user.classID);
			map_login.put("url", user.url);
			map_login.put("id", user.userId+"");
			// The picked row's index is saved as isitem alongside the login.
			map_login.put("isitem",position+"");
			sp_login.add(map_login);
			
			SchoolAppliction app = (SchoolAppliction)getApplication();
			app.setLogId(user.userId+"");
			app.setLogName(user.userName+"#"+user.classID);
			
			if(mcheckpassword.isChecked()){
				sp.deletekey("name");
				sp.deletekey("password");
				map = new HashMap<String, String>();
				map.put("name", name);
				map.put("password", password);
				map.put("keynum", "1");
				sp.add(map);
			} else {
				sp.deleteAll();
			}
			
			// Code 4 makes the handler open the index screen and close this one.
			handler.sendMessage(handler.obtainMessage(4, "登录成功!"));

			dialog.dismiss();
		}
		
	}

}
