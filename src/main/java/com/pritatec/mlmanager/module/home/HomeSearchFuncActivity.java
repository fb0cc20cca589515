/*
 * Loads the full function list from "public.allFunList" and shows it in a searchable list. Text
 * typed in the search box is stored in selectKey, and filterData rebuilds the visible list from
 * receiveList and hands the key to HomeSearchAdapter for highlighting. Tapping a row that has a
 * jumpKey logs it and navigates through ActivityChangeCenter. Tapping its info icon opens
 * VipFuncAboutView, whose callback navigates the same way.
 */
package com.pritatec.mlmanager.module.home;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.VipFuncSectionBean;
import com.pritatec.mlmanager.customview.FloatTextWatcher;
import com.pritatec.mlmanager.customview.VipFuncAboutView;
import com.pritatec.mlmanager.utils.ActivityChangeCenter;
import com.pritatec.mlmanager.utils.AppLogUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchFuncActivity extends BaseActivity {

    private HomeSearchAdapter mAdapter;
    private RecyclerView mRecycleView;

    String selectKey = "";
    private EditText searchEdit;
    /**
     * The unfiltered list from the server. It is empty until the request succeeds, so a search
     * typed earlier shows nothing.
     */
    List<VipFuncSectionBean.VipFuncItemBean> receiveList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viper_filter);

        searchEdit = findViewById(R.id.ed_search);
        searchEdit.setHint("请输入功能名称");
        mRecycleView = (RecyclerView) findViewById(R.id.choose_place_recycler);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeSearchAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only the info icon is registered as a child view in HomeSearchAdapter, so this
                // is the one id expected here.
                if (id == R.id.iv_about) {
                    VipFuncSectionBean.VipFuncItemBean item = (VipFuncSectionBean.VipFuncItemBean) mAdapter.getData().get(position);
                    showBannerAlert(item);
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                VipFuncSectionBean.VipFuncItemBean bean = (VipFuncSectionBean.VipFuncItemBean) mAdapter.getData().get(i);
                // Rows without a jumpKey do nothing when tapped, matching the adapter hiding their
                // arrow.
                if (!StringUtil.isEmpty(bean.jumpKey)) {
                    AppLogUtil.insertLog(bean.title, bean.jumpKey, true);
                    ActivityChangeCenter.jumpActivity(HomeSearchFuncActivity.this, bean, true);
                }
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSearchFuncActivity.this.finish();
                // The exit animation is set right after finish so it replaces the default close
                // transition.
                HomeSearchFuncActivity.this.overridePendingTransition(R.anim.slide_slient, R.anim.slide_out_to_bottom_150);
            }
        });

        searchEdit.addTextChangedListener(new FloatTextWatcher(100, 0) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every text change stores the raw text and refilters at once.
                selectKey = s.toString();
                filterData();
            }
        });
        getPlaceUserList();
    }

    void showBannerAlert(final VipFuncSectionBean.VipFuncItemBean bean) {
        VipFuncAboutView.shared().setData(this, bean, new VipFuncAboutView.CallbackInterface() {
            @Override
            public void callbackfun() {
                // The about dialog's action also navigates only when the entry has a jumpKey.
                if (!StringUtil.isEmpty(bean.jumpKey)) {
                    ActivityChangeCenter.jumpActivity(HomeSearchFuncActivity.this, bean, true);
                }
            }
        });
    }

    void filterData() {
        List<VipFuncSectionBean.VipFuncItemBean> temp = new ArrayList<>();
        // An empty key shows the whole list. Otherwise an entry is kept when its title or
        // description contains the key, matched case-sensitively, so typing "Card" does not match
        // "card".
        if (StringUtil.isEmpty(selectKey)) {
            selectKey = "";
            temp = receiveList;
        } else {
            for (int i = 0; i < receiveList.size(); i++) {
                VipFuncSectionBean.VipFuncItemBean bean = receiveList.get(i);
                if (bean.title.contains(selectKey)||bean.discription.contains(selectKey)) {
                    temp.add(bean);
                }
            }
        }
        // The key is set before the data so the rows bound by setNewData use the new highlight.
        mAdapter.setKey(selectKey);
        mAdapter.setNewData(temp);
    }


    private void getPlaceUserList() {
        NetTools.shared().post(this, "public.allFunList", null, null, false, new FastResponseHandler() {

            @Override
            public void onFailure(int statusCode, String info) {
                // The refresh indicator is ended on failure as well as on success.
                endRefresh();
            }

            @Override
            public void onSuccess(int statusCode, JSONObject info) {
                endRefresh();
                String status = info.getString("retCode");
                if (status.equals("200") && info.containsKey("retData")) {
                    List<VipFuncSectionBean.VipFuncItemBean> list = JSON.parseArray(info.getString("retData"), VipFuncSectionBean.VipFuncItemBean.class);
                    // filterData runs again after loading, so text typed while the request was
                    // pending is applied to the new list.
                    receiveList = list;
                    filterData();
                }
            }
        });
    }
}
