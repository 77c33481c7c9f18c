/*
 * Feeds a ListView rows built from the news_item layout, one per NewsInfo in the list given to the
 * constructor, showing each item's title and date. getView inflates a row only when the ListView
 * offers no recycled view. It caches the row's two TextViews in a DataWrapper stored as the view's
 * tag, so later calls skip findViewById. The list is kept by reference, so the count and contents
 * always reflect its current state.
 */
package com.telvetro.zhjxt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetro.zhjxt.app.R;
import com.telvetro.zhjxt.model.NewsInfo;

import java.util.List;

public class NewItemAdapter extends BaseAdapter {

    private List<NewsInfo> data; // 数据源
    private LayoutInflater inflater; // 类实例

    /**
     * 类构造函数
     *
     * @param c:
     * @param data
     */
    public NewItemAdapter(Context c, List<NewsInfo> data) {
        this.data = data;
        inflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 重写
     */
    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * 重写
     */
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * 重写
     */
    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes if entries before it are added or
        // removed.
        return position;
    }

    /**
     * 重写
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView mnewsTitle; //新闻标题
        TextView tv_news_time; //发布时间
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_item, null);
            // 新闻标题
            mnewsTitle = (TextView) convertView
                    .findViewById(R.id.tv_news_title);

            // 发布时间
            tv_news_time = (TextView) convertView
                    .findViewById(R.id.tv_news_time);

            // This tag is what lets the else branch find the same two views again when the row is
            // recycled.
            convertView.setTag(new DataWrapper(mnewsTitle, tv_news_time));

        } else {

            DataWrapper dataWrapper = (DataWrapper) convertView.getTag();
            mnewsTitle = dataWrapper.mnewsTitle;
            tv_news_time = dataWrapper.tv_news_time;

        }

        // The title is shown with two leading spaces, while the model text itself is left
        // unchanged.
        mnewsTitle.setText("  " + data.get(position).title);
        tv_news_time.setText(data.get(position).date);

        return convertView;
    }

    private final class DataWrapper {

        public TextView mnewsTitle; //新闻标题
        public TextView tv_news_time; //发布时间

        public DataWrapper(TextView mnewsTitle, TextView tv_news_time) {
            this.mnewsTitle = mnewsTitle;
            this.tv_news_time = tv_news_time;

        }
    }
}
