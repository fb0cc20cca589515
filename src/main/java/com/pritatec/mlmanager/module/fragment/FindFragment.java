/*
 * Shows a paged news list under an optional banner-and-ad header, with pull-to-refresh and
 * load-more. initView builds the header, adapter and listeners; once the fragment is first
 * visible, getBannerData fills the header and requestGetFindList loads page one. pageIndex is
 * shared by refresh, load-more and the response handler: refresh resets it to 1 and each full page
 * advances it. Item and banner clicks both end in jumpWebUrl, which opens WebViewActivity through
 * the host BaseActivity.
 */
package com.pritatec.mlmanager.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.BasePageFragment;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BannerBean;
import com.pritatec.mlmanager.bean.NewsBean;
import com.pritatec.mlmanager.customview.MLinearLayout;
import com.pritatec.mlmanager.module.WebViewActivity;
import com.pritatec.mlmanager.module.fragment.adapter.FindAdater;
import com.pritatec.mlmanager.module.home.advert.DrawAdManager;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindFragment extends BasePageFragment {

    SpringView springView;
    RecyclerView recyclerView;
    View contentView;

    private FindAdater adater;
    /**
     * Next page to request, starting at 1; advanced only after a reply holds a full pageSize of
     * items, and reset to 1 by pull-to-refresh.
     */
    private int pageIndex = 1;
    /**
     * Threshold for deciding whether more pages exist: a reply shorter than this ends load-more.
     */
    private int pageSize = 20;
    private XBanner xbanner;

    private MLinearLayout layoutBanner;
    View headerView;
    /**
     * Lives inside headerView, so the ad shows only while the header is visible.
     */
    private ViewGroup flAdContainer;
    /**
     * Created with the fragment, refreshed on every resume and destroyed in onDestroyView.
     */
    private DrawAdManager mDrawAdManager = new DrawAdManager();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_find, container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getBannerData();
        requestGetFindList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad is reloaded on every resume, into the container held by the list header.
        mDrawAdManager.refreshAd(mActivity, flAdContainer, "AD_POS_ID_PLACEHOLDER");
        // With no stored brandId the method returns before logging; the ad refresh above runs
        // either way.
        if (StringUtil.isEmpty(MyApplication.getBrandValue("brandId"))) {
            return;
        }
        LogUtils.d("find onResume");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        mActivity = (BaseActivity) context;
    }

    private void initView(View view) {
        // Inflated with no parent because the adapter, not the fragment layout, hosts it as the
        // list header.
        headerView = getLayoutInflater().inflate(R.layout.layout_find_header, null);
        flAdContainer = headerView.findViewById(R.id.flAdContainer);

        TextView tvTitle = (TextView) view.findViewById(R.id.top_title);
        ImageView backBtn = (ImageView) view.findViewById(R.id.top_back_btn);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tvTitle.setText("发现");
        backBtn.setVisibility(View.GONE);

        springView = (SpringView) view.findViewById(R.id.refresh_spring);
        xbanner = headerView.findViewById(R.id.xbanner);
        layoutBanner = headerView.findViewById(R.id.layout_banner);

        // Hidden until getBannerData receives a non-empty banner list, so an empty or failed
        // banner load leaves no blank header and no ad area.
        headerView.setVisibility(View.GONE);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layout);
        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the response replace the list instead of appending to
                // it.
                pageIndex = 1;
                requestGetFindList();
            }

            @Override
            public void onLoadmore() {

            }
        });
        adater = new FindAdater(getActivity());
        adater.bindToRecyclerView(recyclerView);
        //设置header
        adater.setHeaderView(headerView);
        // Keeps the header shown even while the adapter displays its empty view.
        adater.setHeaderAndEmpty(true);
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsBean newsBean = (NewsBean) adapter.getData().get(position);
                // Articles without a detail URL are ignored instead of opening an empty page.
                if (StringUtil.isEmpty(newsBean.detailUrl)) {
                    return;
                }
                // Share text is built from the view count, so viewNum 35 puts 35 into the sentence
                // passed as content.
                String content = "该文章已被" + newsBean.viewNum + "人阅读，快一起围观吧~";
                jumpWebUrl(newsBean.detailUrl, newsBean.title, newsBean.shareUrl, content);
            }
        });
        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the current pageIndex, which the last full response already advanced.
                requestGetFindList();
            }
        }, recyclerView);

    }

    void jumpWebUrl(String url, String title, String shareUrl, String content) {
        // Each extra is added only when non-empty, so WebViewActivity sees missing keys instead of
        // blank strings.
        if (url != null && url != "") {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            if (!StringUtil.isEmpty(title)) {
                intent.putExtra("title", title);
            }
            if (!StringUtil.isEmpty(shareUrl)) {
                intent.putExtra("shareUrl", shareUrl);
            }
            if (!StringUtil.isEmpty(content)) {
                intent.putExtra("content", content);
            }
            ((BaseActivity) getActivity()).pushNext(intent);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2000 reloads the page pageIndex points at; after a full page that is the
        // next page, which gets appended.
        if (requestCode == 2000) {
            requestGetFindList();
        }
    }

    /**
     * 获取发现首页列表
     */
    public void requestGetFindList() {
        Map<String, String> params = new HashMap<>();
        // The literal 20 equals pageSize, which the end-of-list check below compares against.
        params.put("pageSize", "20");
        params.put("pageIndex", pageIndex + "");
        NetTools.shared().post((BaseActivity) getActivity(), "headlines.getHeadlingsList", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseObject) {
                // Stops the refresh and load animation on every reply, whatever the retCode.
                springView.onFinishFreshAndLoad();
                String retCode = responseObject.getString("retCode");
                if (retCode.equals("200")) {
                    List<NewsBean> list = JSON.parseArray(responseObject.getString("retData"), NewsBean.class);
                    // Page 1 replaces the list, so a refresh discards older pages; later pages
                    // append.
                    if (pageIndex == 1) {
                        adater.setNewData(list);
                    } else {
                        adater.addData(list);
                    }

                    // Example: 20 items means more may follow, so pageIndex moves from 1 to 2; 7
                    // items marks the end and pageIndex stays put.
                    if (list.size() < pageSize) {
                        //如果没有下一页的时候，调用loadMoreEnd
                        adater.loadMoreEnd();
                    } else {
                        adater.loadMoreComplete();
                        pageIndex++;
                    }
                } else {
                    // A non-200 retCode leaves pageIndex unchanged, so retrying load-more asks for
                    // the same page again.
                    adater.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                springView.onFinishFreshAndLoad();
                // A network failure also leaves pageIndex unchanged and lets load-more be retried.
                adater.loadMoreFail();
            }
        });
    }

    private void getBannerData() {
        NetTools.shared().post((BaseActivity) getActivity(), "place.getBannerList", null, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseObject) {
                String retCode = responseObject.getString("retCode");
                if (retCode.equals("200")) {
                    List<BannerBean> list = JSON.parseArray(responseObject.getString("retData"), BannerBean.class);
                    // An empty list returns before the header is shown, leaving banner and ad
                    // container hidden.
                    if (list.size() == 0) {
                        return;
                    }
                    headerView.setVisibility(View.VISIBLE);
                    //设置banner数据
                    List<SimpleBannerInfo> banners = new ArrayList<>();
                    for (BannerBean bean : list) {
                        // Each bean becomes the banner model itself; loadBanner and the click
                        // listener unwrap it by casting getXBannerUrl back to BannerBean.
                        SimpleBannerInfo simpleBannerInfo = new SimpleBannerInfo() {
                            @Override
                            public Object getXBannerUrl() {
                                return bean;
                            }

                            @Override
                            public String getXBannerTitle() {
                                return null;
                            }
                        };
                        banners.add(simpleBannerInfo);
                    }
                    if (banners.size() != 0) {
                        xbanner.setBannerData(banners);
                    } else {
                        SimpleBannerInfo simpleBannerInfo = new SimpleBannerInfo() {
                            @Override
                            public String getXBannerTitle() {
                                return null;
                            }

                            @Override
                            public Object getXBannerUrl() {
                                return null;
                            }
                        };
                        banners.add(simpleBannerInfo);
                        xbanner.setBannerData(banners);
                    }
                    //实现轮播图片
                    xbanner.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            BannerBean bean = (BannerBean) ((SimpleBannerInfo) model).getXBannerUrl();
                            // A null model draws the local me_banner drawable instead of a remote
                            // image.
                            if (bean == null) {
                                ImageLoaderManager.loadImage(getActivity(), "", (ImageView) view, R.drawable.me_banner);
                            } else {
                                ImageLoaderManager.loadImage(getActivity(), bean.imageUrl, (ImageView) view, R.drawable.default_mili_5_2, 16);
                            }
                        }
                    });

                    xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int position) {
                            BannerBean bean = (BannerBean) ((SimpleBannerInfo) model).getXBannerUrl();
                            // Banners with no bean or no jumpUrl do nothing when tapped; the
                            // others open without title, share link or text.
                            if (bean != null) {
                                if (!StringUtil.isEmpty(bean.jumpUrl)) {
                                    jumpWebUrl(bean.jumpUrl, null, null, null);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ad manager with the view, pairing with the refreshes done in onResume.
        mDrawAdManager.destroy();
    }
}
