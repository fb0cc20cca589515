// Stand-in for ViewPagerHelper's com.zhengsr.viewpagerlib.view.GlideViewPager: a ViewPager of guide
// pages, one inflated layout per data item bound by the PageHelperListener; it moves the TransIndicator
// and shows the open view only on the last page.
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;

import java.util.List;

public class GlideViewPager extends ViewPager {

    public GlideViewPager(@NonNull Context context) {
        super(context);
    }

    public GlideViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setPageListener(PageBean bean, final int layoutRes, final PageHelperListener listener) {
        final List<Object> datas = (List<Object>) bean.datas;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
                if (listener != null) {
                    listener.getItemView(page, datas.get(position));
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        final int last = datas.size() - 1;
        if (bean.indicator != null) {
            bean.indicator.setCount(datas.size());
            bean.indicator.setPosition(0);
        }
        if (bean.openView != null) {
            bean.openView.setVisibility(last <= 0 ? View.VISIBLE : View.GONE);
        }
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (bean.indicator != null) {
                    bean.indicator.setPosition(position + positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (bean.openView != null) {
                    bean.openView.setVisibility(position == last ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
}
