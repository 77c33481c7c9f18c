/*
 * Lists LoginInfo entries as rows of log_item that show only each user's name, and getStudent(p)
 * returns the same entry as getItem. A name of exactly two characters that has at least one
 * character in the isChinese range is shown with four spaces between its characters. Any other
 * name is shown unchanged.
 */
package com.telvetro.zhjxt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetro.zhjxt.app.R;
import com.telvetro.zhjxt.model.LoginInfo;

import java.util.List;

public class LogListAdapter extends BaseAdapter {

	private List<LoginInfo> data;
	private LayoutInflater inflater;

	public LogListAdapter(Context context, List<LoginInfo> data) {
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

	public LoginInfo getStudent(int p) {
		return data.get(p);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TextView tv_studnet_name;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.log_item, null);
			tv_studnet_name = (TextView) convertView
					.findViewById(R.id.tv_studnet_name);
			convertView.setTag(new DataWrapper(tv_studnet_name));

		} else {

			DataWrapper dataWrapper = (DataWrapper) convertView.getTag();
			tv_studnet_name = dataWrapper.tv_studnet_name;
		}

		LoginInfo loginInfo = data.get(position);

		// A mixed two-character name, such as a Latin letter followed by an ideograph, is spaced
		// too, since containsChinese needs only one match. Either way the result is the first
		// character, four spaces, then the second, six characters in all.
		if (containsChinese(loginInfo.userName)) {
			if (loginInfo.userName.length()==2) {
				String name=loginInfo.userName;
				name=name.substring(0, 1)+"    "+name.substring(1);
				tv_studnet_name.setText(name);
			} else {
				tv_studnet_name.setText(loginInfo.userName);
			}

		} else {
			tv_studnet_name.setText(loginInfo.userName);
		}

		return convertView;
	}

	/**
	 * 判断一个字符是否是中文
	 * 
	 * @param c
	 *            字符
	 * @return true表示是中文，false表示不是中文
	 */
	public boolean isChinese(char c) {
		// The range is inclusive, 19968 to 40869, that is U+4E00 to U+9FA5. Ideographs outside it,
		// such as those in extension blocks, return false.
		return c >= 19968 && c <= 40869;
	}

	/**
	 * 判断字符串中是否有中文
	 * 
	 * @param str
	 *            字符串
	 * @return true表示有中文，false表示全部不是中文
	 */
	public boolean containsChinese(String str) {
		// Null, empty and all-whitespace strings return false before the scan. Otherwise the first
		// character in range ends the loop with true.
		if (str == null || "".equals(str.trim()))
			return false;
		for (int i = 0; i < str.length(); i++) {
			if (isChinese(str.charAt(i)))
				return true;
		}
		return false;
	}

	private final class DataWrapper {
		public TextView tv_studnet_name;

		public DataWrapper(TextView tv_studnet_name) {
			this.tv_studnet_name = tv_studnet_name;
		}
	}
}
