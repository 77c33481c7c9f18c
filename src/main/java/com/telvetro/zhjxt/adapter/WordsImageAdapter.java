/*
 * Supplies image rows for a list of WordsImageInfo, showing each entry's imgFile bitmap in a
 * words_image_item row and reusing rows through a DataWrapper tag. getScale gives a size factor
 * that halves for each unit of offset.
 */
package com.telvetro.zhjxt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvetro.zhjxt.app.R;
import com.telvetro.zhjxt.model.WordsImageInfo;

import java.util.ArrayList;

public class WordsImageAdapter extends BaseAdapter {
    private Context context; //上下文应用
    private ArrayList<WordsImageInfo> list; //图片数据集解
    private LayoutInflater inflater; //类实例

    /**
     * 构造函数
     *
     * @param context
     * @param list
     */
    public WordsImageAdapter(Context context, ArrayList<WordsImageInfo> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * 重写
     */
    @Override
    public int getCount() {
        return list.size();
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

        ImageView iv_image; //图片
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.words_image_item, null);
            // 图片
            iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(new DataWrapper(iv_image));

        } else {

            DataWrapper dataWrapper = (DataWrapper) convertView.getTag();
            iv_image = dataWrapper.iv_image;
        }
        // The bitmap is set directly from the model, so no decoding happens here, and a null
        // imgFile leaves the image empty.
        iv_image.setImageBitmap(list.get(position).imgFile);

        return convertView;

    }

    /**
     * Returns 1 divided by 2 to the power of the offset's absolute value: offset 0 gives 1.0,
     * offset 1 or -1 gives 0.5, and offset 3 gives 0.125. The result is never negative, so the
     * Math.max with 0 leaves it unchanged.
     */
    public float getScale(boolean focused, int offset) {
        return Math.max(0, 1.0f / (float) Math.pow(2, Math.abs(offset)));
    }

    /**
     * 私有类
     */
    private class DataWrapper {
        public ImageView iv_image; // 照片

        public DataWrapper(ImageView iv_image) {
            this.iv_image = iv_image;
        }

    }

}
