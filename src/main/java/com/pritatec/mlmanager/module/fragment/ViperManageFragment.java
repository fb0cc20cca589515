/*
 * Shows the member-management overview as a two-column grid of label tiles fetched from the
 * server, with an ad banner in the list footer. onCreateView builds the header buttons and footer
 * first, then the list, so the adapter can attach that footer. onResume reloads the banner and,
 * once a brand is selected, calls requestGetMsg, which pull-to-refresh also calls. requestGetMsg
 * turns each returned label into a one-span tile. A tile tap checks VIP-shop, permission and
 * paid-user gates in order before opening the matching screen.
 */
package com.pritatec.mlmanager.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.BasePageFragment;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.fragment.adapter.ViperManageAdapter;
import com.pritatec.mlmanager.module.home.advert.BannerAdManager;
import com.pritatec.mlmanager.module.home.vip.AllVipCardActivity;
import com.pritatec.mlmanager.module.home.vip.NewViperActivity;
import com.pritatec.mlmanager.module.home.vip.NewVisitorActivity;
import com.pritatec.mlmanager.module.home.vip.VipNotenoughSettingActivity;
import com.pritatec.mlmanager.module.home.vip.ViperListActivityKT;
import com.pritatec.mlmanager.module.home.vip.ViperListFilterActivity;
import com.pritatec.mlmanager.utils.AppLogUtil;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ViperManageFragment extends BasePageFragment {

    /**
     * Pull-to-refresh container; requestGetMsg always calls onFinishFreshAndLoad on it to end the
     * refresh animation, whether the request succeeds or fails.
     */
    SpringView springView;
    View contentView;
    private LinearLayout layoutTop;
    private ViperManageAdapter mAdapter;
    private RecyclerView recyclerView;
    private QMUILinearLayout flAdContainer;
    private LinearLayout layoutSetting;
    /**
     * Footer inflated in initView and attached to the adapter in initRecycle; it holds
     * flAdContainer, the banner slot.
     */
    private View footerView;

    /**
     * Loads the banner on each onResume and is released in onDestroyView.
     */
    private BannerAdManager mBannerAdManager = new BannerAdManager();

    private RecyclerView mRecyclerView;

    /**
     * 初始化 View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_viper_manager, container, false);
        // initView must run first, because it inflates footerView and initRecycle passes that
        // footer to the adapter.
        initView(contentView);
        initRecycle(contentView);
        return contentView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is requested again on every resume, into the ad container inside the footer.
        mBannerAdManager.getBanner(mActivity, "YOUR_BANNER_POS_ID", flAdContainer, footerView);
        LogUtils.d("vipermanager onResume");
        // Without a brand id the overview request is skipped and the grid keeps whatever data it
        // already holds.
        if (StringUtil.isEmpty(MyApplication.getBrandValue("brandId"))) {
            return;
        }
        requestGetMsg();
    }

    /**
     * Sets up pull-to-refresh, the grid layout, the adapter and the tile tap routing.
     */
    void initRecycle(View contentView) {
        springView = contentView.findViewById(R.id.refresh_spring);
        DefaultHeader defaultHeader = new DefaultHeader(getActivity());
        springView.setHeader(defaultHeader);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                requestGetMsg();
            }

            @Override
            public void onLoadmore() {

            }
        });
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        // Two columns; each tile's width comes from its item's span, and requestGetMsg sets that
        // to 1, so two tiles share each row.
        GridLayoutManager layoutmanager = new GridLayoutManager(getActivity(), 2);
        layoutmanager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MExpandItem item = mAdapter.getData().get(position);
                return item.span;
            }
        });
        mRecyclerView.setLayoutManager(layoutmanager);
        mAdapter = new ViperManageAdapter(getActivity());
        mAdapter.bindToRecyclerView(mRecyclerView);

        // Adapter-level lookup that reads the same span field as the layout manager's lookup.
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                MExpandItem item = mAdapter.getData().get(position);
                return item.span;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every data item is built in requestGetMsg around a LabelBean, which makes this
                // cast hold.
                MExpandItem item = mAdapter.getData().get(position);
                ViperBean.LabelBean labelBean = (ViperBean.LabelBean) item.getData();
                // The tap is logged with the label name and key, and flagged when the label is
                // VIP-only.
                AppLogUtil.insertLog("会员管理 - " + labelBean.name, labelBean.key, labelBean.vip.equals("1") ? true : false);
                // A VIP-only label ("1") in a shop that is not a VIP shop shows the upgrade prompt
                // and opens nothing.
                if (labelBean.vip.equals("1") && !MyApplication.isVipShop()) {
                    MyApplication.app.showVipMsg("会员管理 - 高级筛选");
                    return;
                }

                // The all-cards label checks its own permission, viper_card_all; every other label
                // needs the general viper permission.
                if (labelBean.key.equals("member_all_card")) {
                    if (!MyApplication.placeHasPower("viper_card_all")) {
                        ((BaseActivity) (getActivity())).showMsg("权限不足");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), AllVipCardActivity.class);
                    startActivity(intent);
                } else {
                    if (!MyApplication.placeHasPower("viper")) {
                        showMsg("权限不足");
                        return;
                    }

                    if (labelBean.key.equals("guest_num")) {
                        Intent intent = new Intent(getActivity(), NewVisitorActivity.class);
                        startActivity(intent);
                        return;
                    }
                    if (labelBean.key.equals("month_user_num")) {
                        Intent intent = new Intent(getActivity(), NewViperActivity.class);
                        intent.putExtra("time", "month");
                        startActivity(intent);
                        return;
                    }
                    // These three keys also need a paid account; otherwise a paid-user prompt
                    // appears and nothing opens. A paid account falls through to the generic list
                    // below.
                    if (labelBean.key.equals("birthday_this_month")) {
                        if (!MyApplication.isPaidUser()) {
                            MyApplication.getInstance().showPaidUser("会员管理 - 本月新增");
                            return;
                        }
                    }
                    if (labelBean.key.equals("return_visit_3")) {
                        if (!MyApplication.isPaidUser()) {
                            MyApplication.getInstance().showPaidUser("会员管理 - 3天内回访");
                            return;
                        }
                    }
                    if (labelBean.key.equals("open_card")) {
                        if (!MyApplication.isPaidUser()) {
                            MyApplication.getInstance().showPaidUser("会员管理 - 即将开卡");
                            return;
                        }
                    }
                    // Any key not handled above opens the generic member list and passes the whole
                    // label along as an extra.
                    Intent intent = new Intent(getActivity(), ViperListActivityKT.class);
                    intent.putExtra("labelBean", labelBean);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setFooterView(footerView);
    }

    /**
     * 获取本类对应的 Activity
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept in mActivity, which onResume hands to the banner manager.
        mActivity = (BaseActivity) context;
    }

    private void initView(View contentView) {

        layoutTop = contentView.findViewById(R.id.layout_top);
        recyclerView = contentView.findViewById(R.id.recyclerView);

        // Inflated with no parent, since the adapter adds it as the list footer.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_viper_footer, null);
        flAdContainer = footerView.findViewById(R.id.flAdContainer);
        // Shadow styling for the ad container: black, 8dp elevation, half alpha.
        flAdContainer.setShadowColor(Color.BLACK);
        flAdContainer.setShadowElevation(SizeUtils.dp2px(8));
        flAdContainer.setShadowAlpha(0.5f);

        layoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!MyApplication.placeHasPower("viper")) {
                    showMsg("权限不足");
                    return;
                }
                // The filter screen slides in from the bottom, using the override right after
                // startActivity.
                Intent intent = new Intent(getActivity(), ViperListFilterActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
            }
        });
        layoutSetting = (LinearLayout) contentView.findViewById(R.id.layoutSetting);
        layoutSetting.setOnClickListener(v -> {
            // The settings entry checks the VIP-shop gate before the permission check, so a
            // non-VIP shop sees the upgrade prompt even when it lacks the permission.
            if (!MyApplication.isVipShop()) {
                MyApplication.app.showVipMsg("会员管理 - 会员查询设置");
                return;
            }
            if (!MyApplication.placeHasPower("viper")) {
                showMsg("权限不足");
                return;
            }
            ActivityUtils.startActivity(VipNotenoughSettingActivity.class);
        });
    }

    /**
     * Posts placeUser.getOverviews with no parameters and, on a "200" reply, replaces the grid
     * data with one tile per label.
     */
    public void requestGetMsg() {

        NetTools.shared().post((BaseActivity) getActivity(), "placeUser.getOverviews", null, null, false, new FastResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Ends the refresh animation before the reply code is checked, so it stops even on
                // error replies.
                springView.onFinishFreshAndLoad();
                String retCode = response.getString("retCode");
                if (retCode.equals("200")) {
                    try {
                        String retData = response.getString("retData");
                        // retData is a JSON array string of labels; parse errors land in the catch
                        // and leave the current grid as it was.
                        List<ViperBean.LabelBean> beans = JSON.parseArray(retData, ViperBean.LabelBean.class);

                        List<MExpandItem> list = new ArrayList<>();
                        for (ViperBean.LabelBean bean : beans) {
                            MExpandItem item = new MExpandItem();
                            item.setData(bean);
                            item.span = 1;
                            list.add(item);
                        }
                        // setNewData replaces the whole list; for example, four labels give four
                        // one-span tiles in two rows.
                        mAdapter.setNewData(list);
                    } catch (Exception e) {
                        LogUtils.d("getOverviews 异常");
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                springView.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
       // Releases the banner when the view is torn down, pairing with the load in onResume.
       mBannerAdManager.destroy();
    }

}
