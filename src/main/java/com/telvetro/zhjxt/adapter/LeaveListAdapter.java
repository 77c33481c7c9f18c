/*
 * Binds leave requests to rows of leave_manager_item. The request list is the ArrayList of
 * LeaveInfo at index 3 of data, and getCount, getItem, getView and addAll all read it, so data
 * must hold at least four elements. getView fills the text fields from one LeaveInfo, sets an
 * approval status only when the adapter's tag is "1", and starts a background download of the head
 * picture. Each download is an AsyncImageTask tied to its ImageView through the view tag, and only
 * the task currently tagged may set the picture when it finishes.
 */
package com.telvetro.zhjxt.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvetro.zhjxt.app.R;
import com.telvetro.zhjxt.model.LeaveInfo;
import com.telvetro.zhjxt.utils.GetImage;
import com.telvetro.zhjxt.utils.StaticVariable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LeaveListAdapter extends BaseAdapter {

	/**
	 * Only index 3 is read here. getLeaveInfo hands this same list object to callers.
	 */
	private List<Object> data;
	private LayoutInflater inflater;
	/**
	 * Passed to GetImage.getImage together with each picture URL and not read anywhere else here.
	 */
	private File cache;
	/**
	 * Compared against "1" in getView to decide whether the approval status is set.
	 */
	private String tag;
	private Resources resources;

	public LeaveListAdapter(Context context, List<Object> data, String tag,
			File cache, Resources resources) {
		this.cache = cache;
		this.tag = tag;
		this.resources = resources;
		this.data = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return ((ArrayList<LeaveInfo>) data.get(3)).size();
	}

	/**
	 * Appends every LeaveInfo at index 3 of data_, in order, to this adapter's own index-3 list,
	 * then refreshes. Nothing is deduplicated, so adding the same page twice shows its entries
	 * twice, and other indices of data_ are ignored.
	 */
	public void addAll(List<Object> data_) {

		ArrayList<LeaveInfo> list_temp = ((ArrayList<LeaveInfo>) data_.get(3));
		for (int i = 0; i < list_temp.size(); i++) {
			((ArrayList<LeaveInfo>) data.get(3)).add(list_temp.get(i));
		}
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return ((ArrayList<LeaveInfo>) data.get(3)).get(position);
	}

	public List<Object> getLeaveInfo() {
		return data;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		TextView startDate;
		TextView writeDate;
		TextView endDate;
		TextView leaveReason;
		TextView name;
		ImageView headPic;
		TextView approveStatus;
		TextView leaveUserName;
		// A new row view is inflated and its views are cached in a DataWrapper tag, while a
		// recycled one takes them from that tag. The three buttons are looked up only here, to set
		// their tags, and are not kept in the wrapper.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.leave_manager_item, null);
			startDate = (TextView) convertView
					.findViewById(R.id.tv_leave_content_time_name);
			writeDate = (TextView) convertView.findViewById(R.id.tv_leave_time);
			leaveReason = (TextView) convertView
					.findViewById(R.id.tv_leave_content);
			name = (TextView) convertView.findViewById(R.id.tv_student_name);
			endDate = (TextView) convertView.findViewById(R.id.tv_end_time);
			headPic = (ImageView) convertView
					.findViewById(R.id.iv_teacher_img);
			approveStatus = (TextView) convertView.findViewById(R.id.tv_status);
			leaveUserName = (TextView) convertView
					.findViewById(R.id.tv_leave_student_name);

			Button agree = (Button) convertView
					.findViewById(R.id.btn_leave_agree);

			Button refuse = (Button) convertView
					.findViewById(R.id.btn_leave_refuse);

			Button sentfamily = (Button) convertView
					.findViewById(R.id.btn_sent_family);
			agree.setTag(position);
			refuse.setTag(position);
			sentfamily.setTag(position);

			convertView.setTag(new DataWrapper(startDate, writeDate, endDate,
					leaveReason, name, leaveUserName, headPic, approveStatus));

		} else {

			DataWrapper dataWrapper = (DataWrapper) convertView.getTag();
			approveStatus = dataWrapper.approveStatus;
			startDate = dataWrapper.startDate;
			writeDate = dataWrapper.writeDate;
			leaveReason = dataWrapper.leaveReason;
			name = dataWrapper.name;
			endDate = dataWrapper.endDate;
			headPic = dataWrapper.headPic;
			leaveUserName = dataWrapper.leaveUserName;

		}

		ArrayList<LeaveInfo> infos = ((ArrayList<LeaveInfo>) data.get(3));
		Log.i("FamiliesSchoolConmunitcation",
				"类型:" + infos.get(position).proposerType
				+ "状态是否确认:" + infos.get(position).approveStatus.toString());
	// With tag "1" the status view is made visible in every branch: 已确认 is shown as 同意 in green,
	// 拒绝 is shown as 已拒绝 in red, and any other value is shown as it is in the search-text colour.
	// With any other tag this block is skipped and the status view keeps its layout state.
	if(tag.equals("1")){
		
		if (infos.get(position).approveStatus.equals("已确认")) {
			approveStatus.setVisibility(View.VISIBLE);
			approveStatus.setText("同意");
			approveStatus.setTextColor(resources
					.getColor(R.color.green));
		} else if (infos.get(position).approveStatus
				.equals("拒绝")) {
			approveStatus.setVisibility(View.VISIBLE);
			approveStatus.setText("已拒绝");
			approveStatus.setTextColor(resources.getColor(R.color.red));

		} else {
			approveStatus.setVisibility(View.VISIBLE);
			approveStatus.setText(infos.get(position).approveStatus);
			approveStatus.setTextColor(resources
					.getColor(R.color.teacher_search_text_color));
		}
		
		}
		
		startDate.setText(infos.get(position).startDate);
		writeDate.setText(infos.get(position).writeDate);
		leaveReason.setText(infos.get(position).leaveReason);
		name.setText(infos.get(position).name);
		endDate.setText(infos.get(position).endDate);
		leaveUserName.setText(infos.get(position).leaveUserName);
		// The two strings are joined as they are, with no separator added between them.
		String uri = StaticVariable.SERVER_URL + infos.get(position).headPic;

		asyncImageLoad(headPic, uri);

		return convertView;
	}

	private final class DataWrapper {

		public TextView startDate;
		public TextView writeDate;
		public TextView endDate;
		public TextView leaveReason;
		public TextView name;
		public ImageView headPic;
		public TextView approveStatus;
		public TextView leaveUserName;

		public DataWrapper(TextView startDate, TextView writeDate,
				TextView endDate, TextView leaveReason, TextView name,
				TextView leaveUserName, ImageView headPic,
				TextView approveStatus) {
			super();
			this.startDate = startDate;
			this.writeDate = writeDate;
			this.endDate = endDate;
			this.leaveReason = leaveReason;
			this.name = name;
			this.leaveUserName = leaveUserName;
			this.headPic = headPic;
			this.approveStatus = approveStatus;
		}
	}

	private void asyncImageLoad(ImageView imageView, String path) {

		AsyncImageTask asyncImageTask = new AsyncImageTask(imageView);
		// A recycled row drops the last row's picture, and only its newest task may set one.
		imageView.setImageDrawable(null);
		imageView.setTag(asyncImageTask);
		asyncImageTask.execute(path);

	}

	private final class AsyncImageTask extends AsyncTask<String, Integer, Uri> {
		private ImageView imageView;

		public AsyncImageTask(ImageView imageView) {
			this.imageView = imageView;
		}

		/**
		 * Runs on a background thread. Any exception from GetImage is printed and becomes a null
		 * result, which onPostExecute ignores, so the row keeps the cleared picture.
		 */
		@Override
		protected Uri doInBackground(String... params) {
			Uri image = null;
			try {
				image = GetImage.getImage(params[0],cache);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return image;
		}

		@Override
		protected void onPostExecute(Uri result) {
			// The tag check drops results from tasks whose ImageView has since been rebound and
			// given a newer task.
			if (result != null && imageView != null && imageView.getTag() == this) {
				imageView.setImageURI(result);
			}

		}
	}
}
