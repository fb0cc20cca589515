/*
 * Lists the brand's coaches as a row of tabs and a horizontal ViewPager2 of pages, one per coach.
 * getStaffList posts to "brand.getCoachList" and adds each non-empty result to two places. It
 * appends to displayCoachList, which feeds the tab count and titles, and to the page adapter, so
 * tab i and page i always describe the same coach. The two stay in step both ways: a tab click
 * sets the pager's current item, and onPageChangeCallback passes every pager scroll, selection and
 * state change to the MagicIndicator. initView must build the tabs and pager before getStaffList
 * runs, because the reply notifies both of their adapters.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.ViewBindingActivity;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.databinding.ActivityBrandCoachArrangeBinding;
import com.pritatec.mlmanager.module.home.brand.adapter.BrandCoachPageAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

//品牌排课查询
public class BrandCoachArrangeActivity extends ViewBindingActivity<ActivityBrandCoachArrangeBinding> {
    /**
     * Kept so getStaffList can tell the navigator to rebuild its tabs after coaches are added.
     */
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    private BrandCoachPageAdapter mBrandCoachPageAdapter;

    private MagicIndicator magicIndicator;

    /**
     * The single source of tab count and titles. It only grows, and its order matches the order of
     * pages given to the page adapter.
     */
    List<StaffBean> displayCoachList = new ArrayList<>();

    /**
     * Next page to request. It advances only after a non-empty successful reply. In this file
     * getStaffList is called only from initView, so only the first 10 coaches are requested.
     */
    private int pageIndex = 1;

    @Override
    public ActivityBrandCoachArrangeBinding getViewBinding() {
        return ActivityBrandCoachArrangeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleLayout("排课查询");
        initTabs();
        initViewPage2();
        getStaffList();
    }

    private void initTabs() {
        magicIndicator = mViewBinding.tablayout;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false); // 让 tab 的宽度 = 自己的宽度 + tabPadding * 2
        commonNavigator.setAdapter(mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero tabs until the first reply arrives.
                return displayCoachList == null ? 0 : displayCoachList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#aab0ed"));
                // The title is the coach's trueName at this index. Because index is final, the
                // click listener sends the pager to the page holding that same coach.
                simplePagerTitleView.setText(displayCoachList.get(index).trueName);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewBinding.vpContainer.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#aab0ed"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        // The navigator must be set before getTitleContainer is read below.
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Draws a divider between neighbouring titles, inset 15dp, converted to pixels, from its
        // edges.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
    }

    private void initViewPage2() {
        mBrandCoachPageAdapter = new BrandCoachPageAdapter();
        mViewBinding.vpContainer.setAdapter(mBrandCoachPageAdapter);
        mViewBinding.vpContainer.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Registered here and removed in onDestroy, so the callback does not outlive the view.
        mViewBinding.vpContainer.registerOnPageChangeCallback(onPageChangeCallback);
    }

    /**
     * Without this forwarding the indicator would not follow swipes: its underline and title
     * colours would stay on the old tab.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        /**
         * @param position 表示正在滑动的那一页
         * @param positionOffset 这一页的偏移量百分比(0-1)
         * @param positionOffsetPixels 这一页的偏移量像素(0-页面宽度)
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            magicIndicator.onPageSelected(position);

        }

        /**
         * 拖拽过程中 滑动状态的回调
         * @param state
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            magicIndicator.onPageScrollStateChanged(state);
        }
    };

    private void getStaffList() {
        //教练列表
        Map<String, String> params = new HashMap<>();
        params.put("status", "1");
        params.put("pageSize", "10");
        params.put("pageIndex", String.valueOf(pageIndex));
        NetTools.shared().post(this, "brand.getCoachList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh state is ended on both success and failure so a spinner never stays
                // up.
                endRefresh();
                String code = response.getString("retCode");
                if (code.equals("200") && response.containsKey("retData")) {
                    List<StaffBean> staffBeans = JSON.parseArray(response.getString("retData"), StaffBean.class);
                    // A null or empty list changes nothing, including pageIndex.
                    if (ObjectUtils.isNotEmpty(staffBeans)) {
                        displayCoachList.addAll(staffBeans);
                        // The list is appended before notifying because getCount and getTitleView
                        // read displayCoachList directly.
                        mCommonNavigatorAdapter.notifyDataSetChanged();
                        mBrandCoachPageAdapter.addData(staffBeans);
                        pageIndex++;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                endRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The callback is unregistered before super.onDestroy, while the binding is still being
        // used.
        mViewBinding.vpContainer.unregisterOnPageChangeCallback(onPageChangeCallback);
        super.onDestroy();
    }
}
