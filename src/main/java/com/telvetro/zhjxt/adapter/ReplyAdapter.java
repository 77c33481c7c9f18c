/*
 * Lists replies, binding each RelistInfo to a teacher_words_content_reply_item row that shows the
 * replier's name and the reply text. Rows are recycled through a DrawData holder kept as the
 * view's tag. addReply appends to the same list the adapter reads.
 */
package com.telvetro.zhjxt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvetro.zhjxt.app.R;
import com.telvetro.zhjxt.model.RelistInfo;

import java.util.List;

public class ReplyAdapter extends BaseAdapter {
    private Context context; //上下文应用
    private List<RelistInfo> list; //回复数据集解
    private LayoutInflater inflater;

    /**
     * 构造函数
     */
    public ReplyAdapter(Context context, List<RelistInfo> list) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.list = list;
    }

    /**
     * 重写
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Only adds to the list; the caller must call notifyDataSetChanged for the ListView to show
     * the new reply.
     */
    public void addReply(RelistInfo r) {
        list.add(r);
    }

    /**
     * 重写
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * 重写
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 重写
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_r_name; //回复人姓名
        TextView tv_r_content; //回复内容
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teacher_words_content_reply_item, null);
            //回复人姓名
            tv_r_name = (TextView) convertView.findViewById(R.id.tv_r_name);
            //回复内容
            tv_r_content = (TextView) convertView.findViewById(R.id.tv_r_content);
            convertView.setTag(new DrawData(tv_r_name, tv_r_content));
        } else {

            DrawData drawData = (DrawData) convertView.getTag();

            tv_r_name = drawData.tv_r_name;

            tv_r_content = drawData.tv_r_content;
        }

        // A colon follows the name, so a name X shows as "X:". Adding an empty string makes a null
        // rcontent display as the text "null" rather than passing null to setText.
        tv_r_name.setText(list.get(position).rname + ":");
        tv_r_content.setText(list.get(position).rcontent + "");

        return convertView;
    }

    /**
     * Holds the two TextViews of an inflated row so getView can refill it without searching the
     * view tree.
     */
    class DrawData {

        TextView tv_r_name; //回复人姓名
        TextView tv_r_content; //回复内容

        public DrawData(TextView tv_r_name, TextView tv_r_content) {

            this.tv_r_name = tv_r_name;
            this.tv_r_content = tv_r_content;
        }
    }
}
