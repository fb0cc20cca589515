/*
 * Lets the user pick the cards that apply to a course, with fee values, and returns them to the
 * caller. getCardList fetches the place's cards, sorts them by type, marks selections from the
 * caller's "cardList" in EDIT mode or from what was already on screen on a reload, and splits them
 * by status into normalSelectCards and stopSelectCards. initSelectIndex shows the list matching
 * the checked radio button, with one header per card type. Confirm collects selected cards from
 * both lists, checks fee values and returns them as "cardList"; the footer buttons open card
 * detail screens, after which the list is reloaded.
 */
package com.pritatec.mlmanager.module.home.cardType;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.CourseBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.module.home.courseManager.adapter.CardMutiAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseChooseCardActivity extends BaseActivity {
    private RecyclerView mRecycleView;

    private CardMutiAdapter mAdapter;
    private RadioButton rbtnLeft;
    private RadioButton rbtnRight;
    private RadioGroup radioGroup;
    /**
     * Values of the "status" extra and of STATU_INDEX; any other value behaves like ADD.
     */
    public static final int ADD = 1;
    public static final int EDIT = 2;

    /**
     * Cards already attached to the course, read only in EDIT mode to pre-select cards and restore
     * their fee values.
     */
    private ArrayList<CourseBean.CardListBean> acardList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        initTitleAndRightText("选择卡", "确认");
        radioGroup = findViewById(R.id.rgroup);
        radioGroup.setVisibility(View.VISIBLE);
        radioGroup.check(R.id.rbtn_left);
        rbtnLeft = findViewById(R.id.rbtn_left);
        rbtnRight = findViewById(R.id.rbtn_right);
        rbtnLeft.setText("正常卡");
        rbtnRight.setText("停售卡");
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs only redraws from the two cached lists; no request is made.
                if(mAdapter.getData() == null)return;
                initSelectIndex();
            }
        });
        int statusIn = getIntent().getIntExtra("status",ADD);
        // In EDIT mode the caller must supply "cardList", since getCardList iterates it without a
        // null check.
        if(statusIn == EDIT){
            STATU_INDEX = EDIT;
            acardList = (ArrayList<CourseBean.CardListBean>) getIntent().getSerializableExtra("cardList");
        }
        mRecycleView = (RecyclerView) findViewById(R.id.choose_place_recycler);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(llm);
        mAdapter = new CardMutiAdapter(null);
        mAdapter.bindToRecyclerView(mRecycleView);


        View footview = getLayoutInflater().inflate(R.layout.layout_cart_footer, null);
        mAdapter.setFooterView(footview);
        // Both footer entries open a detail screen with isFromAddCourse set, and whatever it
        // returns, onActivityResult reloads the list.
        footview.findViewById(R.id.layout_add_hyk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CourseChooseCardActivity.this, VipTypeCardDetailActivity.class);
                intent.putExtra("isFromAddCourse", true);
                pushNextWithResult(intent, 10);
            }
        });
        footview.findViewById(R.id.layout_add_tyk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CourseChooseCardActivity.this, FreeTypeCardDetailActivity.class);
                intent.putExtra("isFromAddCourse", true);
                pushNextWithResult(intent, 10);
            }
        });
        getCardList();
    }

    /**
     * Initialised when the object is built, before onCreate runs, so the EDIT value assigned there
     * is not overwritten.
     */
    public int STATU_INDEX = ADD;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for any request or result code; getCardList carries over the selections already
        // made.
        super.onActivityResult(requestCode, resultCode, data);
        //返回后获取最新的列表
        getCardList();

    }

    /**
     * Cards whose status is "1" go to normalSelectCards and all others to stopSelectCards; both
     * survive tab switches and reloads and are the only source read on confirm.
     */
    private ArrayList<MExpandItem> stopSelectCards = new ArrayList<>();
    private ArrayList<MExpandItem> normalSelectCards = new ArrayList<>();

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        ArrayList<CourseBean.CardListBean> refreshCards = new ArrayList<>();
        ArrayList<MExpandItem> allCards = new ArrayList<>();
        // Both lists are merged, so cards selected on the hidden tab are returned too.
        allCards.addAll(normalSelectCards);
        allCards.addAll(stopSelectCards);
        // Before the first load both lists are empty and confirm does nothing, not even a message.
        if (allCards.size() > 0) {
            for (MExpandItem b : allCards) {
                if (b.isSelected) {
                    CardNameBean bean = (CardNameBean) b.getData();
                    CourseBean.CardListBean c = new CourseBean.CardListBean();
                    c.cardId = bean.id;
                    c.feeType = bean.cardCate;
                    c.feeValue = bean.feeValue;
                    c.cardName = bean.cardName;
                    c.status = bean.status;
                    // Every selected card whose cardType is not "2" needs a fee value; the first
                    // one without it stops the whole confirm with a message and nothing is
                    // returned. Type "1" cards start with "1" from sort, so they pass unless that
                    // value is later emptied.
                    if (!bean.cardType.equals("2")) {
                        if (StringUtil.isEmpty(bean.feeValue)) {
                            showMsg("请输入对应的扣费或扣次");
                            return;
                        }
                    }
                    refreshCards.add(c);
                }
            }
            if (refreshCards.isEmpty()) {
                showMsg("请选择卡");
            } else {
                Intent intent = new Intent();
                intent.putExtra("cardList", refreshCards);
                setResult(RESULT_OK, intent);
                finish();
            }


        }


    }


    /**
     * Requests page 1 of the place's cards with cardCate "0" and an empty keyword; a reply other
     * than "200" with retData, or a failure, leaves both lists untouched.
     */
    private void getCardList() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("keyword", "");
        params.put("cardCate", "0");
        params.put("pageIndex", "1");
        NetTools.shared().post(this, "card.getCardList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject res) {
                if (res.getString("retCode").equals("200") && res.containsKey("retData")) {
                    List<CardNameBean> datas = JSON.parseArray(res.getString("retData"), CardNameBean.class);
                    sort(datas);
                    // Previous items are indexed by card id before both lists are cleared, so the
                    // state on screen can be carried onto the fresh beans.
                    Map<Object, MExpandItem> previous = new HashMap<>();
                    for (MExpandItem old : normalSelectCards) {
                        previous.put(((CardNameBean) old.getData()).id, old);
                    }
                    for (MExpandItem old : stopSelectCards) {
                        previous.put(((CardNameBean) old.getData()).id, old);
                    }
                    normalSelectCards.clear();
                    stopSelectCards.clear();
                    for (CardNameBean bean : datas) {
                        MExpandItem card = new MExpandItem();
                        card.setData(bean);
                        // In EDIT mode a card starts selected only when its id is in acardList,
                        // and it then takes that entry's feeValue in place of the one sort set.
                        if (STATU_INDEX == EDIT) {
                            card.isSelected = false;
                            for (CourseBean.CardListBean cadlist : acardList){
                               if (cadlist.cardId.equals(bean.id)) {
                                   bean.feeValue = cadlist.feeValue;
                                   card.isSelected = true;
                                   break;
                               }
                            }
                        }else {

                            if (!bean.status.equals("1")) {
                                //为停售
                                card.isSelected = false;
                            }else {
                                //为正常
                                card.isSelected = false;
                            }
                        }


                        // On a reload, keep the selection and fee value already on screen.
                        MExpandItem old = previous.get(bean.id);
                        // This runs after the EDIT preselection and so overrides it. Example: in
                        // EDIT mode the user unticks card X, then adds a card through the footer;
                        // after the reload X is still unticked and the new card appears
                        // unselected.
                        if (old != null) {
                            bean.feeValue = ((CardNameBean) old.getData()).feeValue;
                            card.isSelected = old.isSelected;
                        }

                        // The split tests for exactly "1"; any other status value lands in the
                        // stop-sale list.
                        if (bean.status.equals("1")) {
                            normalSelectCards.add(card);
                        } else {
                            stopSelectCards.add(card);
                        }
                    }
                    initSelectIndex();

                }

            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });

    }


    /***
     * 1，疗程卡
     * 2，月卡
     * 3，有效天数
     * 4，会员卡
     */
    void initSelectIndex() {
        // Builds the rows for the checked tab. Because sort has grouped cards by type, isTop marks
        // the first card of each type as a group header. Example: types 2, 2, 3, 1 get isTop on
        // the first, third and fourth cards.
        ArrayList<MExpandItem> cards = new ArrayList<>();
        ArrayList<String> cardtypes = new ArrayList<>();
        for (MExpandItem bean : rbtnLeft.isChecked() ? normalSelectCards : stopSelectCards) {
            CardNameBean item = (CardNameBean) bean.getData();
            bean.type = StringUtil.toInt(item.cardType);
            if (!cardtypes.contains(item.cardType)) {
                bean.isTop = true;
                cardtypes.add(item.cardType);
            }
            cards.add(bean);
        }
        mAdapter.setNewData(cards);
        mAdapter.expandAll();
    }

    /**
     * Reorders the list in place by cardType as 2, 3, 1, 4, keeping server order inside each
     * group; cards with any other cardType are dropped. Type "1" cards get fee value "1" here,
     * which EDIT data or on-screen state may replace later.
     */
    private void sort(List<CardNameBean> list) {
        ArrayList<CardNameBean> a = new ArrayList<>();
        ArrayList<CardNameBean> b = new ArrayList<>();
        ArrayList<CardNameBean> c = new ArrayList<>();
        ArrayList<CardNameBean> d = new ArrayList<>();
        for (CardNameBean item : list) {
            //1，疗程卡2，月卡3，有效天数4，会员卡
            switch (item.cardType) {
                case "1":
                    item.feeValue = "1";
                    a.add(item);
                    break;
                case "2":
                    b.add(item);
                    break;
                case "3":
                    c.add(item);
                    break;
                case "4":
                    d.add(item);
                    break;
            }
        }
        list.clear();
        //按月卡、有效天数、疗程卡、会员卡
        list.addAll(b);
        list.addAll(c);
        list.addAll(a);
        list.addAll(d);
    }


}
