/*
 * A screen for adding, editing or viewing a protocol in the older form, chosen by the "status"
 * extra (ADD, EDIT or DISPLAY) and an optional ProtocolBean in the "data" extra. onCreate binds
 * the views, sets up the title bar, fields and option-row adapter for the mode, and then calls
 * requestTempList in every mode. Picking a template through TemplateListActivity comes back
 * through onActivityResult, which either fills the text fields or hands the form over to
 * ProtrolEditActivity. The right title-bar button saves through place.addSign or place.editSign,
 * or in DISPLAY voids the copy through placeUser.nullifySign. Each request that returns retCode
 * "200" sets result -1 and finishes, so the caller can reload.
 */
package com.pritatec.mlmanager.module.home.vip.protrol;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ProtocolBean;
import com.pritatec.mlmanager.bean.ProtrolOptionDataBean;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.module.home.vip.protrol.adapter.ProtrolOptionDataAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OldProtrolEditActivity extends BaseActivity {
    private EditText edContent;
    /**
     * ADD is 1, EDIT is 2 (1 << 1) and DISPLAY is 3. They are compared with ==, so they act as
     * plain distinct values, not bit flags.
     */
    public static final int ADD = 0x001;
    public static final int EDIT = ADD << 1;
    public static final int DISPLAY = 3;
    /**
     * Stays ADD until onCreate reads the "status" extra. It picks the branches in onCreate, in
     * onRightTextClick and in requestEditProtrol.
     */
    public int STATU_INDEX = ADD;//状态

    private EditText tvTitle;
    private RecyclerView rvOptionData;
    private MEditText edSign;

    /**
     * Read from the "data" extra. In ADD mode it is only created when a new-style template is
     * picked in onActivityResult.
     */
    ProtocolBean protocolBean;

    /**
     * Created with the field so that initView can attach it before the mode is known. DISPLAY mode
     * later switches it to read-only with setEdit(false).
     */
    private ProtrolOptionDataAdapter mProtrolOptionDataAdapter = new ProtrolOptionDataAdapter();

    private LinearLayout layoutChange;
    private NestedScrollView nestedScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_protrol_old);
        initView();

        // Read after initView because every mode branch below writes to the views that initView
        // binds.
        STATU_INDEX = getIntent().getIntExtra("status", ADD);
        protocolBean = (ProtocolBean) getIntent().getSerializableExtra("data");

        if (STATU_INDEX == ADD) {
            initTitleAndRightText("新增协议", "保存");
        } else if (STATU_INDEX == EDIT) {
            initTitleAndRightText("编辑协议", "保存");
            edContent.setText(protocolBean.content);
            edSign.setText(protocolBean.officialSeal);
            // The second right-side title text becomes a delete button only in EDIT mode, and it
            // asks for confirmation before calling requestDelProtrol.
            TextView tvRight0 = findViewById(R.id.tv_right_0);
            tvRight0.setText("删除");
            tvRight0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CircleDialog.Builder().setTitle("提示").setWidth(0.7f)
                            .setText("是否删除此协议")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestDelProtrol();
                                }
                            }).setNegative("取消", null).show(getSupportFragmentManager());
                }
            });
            // Loads the stored option rows so they can be changed and sent back as optionData by
            // requestEditProtrol.
            mProtrolOptionDataAdapter.setNewData(protocolBean.optionData);
        } else {
            // A status of "2" or "3" gets a plain title bar. Any other status shows the void
            // button, which onRightTextClick routes to requestCancelProtrol.
            if (protocolBean.status.equals("3") || protocolBean.status.equals("2")) {
                initTitleLayout("协议详情");
            } else {
                initTitleAndRightText("协议详情", "作废");
            }
            // Read-only view: the text fields are disabled, the template switch and the add-row
            // button are hidden, and the adapter stops editing.
            edContent.setEnabled(false);
            tvTitle.setEnabled(false);
            edSign.setEnabled(false);
            layoutChange.setVisibility(View.GONE);
            btn_add_option.setVisibility(View.GONE);
            mProtrolOptionDataAdapter.setEdit(false);
            mProtrolOptionDataAdapter.setNewData(protocolBean.optionData);
        }

        // EDIT and DISPLAY both fill the form from protocolBean. The listed terms and colour
        // #FF5722 are then passed to StringUtil.setSignedTxtSpan on the content field.
        if (STATU_INDEX != ADD) {
            tvTitle.setText(protocolBean.title);
            edContent.setText(protocolBean.content);
            edSign.setText(protocolBean.officialSeal);
            StringUtil.setSignedTxtSpan(edContent, 0, Color.parseColor("#FF5722"),
                    0, "冠心病", "心脏病", "心血管疾病", "怀孕");
        }

        // Template switching is only wired outside DISPLAY. tempList is sent as it stands, so it
        // is null if place.getSignTpl has not answered yet. Request code 10 is the one
        // onActivityResult checks.
        if (STATU_INDEX != DISPLAY) {
            layoutChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OldProtrolEditActivity.this, TemplateListActivity.class);
                    intent.putExtra("data", tempList);
                    pushNextWithResult(intent, 10);
                }
            });
        }
        // Runs in every mode, but only ADD uses the answer, to prefill from the first template.
        requestTempList();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK is handled; the chosen template arrives in the
        // "data" extra.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // This local shadows the field, so the field is reached through this.protocolBean
            // below.
            ProtocolBean protocolBean = (ProtocolBean) data.getSerializableExtra("data");
            if (protocolBean != null) {
                // A template of the new kind hands the form over to ProtrolEditActivity. This
                // copies the title, content and current option rows into this.protocolBean, which
                // is created first in ADD mode.
                if (protocolBean.isNew == 1) {//新版
                    if (this.protocolBean == null) {
                        this.protocolBean = new ProtocolBean();
                    }
                    this.protocolBean.title = protocolBean.title;
                    this.protocolBean.content = protocolBean.content;
                    this.protocolBean.optionData = mProtrolOptionDataAdapter.getData();
                    Intent intent = new Intent(this, ProtrolEditActivity.class);
                    intent.putExtra("data", this.protocolBean);
                    intent.putExtra("status", ProtrolEditActivity.PAGE_MODEL_EDIT);
                    pushNextWithResult(intent, 10);
                    finish();

                    return;
                }
                // An old-style template replaces only the content and title. The seal name and
                // option rows are kept, and the term spans are set again on the new text.
                edContent.setText(protocolBean.content);
                tvTitle.setText(protocolBean.title);
                StringUtil.setSignedTxtSpan(edContent, 0, Color.parseColor("#FF5722"),
                        0, "冠心病", "心脏病", "心血管疾病", "怀孕");
            }
        }
    }


    private void initView() {
        layoutChange = findViewById(R.id.layout_change);
        edContent = findViewById(R.id.ed_content);
        edSign = findViewById(R.id.ed_sign);
        tvTitle = findViewById(R.id.tv_title);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        rvOptionData = findViewById(R.id.rvOptionData);
        // Turned off so the rows scroll together with the enclosing NestedScrollView and not on
        // their own.
        rvOptionData.setNestedScrollingEnabled(false);

        rvOptionData.setAdapter(mProtrolOptionDataAdapter);
        rvOptionData.setLayoutManager(new LinearLayoutManager(this));

        btn_add_option = findViewById(R.id.btn_add_option);
        btn_add_option.setOnClickListener(view -> {
            // At most 20 rows: with 20 present, a tap shows an alert and adds nothing.
            if (mProtrolOptionDataAdapter.getData().size() >= 20) {
                showAlert("最多添加20个");
                return;
            }
            // Adds a blank row. Its title must be filled before saving, because requestEditProtrol
            // rejects rows with an empty title.
            mProtrolOptionDataAdapter.addData(new ProtrolOptionDataBean
            ());
        });
    }

    private LinearLayout btn_add_option;

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // In DISPLAY the right button is the void action behind a confirmation dialog. In ADD and
        // EDIT it saves.
        if (STATU_INDEX == DISPLAY) {
            new CircleDialog.Builder().setTitle("提示").setWidth(0.7f)
                    .setText("是否作废此协议")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestCancelProtrol();
                        }
                    }).setNegative("取消", null).show(getSupportFragmentManager());
        } else {
            requestEditProtrol();
        }
    }

    /**
     * Deleting sends the protocol's signId, whereas voiding sends userSignId.
     */
    private void requestDelProtrol() {
        Map<String, String> map = new HashMap<>();
        map.put("signId", protocolBean.signId);
        NetTools.shared().post(this, "place.removeSign", map, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject retRoot) {
                // Only retCode "200" closes the screen. Other codes and onFailure leave it open
                // with nothing shown here. -1 equals RESULT_OK, which makes ProtrolListActivity
                // reload.
                if (retRoot.getString("retCode").equals("200")) {
                    setResult(-1);
                    finish();
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    private void requestCancelProtrol() {
        Map<String, String> map = new HashMap<>();
        map.put("userSignId", protocolBean.userSignId);
        NetTools.shared().post(this, "placeUser.nullifySign", map, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject retRoot) {
                if (retRoot.getString("retCode").equals("200")) {
                    setResult(-1);
                    finish();
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Checks run in order: first every option row must have a title, then the seal name must be
     * filled. Title and content are not checked. Example: with two rows and the second title
     * empty, a message is shown and no request is sent.
     */
    private void requestEditProtrol() {
        Map<String, String> map = new HashMap<>();
        List<ProtrolOptionDataBean> data = mProtrolOptionDataAdapter.getData();
        for (ProtrolOptionDataBean optionDataBean : data
        ) {
            if (StringUtil.isEmpty(optionDataBean.title)) {
                showMsg("请输入填写项名称");
                return;
            }
        }
        // The whole row list goes as one JSON array string serialized by fastjson.
        map.put("optionData", JSON.toJSONString(data));

        String url = "";
        // Any mode other than ADD updates the existing record by signId through place.editSign.
        // ADD creates one through place.addSign with no signId.
        if (STATU_INDEX != ADD) {
            map.put("signId", protocolBean.signId);
            url = "place.editSign";
        } else {
            url = "place.addSign";
        }
        // Runs after the map is partly filled. On an empty seal name, the return drops the map and
        // sends nothing.
        if (StringUtil.isEmpty(edSign.getText().toString())) {
            showMsg("请输入营业执照名称");
            return;
        }
        map.put("title", tvTitle.getText().toString());
        map.put("content", edContent.getText().toString());
        map.put("officialSeal", edSign.getText().toString());
        NetTools.shared().post(this, url, map, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject retRoot) {
                if (retRoot.getString("retCode").equals("200")) {
                    setResult(-1);
                    finish();
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * Null until place.getSignTpl succeeds. It is passed whole to TemplateListActivity as the
     * "data" extra.
     */
    ArrayList<ProtocolBean> tempList;

    public void requestTempList() {
        NetTools.shared().post(this, "place.getSignTpl", null, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject retRoot) {
                if (retRoot.getString("retCode").equals("200")) {
                    List<ProtocolBean> list = JSON.parseArray(retRoot.getString("retData"), ProtocolBean.class);
                    tempList = (ArrayList<ProtocolBean>) list;
                    // Only in ADD mode, and only when at least one template came back, the first
                    // template's title, content and seal prefill the form. An empty list leaves
                    // the fields as they are.
                    if (STATU_INDEX == ADD && tempList.size() > 0) {
                        ProtocolBean protocolBean = tempList.get(0);
                        tvTitle.setText(protocolBean.title);
                        edContent.setText(protocolBean.content);
                        edSign.setText(protocolBean.officialSeal);
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }
}
