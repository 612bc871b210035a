/*
 * Supplies banner pages to a ViewPager as one ImageView per banner, drawn from a local drawable
 * resource with centre crop. setData rebuilds the cached view list, and instantiateItem and
 * destroyItem add and remove those same cached views by position. Returning POSITION_NONE makes
 * the pager drop and recreate every page after a data change.
 */
package com.jaltevio.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.jaltevio.android.domain.entity.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private List<Banner> dataList;
    private Context context;
    private List<ImageView> imageList = new ArrayList<>();

    public BannerAdapter(Context context, List<Banner> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * The constructor only stores the list, so setData must be called before pages are created;
     * otherwise getCount can be positive while imageList is still empty.
     */
    public void setData(List<Banner> dataList) {
        this.dataList = dataList;
        imageList.clear();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(dataList.get(i).getLocalUrl());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageList.add(imageView);
            }
        }
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageList.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imageList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the cached ImageViews themselves, so object identity is the test.
        return view == object;
    }
}
