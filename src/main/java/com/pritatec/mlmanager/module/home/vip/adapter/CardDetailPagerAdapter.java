/*
 * Feeds a ViewPager a fixed set of prebuilt views. Each view is added to the container when its
 * page is shown and removed when the page is dropped. The page key is the view itself, and each
 * page's title comes from titleArray at the same index.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 会员卡详情的分页：每页是事先建好的 View，标题取 titleArray 的同一位置
 */
public class CardDetailPagerAdapter extends PagerAdapter {

    /**
     * The views are created by the caller and kept here, so the same view is reattached each time
     * its page returns.
     */
    private final List<View> viewList;
    private final String[] titleArray;

    public CardDetailPagerAdapter(List<View> viewList, String[] titleArray) {
        this.viewList = viewList;
        this.titleArray = titleArray;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so checking identity is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is only detached; it stays in viewList for reuse.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titleArray needs at least getCount() entries, one for each page.
        return titleArray[position];
    }
}
