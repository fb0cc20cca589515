/*
 * Lets the user add a new SMS signature, or edit or delete an existing one, depending on whether a
 * SmsSignBean arrived in the launching intent under KEY_SIGN_BEAN. onCreate picks the mode: with a
 * bean, the title bar gets delete on the left and save on the right and the field is prefilled;
 * without one, it gets only save. Saving first checks the length, and in edit mode it also asks
 * for confirmation before addVipTag posts either placeSms.addSign or placeSms.editSign. Delete
 * asks for confirmation and then posts placeSms.removeSign. Both requests, on retCode "200", set
 * RESULT_OK with an empty intent and finish, so the caller can reload its list.
 */
package com.pritatec.mlmanager.module.home.sms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.SmsSignBean;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.Map;

//添加或编辑短信签名
public class EditSmsSignNameActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass the SmsSignBean to edit; leaving it out puts the
     * screen in add mode.
     */
    public static final String KEY_SIGN_BEAN = "KEY_SIGN_BEAN";

    private EditText edTag;//签名

    /**
     * Null means add mode; non-null means edit mode and supplies the id sent with the edit and
     * delete requests. It is read only once, in onCreate.
     */
    private SmsSignBean mSmsSignBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_sign_name);

        edTag = findViewById(R.id.ed_tag);

        mSmsSignBean = (SmsSignBean) getIntent().getSerializableExtra(KEY_SIGN_BEAN);

        if (mSmsSignBean != null) {
            initTitleAndText("编辑签名", "删除", "保存");
            edTag.setText(mSmsSignBean.signName);
        } else {
            initTitleAndRightText("添加签名", "保存");
        }
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);

        String tagName = edTag.getText().toString();

        // The empty check runs before the length check, so an empty field gets its own prompt
        // rather than the range message.
        if (StringUtil.isEmpty(tagName)) {
            showMsg("请输入签名");
            return;
        }

        // Length counts UTF-16 code units. "会员" counts 2 and passes, a single character fails, and
        // an 11-character name fails; a character outside the Basic Multilingual Plane counts as
        // 2.
        int count = tagName.length();

        if (count > 10 || count < 2) {
            showMsg("签名应在2~10个字符间");
            return;
        }

        //如果编辑签名，则需要弹框提醒修改后会重新审核
        if (mSmsSignBean == null) {
            //添加签名
            addVipTag();
        } else {
            //编辑
            new CircleDialog.Builder()
                    .setTitle("提示")
                    .setWidth(0.7f)
                    .setText("修改后将重新审核,确认修改？")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Runs only after the user confirms; cancel closes the dialog and
                            // sends nothing.
                            addVipTag();
                        }
                    })
                    .setNegative("取消", null)
                    .show(getSupportFragmentManager());
        }

    }

    @Override
    protected void onLeftTextClick(View v) {
        super.onLeftTextClick(v);

        new CircleDialog.Builder()
                .setTitle("提示")
                .setWidth(0.7f)
                .setText("确认删除此签名？")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is deleted until the user taps confirm in this dialog.
                        deleteSign();
                    }
                })
                .setNegative("取消", null)
                .show(getSupportFragmentManager());

    }

    ////删除签名
    private void deleteSign() {
        Map<String, String> paramsMap = new HashMap<>();
        // deleteSign reads mSmsSignBean.id, so it depends on the edit-mode bean set in onCreate.
        paramsMap.put("smsSignId", mSmsSignBean.id);

        NetTools.shared().post(this, "placeSms.removeSign", paramsMap, null, true,
                new FastResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String pExceptionMsg) {
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject body) {
                        String code = body.getString("retCode");
                        if (code.equals("200")) {
                            Intent result = new Intent();
                            setResult(RESULT_OK, result);
                            finish();
                        }
                    }
                });
    }

    //添加或修改短信签名
    private void addVipTag() {
        // The text is read again here; it comes from the same field that onRightTextClick
        // validated.
        String vipTag = edTag.getText().toString();

        Map<String, String> paramsMap = new HashMap<>();

        // The endpoint defaults to add. In edit mode it switches to editSign and adds smsSignId so
        // the server knows which signature to replace; signName is sent in both cases.
        String tag = "placeSms.addSign";
        if (mSmsSignBean != null) {
            tag = "placeSms.editSign";
            paramsMap.put("smsSignId", mSmsSignBean.id);
        }
        paramsMap.put("signName", vipTag);

        NetTools.shared().post(this, tag, paramsMap, null, true,
                new FastResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String pExceptionMsg) {
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject body) {
                        String code = body.getString("retCode");
                        if (code.equals("200")) {
                            // The intent carries no data; the RESULT_OK code alone tells the
                            // caller to refresh.
                            Intent result = new Intent();
                            setResult(RESULT_OK, result);
                            finish();
                        }
                    }
                });
    }

}
