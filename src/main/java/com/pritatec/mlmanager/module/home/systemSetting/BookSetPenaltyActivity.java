/*
 * Edits one no-show penalty setting passed in as "bean": whether it is on, the period (week or
 * month), the no-show count, whether to freeze the card or cut validity days, and the day count.
 * initView parses configValue into the form, and initEvent wires the switch, the two buttons and
 * the period picker. The save button rebuilds the JSON and posts it with configKey and status to
 * place.editPlaceConfigV2. term is the one state shared between the picker and the save; the other
 * values are read back from the views at save time.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.base.ViewBindingActivity;
import com.pritatec.mlmanager.bean.BookSetBean;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.databinding.ActivityBookSetPenaltyBinding;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爽约处罚：周期内爽约达到次数后冻结会员卡或扣减有效期天数
 * configValue: {"term":"week|month","num":次数,"type":"freeze|reduce","day":天数}
 */
public class BookSetPenaltyActivity extends ViewBindingActivity<ActivityBookSetPenaltyBinding> {

    private BookSetBean.BookSetItemBean msgBean;
    /**
     * Parallel lists: a position in termNames gives the value at the same position in termValues,
     * so both must keep the same order and length.
     */
    private final List<String> termNames = Arrays.asList("每周", "每月");
    private final List<String> termValues = Arrays.asList("week", "month");
    /**
     * Defaults to "week", so an unknown or missing stored term shows as 每周.
     */
    private String term = "week";
    /**
     * Created on the first tap and reused after that.
     */
    private PickerWindow termPicker;

    @Override
    public ActivityBookSetPenaltyBinding getViewBinding() {
        return ActivityBookSetPenaltyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        msgBean = (BookSetBean.BookSetItemBean) getIntent().getSerializableExtra("bean");
        initTitleAndRightText(msgBean.label, "保存");
        // Invalid JSON and a null parse result both end in an empty object. Every getString below
        // then gives null, so the form opens blank with 每周 and freeze selected.
        JSONObject json;
        try {
            json = JSONObject.parseObject(msgBean.configValue);
        } catch (Exception e) {
            json = null;
        }
        if (json == null) {
            json = new JSONObject();
        }
        if (termValues.contains(json.getString("term"))) {
            term = json.getString("term");
        }
        // indexOf cannot return -1 here, because term is always one of termValues.
        mViewBinding.tvTerm.setText(termNames.get(termValues.indexOf(term)));
        mViewBinding.edNum.setText(json.getString("num"));
        mViewBinding.edDay.setText(json.getString("day"));
        // Any type other than "reduce", including a missing one, counts as freeze.
        boolean reduce = "reduce".equals(json.getString("type"));
        mViewBinding.buttonReduceDay.setChecked(reduce);
        mViewBinding.buttonFreeze.setChecked(!reduce);
        setDayLabel(reduce);
        mViewBinding.switchStatus.setChecked("1".equals(msgBean.status));
        // Visibility is set here as well as in the switch listener, so the form matches the stored
        // status as soon as it opens.
        mViewBinding.llContent.setVisibility(mViewBinding.switchStatus.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvent() {
        mViewBinding.switchStatus.setOnCheckedChangeListener((buttonView, isChecked) ->
                mViewBinding.llContent.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        mViewBinding.buttonFreeze.setOnClickListener(v -> setDayLabel(false));
        mViewBinding.buttonReduceDay.setOnClickListener(v -> setDayLabel(true));
        mViewBinding.layoutTerm.setOnClickListener(v -> {
            if (termPicker == null) {
                // The picked position chooses the stored value, and the result text becomes the
                // label.
                termPicker = new PickerWindow(this, (result, position) -> {
                    term = termValues.get(position);
                    mViewBinding.tvTerm.setText(result);
                });
            }
            termPicker.showData(termNames);
        });
    }

    private void setDayLabel(boolean reduce) {
        mViewBinding.tvDayLabel.setText(reduce ? "扣减有效期（天）" : "冻结会员卡（天）");
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        Map<String, String> params = new HashMap<>();
        params.put("configKey", msgBean.configKey);
        // Only an enabled setting is validated and sends configValue; disabling sends configKey
        // with status "0" alone.
        if (mViewBinding.switchStatus.isChecked()) {
            String num = mViewBinding.edNum.getText().toString().trim();
            String day = mViewBinding.edDay.getText().toString().trim();
            // Only emptiness is checked. num and day go into the JSON as typed strings, for
            // example {"term":"month","num":"3","type":"freeze","day":"7"}.
            if (StringUtil.isEmpty(num)) {
                showMsg("请输入爽约次数");
                return;
            }
            if (StringUtil.isEmpty(day)) {
                showMsg("请输入天数");
                return;
            }
            JSONObject json = new JSONObject();
            json.put("term", term);
            json.put("num", num);
            json.put("type", mViewBinding.buttonReduceDay.isChecked() ? "reduce" : "freeze");
            json.put("day", day);
            params.put("configValue", json.toJSONString());
            params.put("status", "1");
        } else {
            params.put("status", "0");
        }
        NetTools.shared().post(this, "place.editPlaceConfigV2", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The screen closes with RESULT_OK only when the reply is 200 and carries retData.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
            }
        });
    }
}
