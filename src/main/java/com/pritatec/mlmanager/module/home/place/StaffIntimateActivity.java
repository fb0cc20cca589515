/*
 * Shows one staff member's intimacy records. It takes the StaffBean passed under the "data" extra,
 * titles the screen with that member's name, and fills a list from the "brand.employeIntimateList"
 * request keyed by the member's employeId. The refresh hook reruns the same request, and both
 * outcomes end the refresh, so each pull reloads the whole list rather than a page. The right-hand
 * title text opens a plain text detail screen holding the intimacy rules.
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.RemindBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.module.home.place.adapter.StaffIntimateAdapter;
import com.pritatec.mlmanager.module.msg.MsgNormalDetailActivity;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaffIntimateActivity extends BaseActivity {

    private RecyclerView mRecyclerView;

    private StaffIntimateAdapter mAdapter;

    private int pageIndex = 1;

    private int pageSize = 20;

    /**
     * Starts as an empty bean so the title and the request still have an object to read when the
     * intent carries no "data" extra.
     */
    private StaffBean receiveData = new StaffBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logcat);

        // StaffListFragment puts the tapped staff row here; the cast requires the extra to be a
        // StaffBean or absent.
        StaffBean staffBean = (StaffBean) getIntent().getSerializableExtra("data");

        if (staffBean != null) {
            receiveData = staffBean;
        }

        initTitleAndRightText(receiveData.trueName + "-亲密度", "亲密度规则");
        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new StaffIntimateAdapter();
        // bindToRecyclerView sets the adapter on the list, so no separate setAdapter call is made.
        mAdapter.bindToRecyclerView(mRecyclerView);

        initRefreshLayout();

        getIntimateList();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        RemindBean remindBean = new RemindBean();
        remindBean.navTitle = "亲密度规则";
        // The rules are built as one string with blank lines between paragraphs and handed to the
        // detail screen as the bean's content.
        String content =
                "什么是员工亲密度？" + "\n\n" +
                        "员工亲密度是员工在日常工作中，通过咪哩约课App分享场馆活动，最终被用户浏览阅读而计算得出的分值。" + "\n\n\n\n" +
                        "员工亲密度的意义" + "\n\n" + "员工亲密度是对员工对场馆活动推广执行力的重要参考，也是员工与场馆黏性的直接体现，亲密度越高的员工代表对场馆有着更高的归属感，同时建立亲密度排名的形式，对员工进行激励管理，让员工之间产生良性竞争，进而形成更有成效的经营管理" + "\n\n\n\n";
        content += "员工亲密度规则" + "\n\n";
        content += "1、员工完成场馆认证，即可开启亲密度" + "\n\n";
        content += "2、员工管理中在职员工，将以亲密值由高到低进行排列" + "\n\n";
        content += "3、员工分享咪哩约课App中创建的营销活动、分享活动均可提高亲密度" + "\n\n";
        content += "4、亲密度将由系统自动进行累计，无需手动操作" + "\n\n";
        content += "5、删除员工亲密度将被清零，再次创建亲密度将进行重新计算";

        content += "\n\n\n\n" + "亲密度的获取方式";
        content += "\n\n";
        content += "1、咪哩约课App进入个人中心，点击亲密度进入分享中心，在\"可分享活动\"中，分享对应活动至微信，活动被阅读即可获得+1亲密度" + "\n\n";
        content += "2、单个活动、单日获得亲密度上线为+1，不同活动单日可累计";
        content += "\n\n\n\n" + "以上内容，请您在认真阅读并清楚理解相关活动规则后自主决定是否参与，如您参与，则视为您已清楚了解活动规则并同意遵守" + "\n\n\n\n";

        remindBean.content = content;
        jumpMsgDetail(remindBean);
    }

    /**
     * 跳转纯文本消息详情
     */
    void jumpMsgDetail(RemindBean bean) {
        // The bean is passed under the "bean" key of the intent.
        Intent intent = new Intent(this, MsgNormalDetailActivity.class);
        intent.putExtra("bean", bean);
        pushNext(intent);
    }

    private void getIntimateList() {
        Map<String, String> params = new HashMap<>();
        // Only employeId is sent, with no page fields, so each call asks for the list as a whole.
        params.put("employeId", receiveData.employeId);
        NetTools.shared().post(this, "brand.employeIntimateList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int id, JSONObject response) {
                // The refresh is ended before the result is checked, so it finishes even when
                // retCode is not "200".
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<ActivityBean.ShareDataBean> dataBeanList = JSON.parseArray(response.getString("retData"), ActivityBean.ShareDataBean.class);
                    // setNewData replaces the rows instead of appending, so a reload never doubles
                    // the list; a non-200 answer leaves the previous rows in place.
                    mAdapter.setNewData(dataBeanList);
                }
            }

            @Override
            public void onFailure(int id, String err) {
                endRefresh();
            }
        });
    }

    @Override
    protected void onRefresh() {
        // A pull to refresh simply repeats the full request.
        getIntimateList();
    }
}
