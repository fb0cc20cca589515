/*
 * Shows one customer's membership cards in a pull-to-refresh list, loaded by the
 * "placeUser.getUserCardsV2" request for the puserId taken from the hosting ViperDetailActivity.
 * Each onResume and each pull-down calls requestFeedBackList, which splits the returned cards into
 * normalArr and noFuncArr and rebuilds displayArr for the adapter. When more than three cards come
 * back and at least one lands in noFuncArr, only normal cards are listed and tvCardHidden toggles
 * the rest in and out. Item taps open card details after place and permission checks, the share
 * button sends the card through WXShareUtil from a background thread, and two header buttons start
 * card-sending screens.
 */
package com.pritatec.mlmanager.module.home.vip.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.BasePageFragment;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.module.home.cardType.CardTypeListActivity;
import com.pritatec.mlmanager.module.home.cardType.CourseCombineListActivity;
import com.pritatec.mlmanager.module.home.vip.VipCardDetailActivityKT;
import com.pritatec.mlmanager.module.home.vip.ViperDetailActivity;
import com.pritatec.mlmanager.module.home.vip.adapter.ViperCardAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.WXShareUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ViperCardsFragment extends BasePageFragment {

    /**
     * Read again from the host activity on every send-button tap and passed on as the "viper"
     * extra.
     */
    ViperBean viperBean;

    int pageIndex = 1;
    /**
     * Stays empty until onCreateView copies it from the host; requestFeedBackList posts whatever
     * value it holds.
     */
    String puserId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_viper_cards, container, false);
        initView(v);
        // The cast requires the host to be a ViperDetailActivity, otherwise a ClassCastException
        // is thrown here.
        puserId = ((ViperDetailActivity) getActivity()).puserId;
        return v;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the fragment resumes when a screen started from here closes, the full list is
        // reloaded each time.
        pageIndex = 1;
        requestFeedBackList();
    }

    SpringView springView;

    private TextView tvVipCard, tvCombine, tvCardHidden;
    private RecyclerView mRecycleView;
    private ViperCardAdapter mAdapter;

    /**
     * When true, noFuncArr is appended after normalArr in displayArr; when false, only normalArr
     * is shown.
     */
    boolean isShowAllCard = false;      //展示文案为"点击折叠无效卡"时，当前顾客的"无效卡"全部处于展开显示中。反之为折叠
    /**
     * Cleared and refilled in place from normalArr and noFuncArr on every toggle and every
     * successful response.
     */
    ArrayList<ViperCardBean> displayArr = new ArrayList<>();
    ArrayList<ViperCardBean> noFuncArr = new ArrayList<>();
    ArrayList<ViperCardBean> normalArr = new ArrayList<>();
    ArrayList<ViperCardBean> otherPlaceArr = new ArrayList<>();

    private void initView(View rootView) {
        tvCardHidden = rootView.findViewById(R.id.tv_card_hidden);
        tvCardHidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with 5 normal and 2 folded cards, expanding shows 7 rows with the 2
                // folded ones last, and collapsing shows 5 rows with the bar reading 2.
                isShowAllCard = !isShowAllCard;

                displayArr.clear();
                if (isShowAllCard) {
                    tvCardHidden.setText("点击折叠无效卡");
                    displayArr.addAll(normalArr);
                    displayArr.addAll(noFuncArr);
                } else {
                    displayArr.addAll(normalArr);
                    tvCardHidden.setText(noFuncArr.size() + " 张卡被折叠，点击展开");
                }
                mAdapter.setNewData(displayArr);
            }
        });

        tvVipCard = rootView.findViewById(R.id.tv_vip_card);
        tvCombine = rootView.findViewById(R.id.tv_combine);

        // Both buttons are styled by the "send_vip_card" power alone; their click handlers check
        // that power again before acting.
        tvVipCard.setBackgroundResource(MyApplication.placeHasPower("send_vip_card") ? R.drawable.corner2_theme : R.drawable.corner2_card_bg);
        tvCombine.setBackgroundResource(MyApplication.placeHasPower("send_vip_card") ? R.drawable.corner2_theme : R.drawable.corner2_card_bg);

        mRecycleView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        springView = rootView.findViewById(R.id.refresh_spring);
        springView.setHeader(new DefaultHeader(getActivity()));
        // Only a header is set, so pull-down refresh is the one gesture used; all cards arrive in
        // a single request.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                requestFeedBackList();
            }

            @Override
            public void onLoadmore() {
            }
        });

        mAdapter = new ViperCardAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ViperCardBean bean = (ViperCardBean) adapter.getData().get(position);
                // A card whose isCurrentPlace is set to anything but "1" belongs to another place
                // and cannot be opened here; a null or empty value lets the tap through.
                if (StringUtil.isNotEmpty(bean.isCurrentPlace) && !bean.isCurrentPlace.equals("1")) {
                    showMsg("请切换至对应场馆查看");
                    return;
                }

                // isSetmeal must be non-null, since equals is called on it; for either value, a
                // user with manage or detail power gets VipCardDetailActivityKT with showVipMsg
                // set to false.
                if (((ViperCardBean) adapter.getData().get(position)).isSetmeal.equals("1")) {
                    if (!MyApplication.placeHasPower("manage_vip_card") && !MyApplication.placeHasPower("detail_vip_card")) {
                        ((BaseActivity) getActivity()).showMsg("权限不足");
                        return;
                    }

                    Intent intent = new Intent(getActivity(), VipCardDetailActivityKT.class);
                    intent.putExtra("cardBean", (ViperCardBean) adapter.getData().get(position));
                    intent.putExtra("showVipMsg", false);
                    startActivity(intent);
                } else {
                    if (!MyApplication.placeHasPower("manage_vip_card") && !MyApplication.placeHasPower("detail_vip_card")) {
                        ((BaseActivity) getActivity()).showMsg("权限不足");
                        return;
                    }

                    Intent intent = new Intent(getActivity(), VipCardDetailActivityKT.class);
                    intent.putExtra("cardBean", (ViperCardBean) adapter.getData().get(position));
                    intent.putExtra("showVipMsg", false);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btnShareCard) {
                ViperCardBean bean = (ViperCardBean) adapter.getData().get(position);
                // The share title joins the current place name with the tapped card's name.
                String title = MyApplication.getPlaceValue("placeName") + "给您发了一张【" + bean.cardName + "】，请查收！";

                String logoImage = MyApplication.getBrandValue("logoImage");
                // Glide's submit().get() blocks until the bitmap is ready, so the load and the
                // share run off the main thread.
                new Thread(() -> {
                    try {
                        // requireActivity throws IllegalStateException if the fragment has been
                        // detached by the time this thread runs.
                        Bitmap bm = Glide.with(requireActivity())
                                .asBitmap()
                                .load(logoImage)
                                .transform(new CenterCrop())
                                .submit(300, 238).get();
                        // A mini-program share is preferred when it is enabled and mpShareUrl is
                        // non-empty; otherwise a web share is used if shareUrl is present, and
                        // with neither nothing is shared.
                        if (MyApplication.isOpenMP() && ObjectUtils.isNotEmpty(bean.mpShareUrl)) {
                            WXShareUtil.shareMiniProgram(title, bean.mpShareUrl, " ", bm);
                        } else if (ObjectUtils.isNotEmpty(bean.shareUrl)) {
                            WXShareUtil.share(true, title, "点击展开，领取您的VIP会员卡哦", bm, bean.shareUrl);
                        }
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        });

        tvCombine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.placeHasPower("send_vip_card")) {
                    ((BaseActivity) getActivity()).showMsg("权限不足");
                    return;
                }
                // Course combos also need a VIP shop; without one the app shows its upgrade
                // message instead.
                if (!MyApplication.isVipShop()) {
                    MyApplication.app.showVipMsg("课程套餐");
                    return;
                }
                // Fetched at click time so the latest customer data from the host is sent.
                viperBean = ((ViperDetailActivity) getActivity()).getViper();
                Intent intent = new Intent(getActivity(), CourseCombineListActivity.class);
                intent.putExtra("isSelectAndGoSend", true);
                intent.putExtra("viper", viperBean);
                startActivity(intent);
            }
        });

        tvVipCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.placeHasPower("send_vip_card")) {
                    ((BaseActivity) getActivity()).showMsg("权限不足");
                    return;
                }
                viperBean = ((ViperDetailActivity) getActivity()).getViper();
                Intent intent = new Intent(getActivity(), CardTypeListActivity.class);
                intent.putExtra("isSelectAndGoSend", true);
                intent.putExtra("viper", viperBean);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts only puserId. The list changes only on a "200" retCode that carries retData; any other
     * response keeps the old rows.
     */
    public void requestFeedBackList() {
        Map<String, String> params = new HashMap<>();
        params.put("puserId", puserId);

        NetTools.shared().post((BaseActivity) getActivity(), "placeUser.getUserCardsV2", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Stops the refresh animation before any checks, so a non-200 reply still ends the
                // spinner.
                springView.onFinishFreshAndLoad();
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        // retData is parsed as a JSON array of ViperCardBean.
                        List<ViperCardBean> dataList = JSON.parseArray(response.getString("retData"), ViperCardBean.class);

                        // Every list is emptied first, so repeated refreshes never duplicate
                        // cards.
                        displayArr.clear();
                        normalArr.clear();
                        noFuncArr.clear();
                        otherPlaceArr.clear();

                        //第一层：分开当前场馆的卡和其他场馆的卡
                        ArrayList<ViperCardBean> curPlaceArr = new ArrayList<>();
                        ArrayList<ViperCardBean> otherPlaceArr = new ArrayList<>();
                        for (ViperCardBean item : dataList) {
                            // A null or empty isCurrentPlace sorts the card into the other-place
                            // group, the same as any value other than "1".
                            if (StringUtil.isNotEmpty(item.isCurrentPlace) && item.isCurrentPlace.equals("1")) {
                                curPlaceArr.add(item);
                            } else {
                                otherPlaceArr.add(item);
                            }
                        }

                        List<ViperCardBean> statusNineCardArr = new ArrayList<>();
                        //分类当前场馆的卡
                        for (ViperCardBean bean : curPlaceArr) {
                            // status must be non-null. cardType and validValue are read only when
                            // status is not 6, 4 or 9, and validValue must parse as a float or
                            // NumberFormatException is thrown.
                            if (bean.status.equals("6") || bean.status.equals("4")) {
                                noFuncArr.add(bean);
                            } else if (bean.status.equals("9")) {
                                statusNineCardArr.add(bean);
                            } else if (((bean.cardType.equals("1") || bean.cardType.equals("3")) && Float.valueOf(bean.validValue) == 0)) {    //无效卡存到 noFuncArr
                                noFuncArr.add(bean);
                            } else {
                                normalArr.add(bean);
                            }
                        }
                        // noFuncArr ends up ordered as current-place status 6, 4 or zero-value
                        // cards, then current-place status 9 cards, then the same two groups for
                        // other places.
                        noFuncArr.addAll(statusNineCardArr);    // 状态 9 的卡属于无效，放到最后
                        // Emptied so the current-place status 9 cards are not added a second time
                        // after the other-place loop.
                        statusNineCardArr.clear();

                        //分类其他场馆的卡（逻辑和当前场馆一样）
                        for (ViperCardBean bean : otherPlaceArr) {
                            if (bean.status.equals("6") || bean.status.equals("4")) {
                                noFuncArr.add(bean);
                            } else if (bean.status.equals("9")) {
                                statusNineCardArr.add(bean);
                            } else if (((bean.cardType.equals("1") || bean.cardType.equals("3")) && Float.valueOf(bean.validValue) == 0)) {    //无效卡存到 noFuncArr
                                noFuncArr.add(bean);
                            } else {
                                normalArr.add(bean);
                            }
                        }
                        noFuncArr.addAll(statusNineCardArr);    // 状态 9 的卡属于无效，放到最后
                        statusNineCardArr.clear();

                        //数据归类完毕，显示列表
                        if (dataList.size() > 3 && noFuncArr.size() > 0) {
                            //显示无效卡标签提示栏，并控制状态和更新文案
                            tvCardHidden.setVisibility(View.VISIBLE);
                            // Example: 4 cards with 1 folded show 3 rows and the bar reads 1; 3
                            // cards with 1 folded skip this branch and show all 3 with no bar.
                            tvCardHidden.setText(noFuncArr.size() + " 张卡被折叠，点击展开");

                            //列表只放有效卡
                            displayArr.addAll(normalArr);
                            // Reset so the next tap on the bar expands the list, matching the
                            // collapsed text just set.
                            isShowAllCard = false;
                        } else {
                            // With three or fewer cards, or none folded, every card is listed in
                            // normal-then-folded order and the toggle bar is hidden.
                            tvCardHidden.setVisibility(View.GONE);

                            displayArr.addAll(normalArr);
                            displayArr.addAll(noFuncArr);
                        }
                        mAdapter.setNewData(displayArr);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String e) {
                // A failed request only ends the refresh animation; the rows already shown stay
                // unchanged.
                springView.onFinishFreshAndLoad();
            }
        });
    }

}
