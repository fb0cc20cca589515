/*
 * Creates or edits one SMS template. If the launching intent carries a NewsBean under "bean", the
 * screen opens in EDIT mode with title and content filled in and a delete button shown. Otherwise
 * it opens in ADD mode with that button hidden. The title bar's right text saves through
 * placeSms.addTpl or placeSms.editTpl, and delete calls placeSms.removeTpl. Either call, on
 * retCode 200, sets RESULT_OK and closes the screen.
 */
package com.pritatec.mlmanager.module.home.sms;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.NewsBean;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

public class SmsPsdDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final int ADD = 1;
    public static final int EDIT = 2;
    /**
     * Holds ADD or EDIT; onCreate sets it before initView reads it.
     */
    public  int  STATU_INDEX = 1;
    private EditText edTitle, edContent;
    private TextView tvCount, tvDel;
    NewsBean newsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_psd_detail);
        newsBean = (NewsBean) getIntent().getSerializableExtra("bean");
        // The mode depends only on whether the "bean" extra is present.
        if (newsBean != null) STATU_INDEX = EDIT;
        else STATU_INDEX = ADD;
        initView();
    }

    void initView() {
        edTitle = findViewById(R.id.ed_title);
        edContent = findViewById(R.id.ed_content);
        tvCount = findViewById(R.id.tv_count);
        tvDel = findViewById(R.id.tv_del);
        tvDel.setOnClickListener(this);
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 500; for example, 12 characters give "12/500".
                // This class does not stop input past 500.
                tvCount.setText(edContent.getText().toString().length() + "/" + "500");
            }
        });

        if (STATU_INDEX == EDIT) {
            initTitleAndRightText("模板详情", "保存");
            edTitle.setText(newsBean.title);
            edContent.setText(newsBean.content);
            // Shows the count for the prefilled content.
            tvCount.setText(String.valueOf(newsBean.content.length()) + "/" + "500");
        }
        else {
            initTitleAndRightText("新增模板", "保存");
            // INVISIBLE hides the delete button but keeps its layout space. Delete needs
            // newsBean.id, and newsBean is set only in EDIT mode, where the button stays visible.
            tvDel.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_del)
            requestNewsDel();
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        requestNewsAddOrEdit();
    }

    void requestNewsDel() {
        Map<String, String> params = new HashMap<>();
        // The template is identified by the id of the bean passed in.
        params.put("smsTplId", newsBean.id);
        // request
        NetTools.shared().post(this, "placeSms.removeTpl", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {

                // Only retCode 200 closes the screen. Any other code or a failure leaves it open
                // with no message.
                if (object.getString("retCode").equals("200")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

        });
    }

    void requestNewsAddOrEdit() {

        String title = edTitle.getText().toString();
        String content = edContent.getText().toString();

        // Both fields must be non-empty by StringUtil.isEmpty before any request is sent;
        // otherwise a prompt is shown and nothing is posted.
        if (StringUtil.isEmpty(title)) {
            showMsg("请输入标题");
            return;
        }
        if (StringUtil.isEmpty(content)) {
            showMsg("请输入内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        // isNew "1" is sent in both ADD and EDIT mode.
        params.put("isNew","1");
        String url = "placeSms.addTpl";

        // EDIT mode adds the template id and switches the endpoint; ADD keeps placeSms.addTpl.
        if (STATU_INDEX == EDIT) {
            params.put("smsTplId", newsBean.id);
            url = "placeSms.editTpl";
        }
        // request
        NetTools.shared().post(this, url, params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {

                // On success RESULT_OK is returned to the caller. On failure the screen stays open
                // with the typed text intact.
                if (object.getString("retCode").equals("200")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

        });

    }

}
