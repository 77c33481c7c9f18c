/*
 * Binds messages to rows of mesagelist_item. The MessageInfo list is the ArrayList at index 3 of
 * data, which getCount, getItem, getView and addAll all read. Each row shows sender name, send
 * time and content, and starts a background download of the head picture from SERVER_URL joined
 * directly with headpic. Downloads are AsyncImageTask instances tied to their ImageView through
 * its tag, so a row reused for another message ignores a late result meant for the earlier one.
 */
package com.telvetro.zhjxt.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvetro.zhjxt.app.R;
import com.telvetro.zhjxt.model.MessageInfo;
import com.telvetro.zhjxt.utils.GetImage;
import com.telvetro.zhjxt.utils.StaticVariable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {

	private List<Object> data;
	private LayoutInflater inflater;
	/**
	 * The cache directory passed to GetImage.getImage together with each picture URL.
	 */
	private File cache;
	private Context context;

	public MessageListAdapter(Context context, List<Object> data, File cache) {
		this.cache = cache;
		this.context = context;
		this.data = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Appends every MessageInfo at index 3 of data_, in order, to this adapter's index-3 list,
	 * then refreshes. Duplicates are kept and other indices of data_ are ignored.
	 */
	public void addAll(List<Object> data_) {

		ArrayList<MessageInfo> list_temp = ((ArrayList<MessageInfo>) data_
				.get(3));
		for (int i = 0; i < list_temp.size(); i++) {
			((ArrayList<MessageInfo>) data.get(3)).add(list_temp.get(i));
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return ((ArrayList<MessageInfo>) data.get(3)).size();
	}

	@Override
	public Object getItem(int position) {
		return ((ArrayList<MessageInfo>) data.get(3)).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TextView tv_new_time;
		TextView tv_message_content;
		TextView tv_message_name;
		ImageView iv_message_img;
		// Fresh row views are inflated and their four child views are cached in a DataWrapper tag.
		// Recycled ones read them back from that tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mesagelist_item,
					null);

			iv_message_img = (ImageView) convertView
					.findViewById(R.id.iv_message_img);
			tv_new_time = (TextView) convertView.findViewById(R.id.tv_new_time);
			tv_message_content = (TextView) convertView
					.findViewById(R.id.tv_message_content);
			tv_message_name = (TextView) convertView
					.findViewById(R.id.tv_message_name);
			convertView.setTag(new DataWrapper(tv_message_name, tv_new_time,
					tv_message_content, iv_message_img));

		} else {

			DataWrapper dataWrapper = (DataWrapper) convertView.getTag();
			tv_message_name = dataWrapper.tv_message_name;
			tv_new_time = dataWrapper.tv_new_time;
			tv_message_content = dataWrapper.tv_message_content;
			iv_message_img = dataWrapper.iv_message_img;
		}

		MessageInfo messageInfo = ((ArrayList<MessageInfo>) data.get(3))
				.get(position);

		// Both branches set the text, an empty sendTime as "" and any other value as itself, so
		// the time is always replaced and is never left over from a recycled row.
		if (messageInfo.sendTime.equals("")) {
			tv_new_time.setText("");

		} else {
			tv_new_time.setText(messageInfo.sendTime + "");
		}
		tv_message_content.setText(messageInfo.content.toString());
		tv_message_name.setText(messageInfo.senderName.toString());

		String uri = StaticVariable.SERVER_URL + messageInfo.headpic;
		asyncImageLoad(iv_message_img, uri);

		return convertView;
	}

	private final class DataWrapper {

		public TextView tv_message_name;
		public TextView tv_new_time;
		public TextView tv_message_content;

		public ImageView iv_message_img;

		public DataWrapper(TextView tv_message_name, TextView tv_new_time,
				TextView tv_message_content, ImageView iv_message_img) {
			super();
			this.tv_message_name = tv_message_name;
			this.tv_new_time = tv_new_time;
			this.tv_message_content = tv_message_content;
			this.iv_message_img = iv_message_img;
		}

	}

	private void asyncImageLoad(ImageView imageView, String path) {

		AsyncImageTask asyncImageTask = new AsyncImageTask(imageView);
		// A recycled row drops the last message's picture, and only its newest task may set one.
		imageView.setImageDrawable(null);
		imageView.setTag(asyncImageTask);
		asyncImageTask.execute(path);

	}

	private final class AsyncImageTask extends AsyncTask<String, Integer, Uri> {
		private ImageView imageView;

		public AsyncImageTask(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		protected Uri doInBackground(String... params) {
			Uri image = null;
			try {
				image = GetImage.getImage(params[0], cache);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return image;
		}

		@Override
		protected void onPostExecute(Uri result) {
			if (result != null && imageView != null && imageView.getTag() == this) {
				imageView.setImageURI(result);
			}

		}
	}
}
