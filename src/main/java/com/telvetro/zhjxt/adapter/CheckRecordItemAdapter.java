/*
 * Shows a list of strings as rows of the student_check_item layout, with each row's title taken
 * from the list and its flag field always set to the same fixed text.
 */
package com.telvetro.zhjxt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetro.zhjxt.app.R;

import java.util.List;

public class CheckRecordItemAdapter extends BaseAdapter {

	private List<String> data;
	private LayoutInflater inflater;

	public CheckRecordItemAdapter(Context context, List<String> data) {
		this.data = data;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TextView tv_check_title;
		TextView tv_flag;
		// Only a fresh row is inflated and has its two TextViews stored in a DataWrapper tag. A
		// recycled convertView reads them back from that tag, so findViewById runs once per row
		// view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.student_check_item, null);
			tv_check_title = (TextView) convertView.findViewById(R.id.tv_check_title);
			tv_flag = (TextView) convertView.findViewById(R.id.tv_flag);
			convertView.setTag(new DataWrapper(tv_check_title, tv_flag));

		} else {

			DataWrapper dataWrapper = (DataWrapper) convertView.getTag();
			tv_check_title = dataWrapper.tv_check_title;
			tv_flag = dataWrapper.tv_flag;
		}

		tv_check_title.setText(data.get(position));
		// The flag depends on neither position nor data, so every row, new or recycled, shows the
		// same status text.
		tv_flag.setText("未到");

		return convertView;
	}

	private final class DataWrapper {
		public TextView tv_check_title;
		public TextView tv_flag;

		public DataWrapper(TextView tv_check_title, TextView tv_flag) {
			this.tv_check_title = tv_check_title;
			this.tv_flag = tv_flag;
		}
	}
}
