/*
 * Shows push notices in a list, reading them from element 3 of a mixed List<Object>, which must be
 * an ArrayList<PushContentInfo>; the other elements are carried along but never read here. getView
 * fills a pushlist_item row with title, date and content, then picks the sender label and picture
 * from noticetype. Three codes get a fixed label and a bundled drawable, and any other code shows
 * the notice's name and downloads its head picture in an AsyncImageTask. Each ImageView's tag
 * records its newest task, so a late download cannot land on a row since recycled for another
 * notice. addAll appends more notices and refreshes the list.
 */
package com.telvetro.zhjxt.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvetro.zhjxt.app.R;
import com.telvetro.zhjxt.model.PushContentInfo;
import com.telvetro.zhjxt.utils.GetImage;
import com.telvetro.zhjxt.utils.StaticVariable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PushListAdapter extends BaseAdapter {
    private List<Object> data; // 数据源
    private LayoutInflater inflater; // 类实例
    private Context context;
    private Resources resources;
    /**
     * Cache directory handed to GetImage.getImage for every picture download.
     */
    private File cache;

    /**
     * constructor
     *
     * @param c
     * @param data
     */
    public PushListAdapter(Context c, List<Object> data, File cache, Resources resources) {
        this.cache = cache;
        context = c;
        this.resources = resources;
        this.data = data;
        inflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 重写
     */
    @Override
    public int getCount() {
        // The count comes only from element 3, so a data list with fewer than four entries throws
        // here.
        return ((ArrayList<PushContentInfo>) data.get(3)).size();
    }


    /**
     * Appends only element 3 of list_more, in order, onto the shown list; notifyDataSetChanged
     * then makes the ListView call getCount and getView again.
     */
    public void addAll(List<Object> list_more) {
        ArrayList<PushContentInfo> list_temp = (ArrayList<PushContentInfo>) list_more.get(3);
        for (int i = 0; i < list_temp.size(); i++) {
            ((ArrayList<PushContentInfo>) data.get(3)).add(list_temp.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * 重写
     */
    @Override
    public Object getItem(int position) {
        return ((ArrayList<PushContentInfo>) data.get(3)).get(position);
    }

    /**
     * Returns the same list the adapter reads, so changes made through it show up after the next
     * refresh.
     */
    public List<Object> getPushInfo() {
        return data;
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

        TextView tv_push_name;
        TextView tv_push_time;
        TextView tv_push_content;
        TextView tv_object_name;
        ImageView headPic;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pushlist_item, null);
            // 通知名称
            tv_push_name = (TextView) convertView
                    .findViewById(R.id.tv_push_name);

            // 通知时间
            tv_push_time = (TextView) convertView
                    .findViewById(R.id.tv_push_time);

            // 通知内容
            tv_push_content = (TextView) convertView
                    .findViewById(R.id.tv_push_content);

            // 通知对象
            tv_object_name = (TextView) convertView
                    .findViewById(R.id.tv_object_name);

            headPic = (ImageView) convertView.findViewById(R.id.iv_object_img);

            convertView.setTag(new DataWrapper(tv_push_name, tv_push_time, tv_push_content, tv_object_name, headPic));
        } else {
            DataWrapper dataWrapper = (DataWrapper) convertView.getTag();
            tv_push_name = dataWrapper.tv_push_name;
            tv_push_time = dataWrapper.tv_push_time;
            tv_push_content = dataWrapper.tv_push_content;
            tv_object_name = dataWrapper.tv_object_name;
            headPic = dataWrapper.headPic;
        }

        ArrayList<PushContentInfo> infos = ((ArrayList<PushContentInfo>) data.get(3));
        PushContentInfo info = infos.get(position);

        tv_push_name.setText(info.title);
        tv_push_time.setText(info.date);
        tv_push_content.setText(info.content);
        headPic.setTag(null); // a download still running for the recycled row no longer applies
        // Codes 4, 2 and 3 use a bundled drawable, and clearing the tag above keeps an older
        // download from replacing it. A null noticetype would throw at this comparison.
        if (info.noticetype.equals("4")) {
            tv_object_name.setText("全校通知");
            headPic.setImageDrawable(context.getResources().getDrawable(R.drawable.school));
        } else if (info.noticetype.equals("2")) {
            tv_object_name.setText("教务处");
            headPic.setImageDrawable(context.getResources().getDrawable(R.drawable.mteather));
        } else if (info.noticetype.equals("3")) {
            tv_object_name.setText("学生处");
            headPic.setImageDrawable(context.getResources().getDrawable(R.drawable.mstudent));
        } else {
            if (info.noticetype.equals("0")) {
                tv_object_name.setText("作业通知");
            } else {
                tv_object_name.setText("班级通知");
            }
            tv_object_name.setText(info.name.toString());
            // The picture address is the server base URL joined directly to headpic, with no
            // separator added between them.
            String uri = StaticVariable.SERVER_URL + infos.get(position).headpic;
            asyncImageLoad(headPic, uri);
        }
        return convertView;
    }

    /**
     * 异步加载图片到ImageView显示
     *
     * @param imgView
     * @param path
     */
    private void asyncImageLoad(ImageView imgView, String path) {
        AsyncImageTask asyncImgloadtask = new AsyncImageTask(imgView);
        // A recycled row drops the last notice's picture, and only its newest task may set one.
        imgView.setImageDrawable(null);
        imgView.setTag(asyncImgloadtask);
        // 启动异步线程，并且下载图片
        asyncImgloadtask.execute(path);
    }

    /**
     * 异步任务：获取图片
     *
     * @ClassName: AsyncImageTask
     */
    private final class AsyncImageTask extends AsyncTask<String, Integer, Uri> {

        /**
         * The row's picture view; onPostExecute writes to it only while its tag still points to
         * this task.
         */
        private ImageView imgView;

        public AsyncImageTask(ImageView imageView) {
            imgView = imageView;
        }

        @Override
        protected Uri doInBackground(String... params) {

            Uri iurl = null;
            try {
                // Runs off the main thread and passes the cache directory to GetImage.getImage.
                // Any exception is printed and leaves the result null, so the row keeps the empty
                // picture set in asyncImageLoad.
                iurl = GetImage.getImage(params[0], cache);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return iurl;
        }

        @Override
        protected void onPostExecute(Uri result) {
            // Runs on the main thread. The identity check against the tag drops results from tasks
            // replaced by a newer asyncImageLoad, or cleared by getView for a fixed-icon notice.
            if (result != null && imgView != null && imgView.getTag() == this) {
                imgView.setImageURI(result);
            }
        }
    }

    /**
     * View holder kept as the row's tag, so recycled rows reuse their five views without
     * findViewById.
     */
    private final class DataWrapper {

        public TextView tv_push_name; //通知名称
        public TextView tv_push_time; //通知时间
        public TextView tv_push_content; //通知内容
        public TextView tv_object_name; //通知对象
        public ImageView headPic; //头像
        public DataWrapper(TextView tv_push_name, TextView tv_push_time,
                           TextView tv_push_content, TextView tv_object_name, ImageView headPic) {
            this.tv_push_name = tv_push_name;
            this.tv_push_time = tv_push_time;
            this.tv_push_content = tv_push_content;
            this.tv_object_name = tv_object_name;
            this.headPic = headPic;
        }
    }
}
