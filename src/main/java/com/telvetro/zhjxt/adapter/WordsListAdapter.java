/*
 * Binds a list of WordsInfo messages to list rows. Each row shows a sender name, a send time, the
 * text, an avatar, up to three attached pictures and the replies beneath the message. getView
 * builds every row from data and starts AsyncImageTask downloads through GetImage into the cache
 * directory. It also wires taps: a picture opens ZoomImageActivity with the row's image id list,
 * the reply button passes the row position to the caller's OnReplyClickListener, and the voice
 * button plays the row's clip. Playback uses one static MediaPlayer and the static playState flag,
 * guarded by a lock on the class, and takes and returns audio focus through muteAudioFocus.
 */
package com.telvetro.zhjxt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.telvetro.zhjxt.app.R;
import com.telvetro.zhjxt.app.ZoomImageActivity;
import com.telvetro.zhjxt.model.WordsInfo;
import com.telvetro.zhjxt.utils.GetImage;
import com.telvetro.zhjxt.utils.StaticVariable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WordsListAdapter extends BaseAdapter {
	private Context context;
	private List<WordsInfo> data;
	/**
	 * Static, so one player serves every row and adapter instance; starting a new clip releases
	 * the previous player before a fresh one is created.
	 */
	private static MediaPlayer mediaPlayer;
	// 线性布局
	private LayoutParams ww = new LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
	private LayoutParams fw = new LayoutParams(LayoutParams.FILL_PARENT,
			LayoutParams.WRAP_CONTENT);

	private LayoutInflater inflater;
	private OnReplyClickListener onReplyClick;
	private File cache;
	/**
	 * Static, as is the player, so one flag is shared by every adapter instance: while it is true,
	 * a tap on any row's voice button stops playback instead of starting a new clip.
	 */
	private static boolean playState = false;

	/**
	 * The list reference is kept as given, so addAll grows the caller's list as well; cache is the
	 * directory handed to GetImage for downloaded pictures.
	 */
	public WordsListAdapter(Context context, List<WordsInfo> data, File cache, OnReplyClickListener onReplyClick) {
		this.context = context;
		this.data = data;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.onReplyClick = onReplyClick;
		this.cache = cache;
	}

	/**
	 * Appends in order to the end of the held list. Nothing here calls notifyDataSetChanged, so
	 * the caller must do so before the list view shows the new rows.
	 */
	public void addAll(List<WordsInfo> list_temp) {
		for (int i = 0; i < list_temp.size(); i++) {
			data.add(list_temp.get(i));
		}
	}

	/**
	 * With bMute true it requests transient focus on the music stream; with false it abandons
	 * focus. It returns true only when AudioManager answers AUDIOFOCUS_REQUEST_GRANTED, and
	 * returns false at once on a null context without touching audio.
	 */
	public static boolean muteAudioFocus(Context context, boolean bMute) {
		if (context == null) {
			Log.d("ANDROID_LAB", "context is null.");
			return false;
		}
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		boolean result;
		if (bMute) {
			result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		} else {
			result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == am.abandonAudioFocus(null);
		}
		Log.d("ANDROID_LAB", "pauseMusic bMute=" + bMute + " result=" + result);
		return result;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions; because addAll only appends, the ids of existing rows do not
		// shift when more items arrive.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;

		// Each call inflates a new row rather than reusing convertView, so the reply views added
		// below are never appended twice to the same container.
		view = inflater.inflate(R.layout.teacher_words_item, null);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		TextView tv_send_time = (TextView) view.findViewById(R.id.tv_send_time);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		Button btn_voice = (Button) view
				.findViewById(R.id.btn_voice);
		Button btn_reply = (Button) view
				.findViewById(R.id.btn_reply);
		ImageView iv_heands = (ImageView) view
				.findViewById(R.id.iv_heands);
		ImageView iv_image_reply_0 = (ImageView) view
				.findViewById(R.id.iv_image_reply_0);
		ImageView iv_image_reply_1 = (ImageView) view
				.findViewById(R.id.iv_image_reply_1);
		ImageView iv_image_reply_2 = (ImageView) view
				.findViewById(R.id.iv_image_reply_2);
		LinearLayout lv_reply_content = (LinearLayout) view
				.findViewById(R.id.lv_reply_content);
		ImageView iv_line_xx_bottom = (ImageView) view
				.findViewById(R.id.iv_line_xx_bottom);
		
		
		// Builds one horizontal line per reply. The zero widths with weights 0.7 and 2.3 split the
		// space, so the name gets 0.7/3.0, about 23 percent of the width, and the text the rest,
		// cut to one line with an ellipsis.
		for (int i = 0; i < data.get(position).relist.size(); i++) {

			LinearLayout layout = new LinearLayout(context);
			layout.setLayoutParams(fw);
			layout.setGravity(Gravity.LEFT);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			final TextView tv_name_reply = new TextView(context);
			tv_name_reply.setLayoutParams(new LinearLayout.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 0.7f));
			tv_name_reply.setTextSize(12);//设置字号
			tv_name_reply.setGravity(Gravity.LEFT);
			tv_name_reply
					.setTextColor(context.getResources().getColor(R.color. class_item_student_name_color) );
			tv_name_reply.setText(data.get(position).relist.get(i).rname + ":");
			TextView tv_content_reply = new TextView(context);
			tv_content_reply.setLayoutParams(new LinearLayout.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 2.3f));
			tv_content_reply.setTextSize(12);
			tv_content_reply.setGravity(Gravity.LEFT);
			tv_content_reply.setEllipsize(TextUtils.TruncateAt.END);
			tv_content_reply.setSingleLine(true);
			tv_content_reply
					.setTextColor(context.getResources().getColor(R.color.studentif_content_color) );
			tv_content_reply.setText(data.get(position).relist.get(i).rcontent
					+ "");
			layout.addView(tv_name_reply);
			layout.addView(tv_content_reply);
			lv_reply_content.addView(layout);
		}
		DataWrapper dataWrapper = new DataWrapper(tv_name, tv_send_time, tv_content, 
				btn_voice, btn_reply, iv_heands, iv_image_reply_0, iv_image_reply_1, 
				iv_image_reply_2, lv_reply_content, iv_line_xx_bottom);
		
		view.setTag(dataWrapper);
		// The reply click handler reads this position back from the tag; the voice handler uses
		// the captured position instead.
		btn_reply.setTag(Integer.valueOf(position));
		btn_voice.setTag(Integer.valueOf(position));//加标记
		
		// The server's id fields may hold the text "null" or be empty, and either one hides the
		// voice button. vid itself must not be null, since equals is called on it.
		if(data.get(position).vid.equals("null")||data.get(position).vid.equals("")){
			btn_voice.setVisibility(View.GONE);
		}
		
		//显示评论内容的横线
		if(data.get(position).relist.size()<=0){
			iv_line_xx_bottom.setVisibility(View.GONE);
		}
		
		//显示图片
		if (data.get(position).pids == null) {
			iv_image_reply_0.setVisibility(View.GONE);
			iv_image_reply_1.setVisibility(View.GONE);
			iv_image_reply_2.setVisibility(View.GONE);
		} else if (data.get(position).pids.size() == 1) {
			iv_image_reply_1.setVisibility(View.GONE);
			iv_image_reply_2.setVisibility(View.GONE);
			if (!data.get(position).pids.get(0).equals("null")) {
				if (!data.get(position).pids.get(0).equals("")) {
					asyncImageLoad(
							iv_image_reply_0,
							StaticVariable.SERVER_URL
									+ data.get(position).pids.get(0));
				}
			}
		} else if (data.get(position).pids.size() == 2) {
			iv_image_reply_2.setVisibility(View.GONE);
			if (!data.get(position).pids.get(0).equals("null")) {
				if (!data.get(position).pids.get(0).equals("")) {
					asyncImageLoad(
							iv_image_reply_0,
							StaticVariable.SERVER_URL
									+ data.get(position).pids.get(0));
					asyncImageLoad(
							iv_image_reply_1,
							StaticVariable.SERVER_URL
									+ data.get(position).pids.get(1).toString());
				}
			}
		} else if (data.get(position).pids.size() == 3) {
			if (!data.get(position).pids.get(0).equals("null")) {
				if (!data.get(position).pids.get(0).equals("")) {
					asyncImageLoad(
							iv_image_reply_0,
							StaticVariable.SERVER_URL
									+ data.get(position).pids.get(0));
					asyncImageLoad(
							iv_image_reply_1,
							StaticVariable.SERVER_URL
									+ data.get(position).pids.get(1).toString());
					asyncImageLoad(
							iv_image_reply_2,
							StaticVariable.SERVER_URL
									+ data.get(position).pids.get(2).toString());
				}
			}
		}
		
		//查看大图
		iv_image_reply_0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the whole pids list and the tapped index as the string "0". The cast
				// requires pids to be an ArrayList. FLAG_ACTIVITY_NEW_TASK is needed because the
				// activity is started from the application context, not from an activity.
				Intent intent = new Intent(context, ZoomImageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("image_array",(ArrayList)data.get(position).pids);
				intent.putExtras(bundle);
				intent.putExtra("image_position", "0");//作为上面图片列表的下标
				intent.putExtra("isLocal", "false");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.getApplicationContext().startActivity(intent);
			}
		});
		iv_image_reply_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same as slot 0, with index "1".
				Intent intent = new Intent(context,ZoomImageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("image_array",(ArrayList)data.get(position).pids);
				intent.putExtras(bundle);
				intent.putExtra("image_position", "1");//作为上面图片列表的下标
				intent.putExtra("isLocal", "false");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.getApplicationContext().startActivity(intent);
			}
		});
		iv_image_reply_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same as slot 0, with index "2".
				Intent intent = new Intent(context,ZoomImageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("image_array",(ArrayList)data.get(position).pids);
				intent.putExtras(bundle);
				intent.putExtra("image_position", "2");//作为上面图片列表的下标
				intent.putExtra("isLocal", "false");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.getApplicationContext().startActivity(intent);
			}
		});
		btn_reply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the position stored by setTag above and hands it to the reply listener.
				int p = (Integer) v.getTag();
				onReplyClick.click(p);
			}
		});

		
		//获取老师头像
		if(!data.get(position).thead.equals("null")
				&& !data.get(position).thead.equals("")){
			asyncImageLoad(
					iv_heands,
					StaticVariable.SERVER_URL
							+ data.get(position).thead);
		}
		btn_reply.setTextColor(context.getResources().getColor(R.color.black));
		tv_name.setText(data.get(position).tname);
		tv_send_time.setText(data.get(position).sendtime);
		tv_content.setText(data.get(position).content);
		btn_voice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Focus is requested on every tap, including a tap that will stop playback; that
				// branch then abandons it again.
				muteAudioFocus(context, true);
				Log.i("FamiliesSchoolConmunitcation", StaticVariable.SERVER_URL+data.get(position).vid);
				// Playback runs on its own thread because prepare() blocks while the network
				// stream is fetched, and toasts are posted through toastHandler so they show on the
				// thread that owns the handler. Taps take turns, so a quick second tap stops the
				// clip that the first one started.
				new Thread(new Runnable() {

					@Override
					public void run() {
						// The class lock makes taps from any row or adapter instance take turns
						// over the shared player and flag.
						synchronized (WordsListAdapter.class) {
							if (playState == false) {
								// the last clip's player is done with: release it
								if (mediaPlayer != null) {
									mediaPlayer.release();
								}
								mediaPlayer = new MediaPlayer();
								try {
									String url = StaticVariable.SERVER_URL+data.get(position).vid;
									mediaPlayer.setDataSource(url);
									mediaPlayer.prepare();
									mediaPlayer.start();
									toastHandler.sendEmptyMessage(2);
									// Set only after start() returns; if setDataSource, prepare or
									// start throws, the flag stays false, the focus is given back
									// and the next tap tries again with a new player.
									playState = true;
									// Runs when the clip ends on its own: it clears the flag so
									// the next tap plays again, shows the ended toast and gives
									// focus back. The playState check skips this work if a stop
									// tap already cleared the flag.
									mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
										@Override
										public void onCompletion(MediaPlayer mp) {
											if (playState) {
												toastHandler.sendEmptyMessage(1);
												playState = false;
												muteAudioFocus(context, false);
											}
										}
									});
								} catch (Exception e) {
									e.printStackTrace();
									muteAudioFocus(context, false);
									toastHandler.sendEmptyMessage(3);
								}
							} else {
								// Whether or not the clip is still playing, the flag is cleared
								// and focus abandoned, so the next tap starts a clip. The stopped
								// player stays until that start releases it.
								if (mediaPlayer.isPlaying()) {
									mediaPlayer.stop();
									playState = false;
								} else {
									playState = false;
								}
								muteAudioFocus(context, false);
							}
						}
					}
				}).start();
			}
		});
		// With no replies, the reply container is hidden, matching the divider hidden earlier.
		if(data.get(position).relist.size()==0){
			lv_reply_content.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * 取得全路径
	 */
	private String getAmrPath(String fileName) {
		// Joins the name to the external storage root; for example, "a.amr" becomes "<root>/a.amr"
		// as an absolute path.
		File file = new File(Environment.getExternalStorageDirectory(), fileName);
		return file.getAbsolutePath();
	}

	/**
	 * Message 1 shows the playback-ended toast, message 2 the playback-started toast and message 3
	 * the playback-failed toast; other codes are ignored.
	 */
	Handler toastHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The handler is created in the adapter's field initializer, so it belongs to the
			// looper of the thread that constructed the adapter, and the toasts show there.
			switch (msg.what) {
			case 1:
				Toast.makeText(context, "播放结束", Toast.LENGTH_LONG)
						.show();
				break;
			case 2:
				Toast.makeText(context, "开始播放", Toast.LENGTH_LONG)
						.show();
				break;
			case 3:
				Toast.makeText(context, "播放失败", Toast.LENGTH_LONG)
						.show();
				break;
			}
		}
	};

	// 异步显示图片
	private void asyncImageLoad(ImageView imageView, String path) {
		// Each call runs a new task bound to one image view, so several pictures in a row download
		// independently.
		AsyncImageTask asyncImageTask = new AsyncImageTask(imageView);
		asyncImageTask.execute(path);
	}

	/**
	 * Downloads one picture off the UI thread through GetImage and sets it on its view in
	 * onPostExecute, which AsyncTask runs on the UI thread.
	 */
	private final class AsyncImageTask extends AsyncTask<String, Integer, Uri> {
		private ImageView imageView;

		public AsyncImageTask(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		protected Uri doInBackground(String... params) {
			Uri image = null;
			try {
				// Any exception is printed and swallowed, leaving image null, so a failed download
				// simply leaves the view unchanged.
				image = GetImage.getImage(params[0], cache);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return image;
		}

		@Override
		protected void onPostExecute(Uri result) {
			if (result != null && imageView != null) {
				imageView.setImageURI(result);
			}
		}
	}

	// 创建成员的包装器
	private class DataWrapper {
		private TextView tv_name;
		private TextView tv_send_time;
		private TextView tv_content;
		private Button btn_voice;
		private Button btn_reply;
		private ImageView iv_heands;
		private ImageView iv_image_reply_0;
		private ImageView iv_image_reply_1;
		private ImageView iv_image_reply_2;
		private LinearLayout lv_reply_content;
		private ImageView iv_line_xx_bottom;

		public DataWrapper(TextView tv_name, TextView tv_send_time,
				  TextView tv_content, Button btn_voice,
				  Button btn_reply, ImageView iv_heands,
				  ImageView iv_image_reply_0, ImageView iv_image_reply_1,
				  ImageView iv_image_reply_2,LinearLayout lv_reply_content,
				   ImageView iv_line_xx_bottom) {
			this.tv_name = tv_name;
			this.tv_send_time = tv_send_time;
			this.tv_content = tv_content;
			this.btn_voice = btn_voice;
			this.btn_reply = btn_reply;
			this.iv_heands = iv_heands;
			this.iv_image_reply_0 = iv_image_reply_0;
			this.iv_image_reply_1 = iv_image_reply_1;
			this.iv_image_reply_2 = iv_image_reply_2;
			this.lv_reply_content = lv_reply_content;
			this.iv_line_xx_bottom = iv_line_xx_bottom;
		}
	}

	// 创建接口的回调方法
	public interface OnReplyClickListener {
		/**
		 * Receives the position that was stored in the tapped reply button's tag.
		 */
		void click(int position);
	}

}
