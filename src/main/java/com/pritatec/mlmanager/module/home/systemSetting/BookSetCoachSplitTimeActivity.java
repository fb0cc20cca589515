/*
 * Lets the user pick the time step for private-coach booking from 10, 15, 30 or 60 and saves it as
 * the item's configValue. initView reads the item from the "bean" extra, shows its current value,
 * and opens a picker when the time row is tapped. The picker writes the choice into both the label
 * and msgBean. The save text posts placeId, configKey and that value, and on a "200" reply returns
 * RESULT_OK and closes.
 */
package com.pritatec.mlmanager.module.home.systemSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BookSetBean;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * 私教预约时间颗粒度设置
 * */

public class BookSetCoachSplitTimeActivity extends BaseActivity {

    private PickerWindow openCardSetPicker;
    /**
     * Filled only when the picker is first created, so repeated taps do not add the four options
     * again.
     */
    ArrayList<String> openCardSetArray = new ArrayList();

    private BookSetBean.BookSetItemBean msgBean;

    private MRelativeLayout layoutTime;
    private TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_set_select);

        initView();
    }

    private void initView() {

        layoutTime = (MRelativeLayout) findViewById(R.id.layout_time);
        tvTime = (TextView) findViewById(R.id.tv_time);

        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOpenCardSetSelect();
            }
        });

        msgBean = (BookSetBean.BookSetItemBean) getIntent().getSerializableExtra("bean");
        initTitleAndRightText(msgBean.label, "保存");
        // The stored value is shown as is, even if it is not one of the four picker options.
        tvTime.setText(msgBean.configValue);
    }

    @Override
    protected void onRightTextClick(View rightView) {
        super.onRightTextClick(rightView);

        requestEditPlaceConfig();
    }

    private void showOpenCardSetSelect() {
        // The picker is created lazily on the first tap and reused afterwards.
        if (openCardSetPicker == null) {

            openCardSetPicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String data, int position) {

                    tvTime.setText(data);
                    // Writing into msgBean is what makes requestEditPlaceConfig send the choice;
                    // saving without picking resends the original value unchanged.
                    msgBean.configValue = data;
                }
            });

            openCardSetArray.add("10");
            openCardSetArray.add("15");
            openCardSetArray.add("30");
            openCardSetArray.add("60");
        }
        openCardSetPicker.showData(openCardSetArray);
    }

    private void requestEditPlaceConfig() {

        if (msgBean == null) {
            return;
        }

        Map params = new HashMap();
        // Unlike the cancel editor, this request also carries the current placeId.
        params.put("placeId", MyApplication.getPlaceId());
        params.put("configKey", msgBean.configKey);
        params.put("configValue", msgBean.configValue);
        params.put("status", "1");

        NetTools.shared().post(this, "place.editPlaceConfigV2", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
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
