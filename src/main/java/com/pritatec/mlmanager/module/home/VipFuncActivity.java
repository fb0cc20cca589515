/*
 * Shows a four-column grid of feature sections loaded from the "vip.introduce" endpoint. Section
 * headers take one column each, and the items of the selected section follow them across the full
 * row. onCreate sets up the grid and its listeners, then starts the request. Its success handler
 * stores the header rows in sectionData and shows the first section's items. Tapping a header
 * rebuilds the list from sectionData plus that section's items. Tapping an item, or confirming in
 * the about view, opens the item's target only when MyApplication.isVipShop() is true.
 */
package com.pritatec.mlmanager.module.home;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leaf.library.StatusBarUtil;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.VipFuncSectionBean;
import com.pritatec.mlmanager.customview.VipFuncAboutView;
import com.pritatec.mlmanager.utils.ActivityChangeCenter;
import com.pritatec.mlmanager.utils.AppLogUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.List;

public class VipFuncActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private VipFuncMutiAdapter mAdapter;
    /**
     * Holds only the header rows, in server order, and is filled by the single request made in
     * onCreate. Header taps reuse these same objects, so their isSelected flags carry over from
     * one rebuild to the next.
     */
    List<MExpandItem> sectionData = new ArrayList<>();
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_func);
        initView();
        requestVipFuncDetail();
        initTitleLayout("特色功能");
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        StatusBarUtil.setGradientColor(this, mToolbar);
        StatusBarUtil.setPaddingTop(this, mToolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Four columns: header rows have span 1, so four headers share a row, while item rows have
        // span 4 and fill a row alone.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        //如果返回值为4，说明该条目占满4列，为1则占据1列
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the span stored on each MExpandItem. The adapter's lookup below returns
                // the same value, so the layout is the same whichever lookup the grid consults.
                return mAdapter.getData().get(position).span;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        // Starts with no data; rows arrive only when the request succeeds.
        mAdapter = new VipFuncMutiAdapter(null);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mAdapter.getData().get(position).span;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_about) {
                    // Only item rows register iv_about as a child click (see the adapter), so the
                    // cast to VipFuncItemBean holds here.
                    VipFuncSectionBean.VipFuncItemBean itemBean = (VipFuncSectionBean.VipFuncItemBean) mAdapter.getData().get(position).getData();
                    showBannerAlert(itemBean);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MExpandItem item = mAdapter.getData().get(position);
                if (item.type == VipFuncMutiAdapter.TYPE_LEVEL_HEADER) { //对父类item勾选处理
                    List<MExpandItem> mExpandItemList = new ArrayList<>();
                    VipFuncSectionBean bean = (VipFuncSectionBean) item.getData();
                    // Sections are matched by name, so only headers sharing the tapped section's
                    // name end up selected. Two sections with the same name would both be
                    // highlighted.
                    for (MExpandItem itemBean : sectionData) {
                        VipFuncSectionBean iBean = (VipFuncSectionBean) itemBean.getData();
                        if (bean.name.equals(iBean.name)) {
                            itemBean.isSelected = true;
                        } else {
                            itemBean.isSelected = false;
                        }
                    }
                    // The new list is all headers followed by the tapped section's items. For
                    // example, with 3 sections, tapping one that has 2 items gives 5 rows: 3
                    // headers and then 2 items.
                    mExpandItemList.addAll(sectionData);
                    if (bean.list != null) {
                        for (int i = 0; i < bean.list.size(); i++) {
                            VipFuncSectionBean.VipFuncItemBean dataBean = bean.list.get(i);
                            MExpandItem itemBean = new MExpandItem();
                            itemBean.type = VipFuncMutiAdapter.TYPE_LEVEL_DATA;
                            itemBean.span = 4;
                            itemBean.setData(dataBean);
                            mExpandItemList.add(itemBean);
                        }
                    }
                    // Replaces the whole data set, so the items of the previously selected section
                    // are dropped.
                    mAdapter.setNewData(mExpandItemList);
                    mAdapter.expandAll();
                } else {    //对子类item点击处理
                    VipFuncSectionBean.VipFuncItemBean data = (VipFuncSectionBean.VipFuncItemBean) item.getData();
                    // An item with an empty jumpKey does nothing when tapped, matching the adapter
                    // hiding its arrow.
                    if (!StringUtil.isEmpty(data.jumpKey)) {
                        // The tap is logged before the VIP check, so taps by non-VIP shops are
                        // recorded too.
                        AppLogUtil.insertLog(data.title, data.jumpKey, true);
                        //需要判断
                        if (!MyApplication.isVipShop()) {
                            // Non-VIP shops only see the message and never reach the jump below.
                            MyApplication.app.showVipMsg("高级功能");
                            return;
                        }
                        ActivityChangeCenter.jumpActivity(VipFuncActivity.this, data, false);
                    }
                }

            }
        });
    }

    /**
     * Opens the shared about view for an item. Its confirm callback applies the same jumpKey and
     * VIP rules as an item tap but writes no log entry.
     */
    void showBannerAlert(VipFuncSectionBean.VipFuncItemBean bean) {
        VipFuncAboutView.shared().setData(this, bean, new VipFuncAboutView.CallbackInterface() {
            @Override
            public void callbackfun() {
                if (!StringUtil.isEmpty(bean.jumpKey)) {
                    //需要判断
                    if (!MyApplication.isVipShop()) {
                        MyApplication.app.showVipMsg("高级功能");
                        return;
                    }
                    ActivityChangeCenter.jumpActivity(VipFuncActivity.this, bean, false);
                }
            }
        });
    }


    private void requestVipFuncDetail() {
        NetTools.shared().post(this, "vip.introduce", null, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                // Any retCode other than "200" leaves the grid empty.
                if (jsonObject.getString("retCode").equals("200")) {
                    List<VipFuncSectionBean> functionBeans = JSON.parseArray(jsonObject.getString("retData"), VipFuncSectionBean.class);
                    List<MExpandItem> mExpandItemList = new ArrayList<>();
                    // An empty section list skips all building, and the grid is set to no rows.
                    if (functionBeans.size() > 0) {
                        for (VipFuncSectionBean bean : functionBeans) {
                            MExpandItem itemBean = new MExpandItem();
                            itemBean.span = 1;
                            itemBean.type = VipFuncMutiAdapter.TYPE_LEVEL_HEADER;
                            itemBean.setData(bean);
                            mExpandItemList.add(itemBean);
                            sectionData.add(itemBean);
                        }
                        // Selects the first section by default, and only its items are appended,
                        // the same as tapping that header would do.
                        mExpandItemList.get(0).isSelected = true;
                        VipFuncSectionBean bean = functionBeans.get(0);
                        if (bean.list != null) {
                            for (int i1 = 0; i1 < bean.list.size(); i1++) {
                                VipFuncSectionBean.VipFuncItemBean dataBean = bean.list.get(i1);
                                MExpandItem itemBean = new MExpandItem();
                                itemBean.type = VipFuncMutiAdapter.TYPE_LEVEL_DATA;
                                itemBean.span = 4;
                                itemBean.setData(dataBean);
                                mExpandItemList.add(itemBean);
                            }
                        }
                    }
                    mAdapter.setNewData(mExpandItemList);
                    mAdapter.expandAll();
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {

            }
        });
    }


}
