/*
 * Shows the current place's member cards as a paged list loaded from the
 * "placeUser.getUserCardList" request, and offers keyword search, a filter page, sending a card or
 * package, and batch extension of validity. Every load builds its parameters from requestBean and
 * pageIndex: onRefresh resets to page 1 and replaces the list, while load-more advances the page
 * and appends to it. In batch mode a bottom bar tracks the selection, counting only cards whose
 * status is "1" or "4", and sends the selected cards to VipCardDelayActivity under request code
 * 100. When that screen returns RESULT_OK, the activity leaves batch mode and reloads; a returned
 * filter page result or a DeleteVipCardEvent also reloads the list.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardListRequestBean;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.customview.Animator;
import com.pritatec.mlmanager.customview.ViewUtil;
import com.pritatec.mlmanager.event.DeleteVipCardEvent;
import com.pritatec.mlmanager.module.RightSelectWindow;
import com.pritatec.mlmanager.module.home.cardType.CardTypeListActivity;
import com.pritatec.mlmanager.module.home.cardType.CourseCombineListActivity;
import com.pritatec.mlmanager.module.home.filter.FilterItemType;
import com.pritatec.mlmanager.module.home.filter.FliterPageUtils;
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData;
import com.pritatec.mlmanager.module.home.vip.adapter.VipCardListAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 所有会员卡
 */
public class AllVipCardActivity extends BaseActivity {

    private RecyclerView mRecycleView;
    /**
     * One-based page number sent to the server. onRefresh sets it back to 1, load-more adds 1, and
     * a failed load-more takes the 1 back off. A value of 1 makes the response replace the list
     * rather than append to it.
     */
    private int pageIndex = 1;
    /**
     * Page size requested from the server, also used to detect the last page: a response with 13
     * items is below 20, so load-more is ended.
     */
    private int pageSize = 20;

    private TextView tvLabel;

    private VipCardListAdapter mAdapter;

    private RelativeLayout layoutBg;
    private LinearLayout layoutSearchBg, layoutBottom;

    private ImageView ivTopRight1, ivTopRight2;

    private ImageView addNew;

    private EditText searchEdit;
    private View root;
    private View cancelBtn;
    private View btnSearch;
    /**
     * Guards the keyboard-open branch of the layout listener so the slide-up and search-mode
     * switch run once per keyboard opening; it is set back to true only when the keyboard is
     * detected as closed.
     */
    boolean canMeasure = true;

    /**
     * Holds the keyword and all filter values. Search and the filter page result write into it,
     * and every list request reads all of its fields.
     */
    private CardListRequestBean requestBean = new CardListRequestBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list2);
        initView();
        // Only the first load shows a progress dialog; refreshes and load-more pass false.
        getUserCardList(true);
        // The guard keeps the activity from registering twice with EventBus, which would throw.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        initRefreshLayout();
        tvLabel = findViewById(R.id.tv_label);
        layoutBg = findViewById(R.id.layout_bg);
        layoutSearchBg = findViewById(R.id.layout_search_bg);
        layoutBottom = findViewById(R.id.layout_bottom);
        addNew = findViewById(R.id.add_new);


        mRecycleView = findViewById(R.id.choose_place_recycler);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VipCardListAdapter();
        // The adapter is bound to the RecyclerView before the load-more listener is attached, and
        // that listener is given the same RecyclerView.
        mAdapter.bindToRecyclerView(mRecycleView);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; onFailure rolls it back if the request
                // fails.
                pageIndex += 1;
                getUserCardList(false);
            }
        }, mRecycleView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a card's detail needs either the manage or the detail power; otherwise a
                // permission message is shown and nothing opens.
                if (!MyApplication.placeHasPower("manage_vip_card") && !MyApplication.placeHasPower("detail_vip_card")) {
                    showMsg("权限不足");
                    return;
                }
                Intent intent = new Intent(AllVipCardActivity.this, VipCardDetailActivityKT.class);
                // The tapped bean goes in the "cardBean" extra; the cast relies on ViperCardBean
                // being Serializable.
                intent.putExtra("cardBean", (Serializable) mAdapter.getData().get(position));
                startActivity(intent);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggling here does not check the card's status, but setBottomOverData and
                // editOverDate count only selected cards with status "1" or "4".
                ViperCardBean viperCardBean = (ViperCardBean) adapter.getData().get(position);
                viperCardBean.isSelected = !viperCardBean.isSelected;
                adapter.notifyDataSetChanged();
                setBottomOverData();
            }
        });


        root = findViewById(R.id.layout);
        searchEdit = (EditText) findViewById(R.id.ed_search);
        cancelBtn = findViewById(R.id.tv_cancel);
        btnSearch = findViewById(R.id.btnSearch);
        layoutFilter = findViewById(R.id.layout_filter);
        layoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Date ranges are passed to the filter page as "start~end"; when both ends are
                // empty the value is just "~".
                String date1 = requestBean.sendStartDate + "~" + requestBean.sendEndDate;
                String date2 = requestBean.validStartDate + "~" + requestBean.validEndDate;
                // An optional validity range is appended to the card type as "~start-end". For
                // example, type "X" with start "10" and end "30" gives "X~10-30", end only gives
                // "X~30", and start only gives "X~10-".
                StringBuilder cardType = new StringBuilder(requestBean.cardType);
                if (ObjectUtils.isNotEmpty(requestBean.validValueStart) || ObjectUtils.isNotEmpty(requestBean.validValueEnd)){
                    cardType.append("~");
                    if (ObjectUtils.isNotEmpty(requestBean.validValueStart)){
                        cardType.append(requestBean.validValueStart);
                        cardType.append("-");
                    }
                    if (ObjectUtils.isNotEmpty(requestBean.validValueEnd)){
                        cardType.append(requestBean.validValueEnd);
                    }
                }
                // The card filter carries the card's name together with its id.
                ListSelectorItemData listSelectorItemData = new ListSelectorItemData(requestBean.cardName,requestBean.cardId);
                // Opens the filter page prefilled with the current values; the chosen values come
                // back through onActivityResult.
                new FliterPageUtils()
                        .addFilterItem(FilterItemType.SEND_CARD_DATE,date1)
                        .addFilterItem(FilterItemType.VALIDITY_DATE,date2)
                        .addFilterItem(FilterItemType.ALL_CARD_TYPE,cardType.toString())
                        .addFilterItem(FilterItemType.ALL_CARD,listSelectorItemData)
                        .addFilterItem(FilterItemType.CARD_STAUTS,requestBean.status)
                        .start(AllVipCardActivity.this);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only an enter-type action stores the keyword and reloads from page 1.
                if (isKeyEnter(actionId, keyEvent)) {
                    requestBean.keyword = searchEdit.getText().toString();
                    mAdapter.setKey(requestBean.keyword);

                    onRefresh();
                }

                // Returning true consumes every editor action, including ones that are not enter.
                return true;
            }
        });
        btnSearch.setOnClickListener(v -> {

            // This does the same as the enter key: store the keyword, hand it to the adapter, and
            // reload.
            requestBean.keyword = searchEdit.getText().toString();
            mAdapter.setKey(requestBean.keyword);

            onRefresh();
        });
        // Must run after mAdapter is created, because setTopNavNormal sets the adapter's edit
        // status.
        setTopNavNormal();


        addNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSendCardWindow();
            }
        });


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.top_title).setVisibility(View.VISIBLE);
                findViewById(R.id.top_back_btn).setVisibility(View.VISIBLE);
                // Slides the root back from -50dp to 0 over 300 ms, undoing the slide done when
                // the keyboard opened.
                Animator.translate(root, 0, 0, -ViewUtil.dp2px(AllVipCardActivity.this, 50), 0, 300);
                searchEdit.clearFocus();
                cancelBtn.setVisibility(View.GONE);
                btnSearch.setVisibility(View.GONE);
                final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),
                        0);
                // Clearing the field does not reload the list, but the next onRefresh reads the
                // now-empty field as the keyword.
                searchEdit.setText("");
            }
        });

        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Layout changes are ignored while the inherited pause flag is set.
                        if (ActivityIsPause) {
                            return;
                        }
                        Rect r = new Rect();
                        //获取View可见区域的bottom
                        root.getWindowVisibleDisplayFrame(r);
                        //猜测输入法的敞开状况
                        int heightDiff = root.getRootView().getHeight() - r.bottom;
                        // The keyboard counts as open when the hidden part of the window exceeds a
                        // quarter of the root height. For example, a 2000px root with a visible
                        // bottom of 1200 gives a difference of 800, which is above 500, so it is
                        // open.
                        if (heightDiff > root.getRootView().getHeight() / 4) {
                            // This keyboard opening has already been handled, so repeated layout
                            // passes do nothing.
                            if (!canMeasure) {
                                return;
                            }

                            //说明输入法是敞开的

                            Animator.translate(root, 0, 0, 0, -ViewUtil.dp2px(AllVipCardActivity.this, 50), 300);

                            searchEdit.requestFocus();
                            findViewById(R.id.top_title).setVisibility(View.INVISIBLE);
                            findViewById(R.id.top_back_btn).setVisibility(View.INVISIBLE);


                            cancelBtn.setVisibility(View.VISIBLE);
                            btnSearch.setVisibility(View.VISIBLE);

                            // Locks this branch until a layout pass shows the keyboard closed
                            // again.
                            canMeasure = false;
                            cancelBtn.requestFocus();

                        } else {
                            //说明输入法体积小了
                            canMeasure = true;
                        }

                    }
                });

        initBottomView();

    }

    private void showSendCardWindow() {

        // Action sheet with two send options, a card or a course package. Both need the send
        // power; the package option also needs a VIP shop.
        UIActionSheet actionSheet = new UIActionSheet.Builder(this)
                .addOption("发卡", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        if (!MyApplication.placeHasPower("send_vip_card")) {
                            showMsg("权限不足");
                            return;
                        }
                        Intent toSelectCardType = new Intent(AllVipCardActivity.this, CardTypeListActivity.class);
                        toSelectCardType.putExtra("isSelectAndGoSend", true);
                        pushNext(toSelectCardType);
                    }
                })
                .addOption("发套餐", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        // The VIP shop check comes before the power check, so a shop without VIP
                        // sees the VIP message even when it lacks the power.
                        if (!MyApplication.isVipShop()) {
                            MyApplication.app.showVipMsg("课程套餐");
                            return;
                        }
                        if (!MyApplication.placeHasPower("send_vip_card")) {
                            showMsg("权限不足");
                            return;
                        }
                        Intent toSelectCardType = new Intent(AllVipCardActivity.this, CourseCombineListActivity.class);
                        toSelectCardType.putExtra("isSelectAndGoSend", true);
                        pushNext(toSelectCardType);
                    }
                })
                .create();
        actionSheet.show();

    }


    //***************************************底部view 内容****************************************

    private LinearLayout layoutFilter;
    private CheckBox checkBoxAll;
    private TextView tvCount, tvAdd;

    /**
     * Binds the batch-mode bottom bar: a select-all checkbox, a selected-count label, and the
     * button that submits the selection.
     */
    void initBottomView() {

        checkBoxAll = findViewById(R.id.check_box_all);
        checkBoxAll.setChecked(false);
        ViewUtil.setBtnImg(checkBoxAll, 20, 0);
        tvCount = findViewById(R.id.tv_count);
        tvAdd = findViewById(R.id.tv_add);


        checkBoxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At click time isChecked already holds the new state. setAllSelect then
                // recalculates the checkbox through setBottomOverData.
                if (checkBoxAll.isChecked()) {
                    setAllSelect(true);
                } else {
                    setAllSelect(false);
                }
            }
        });


        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editOverDate();
            }
        });

    }


    /**
     * Counts the eligible cards (status "1" or "4") and the selected ones among them; the label
     * shows the selected count. The checkbox is checked when both counts are equal, which also
     * holds when no card is eligible (0 == 0).
     */
    void setBottomOverData() {
        List<ViperCardBean> datas = mAdapter.getData();
        int all = 0, count = 0;
        for (ViperCardBean bean : datas) {
            // 只统计状态为 1 或 4 的卡
            if (bean.status.equals("1") || bean.status.equals("4")) {
                all++;
                if (bean.isSelected) {
                    count++;
                }
            }
        }

        tvCount.setText("共" + count + "条");

        if (all == count) {
            checkBoxAll.setChecked(true);
        } else {
            checkBoxAll.setChecked(false);
        }
    }

    /**
     * Only eligible cards are changed; cards with other statuses keep their current isSelected
     * value.
     */
    void setAllSelect(boolean isSelected) {

        List<ViperCardBean> datas = mAdapter.getData();
        for (ViperCardBean bean : datas) {
            // 只处理状态为 1 或 4 的卡
            if (bean.status.equals("1") || bean.status.equals("4")) {
                bean.isSelected = isSelected;
            }
        }
        mAdapter.notifyDataSetChanged();
        setBottomOverData();
    }

    /**
     * Overflow menu for paying users only. Filtered extension switches this screen into
     * batch-select mode, while full extension opens the delay screen directly with no card list.
     */
    private void showRightSelectWindow() {

        UIActionSheet actionSheet = new UIActionSheet.Builder(this)
                .addOption("会员卡 - 筛选延期", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        if (!MyApplication.isPaidUser()) {
                            MyApplication.getInstance().showPaidUser("会员卡 - 筛选延期");
                            return;
                        }
                        modifyOverDate();

                    }
                })
                .addOption("会员卡 - 全部延期", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {

                        if (!MyApplication.isPaidUser()) {
                            MyApplication.getInstance().showPaidUser("会员卡 - 全部延期");
                            return;
                        }

                        // A null list together with isDelayAll true stands for extending every
                        // card.
                        jumpToDelayCard(true, null);
                    }
                })
                .create();
        actionSheet.show();


    }

    /**
     * Request code 100 is matched in onActivityResult, which leaves batch mode and reloads when
     * the result is RESULT_OK.
     */
    void jumpToDelayCard(Boolean isDelayAll, ArrayList<ViperCardBean> cards) {

        Intent intent = new Intent(AllVipCardActivity.this, VipCardDelayActivity.class);
        intent.putExtra("cards", cards);
        intent.putExtra("isDelayAll", isDelayAll);
        pushNextWithResult(intent, 100);
    }

    //***************************************顶部view 内容****************************************

    private void setTopNavNormal() {
        // Normal mode: a title, plus the dot-menu button that opens showRightSelectWindow.
        initTitleLayout( "会员卡");

        TextView tvRight = (TextView) findViewById(R.id.tv_right_0);

        ivTopRight2 = (ImageView) findViewById(R.id.top_right_btn_2);
        ivTopRight2.setVisibility(View.VISIBLE);
        ivTopRight2.setImageResource(R.drawable.menu_dot);
        ivTopRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightSelectWindow();
            }
        });
        // Turns off the adapter's edit status and redraws every row.
        mAdapter.setEditStatus(false);
        mAdapter.notifyDataSetChanged();
    }

    private TextView tv_right;

    private void setTopNavModifyStatus() {

        // Batch mode: the right text becomes a cancel action that calls modifyNormal, and the
        // tv_right_0 text and click listener are cleared.
        initTitleLayout( "批量延期");

        tv_right = (TextView) findViewById(R.id.right_title_text_view);
        tv_right.setText("取消");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyNormal();
            }
        });

        TextView tv = (TextView) findViewById(R.id.tv_right_0);
        tv.setText("");
        tv.setOnClickListener(null);

        // Puts the adapter into edit status and redraws every row.
        mAdapter.setEditStatus(true);
        mAdapter.notifyDataSetChanged();
    }




    RightSelectWindow rightSelectWindow;

    // 筛选延期
    private void modifyOverDate() {
        // While the bottom bar is visible, each successful load also recounts the selection.
        layoutBottom.setVisibility(View.VISIBLE);
        layoutSearchBg.setVisibility(View.GONE);

        setTopNavModifyStatus();
    }

    /**
     * Clears the selection of eligible cards before switching back to the normal title bar and the
     * search bar.
     */
    private void modifyNormal() {
        layoutBottom.setVisibility(View.GONE);
        layoutSearchBg.setVisibility(View.VISIBLE);
        setAllSelect(false);
        setTopNavNormal();
    }

    /**
     * Collects the selected eligible cards in list order. With none selected, it shows a message
     * and opens nothing; otherwise it opens the delay screen with only those cards.
     */
    private void editOverDate() {

        List<ViperCardBean> datas = mAdapter.getData();
        ArrayList<ViperCardBean> arrayList = new ArrayList<ViperCardBean>();
        int count = 0;
        for (ViperCardBean bean : datas) {
            // 只处理状态为 1 或 4 的卡
            if (bean.status.equals("1") || bean.status.equals("4")) {
                if (bean.isSelected) {
                    count++;
                    arrayList.add(bean);
                }
            }
        }
        if (count == 0) {
            showMsg("至少选择一张卡");
        } else {
            jumpToDelayCard(false, arrayList);
        }
    }


    //***************************************顶部view end****************************************


    public void hintKeyBoard(View v) {

        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            //隐藏软键盘
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Reloads from page 1 without a dialog, reading the keyword from the search field so that an
     * emptied field clears the keyword search.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        pageIndex = 1;
        requestBean.keyword = searchEdit.getText().toString();
        getUserCardList(false);
    }


    /**
     * @description 获取用户的卡列表
     */
    private void getUserCardList(boolean isShowDialog) {
        // Every filter field is sent on each request, whether or not it is set.
        Map<String, String> params = new HashMap<String, String>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("keyword", requestBean.keyword);
        params.put("status", requestBean.status);
        params.put("cardId", requestBean.cardId);
        params.put("cardType", requestBean.cardType);
        params.put("validValueStart", requestBean.validValueStart);
        params.put("validValueEnd", requestBean.validValueEnd);
        params.put("sendStartDate", requestBean.sendStartDate);
        params.put("sendEndDate", requestBean.sendEndDate);
        params.put("validStartDate", requestBean.validStartDate);
        params.put("validEndDate", requestBean.validEndDate);
        params.put("isZero",requestBean.isZero);

        // The adapter and paging state are updated only inside these callbacks.
        NetTools.shared().post(this, "placeUser.getUserCardList", params, null, isShowDialog, new FastResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The refresh indicator is stopped on success and on failure alike.
                endRefresh();
                // Only retCode "200" updates the list; any other code leaves the current items as
                // they are.
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        List<ViperCardBean> datas = JSON.parseArray(response.getString("retData"), ViperCardBean.class);

                        // Page 1 replaces the data, so a refresh also drops the selection flags on
                        // earlier items; later pages are appended.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(datas);
                        } else {
                            mAdapter.addData(datas);
                        }
                        // A short page marks the end of loading; a full page lets the next scroll
                        // request pageIndex + 1.
                        if (datas.size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                    // The selection is recounted only in batch mode, so newly appended cards are
                    // included in the select-all state.
                    if (layoutBottom.getVisibility() == View.VISIBLE) {
                        setBottomOverData();
                    }
                    if (response.containsKey("retCount")) {
                        // The total label uses the server's retCount, not the number of loaded
                        // items.
                        tvLabel.setText("全部(" + response.getString("retCount") + ")");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                endRefresh();
                // After a failed load-more the page is rolled back so a retry requests the same
                // page. A failed first page keeps pageIndex at 1.
                if (pageIndex > 1) {
                    mAdapter.loadMoreFail();
                    pageIndex -= 1;
                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The filter page's values arrive as a map keyed by FilterItemType. They are copied into
        // requestBean, and then the list is reloaded.
        FliterPageUtils.Companion.getFilterPageResult(requestCode, resultCode, data, map -> {
            String dateStr= map.get(FilterItemType.SEND_CARD_DATE).getItemValue();
            // "a~b" splits into a and b, while "~b" gives an empty start and end b. Both "~" and
            // "a~" split into fewer than two parts, so the dates are cleared. A value without "~"
            // leaves the previous dates unchanged.
            if (!StringUtil.isEmpty(dateStr) && dateStr.contains("~")) {
                String[] dateArray = dateStr.split("~");
                if (dateArray!=null && dateArray.length>1) {
                    requestBean.sendStartDate = dateArray[0];
                    requestBean.sendEndDate = dateArray[1];
                }else {
                    requestBean.sendStartDate = "";
                    requestBean.sendEndDate = "";
                }
            }
            String dateStr1 = map.get(FilterItemType.VALIDITY_DATE).getItemValue();
            if (!StringUtil.isEmpty(dateStr1) && dateStr1.contains("~")) {
                String[] dateArray = dateStr1.split("~");
                if (dateArray!=null && dateArray.length>1) {
                    requestBean.validStartDate = dateArray[0];
                    requestBean.validEndDate = dateArray[1];
                }else {
                    requestBean.validStartDate = "";
                    requestBean.validEndDate = "";
                }
            }
            // The card type and its validity range are read through separate getters on the same
            // filter item.
            requestBean.cardType = map.get(FilterItemType.ALL_CARD_TYPE).getItemValue();
            requestBean.validValueStart = map.get(FilterItemType.ALL_CARD_TYPE).getValidValueStart();
            requestBean.validValueEnd = map.get(FilterItemType.ALL_CARD_TYPE).getValidValueEnd();
            requestBean.status = map.get(FilterItemType.CARD_STAUTS).getItemValue();
            requestBean.cardId = map.get(FilterItemType.ALL_CARD).getItemValue();
            onRefresh();
        });


        // The delay screen finished with RESULT_OK, so the screen leaves batch mode, clearing the
        // selection, and reloads page 1 to show the new dates.
        if(requestCode == 100 && resultCode == RESULT_OK){
            modifyNormal();
            onRefresh();
        }
    }

    /**
     * Any DeleteVipCardEvent is handled on the main thread and reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothStateEvent(DeleteVipCardEvent vipCardEvent) {
        onRefresh();
    }
}
