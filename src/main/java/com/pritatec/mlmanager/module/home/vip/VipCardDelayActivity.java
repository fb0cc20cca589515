/*
 * Lengthens or shortens the expiry of member cards in one batch request, either for all cards or
 * for cards passed in the launching intent. The direction picked in a bottom item dialog sets
 * isAdd, which becomes option 1 or 2. The confirm button checks the day count and remark, builds
 * the card id list and shows a summary dialog. Only confirming that dialog sends
 * placeUserCard.batchDelay, and a 200 reply returns RESULT_OK to the caller and closes the screen.
 * In all-cards mode the title bar also links to the delay record list.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.dialog.DataDisplayDialog;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员卡延期页面
 */
public class VipCardDelayActivity extends BaseActivity {
    private TextView tvDelayType;
    private TextView tvCardNum;
    private EditText edDay, edRemark;
    private Button btnSure;
    private MRelativeLayout layoutDelayType;
    /**
     * Read from the isDelayAll extra; when true, the card label, the title and the request all
     * take the all-cards path.
     */
    private boolean isDelayAll = false;
    /**
     * Direction chosen in the type dialog; stays true, sending option "1", if the user never picks
     * one.
     */
    private boolean isAdd = true;
    private ArrayList<ViperCardBean> receiveCards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_delay);
        isDelayAll = getIntent().getBooleanExtra("isDelayAll", false);
        // Cards from the cards extra; if the extra is absent the empty list is kept, so the
        // chosen-cards path later stops with its no-cards message.
        ArrayList<ViperCardBean> temp=(ArrayList<ViperCardBean>)getIntent().getSerializableExtra("cards");
        if (temp!=null){
            receiveCards =temp;
        }
        initView();
        // Only all-cards mode gets the right-hand text, so onRightTextClick is reachable only
        // then.
        if (isDelayAll) {
            initTitleAndRightText("会员卡延期", "延期记录");
        } else {
            initTitleLayout("会员卡延期");
        }
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        ActivityUtils.startActivity(VipCardDelayRecordActivity.class);
    }

    private void initView() {
        tvDelayType = findViewById(R.id.tv_delay_type);
        tvCardNum = findViewById(R.id.tv_card_num);
        // In chosen-cards mode this counts every received card, before the status and selection
        // filter applied on submit; the same text appears in the confirmation dialog.
        tvCardNum.setText(isDelayAll ? "全部可延期卡" : "共" + receiveCards.size() + "张");

        edDay = findViewById(R.id.ed_day);
        edRemark = findViewById(R.id.ed_remark);
        btnSure = findViewById(R.id.btn_sure);
        layoutDelayType = findViewById(R.id.layout_delay_type);
        layoutDelayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddTypeDialog();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestEditOverDate();
            }
        });
    }

    /**
     * 延期请求
     */
    private void requestEditOverDate() {
        Map<String, String> param = new HashMap<>();
        List<String> userCardIds = new ArrayList<>();
        // Both fields are checked before any request; the day text is sent as typed, with no
        // numeric check here.
        if (StringUtil.isEmpty(edDay.getText().toString())) {
            showMsg("请输入天数");
            return;
        }
        if (StringUtil.isEmpty(edRemark.getText().toString())) {
            showMsg("请输入备注");
            return;
        }
        param.put("day", edDay.getText().toString());
        // Direction reaches the server only as this code: "1" after the first dialog item, "2"
        // after the second.
        param.put("option", isAdd?"1":"2");
        param.put("remark", edRemark.getText().toString());

        if (isDelayAll) {
            // All-cards mode sends an empty id string and ignores the received list.
            param.put("userCardIds", "");
        } else {
            // A card is kept only if its status is "1" or "4" and it is selected; for example
            // three selected cards with statuses 1, 2 and 4 give two ids.
            for (ViperCardBean i : receiveCards) {
                if (!i.status.equals("1") && !i.status.equals("4")) {
                    continue;
                }
                if (!i.isSelected) {
                    continue;
                }
                userCardIds.add(i.id);
            }
            if (userCardIds.isEmpty()) {
                showMsg("没有可延期的卡");
                return;
            }
            // List.toString gives "[a, b]", so stripping the brackets leaves "a, b", with a space
            // after each comma. No matching cards stops before any request or dialog.
            param.put("userCardIds", userCardIds.toString().replace("[","").replace("]",""));
        }
        // Nothing is sent yet; the request runs only from this dialog's confirm callback, using
        // the param map built above.
        DataDisplayDialog dialog = new DataDisplayDialog(this);
        dialog.setTitle("会员卡延期确认");
        dialog.addItemData("延期方式", tvDelayType.getText().toString());
        dialog.addItemData("卡数量", tvCardNum.getText().toString());
        dialog.addItemData("天数", edDay.getText().toString());
        dialog.setBottomMsg("延期任务处理需1-10分钟，请等待完成勿重复提交");
        dialog.showDialog();
        dialog.setDataDisplayListener(new DataDisplayDialog.DataDisplayListener() {
            @Override
            public void onSureClick(List<String> numList) {
                NetTools.shared().post(VipCardDelayActivity.this, "placeUserCard.batchDelay", param, null, true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int requestId, JSONObject response) {
                        // Only a 200 reply reports RESULT_OK and closes; other codes and failures
                        // leave the screen open with the entered values.
                        if (response.getString("retCode").equals("200")) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int requestId, String error) {
                    }
                });
            }
        });
    }

    /**
     * 添加方式
     */
    private void showAddTypeDialog() {
        // The tapped index sets both the label in tvDelayType and isAdd, which is chosen by
        // comparing that label text.
        final String[] items = new String[]{"增加", "减少"};
        new CircleDialog.Builder()
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.anim_bottom_enter_exit;//进入退出的动画
                    }
                })
                .setItems(items, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvDelayType.setText(items[position]);
                        if (items[position].equals("增加")) {
                            isAdd = true;
                        } else {
                            isAdd = false;
                        }
                        return true;
                    }
                })
                .configItems(new ConfigItems() {
                    @Override
                    public void onConfig(ItemsParams params) {
                        params.textColor = Color.parseColor("#aab0ed");
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.parseColor("#aab0ed");//按钮字体颜色
                    }
                })
                .show(getSupportFragmentManager());
    }
}
