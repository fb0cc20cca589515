/*
 * Shows one member card's summary and a grid of the operations the server allows for it, and sends
 * each tapped operation to a child screen, a dialog or a request. onCreate reads the card from the
 * intent and sends two requests: getCardOperate fills the grid, and getCardDetail refreshes the
 * header and the two card beans. Every child screen is opened with request code 10, and a
 * RESULT_OK return makes onActivityResult reload both requests and pass RESULT_OK up to the
 * caller. The delete paths post DeleteVipCardEvent and finish with result -1. Unfreezing a card
 * and cancelling leave keep the screen open and reload only the grid.
 */
package com.pritatec.mlmanager.module.home.vip.operateCard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.CardOperateBean;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.customview.AlertSelectView;
import com.pritatec.mlmanager.event.DeleteVipCardEvent;
import com.pritatec.mlmanager.module.RightSelectWindow;
import com.pritatec.mlmanager.module.home.vip.adapter.CardOpearteAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 卡管理界面
 */

public class ViperCardManagerActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    /**
     * Holds the operation list last returned by getCardOperate; the item click handler indexes
     * into this list, so the grid and the lookup always agree.
     */
    private CardOpearteAdapter mAdapter;
    private ImageView cardImg;
    private TextView cardNoText, dateText, cardNameText;
    ViperCardBean cardBean;
    /**
     * Holds the same detail response as cardBean, parsed as a second type. Only the two fee and
     * lesson deduction screens receive it, in place of cardBean.
     */
    CardNameBean cardNameBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manager);
        // Must run before the two requests below, because their callbacks write into the adapter
        // and the header views created here.
        initView();
        // The field cardBean starts as the intent copy and is replaced when getCardDetail
        // succeeds. Every click handler and callback below reads the field.
        cardBean = (ViperCardBean) getIntent().getSerializableExtra("cardBean");
        // Both requests go out at once and may finish in either order. The operation grid can be
        // filled before the detail response arrives.
        getCardOperate(cardBean.puserId, cardBean.userCardId);
        getCardDetail(cardBean.puserId, cardBean.userCardId);
    }

    private void initView() {
        initTitleLayout("卡管理");
        // Four columns. The span lookup below gives every item one span, so each operation takes
        // exactly one cell and a row holds four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new CardOpearteAdapter();
        // Attaches the adapter to the list, so later setNewData calls from getCardOperate redraw
        // the grid directly.
        mAdapter.bindToRecyclerView(mRecyclerView);
        cardImg = findViewById(R.id.iv_card);
        cardNoText = findViewById(R.id.tv_card_no);
        cardNameText = findViewById(R.id.tv_card_name);
        dateText = findViewById(R.id.tv_card_overdate);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is resolved against the adapter's current data, which
                // getCardOperate may have replaced since the grid was first shown.
                CardOperateBean bean = mAdapter.getData().get(position);
                // Only operations the server marks usable as "1" do anything. Any other value
                // ignores the tap and shows no message.
                if (bean.usable.equals("1")) {
                    Intent intent = null;
                    // A key with no matching case leaves intent null, so the shared launch at the
                    // end of the handler is skipped and the tap does nothing.
                    switch (bean.key) {
                        case "edit": //编辑
                            intent = new Intent(ViperCardManagerActivity.this, CardEditActivity.class);
                            break;
                        case "remove": //删除该卡
                            // Delete is gated by the place permission "remove_vip_card", not by
                            // the paid-user check that most other operations use.
                            if (!MyApplication.placeHasPower("remove_vip_card")) {
                                showMsg("权限不足");
                                return;
                            }
                            // For status "6" the checkbox dialog is skipped. The tap goes through
                            // handleCard(1), whose removeCard request sends neither deleteInfo nor
                            // deletePoint.
                            if (cardBean.status.equals("6")) {
                                handleCard(1); //直接走删除接口
                            } else {
                                // The dialog reports two flags. removeCard receives them in order,
                                // so select becomes deleteInfo and selected becomes deletePoint.
                                AlertSelectView.shared().showData(ViperCardManagerActivity.this,
                                        "卡删除后将无法恢复，请谨慎操作！",
                                        "同时删除该卡销售数据",
                                        true,
                                        new AlertSelectView.CallbackInterface() {
                                            @Override
                                            public void callbackfun(boolean select, boolean selected) {
                                                removeCard(select, selected);
                                            }
                                        }
                                );

                            }
                            break;
                        case "card_open": //解除停卡
                            // Same pattern as the other paid operations: a non-paid user sees the
                            // paid-user prompt with this label, and the return skips the shared
                            // launch at the end of the handler.
                            if (!MyApplication.isPaidUser()) {
                                MyApplication.getInstance().showPaidUser("卡管理-解除停卡");
                                return;
                            }
                            // Shows a confirmation dialog. The unfreeze request is sent only if
                            // the user presses the positive button.
                            handleCard(0);
                            break;
                        case "card_give_back": //退卡
                            if (!MyApplication.isPaidUser()) {
                                MyApplication.getInstance().showPaidUser("卡管理-退卡");
                                return;
                            }
                            intent = new Intent(ViperCardManagerActivity.this, CardCancelActivity.class);
                            break;
                        case "card_stop": //停卡
                            if (!MyApplication.isPaidUser()) {
                                MyApplication.getInstance().showPaidUser("卡管理-停卡");
                                return;
                            }
                            intent = new Intent(ViperCardManagerActivity.this, StopCardActivity.class);
                            break;
                        case "card_upgrade": //卡升级
                        {
                            if (!MyApplication.isPaidUser()) {
                                MyApplication.getInstance().showPaidUser("卡管理-卡升级");
                                return;
                            }
                            // The pre-check sends only the card id. The upgrade screen opens from
                            // inside the callback, so this case never sets intent and the shared
                            // launch does not run.
                            Map<String, String> map = new HashMap<>();
                            map.put("userCardId", cardBean.userCardId);
                            //先校验，通过后再跳转，有未完结课时弹窗提示
                            NetTools.shared().post(ViperCardManagerActivity.this, "placeUserCard.checkCardUpgrade", map, null, true, new FastResponseHandler() {
                                @Override
                                public void onSuccess(int i, JSONObject jsonObject) {
                                    // retCode 200 means the check passed. The screen gets the
                                    // cardBean held when the response arrives, which may already
                                    // be the refreshed detail copy.
                                    if (jsonObject.getString("retCode").equals("200")) {
                                        Intent intent = new Intent(ViperCardManagerActivity.this, CardUpgradeActivity.class);
                                        intent.putExtra("cardBean", cardBean);
                                        pushNextWithResult(intent, 10);
                                    } else if (jsonObject.getString("retCode").equals("202")) {
                                        new CircleDialog.Builder()
                                                .setTitle("提示")
                                                .setWidth(0.7f)
                                                .setText("该会员卡还有未完结课无法升级，请先签到或取消后再操作。")
                                                .setPositive("前往取消", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        EditViperCardEvent.post();
                                                        // Result -2 is separate from RESULT_OK (-1), which
                                                        // lets the caller tell "go cancel lessons" apart
                                                        // from a completed change.
                                                        ViperCardManagerActivity.this.setResult(-2);
                                                        ViperCardManagerActivity.this.finish();
                                                    }
                                                })
                                                .setNegative("暂不升级", v -> {
                                                })
                                                .show(getSupportFragmentManager());
                                    }
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                }
                            });
                            break;
                        }
                        case "card_transfer": //卡转卡
                        {
                            if (!MyApplication.isPaidUser()) {
                                MyApplication.getInstance().showPaidUser("卡管理-转卡");
                                return;
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("userCardId", cardBean.userCardId);

                            //先校验，通过后再跳转，有未完结课时弹窗提示
                            NetTools.shared().post(ViperCardManagerActivity.this, "placeUserCard.checkCardUpgrade", map, null, true, new FastResponseHandler() {
                                @Override
                                public void onSuccess(int i, JSONObject jsonObject) {
                                    if (jsonObject.getString("retCode").equals("200")) {
                                        Intent intent = new Intent(ViperCardManagerActivity.this, CardAttornActivity.class);
                                        intent.putExtra("cardBean", cardBean);
                                        pushNextWithResult(intent, 10);
                                    } else if (jsonObject.getString("retCode").equals("202")) {
                                        new CircleDialog.Builder()
                                                .setTitle("提示")
                                                .setWidth(0.7f)
                                                .setText("该会员卡还有未完结课无法转卡，请先签到或取消后再操作。")
                                                .setPositive("前往取消", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        EditViperCardEvent.post();
                                                        ViperCardManagerActivity.this.setResult(-2);
                                                        ViperCardManagerActivity.this.finish();
                                                    }
                                                })
                                                .setNegative("暂不转卡", v -> {
                                                })
                                                .show(getSupportFragmentManager());
                                    }

                                }

                                @Override
                                public void onFailure(int i, String s) {

                                }
                            });
                            break;
                        }
                        case "card_continue": //续卡
                            if (!MyApplication.isPaidUser()) {
                                MyApplication.getInstance().showPaidUser("卡管理-续卡");
                                return;
                            }
                            intent = new Intent(ViperCardManagerActivity.this, CardRenewActivity.class);

                            break;
                        case "card_deduct_fee": //修改会员卡扣费
                            /** 先提示是增加还是减少，再跳转到扣费界面 */
                            RightSelectWindow selectFeeMethodWindow = new RightSelectWindow(ViperCardManagerActivity.this, null, new RightSelectWindow.OnItemClickListener() {
                                @Override
                                public void onItemClick(String str) {
                                    Intent mIntent = new Intent(ViperCardManagerActivity.this, KouFeiManagerActivity.class);
                                    // The chosen label travels as "str", so the next screen
                                    // decides between adding and subtracting from the text itself.
                                    mIntent.putExtra("str", str);

                                    // Passes cardNameBean under the "cardBean" key. It holds
                                    // whatever the last successful getCardDetail parsed.
                                    mIntent.putExtra("cardBean", cardNameBean);
                                    pushNextWithResult(mIntent, 10);
                                }
                            }, "增加", "减少");
                            // The popup is anchored to the tapped grid cell, using the offsets
                            // given here.
                            selectFeeMethodWindow.show(view, -100, 0);
                            break;
                        case "card_deduct_num": //修改会员卡扣课
                            /** 先提示是增加还是减少，再跳转到扣费界面 */
                            RightSelectWindow selectCoursMethodWindow = new RightSelectWindow(ViperCardManagerActivity.this, null, new RightSelectWindow.OnItemClickListener() {
                                @Override
                                public void onItemClick(String str) {
                                    Intent mIntent = new Intent(ViperCardManagerActivity.this, KouFeiManagerActivity.class);
                                    mIntent.putExtra("str", str);
                                    // The only difference from the fee case: this flag switches
                                    // the same screen to editing lesson counts instead of fees.
                                    mIntent.putExtra("isNumType", true);
                                    mIntent.putExtra("cardBean", cardNameBean);
                                    pushNextWithResult(mIntent, 10);
                                }
                            }, "增加", "减少");
                            selectCoursMethodWindow.show(view, -100, 0);
                            break;
                        case "leave": //请假
                            if (!MyApplication.isPaidUser()) {
                                MyApplication.getInstance().showPaidUser("卡管理-请假");
                                return;
                            }
                            intent = new Intent(ViperCardManagerActivity.this, QingjiaActivity.class);
                            break;
                        case "leave_cancel": //取消请假
                            if (!MyApplication.isPaidUser()) {
                                MyApplication.getInstance().showPaidUser("卡管理-取消请假");
                                return;
                            }
                            // The confirmation dialog has empty body text. cancelLeave runs only
                            // on the positive button, and the negative button just closes the
                            // dialog.
                            new CircleDialog.Builder().setTitle("取消请假").setWidth(0.7f)
                                    .setText("")
                                    .setPositive("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cancelLeave();
                                        }
                                    })
                                    .setNegative("取消", null)
                                    .show(getSupportFragmentManager());
                            break;
                        case "leave_lengthen": //请假延长
                            if (!MyApplication.isPaidUser()) {
                                MyApplication.getInstance().showPaidUser("卡管理-延长请假");
                                return;
                            }
                            intent = new Intent(ViperCardManagerActivity.this, YanchangQingjiaActivity.class);
                            break;
                        case "leave_destroy": //销假
                            if (!MyApplication.isPaidUser()) {
                                MyApplication.getInstance().showPaidUser("卡管理-销假");
                                return;
                            }
                            intent = new Intent(ViperCardManagerActivity.this, XiaojiaActivity.class);
                            break;
                    }
                    // Shared tail for the cases that only picked a target screen. Each of them
                    // gets the current cardBean and request code 10.
                    if (null != intent) {
                        intent.putExtra("cardBean", cardBean);
                        pushNextWithResult(intent, 10);
                    }
                }
            }
        });
    }

    /** 取消请假接口 */
    void cancelLeave() {
        // Sends the card, member and operator ids. Only a 200 response triggers any follow-up.
        Map<String, String> map = new HashMap<>();
        map.put("puserId", cardBean.puserId);
        map.put("userCardId", cardBean.userCardId);
        map.put("operateUserId", MyApplication.getUserId_2());
        NetTools.shared().post(this, "placeUserCard.setLeaveCancel", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                if (jsonObject.getString("retCode").equals("200")) {
                    // After success the screen stays open. Only the operation list reloads,
                    // because cancelling leave changes which operations are usable.
                    EditViperCardEvent.post();
                    getCardOperate(cardBean.puserId, cardBean.userCardId);//这里结束后还是回到当前界面
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    /** 删除接口 */
    void removeCard(boolean deleteInfo, boolean deletePoint) {
        // Called only from the delete checkbox dialog. The request always carries the place,
        // member, card and operator ids.
        Map<String, String> map = new HashMap<>();
        map.put("placeId", MyApplication.getPlaceId());
        map.put("puserId", cardBean.puserId);
        map.put("userCardId", cardBean.userCardId);
        map.put("operateUserId", MyApplication.getUserId_2());
        // deleteInfo is always sent, as "1" or "0". deletePoint below is left out completely when
        // false rather than sent as "0".
        map.put("deleteInfo", deleteInfo ? "1" : "0");
        if (deletePoint) {
            map.put("deletePoint", "1");
        }
        NetTools.shared().post(this, "placeUserCard.removeCard", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                if (jsonObject.getString("retCode").equals("200")) {
                    // On success, listeners are notified before the result is set and the screen
                    // closes, so the caller receives -1 (RESULT_OK) when it resumes.
                    EventBus.getDefault().post(new DeleteVipCardEvent());
                    ViperCardManagerActivity.this.setResult(-1);
                    ViperCardManagerActivity.this.finish();
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    /**
     * 删除和解除停卡逻辑
     *
     * @param type 0 解除停卡，其他 删除
     */
    public void handleCard(final int type) {
        // The type picks the dialog texts and the endpoint. No request is sent until the positive
        // button is pressed.
        new CircleDialog.Builder()
                .setTitle(type == 0 ? "提示" : "删除会员卡操作不可恢复")
                .setWidth(0.7f)
                .setText(type == 0 ? "解除停卡" : "该卡已预约的课程将自动取消，无法签到")
                .setNegative("取消", null)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("placeId", MyApplication.getPlaceId());
                        map.put("puserId", cardBean.puserId);
                        map.put("userCardId", cardBean.userCardId);
                        map.put("operateUserId", MyApplication.getUserId_2());
                        // Both endpoints get the same four ids, so a delete through this path
                        // carries no deleteInfo or deletePoint flags.
                        NetTools.shared().post(ViperCardManagerActivity.this, type == 0 ? "placeUserCard.setCardOpen" : "placeUserCard.removeCard", map, null, true, new FastResponseHandler() {
                            @Override
                            public void onSuccess(int i, JSONObject jsonObject) {
                                if (jsonObject.getString("retCode").equals("200")) {
                                    if (type == 0) { //解除停卡
                                        // Unfreezing keeps the screen open and only reloads the
                                        // operation list. The header detail is not re-fetched on
                                        // this path.
                                        getCardOperate(cardBean.puserId, cardBean.userCardId);
                                        EditViperCardEvent.post();
                                    } else {
                                        EventBus.getDefault().post(new DeleteVipCardEvent());
                                        ViperCardManagerActivity.this.setResult(-1);
                                        ViperCardManagerActivity.this.finish();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int i, String s) {
                            }
                        });
                    }
                }).show(getSupportFragmentManager());
    }


    /**
     * The request goes out without any check on whether an earlier one is still pending. Whichever
     * response arrives last decides the grid.
     */
    private void getCardOperate(String puserId, String userCardId) {
        Map<String, String> map = new HashMap<>();
        map.put("placeId", MyApplication.getPlaceId());
        map.put("puserId", puserId);
        map.put("userCardId", userCardId);
        NetTools.shared().post(this, "placeUserCard.getCardOperate", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                // The grid changes only when the code is 200 and retData is present. Other codes
                // and failures leave the previous list on screen.
                if (jsonObject.getString("retCode").equals("200") && jsonObject.containsKey("retData")) {
                    List<CardOperateBean> list = JSON.parseArray(jsonObject.getString("retData"), CardOperateBean.class);
                    // setNewData replaces the whole list rather than merging, so operations no
                    // longer returned disappear from the grid.
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * Loads the card detail. The field cardBean is refreshed here, and this is the only place
     * cardNameBean is set.
     */
    private void getCardDetail(String puserId, String userCardId) {
        Map<String, String> map = new HashMap<>();
        map.put("placeId", MyApplication.getPlaceId());
        map.put("puserId", puserId);
        map.put("userCardId", userCardId);
        NetTools.shared().post(this, "placeUserCard.getCardDetail", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject jsonObject) {
                if (jsonObject.getString("retCode").equals("200") && jsonObject.containsKey("retData")) {
                    // From here on, every click handler uses this fresh copy, including its
                    // status, so a delete after a refresh reads the new status.
                    cardBean = JSON.parseObject(jsonObject.getString("retData"), ViperCardBean.class);
                    cardNameBean = JSON.parseObject(jsonObject.getString("retData"), CardNameBean.class);
                    cardNoText.setText(cardBean.cardNo);
                    cardNameText.setText(cardBean.cardName);
                    dateText.setText("有效期至：" + cardBean.overDate);
                    // cardType "0" to "4" each map to one drawable. An empty or unknown type
                    // leaves the image the layout already shows.
                    if (!StringUtil.isEmpty(cardBean.cardType)) {
                        switch (cardBean.cardType) {
                            case "0":
                                cardImg.setImageResource(R.drawable.card_type_0);
                                break;
                            case "1":
                                cardImg.setImageResource(R.drawable.card_type_1);
                                break;
                            case "2":
                                cardImg.setImageResource(R.drawable.card_type_2);
                                break;
                            case "3":
                                cardImg.setImageResource(R.drawable.card_type_3);
                                break;
                            case "4":
                                cardImg.setImageResource(R.drawable.card_type_4);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Every child here is opened with code 10, and any of
        // them returning RESULT_OK triggers the refresh.
        if (resultCode == Activity.RESULT_OK) {
            // Passing -1 (RESULT_OK) up tells the opener that something changed, even though this
            // screen stays open.
            ViperCardManagerActivity.this.setResult(-1);
            EditViperCardEvent.post();
            getCardOperate(cardBean.puserId, cardBean.userCardId); //这里结束后还是回到当前界面
            // Both reloads run in parallel, using the ids of the cardBean held now. The detail
            // reply then replaces that field again.
            getCardDetail(cardBean.puserId, cardBean.userCardId);
        }
    }
}
