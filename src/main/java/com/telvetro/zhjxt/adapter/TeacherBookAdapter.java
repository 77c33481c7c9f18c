/*
 * Shows a teacher directory: each TeacherInfo becomes a teacher_book_item row with name, class,
 * subject and phone number, plus message and call buttons. Clicks go to the two OnClickListeners
 * passed in. Each button's tag carries the row position, so a listener can fetch the teacher with
 * getTeacherInfo(int). Rows are recycled through a DataWrapper tag, and updateList swaps the whole
 * data list and refreshes. The type string chosen at construction decides whether the buttons are
 * hidden.
 */
package com.telvetro.zhjxt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telvetro.zhjxt.app.R;
import com.telvetro.zhjxt.model.TeacherInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * InflateParams is suppressed because rows are inflated with a null parent.
 */
@SuppressLint("InflateParams") public class TeacherBookAdapter extends BaseAdapter {
    private List<TeacherInfo> data; //数据源
    private LayoutInflater inflater; //类实例
    private OnClickListener onMessageClick; //短信按钮监听器
    private OnClickListener onPhoneClick; //电话按钮监听器
    /**
     * Compared with "MessageActivity" in getView, so it must not be null, since equals is called
     * on it.
     */
    private String type = ""; //类型
    private Context context;

    /**
     * constructor(构造函数)
     * 初始化数据
     *
     * @param data:数据源
     */
    public TeacherBookAdapter(Context c, List<TeacherInfo> data,
                              OnClickListener onPhoneClick,
                              OnClickListener onMessageClick,
                              String type) {
        this.data = data;
        this.context = c;
        this.type = type;
        this.onMessageClick = onMessageClick;
        this.onPhoneClick = onPhoneClick;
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
     * Returns the list itself, the same one getView reads, not a copy.
     */
    public List<TeacherInfo> getTeacherInfo() {
        return data;
    }

    public TeacherInfo getTeacherInfo(int p) {
        return data.get(p);
    }

    /**
     * Replaces the reference rather than copying, so later changes to list show up on the next
     * refresh; notifyDataSetChanged redraws the rows at once.
     */
    public void updateList(ArrayList<TeacherInfo> list) {
        data = list;
        notifyDataSetChanged();
    }

    /**
     * 重写(获取该列表项id)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 重写(显示列表)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView teacherName; //姓名
        TextView teacherStage; //班级
        TextView teacherStageName; //科目
        TextView teacherPhoneNum; //电话号码
        Button btn_message;
        Button btn_phone;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.teacher_book_item, null);
            // 老师姓名
            teacherName = (TextView) convertView
                    .findViewById(R.id.tv_teacher_name);

            // 老师班级
            teacherStage = (TextView) convertView
                    .findViewById(R.id.tv_teacher_stage);

            // 老师科目
            teacherStageName = (TextView) convertView
                    .findViewById(R.id.tv_teacher_stage_name);

            // 老师电话号
            teacherPhoneNum = (TextView) convertView
                    .findViewById(R.id.tv_teacher_phone);

            // 按钮
            btn_message = (Button) convertView
                    .findViewById(R.id.btn_teacher_message);
            btn_phone = (Button) convertView
                    .findViewById(R.id.btn_teacher_phone);
            convertView.setTag(new DataWrapper(teacherName, teacherStage,
                    teacherStageName, teacherPhoneNum, btn_message, btn_phone));
        } else {

            DataWrapper dataWrapper = (DataWrapper) convertView.getTag();
            teacherName = dataWrapper.teacherName;
            teacherStage = dataWrapper.teacherStage;
            teacherStageName = dataWrapper.teacherStageName;
            teacherPhoneNum = dataWrapper.teacherPhoneNum;
            btn_message = dataWrapper.btn_message;
            btn_phone = dataWrapper.btn_phone;

        }

        // type is fixed at construction, so every row gets the same visibility and recycled rows
        // are never left in a mixed state. View.GONE hides both buttons without keeping their
        // space.
        if (type.equals("MessageActivity")) {
            btn_message.setVisibility(View.GONE);
            btn_phone.setVisibility(View.GONE);
        }

        // Tags are reset on every bind, because a recycled button still carries the position of
        // the row it showed before. A listener reading getTag() therefore gets the current
        // position as an Integer.
        btn_phone.setTag(position);
        btn_message.setTag(position);
        // The same two listener instances serve every row, and they tell rows apart only by the
        // tag set above.
        btn_phone.setOnClickListener(onPhoneClick);
        btn_message.setOnClickListener(onMessageClick);
        // 赋值
        TeacherInfo teacherInfo = data.get(position);
        // Only the shown name is shortened, the model keeps it whole. For example, a 7-character
        // name shows as its first 5 characters plus "...", while a name of 5 or fewer is shown whole.
        String name = teacherInfo.name;
        // name must not be null. length counts UTF-16 chars, so each Chinese character counts as
        // one.
        if (name.length() > 5) {
            name = name.substring(0, 5) + "...";
        }

        teacherName.setText(name);
        // A hyphen is appended to the class name, so an orgname of "Class 1" shows as "Class 1-".
        teacherStage.setText(teacherInfo.orgname + "-");
        teacherStageName.setText(teacherInfo.sname);
        teacherPhoneNum.setText(teacherInfo.telphone);
        return convertView;
    }

    /**
     * View holder for the six child views of a row, stored as its tag.
     */
    private final class DataWrapper {
        public TextView teacherName; // 老师姓名
        public TextView teacherStage; // 老师班级
        public TextView teacherStageName; // 老师科目
        public TextView teacherPhoneNum; // 老师电话
        public Button btn_message; // 发信息按钮
        public Button btn_phone; // 打电话按钮

        public DataWrapper(TextView teacherName, TextView teacherStage,
                           TextView teacherStageName, TextView teacherPhoneNum,
                           Button btn_message, Button btn_phone) {
            this.teacherName = teacherName;
            this.teacherStage = teacherStage;
            this.teacherStageName = teacherStageName;
            this.teacherPhoneNum = teacherPhoneNum;
            this.btn_message = btn_message;
            this.btn_phone = btn_phone;
        }
    }

}
