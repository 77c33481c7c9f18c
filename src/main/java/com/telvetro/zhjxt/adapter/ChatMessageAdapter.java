package com.telvetro.zhjxt.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvetro.zhjxt.app.R;
import com.telvetro.zhjxt.model.ChatMessageInfo;
import com.telvetro.zhjxt.utils.StaticVariable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Adapter for one chat conversation. data holds nested lists: with exactly one element, messages
 * are read from data.get(0); with exactly two, from data.get(1). getItem reads the same list.
 */
public class ChatMessageAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Object> data;
	private static MediaPlayer mediaPlayer;
	private static boolean playState = false;

	public ChatMessageAdapter(Context context, ArrayList<Object> data) {
		this.context = context;
		this.data = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Resolves a voice file name against the external storage root.
	 */
	private String getAmrPath(String file) {
		File f = new File(Environment.getExternalStorageDirectory(), file);
		return f.getAbsolutePath();
	}

	/**
	 * Requests transient music-stream focus when bMute is true and abandons it otherwise. Returns
	 * true only when the request is granted; a null context returns false.
	 */
	public static boolean muteAudioFocus(Context mContext, boolean bMute) {
		boolean bool = false;
		if (mContext == null) {
			Log.d("ANDROID_LAB", "context is null.");
		} else {
			AudioManager audioManager = (AudioManager) mContext
					.getSystemService(Context.AUDIO_SERVICE);
			if (bMute) {
				int result = audioManager.requestAudioFocus(null,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
				if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
					bool = true;
				} else {
					bool = false;
				}
			} else {
				int result = audioManager.abandonAudioFocus(null);
				if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
					bool = true;
				} else {
					bool = false;
				}
			}
			Log.d("ANDROID_LAB", "pauseMusic bMute=" + bMute + " result="
					+ bool);
		}
		return bool;
	}

	@Override
	public int getCount() {
		int size = 0;
		// One element: count of data.get(0). Two elements: count of data.get(1). Otherwise the
		// count is data.size() itself, so empty data gives 0.
		if (data.size() > 0 && data.size() < 2) {
			size = ((ArrayList<ChatMessageInfo>) data.get(0)).size();
		} else if (data.size() == 2) {
			size = ((ArrayList<ChatMessageInfo>) data.get(1)).size();
		} else {
			size = data.size();
		}

		return size;
	}

	@Override
	public Object getItem(int position) {
		return ((ArrayList<ChatMessageInfo>) data.get(data.size() - 1)).get(position);
	}

	public ArrayList<Object> getChatMessageInfo() {
		return data;

	}

	/**
	 * Appends to whichever inner list getCount reads. For any other size a new one-message list is
	 * appended, so empty data becomes size one and later calls go to data.get(0).
	 */
	public void addMSG(ChatMessageInfo chatMessageInfo) {

		ArrayList<ChatMessageInfo> temp = new ArrayList<ChatMessageInfo>();
		temp.add(chatMessageInfo);

		if (data.size() > 0 && data.size() < 2) {
			((ArrayList<ChatMessageInfo>) data.get(0)).add(chatMessageInfo);
		} else if (data.size() == 2) {
			((ArrayList<ChatMessageInfo>) data.get(1)).add(chatMessageInfo);
		} else {
			data.add(temp);
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ChatMessageInfo info;
		if (data.size() > 0 && data.size() < 2) {
			info = (((ArrayList<ChatMessageInfo>) data.get(0)).get(position));
		} else if (data.size() == 2) {
			info = (((ArrayList<ChatMessageInfo>) data.get(1)).get(position));

		} else {
			info = null;
		}

		// convertView is never reused; every call inflates the left or right layout according to
		// isComMsg.
		View view;

		if (info.isComMsg()) {
			view = inflater.inflate(R.layout.message_conversation_item_left,
					null);
		} else {

			view = inflater
					.inflate(R.layout.message_conversation_item_right, null);
		}

		DataWrapper dataWrapper = new DataWrapper();
		dataWrapper.tv_content = (TextView) view.findViewById(R.id.tv_content);
		dataWrapper.tv_sendtime = (TextView) view
				.findViewById(R.id.tv_sendtime);
		dataWrapper.iv_voice = (ImageView) view.findViewById(R.id.iv_voice);

		// A non-empty voice id marks a voice message: the text is hidden and the voice icon
		// becomes clickable.
		if (!(info.getVoiceId().equals(""))) {

			dataWrapper.tv_content.setVisibility(View.GONE);
			dataWrapper.iv_voice.setVisibility(View.VISIBLE);
			dataWrapper.iv_voice.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.voice));
			dataWrapper.iv_voice.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					muteAudioFocus(context, true);
					// Playback runs off the UI thread because prepare() blocks, including for
					// streamed sources. Toasts go back through toastHandler. Clicks take turns, so
					// a quick second click stops the clip that the first one started.
					new Thread(new Runnable() {
						@Override
						public void run() {
							synchronized (ChatMessageAdapter.class) {
								File file = new File(getAmrPath(info.getVoiceId()));
								// playState and the player are static, so they are shared by every
								// adapter instance. A click while it is set stops playback instead
								// of starting another.
								if (playState == false) {
									// the last clip's player is done with: release it
									if (mediaPlayer != null) {
										mediaPlayer.release();
									}
									mediaPlayer = new MediaPlayer();
									try {
										// "old" messages are streamed from the server, others play the local file
										if (info.getTag().equals("old")) {
											Log.w("FamiliesSchoolConmunitcation",
													StaticVariable.SERVER_URL
															+ info.getVoiceId());
											mediaPlayer
													.setDataSource(StaticVariable.SERVER_URL
															+ info.getVoiceId());
										} else {
											mediaPlayer.setDataSource(file
													.toString());
										}
										mediaPlayer.prepare();
										mediaPlayer.start();

										toastHandler.sendEmptyMessage(2);

										// Set only after start(). If setDataSource or prepare throws,
										// the flag stays false, the focus is given back and the next
										// click tries again.
										playState = true;

										mediaPlayer
												.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
													public void onCompletion(
															MediaPlayer mp) {
														// Only while still flagged as playing: clears the
														// flag and abandons the focus requested on click.
														if (playState) {

															toastHandler
																	.sendEmptyMessage(1);
															playState = false;
															muteAudioFocus(context,
																	false);
														}
													}
												});

									} catch (IllegalArgumentException | IllegalStateException | IOException e) {
										e.printStackTrace();
										muteAudioFocus(context, false);
										toastHandler.sendEmptyMessage(3);
									}

								} else {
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

		} else {

			dataWrapper.tv_content.setText(info.getContent());
		}
		dataWrapper.tv_sendtime.setText(info.getTime());

		return view;
	}

	private final class DataWrapper {
		public boolean isComMsg = true;

		public TextView tv_content;
		public TextView tv_sendtime;
		public ImageView iv_voice;
	}

	/**
	 * Bound to the thread that builds the adapter. what 1 shows the playback-ended toast, what 2
	 * the playback-started toast and what 3 the playback-failed toast.
	 */
	Handler toastHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(context, "播放结束", Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(context, "开始播放", Toast.LENGTH_LONG).show();
				break;
			case 3:
				Toast.makeText(context, "播放失败", Toast.LENGTH_LONG).show();
				break;
			}
		}

	};

}
