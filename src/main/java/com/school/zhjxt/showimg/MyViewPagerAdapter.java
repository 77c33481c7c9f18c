/*
 * Pages a list of image URLs, one WebImageView per page loaded from its URL and stretched to fill
 * it; tapping a page opens ZoomImageActivity with that page's index and the URL list. Each view is
 * added to the container when created, removed when destroyed, and serves as its own page key.
 */
package com.school.zhjxt.showimg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvetro.zhjxt.app.ZoomImageActivity;
import com.raptureinvenice.webimageview.image.WebImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片点击放大时的ViewPager适配器
 *
 */
public class MyViewPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Image URLs, one per page; getCount follows this list's size.
     */
    private List<String> list;

    public MyViewPagerAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        WebImageView wiv = new WebImageView(context);
        wiv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, ZoomImageActivity.class);
                // position is fixed when the page is built, so the extra is that page's index.
                mIntent.putExtra("image_position", position);
                Bundle bundle = new Bundle();
                ArrayList blist = new ArrayList<>();
                // The whole URL list is added as one element, so image_list holds a single entry
                // containing every URL.
                blist.add(list);
                bundle.putParcelableArrayList("image_list", blist);
                mIntent.putExtras(bundle);
                context.startActivity(mIntent);
            }
        });
        wiv.setImageWithURL(context, list.get(position));
        wiv.setScaleType(ImageView.ScaleType.FIT_XY);
        // ViewPager shows only what the adapter adds to the container.
        container.addView(wiv);
        return wiv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView from instantiateItem; the key object is that same view.
        container.removeView((View) object);
    }

}
