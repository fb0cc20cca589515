/*
 * Lists protocols from place.getSignList and lets the user open, create or send them for signing.
 * Tapping a row's detail area opens an editor picked by isNew. Any other child tap sends a signing
 * invitation, either to the member from the "viper" extra or, without one, to a member picked in
 * SelectMemberDialog. showOptionDialog gathers option values when the protocol has option rows,
 * then getShareUrl asks placeUser.createSignUrl for links and shares them. The list reloads on
 * every RESULT_OK return and on each EditProtrolEvent; the activity registers for these in
 * onCreate and unregisters in onDestroy.
 */
package com.pritatec.mlmanager.module.home.vip.protrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ProtocolBean;
import com.pritatec.mlmanager.bean.ProtrolOptionDataBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.dialog.ProtrolOptionDataDialog;
import com.pritatec.mlmanager.dialog.SelectMemberDialog;
import com.pritatec.mlmanager.module.home.vip.protrol.adapter.ProtrolListAdatper;
import com.pritatec.mlmanager.utils.WXShareUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProtrolListActivity extends BaseActivity {
    private ProtrolListAdatper adater;
    private RecyclerView recyclerView;
    private SpringView springView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so an EditProtrolEvent posted from any other screen reloads this list
        // for as long as the activity lives.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_product_list);
        // Optional. When present, invitations go straight to this member with no picker.
        receiveViper = (ViperBean) getIntent().getSerializableExtra("viper");
        initView();
        requestFeedBackList();
    }

    private void initView() {
        initTitleAndRightText("协议模版", "余额管理");
        recyclerView = findViewById(R.id.choose_place_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adater = new ProtrolListAdatper();
        // Only layout_detail opens the editor. Every other child view with a click listener counts
        // as "send invitation".
        adater.setOnItemChildClickListener((adapter, view, position) -> {
            ProtocolBean protocolBean = (ProtocolBean) adapter.getData().get(position);
            if (view.getId() == R.id.layout_detail) {
                jumpDetailVC(protocolBean);
            } else {
                //发送签署邀请
                if (receiveViper != null) {
                    showOptionDialog(protocolBean, receiveViper.puserId);
                } else {
                    new SelectMemberDialog(this).showDialog().setOnSelectMemberListener(member -> showOptionDialog(protocolBean, member.puserId));
                }
            }
        });

        // Shown by the adapter when setNewData receives an empty list.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_content)).setText("请创建一份协议～");
        adater.setEmptyView(emptyView);
        adater.bindToRecyclerView(recyclerView);
        // The add button is made visible here. It calls jumpDetailVC(null), which opens a blank
        // new-style editor.
        findViewById(R.id.add_new).setVisibility(View.VISIBLE);
        findViewById(R.id.add_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpDetailVC(null);
            }
        });
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Opens ProtrolBalanceActivity without waiting for a result, so returning from it does not
        // reload the list.
        ActivityUtils.startActivity(ProtrolBalanceActivity.class);
    }

    /**
     * Null when the screen was opened without a "viper" extra. It is read at each invite tap.
     */
    ViperBean receiveViper;


    private void showOptionDialog(final ProtocolBean protocolBean, String puserId) {
        List<ProtrolOptionDataBean> optionDataList = protocolBean.optionData;
        // With option rows, the dialog collects values and its listener passes the filled rows to
        // getShareUrl. Without rows, the empty or null list goes straight on and getShareUrl
        // leaves it out.
        if (ObjectUtils.isNotEmpty(optionDataList)) {
            new ProtrolOptionDataDialog(this, protocolBean).setListener((bean, optionData) -> getShareUrl(bean, puserId, optionData)).showDialog();
        } else {
            getShareUrl(protocolBean, puserId, protocolBean.optionData);
        }
    }


    void getShareUrl(final ProtocolBean protocolBean, String puserId, List<ProtrolOptionDataBean> optionData) {
        Map<String, String> map = new HashMap<>();
        map.put("puserId", puserId);
        map.put("signId", protocolBean.signId);
        // optionData is only sent when it has at least one element.
        if (ObjectUtils.isNotEmpty(optionData)) {
            map.put("optionData", JSON.toJSONString(optionData));
        }
        NetTools.shared().post(this, "placeUser.createSignUrl", map, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject retRoot) {
                if (retRoot.getString("retCode").equals("200")) {
                    // The invitation text embeds the protocol title and is used by both share
                    // paths below.
                    String content = "邀请您签署" + protocolBean.title + "，点击立即处理！";
                    String h5ShareUrl = retRoot.getJSONObject("retData").getString("h5ShareUrl");
                    String mpShareUrl = retRoot.getJSONObject("retData").getString("mpShareUrl");
                    // MyApplication.isOpenMP picks between a mini-program share, which passes both
                    // the mpShareUrl and the h5ShareUrl, and a plain link share of h5ShareUrl with
                    // the agree_share image.
                    if (MyApplication.isOpenMP()) {
                        WXShareUtil.shareMiniProgram(content, mpShareUrl, h5ShareUrl);
                    } else {
                        WXShareUtil.share(true, content, "立即查看", R.drawable.agree_share, h5ShareUrl);
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * Passing null creates a new protocol in the new-style editor (PAGE_MODEL_ADD). Existing items
     * open the new or old editor depending on isNew.
     */
    void jumpDetailVC(ProtocolBean data) {
        if (data == null) {
            Intent intent = new Intent(this, ProtrolEditActivity.class);
            intent.putExtra("status", ProtrolEditActivity.PAGE_MODEL_ADD);
            pushNextWithResult(intent, 10);

        } else {
            if (data.isNew == 1) {//新协议，新页面展示
                Intent intent = new Intent(this, ProtrolEditActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("status", ProtrolEditActivity.PAGE_MODEL_EDIT);
                pushNextWithResult(intent, 10);
            } else {
                Intent intent = new Intent(this, OldProtrolEditActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("status", OldProtrolEditActivity.EDIT);
                pushNextWithResult(intent, 10);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. Both editors finish with setResult(-1), which is RESULT_OK, so
        // a save, delete or void reloads the list.
        if (resultCode == RESULT_OK) {
            requestFeedBackList();
        }
    }

    /**
     * MAIN thread mode keeps the adapter update on the UI thread, whichever thread posts the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditProtrolEvent(EditProtrolEvent protrolEvent) {
        requestFeedBackList();
    }

    public void requestFeedBackList() {
        NetTools.shared().post(this, "place.getSignList", null, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject retRoot) {
                if (retRoot.getString("retCode").equals("200")) {
                    // Replaces all rows on success. On another retCode or on failure, the list
                    // shown stays as it was.
                    List<ProtocolBean> list = JSON.parseArray(retRoot.getString("retData"), ProtocolBean.class);
                    adater.setNewData(list);
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity. The check makes the call
        // run only when a registration exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
