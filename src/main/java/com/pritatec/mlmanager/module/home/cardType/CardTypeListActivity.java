/*
 * Lists the card types of the current place in a paged, pull-to-refresh list and lets the user
 * filter, add, open, swipe-delete or pick one to issue a card. The radio group, search bar and
 * status sheet each change a query field and then call refreshCardList, which resets pageIndex and
 * hands off to getCardList; the adapter's load-more callback calls getCardList directly so the
 * next page is appended. When opened with isSelectAndGoSend, tapping a row opens a send screen
 * instead of the swipe menu. Any screen started from here that returns RESULT_OK causes a reload
 * from page one.
 */
package com.pritatec.mlmanager.module.home.cardType;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.customview.ViewSearchBar;
import com.pritatec.mlmanager.module.RightSelectWindow;
import com.pritatec.mlmanager.module.home.vip.SendTestCardActivity;
import com.pritatec.mlmanager.module.home.vip.SendVipCardActivity;
import com.pritatec.mlmanager.module.home.vip.adapter.CardNameListAdapter;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardTypeListActivity extends BaseActivity {


    /**
     * Read once from the launching intent; when true, tapping a row sends a card for receiveViper
     * instead of opening the row's swipe menu.
     */
    boolean isSelectAndGoSend = false;

    /**
     * Starts as an empty bean so the send screens always get a non-null "viper" extra, even when
     * the launching intent carries none.
     */
    ViperBean receiveViper = new ViperBean();

    private String cardType = "1"; //1: 会员卡, 2: 体验卡

    /**
     * Next page to request; getCardList raises it only after a full page arrives, so a short page
     * leaves it where it is.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Sent as "status"; set to "1" or "2" by the status action sheet.
     */
    private String cardStatus = "1";

    private CardNameListAdapter mAdapter;

    RecyclerView mRecyclerView;

    private SpringView springviewList;

    private RadioGroup radioGroup;

    private ViewSearchBar viewSearchBar;

    View addImg;

    private TextView tvStatus, tvCardCount;

    RightSelectWindow rightSelectWindow;

    /**
     * The row whose swipe menu is open, kept so opening another row first closes this one and at
     * most one stays open.
     */
    SwipeMenuLayout rightEditLayout;

    private LinearLayout layoutFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_name);

        isSelectAndGoSend = getIntent().getBooleanExtra("isSelectAndGoSend", false);

        ViperBean receive = (ViperBean) getIntent().getSerializableExtra("viper");
        if (receive != null) {
            receiveViper = receive;
        }

        // Must run before refreshCardList, because getCardList reads the search bar text and
        // writes to the adapter and SpringView created here.
        initView();

        refreshCardList();
    }



    private void initView() {
        initTitleLayout("");
        radioGroup = findViewById(R.id.rgroup);
        radioGroup.setVisibility(View.VISIBLE);

        tvCardCount = findViewById(R.id.tv_card_count);

        layoutFilter = findViewById(R.id.layout_filter);
        layoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardStatusChange();
            }
        });

        tvStatus = findViewById(R.id.tv_status);

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new CardNameListAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);

        springviewList = findViewById(R.id.springview_list);
        springviewList.setHeader(new DefaultHeader(this));
        springviewList.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                refreshCardList();
            }

            @Override
            public void onLoadmore() {

            }
        });

        mAdapter.setOnLoadMoreListener(() -> {
            getCardList();
        }, mRecyclerView);

        viewSearchBar = findViewById(R.id.viewSearchBar);
        viewSearchBar.setHint("卡名称");

        viewSearchBar.setOnSearchListener(() -> {
            refreshCardList();
        });

        addImg = findViewById(R.id.top_right_btn);
        addImg.setVisibility(View.VISIBLE);

        // Checked before the change listener is set, so this first check causes no extra request;
        // the initial load comes from onCreate.
        radioGroup.check(R.id.rbtn_left);
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightWindow();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Switching tabs clears the search keyword so the new card category is listed
                // unfiltered.
                viewSearchBar.setText("");
                cardType = checkedId == R.id.rbtn_left ? "1" : "2";
                refreshCardList();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // A RelativeLayout child is the row body; every other clickable child is a
                // swipe-menu button handled in the else branch.
                if (view instanceof RelativeLayout) {
                    if (isSelectAndGoSend) {

                        CardNameBean bean = (CardNameBean) mAdapter.getData().get(position);
                        // Cards with status "2" cannot be issued, so the send screen is never
                        // opened for them.
                        if (bean.status.equals("2")) {
                            showMsg("卡已停售，禁止发卡");
                            return;
                        }

                        Intent intent = new Intent();
                        // The tab, not the card, picks the send screen: the left tab opens
                        // SendVipCardActivity and the right tab opens SendTestCardActivity.
                        if (radioGroup.getCheckedRadioButtonId() == R.id.rbtn_left) {
                            intent.setClass(CardTypeListActivity.this, SendVipCardActivity.class);
                        } else {
                            intent.setClass(CardTypeListActivity.this, SendTestCardActivity.class);
                        }
                        intent.putExtra("card", bean);
                        intent.putExtra("viper", receiveViper);

                        pushNextWithResult(intent, 100);

                    } else {

                        if (rightEditLayout != null) {
                            rightEditLayout.smoothClose();
                            rightEditLayout = null;
                        }

                        // The row body's parent is assumed to be the SwipeMenuLayout, so the cast
                        // relies on the item layout.
                        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view.getParent();

                        // Only a row whose isExpand is false is expanded; a common card
                        // (cardCommon "1") also needs the brand_common_card power before its menu
                        // opens.
                        if (!swipeMenuLayout.isExpand) {
                            CardNameBean cardNameBean = (CardNameBean) adapter.getData().get(position);
                            if (cardNameBean.cardCommon.equals("1") && !MyApplication.placeHasPower("brand_common_card")) {
                                showMsg("没有通用卡权限");
                                return;
                            }
                            rightEditLayout = swipeMenuLayout;
                            rightEditLayout.smoothExpand();
                        }
                    }
                } else {

                    if (rightEditLayout != null) {
                        rightEditLayout.smoothClose();
                    }

                    // Delete asks for confirmation first. The card is captured now, so a list that
                    // changes while the dialog is open still deletes the card that was tapped.
                    if (view.getId() == R.id.btn_del) { //删除
                        final CardNameBean delBean = (CardNameBean) mAdapter.getData().get(position);
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText("确认删除？")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        removeCard(delBean);
                                    }
                                })
                                .setNegative("取消", null)
                                .show(getSupportFragmentManager());

                    } else {

                        // Any other menu button opens the card's detail screen, a VIP detail on
                        // the left tab and a free-card detail on the right, with request code 10.
                        Intent intent = new Intent();
                        if (radioGroup.getCheckedRadioButtonId() == R.id.rbtn_left) {
                            intent.setClass(CardTypeListActivity.this, VipTypeCardDetailActivity.class);
                        } else {
                            intent.setClass(CardTypeListActivity.this, FreeTypeCardDetailActivity.class);
                        }
                        intent.putExtra("bean", (Serializable) mAdapter.getData().get(position));

                        pushNextWithResult(intent, 10);
                    }
                }
            }
        });
    }

    /**
     * The popup is built on first use and reused afterwards; the first label opens an empty VIP
     * card detail and any other value opens an empty free-card detail.
     */
    private void showRightWindow() {

        if (rightSelectWindow == null) {
            rightSelectWindow = new RightSelectWindow(this, mRecyclerView, new RightSelectWindow.OnItemClickListener() {
                @Override
                public void onItemClick(String value) {

                    if (value.equals("+会员卡种类")) {
                        Intent intent = new Intent(CardTypeListActivity.this, VipTypeCardDetailActivity.class);
                        pushNextWithResult(intent, 10);
                    } else {
                        Intent intent = new Intent(CardTypeListActivity.this, FreeTypeCardDetailActivity.class);
                        pushNextWithResult(intent, 10);
                    }
                }
            }, "+会员卡种类", "+体验卡种类");
        }
        rightSelectWindow.show(addImg);

    }

    @Override
    protected void onBackClick() {
        goPop();
    }

    public void refreshCardList() {

        pageIndex = 1;
        getCardList();
    }

    /**
     * Sends the current tab as "cardCate" with an empty "cardType", plus the keyword, status and
     * paging values; the response replaces the list on page 1 and appends to it otherwise.
     */
    private void getCardList() {

        Map<String, String> dic = new HashMap<>();
        dic.put("placeId", MyApplication.getPlaceId());
        dic.put("cardCate", cardType);
        dic.put("cardType", "");
        dic.put("keyword", viewSearchBar.getText());
        dic.put("pageSize", String.valueOf(pageSize));
        dic.put("pageIndex", String.valueOf(pageIndex));
        dic.put("formatPc", "1");
        dic.put("status", cardStatus);

        NetTools.shared().post(this, "card.getCardList", dic, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                // Both callbacks stop the refresh header and the load-more footer, so neither
                // spinner is left running after a failed or rejected request.
                springviewList.onFinishFreshAndLoad();
                mAdapter.loadMoreComplete();

                // A non-200 code or a missing retData leaves the list and pageIndex unchanged.
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {

                        List<CardNameBean> list = JSON.parseArray(response.getString("retData"), CardNameBean.class);

                        if (pageIndex == 1) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }

                        // A page shorter than pageSize marks the end. For example, with pageSize
                        // 10, a page of 10 moves pageIndex from 1 to 2, while a page of 7 calls
                        // loadMoreEnd and leaves pageIndex as it is.
                        if (ObjectUtils.isEmpty(list) || list.size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            pageIndex++;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {

                mAdapter.loadMoreComplete();
                springviewList.onFinishFreshAndLoad();
            }
        });

    }


    /**
     * Asks the server to remove the card for this place, passing the id of the user making the
     * change.
     */
    private void removeCard(final CardNameBean bean) {
        Map<String, String> dic = new HashMap<>();
        dic.put("placeId", MyApplication.getPlaceId());
        // The card's row is looked up again and removed only after the server returns retData.
        dic.put("cardId", bean.id);
        dic.put("operateUserId", MyApplication.getUserId_2());

        NetTools.shared().post(this, "card.removeCard", dic, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        int current = mAdapter.getData().indexOf(bean);
                        if (current >= 0) {
                            mAdapter.remove(current);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK; any screen started here that returns it, whether a detail (10)
        // or a send (100), reloads the list.
        if (resultCode == -1) {
            // cardType is taken again from the checked tab, so it always matches the visible tab
            // before the reload.
            cardType = radioGroup.getCheckedRadioButtonId() == R.id.rbtn_left ? "1" : "2";
            refreshCardList();
        }
    }

    /**
     * Each option sets cardStatus, reloads from page 1 and updates the status label; "1" and "2"
     * match the two options.
     */
    private void showCardStatusChange() {
        new UIActionSheet.Builder(this)
                .addOption(
                        "正常",
                        Color.parseColor("#333333"),
                        new UIActionSheet.OnOptionClickListener() {
                            @Override
                            public void onOptionClickListener() {
                                cardStatus = "1";
                                refreshCardList();

                                tvStatus.setText("状态: 正常");
                            }
                        }).addOption(
                "停售",
                Color.parseColor("#333333"),
                new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        cardStatus = "2";
                        refreshCardList();
                        tvStatus.setText("状态: 停售");
                    }
                }).create().show();
    }
}
