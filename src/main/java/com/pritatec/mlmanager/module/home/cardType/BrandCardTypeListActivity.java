/*
 * Lists the brand-wide card types of one category, filters them by name, deletes one, opens one's
 * detail screen, or starts creating a new one. The list starts on category "1", and the radio
 * group switches between "1" and "2". Each successful load replaces receiveCards, which doSearch
 * then filters locally. Detail and create screens open with request code 10, and any RESULT_OK
 * that comes back reloads the checked category. A global layout listener compares the visible
 * frame with the root height to tell whether the soft keyboard is up, and shows or hides the
 * cancel button and search focus to match.
 */
package com.pritatec.mlmanager.module.home.cardType;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.module.RightSelectWindow;
import com.pritatec.mlmanager.module.home.vip.adapter.CardNameListAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandCardTypeListActivity extends BaseActivity {


    private View root;
    private RadioGroup radioGroup;
    private EditText edSearch;
    private TextView tvCancel;

    RecyclerView mRecyclerView;
    private CardNameListAdapter mAdapter;
    boolean canMeasure = true;//输入法弹出后只处理一次，收起后复位

    View addImg;
    /**
     * Created lazily on the first tap of the add button, then reused for every later tap.
     */
    RightSelectWindow rightSelectWindow;
    /**
     * The row whose swipe menu was last opened through its edit control, kept so that opening
     * another row first closes this one.
     */
    SwipeMenuLayout rightEditLayout;

    /**
     * Full, unfiltered result of the last successful load; doSearch filters from it, and with
     * empty search text the adapter is handed this same list.
     */
    ArrayList<CardNameBean> receiveCards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_card_type_list);
        initView();

        // Matches the left tab, which initView checks, so the first load and the shown tab agree.
        getCardList("1");
    }

    private void initView() {
        initTitleLayout("");

        root = findViewById(R.id.layout);
        radioGroup = findViewById(R.id.rgroup);
        radioGroup.setVisibility(View.VISIBLE);

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CardNameListAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);

        tvCancel = findViewById(R.id.tv_cancel);
        edSearch = findViewById(R.id.ed_search);

        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // While ActivityIsPause is true, layout changes are ignored, so the cancel button
                // and focus are left as they are.
                if (ActivityIsPause) {
                    return;
                }

                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();// 屏幕高度
                // The part of the root view below the visible frame; e.g. root 1920 and visible
                // bottom 1100 give 820, above 1920/4 = 480, so it counts as a keyboard, while a
                // small bottom bar stays under the quarter threshold.
                int keypadHeight = screenHeight - r.bottom;// 输入法高度

                if (keypadHeight > screenHeight / 4) {//有输入法弹出
                    if (!canMeasure) return;

                    edSearch.requestFocus();
                    tvCancel.setVisibility(View.VISIBLE);

                    canMeasure = false;
                    tvCancel.requestFocus();
                } else {//无输入法弹出
                    // Re-armed once the keyboard is gone, so the next time it appears the branch
                    // above runs again.
                    canMeasure = true;

                    edSearch.clearFocus();
                    tvCancel.setVisibility(View.GONE);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {//点击取消按钮
            @Override
            public void onClick(View v) {
                edSearch.clearFocus();
                tvCancel.setVisibility(View.GONE);

                //去掉输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Once the keyboard is hidden, the layout listener takes the no-keyboard branch on
                // the next pass.
                imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);

                // Clearing the text fires afterTextChanged, so doSearch("") puts the full list
                // back.
                edSearch.setText("");
            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every edit and works only on the cards already loaded; no
                // request is sent.
                doSearch(s.toString());
            }
        });

        addImg = findViewById(R.id.top_right_btn);
        addImg.setVisibility(View.VISIBLE);
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRightWindow();
            }
        });

        // Checked before the listener is attached, so this initial check does not start a second
        // load on top of the one in onCreate.
        radioGroup.check(R.id.rbtn_left);

        //切换时清空搜索并重新加载
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                edSearch.clearFocus();
                // This fires doSearch(""), which briefly shows the previous category's cards until
                // the new load replaces them.
                edSearch.setText("");
                getCardList(checkedId == R.id.rbtn_left ? "1" : "2");
            }
        });
        ((RadioButton) findViewById(R.id.rbtn_left)).setText("通用会员卡");
        ((RadioButton) findViewById(R.id.rbtn_right)).setText("通用体验卡");

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The edit control is the row's RelativeLayout child, and its parent is the
                // SwipeMenuLayout; any other clickable child means delete or detail.
                if (view instanceof RelativeLayout) {//编辑：隐藏编辑显示删除
                    if (rightEditLayout != null) {
                        rightEditLayout.smoothClose();
                        rightEditLayout = null;
                    }
                    SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view.getParent();
                    // A row whose menu is already expanded is not expanded again.
                    if (!swipeMenuLayout.isExpand) {
                        CardNameBean item = (CardNameBean) adapter.getData().get(position);
                        rightEditLayout = swipeMenuLayout;
                        swipeMenuLayout.smoothExpand();//展开侧滑菜单
                    }
                } else {
                    // The open menu is closed before the delete or detail action, but the
                    // reference is kept.
                    if (rightEditLayout != null) {
                        rightEditLayout.smoothClose();
                    }

                    if (view.getId() == R.id.btn_del) {//删除
                        final CardNameBean delBean = mAdapter.getData().get(position);
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText("确认删除？")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The card is captured at tap time, so a list that
                                        // changes while the dialog is open still deletes the card
                                        // that was tapped.
                                        removeCard(delBean);
                                    }
                                }).setNegative("取消", null)
                                .show(getSupportFragmentManager());
                    } else {//详情
                        Intent it = new Intent();
                        // The detail screen is chosen by the checked tab, not by any field of the
                        // card.
                        if (radioGroup.getCheckedRadioButtonId() == R.id.rbtn_left) {
                            it.setClass(BrandCardTypeListActivity.this, VipTypeCardDetailActivity.class);
                        } else {
                            it.setClass(BrandCardTypeListActivity.this, FreeTypeCardDetailActivity.class);
                        }
                        it.putExtra("isFromBrand", true);
                        it.putExtra("bean", (Serializable) mAdapter.getData().get(position));

                        // The request code is not checked on return; onActivityResult reloads on
                        // any RESULT_OK.
                        pushNextWithResult(it, 10);
                    }
                }
            }
        });
    }

    private void doSearch(String str) {
        List<CardNameBean> tmp = new ArrayList<>();
        // Plain, case-sensitive substring match, so "金" keeps "金卡" and drops "银卡"; cards with an
        // empty name never match a non-empty query.
        if (!StringUtil.isEmpty(str)) {
            for (CardNameBean bean : receiveCards) {
                if (!StringUtil.isEmpty(bean.cardName) && bean.cardName.contains(str)) {
                    tmp.add(bean);
                }
            }
            mAdapter.setNewData(tmp);
        } else {
            // Restores the full list of the current category.
            mAdapter.setNewData(receiveCards);
        }
    }

    private void showRightWindow() {
        if (null == rightSelectWindow) {
            rightSelectWindow = new RightSelectWindow(this, mRecyclerView, new RightSelectWindow.OnItemClickListener() {
                @Override
                public void onItemClick(String str) {
                    Intent it = new Intent();
                    // The screen is chosen by comparing the label text; any label other than the
                    // member-card one opens the experience-card screen.
                    if (str.equals("+通用会员卡种")) {
                        it.setClass(BrandCardTypeListActivity.this, VipTypeCardDetailActivity.class);
                    } else {
                        it.setClass(BrandCardTypeListActivity.this, FreeTypeCardDetailActivity.class);
                    }
                    it.putExtra("isFromBrand", true);
                    pushNextWithResult(it, 10);
                }
            }, "+通用会员卡种", "+通用体验卡种");
        }

        rightSelectWindow.show(addImg);
    }

    //加载品牌的卡
    private void getCardList(String cardCate) {
        Map<String, String> params = new HashMap<>();
        // "1" means general member cards and "2" means general experience cards, as set by the tab
        // labels.
        params.put("cardCate", cardCate);

        NetTools.shared().post(this, "card.getCommonList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject retObj) {
                // Data is applied only when retCode is "200" and retData is present; any other
                // reply, or a failure, leaves both the list and receiveCards as they were.
                if (retObj.getString("retCode").equals("200")
                        && retObj.containsKey("retData")) {
                    List<CardNameBean> data = JSON.parseArray(retObj.getString("retData"), CardNameBean.class);
                    // receiveCards is refilled with the new cards while the adapter shows the
                    // parsed list, so later searches filter the fresh data.
                    receiveCards.clear();
                    receiveCards.addAll(data);
                    mAdapter.setNewData(data);
                }
            }

            @Override
            public void onFailure(int statusCode, String err) {

            }
        });
    }

    //删除品牌的卡
    private void removeCard(final CardNameBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        // The card is identified by its id, together with the current place and operator from
        // MyApplication.
        params.put("cardId", bean.id);
        params.put("operateUserId", MyApplication.getUserId_2());

        NetTools.shared().post(this, "card.removeCommon", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject retObj) {
                if (retObj.getString("retCode").equals("200")
                        && retObj.containsKey("retData")) {
                    // The card's row is looked up again, as the list may have changed meanwhile.
                    int current = mAdapter.getData().indexOf(bean);
                    // If the card is no longer among the rows shown, for example after a search or
                    // reload, nothing is removed from the view.
                    if (current >= 0) {
                        mAdapter.remove(current);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String err) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the create and the detail screens return here; on success the list of the tab
        // checked now is fetched again, so new or edited cards appear.
        if (resultCode == RESULT_OK) {
            getCardList(radioGroup.getCheckedRadioButtonId() == R.id.rbtn_left ? "1" : "2");
        }
    }
}
