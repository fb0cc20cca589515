/*
 * Shows the place's user list as a letter-grouped list with live local search, and a popup that
 * opens the add, copy-from-phone-book and import screens. Each fetch fills allData, and handleData
 * builds the adapter rows from it. doSearch filters allData in memory without another request.
 * Search mode starts when a global layout listener sees the soft keyboard appear, and ends when
 * cancel is tapped. isPause and canMeasure gate these listeners.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.Animator;
import com.pritatec.mlmanager.customview.ViewUtil;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.module.home.brand.ViperImportActivity;
import com.pritatec.mlmanager.module.home.vip.adapter.VisitorListAdapter;
import com.pritatec.mlmanager.utils.PinYinCodeUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitorListActivity extends BaseActivity {
    private RecyclerView mRecycleView;
    private VisitorListAdapter mAdapter;
    /**
     * Last full list from the server. It stays null until the first successful fetch, and doSearch
     * then shows nothing.
     */
    private List<ViperBean> allData;
    private String title = "";
    /**
     * Set to "1" in onCreate before init runs, so init, the popup label and the extras passed on
     * all take the "1" branch.
     */
    private String isGuest;

    private View root;
    private View searchLayot;
    private EditText searchEdit;
    private View cancelBtn;
    /**
     * Set false once the keyboard-shown animation runs, so further layout passes while the
     * keyboard stays up do not slide the view again. It is set back to true once the keyboard is
     * measured as gone.
     */
    boolean canMeasure = true;
    /**
     * Set in onPause and cleared in onResume, so the cancel and layout listeners do nothing while
     * the screen is in the background.
     */
    private boolean isPause = false;
    private EasyPopup chooseRightWindow;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_list);

        isGuest = "1";
        init();
        initRefreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Each return to the screen fetches the list again, including after any child screen
        // closes.
        getPlaceUserList();
    }

    private void init(){
        title = isGuest.equals("0") ? "会员" : "访客";
        initTitleAndRightText(title, "管理");
        root = findViewById(R.id.layout);
        searchEdit = findViewById(R.id.ed_search);
        cancelBtn = findViewById(R.id.tv_cancel);
        mRecycleView = findViewById(R.id.choose_place_recycler);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VisitorListAdapter(null);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are either letter headers holding a String or users holding a ViperBean, so
                // only user rows open the detail screen.
                MExpandItem item = (MExpandItem) mAdapter.getData().get(position);
                Object obj = item.getData();
                if(obj instanceof ViperBean) {
                    Intent intent = new Intent(VisitorListActivity.this, ViperDetailActivity.class);
                    intent.putExtra("id", ((ViperBean)obj).puserId);
                    pushNext(intent);
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the root back down by the 50dp it was lifted, hides the keyboard and
                // leaves search mode. Clearing the text fires afterTextChanged, so doSearch("")
                // puts the full list back.
                if (isPause)
                    return;
                findViewById(R.id.top_title).setVisibility(View.VISIBLE);
                findViewById(R.id.top_back_btn).setVisibility(View.VISIBLE);
                Animator.translate(root, 0, 0, -ViewUtil.dp2px(VisitorListActivity.this, 50) , 0, 300);
                searchEdit.clearFocus();
                cancelBtn.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                mAdapter.setSearchMode(false);  //搜索模式退出
                searchEdit.setText("");
            }
        });

        searchEdit.setHint(isGuest.equals("0") ? "姓名/手机号" : "访客姓名/手机号");
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                doSearch(s.toString());
            }
        });
        searchLayot = findViewById(R.id.layout_search);

        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isPause)
                    return;
                // The keyboard is inferred from how far the visible frame's bottom sits above the
                // root view's height. For example, with a 2000px root and a bottom of 1300, the
                // difference is 700. That is above 500 (a quarter) and below 1000 (a half), so it
                // counts as the keyboard being shown.
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom);
                int statu = screenHeight / 2;
                int kb = screenHeight / 4;
                if (heightDifference > kb && heightDifference < statu) {//说明键盘弹出
                    // Returns early on every layout pass after the first while the keyboard stays
                    // open, so the 50dp slide runs once per keyboard opening.
                    if (!canMeasure)
                        return;
                    Animator.translate(root, 0, 0, 0 , -ViewUtil.dp2px(VisitorListActivity.this, 50), 300);
                    searchEdit.requestFocus();
                    findViewById(R.id.top_title).setVisibility(View.INVISIBLE);
                    findViewById(R.id.top_back_btn).setVisibility(View.INVISIBLE);
                    cancelBtn.setVisibility(View.VISIBLE);
                    canMeasure = false;
                    cancelBtn.requestFocus();
                    mAdapter.setSearchMode(true); //进入搜索模式
                } else {
                    // Any difference outside that quarter-to-half band counts as no keyboard,
                    // which allows the next opening to trigger search mode again.
                    canMeasure = true;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onRightTextClick(View rightBtn) {
        super.onRightTextClick(rightBtn);
        showRightWindow();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        getPlaceUserList();
    }

    private void getPlaceUserList(){
        Map<String, String> params = new HashMap<>();
        // The filter values are fixed here and the keyword is empty, so the server returns the
        // whole list and searching happens locally.
        params.put("placeId", MyApplication.getPlaceId());
        params.put("isMember", "0");
        params.put("keyword", "");
        params.put("isGuest", "1");

        NetTools.shared().post(this, "placeUser.getPlaceUserList", params, null, false, new FastResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject jsonRet) {
                // Ends the refresh on both success and failure. On failure the previous list stays
                // on screen.
                endRefresh();
                if(jsonRet.getString("retCode").equals("200")) {   // 加载数据成功
                    if (jsonRet.containsKey("retData")) {
                        List<ViperBean> listData = JSON.parseArray(jsonRet.getString("retData"), ViperBean.class );
                        // Replaces the search source. The list is then rebuilt with an empty
                        // keyword, and the title count is the number of users received.
                        allData = listData;
                        handleData(listData, "");
                        initTitleAndRightText(title + "(" + listData.size() + ")", "管理");
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, String err){
                endRefresh();
            }
        });
    }



    /**
     * A user matches when the key is a substring of trueName or of userMobile, case-sensitive. An
     * empty key copies the whole list.
     */
    private void doSearch(String key){
        List<ViperBean> tmp = new ArrayList<>();
        if (!StringUtil.isEmpty(key)) {
            if (allData != null) {
                for (ViperBean bean : allData) {
                    if ((!StringUtil.isEmpty(bean.trueName) && bean.trueName.indexOf(key) > -1) || (!StringUtil.isEmpty(bean.userMobile) && bean.userMobile.indexOf(key) > -1))
                        tmp.add(bean);
                }
            }
        }else if (allData!=null){
            tmp.addAll(allData);
        }
        // The key is passed on so the adapter can receive it through setKey.
        handleData(tmp, key);
    }
    //按姓名拼音首字母分组，无姓名的放在最后
    private void handleData(List<ViperBean> listData, String keyword){
        // The first pass collects each distinct upper-cased code from
        // PinYinCodeUtil.getConvertCode. Users without a trueName are kept aside with no header.
        ArrayList<String> letters = new ArrayList<>();
        List<MExpandItem> list = new ArrayList<>();
        List<MExpandItem> otherList = new ArrayList<>();
        for (ViperBean bean : listData) {
            if (!StringUtil.isEmpty(bean.trueName)) {
                String py = PinYinCodeUtil.getConvertCode(bean.trueName, 1);
                py = py.toUpperCase();
                if (!letters.contains(py))
                    letters.add(py);
            }else{
                MExpandItem item = new MExpandItem();
                item.type = 1;
                item.setData(bean);
                otherList.add(item);
            }
        }
        // For each sorted code, a type 0 header carrying the code is added, followed by every user
        // whose name gives that code, in list order. This rescans the list once per code. For
        // example, two users giving "Z", one giving "W" and one nameless user produce a header,
        // that user or users, a header, that user or users, and finally the nameless user.
        PinYinCodeUtil.sort(letters);
        for (String s : letters) {
            MExpandItem bItem = new MExpandItem();
            bItem.type = 0;
            bItem.setData(s);
            list.add(bItem);

            /**
             * 下面为某个字母下的分组
             */
            for (ViperBean bean : listData) {
                if (!StringUtil.isEmpty(bean.trueName)){
                    String py = PinYinCodeUtil.getConvertCode(bean.trueName, 1);
                    py = py.toUpperCase();
                    if (!s.equals(py))
                        continue;
                    MExpandItem item = new MExpandItem();
                    item.type = 1;
                    item.setData(bean);
                    list.add(item);
                }

            }
        }
        // Nameless users always come last, with no header above them.
        list.addAll(otherList);
        mAdapter.setKey(keyword);
        mAdapter.setNewData(list);
    }

    /**
     * 显示右上角的窗口
     */
    private void showRightWindow() {
        // The popup is built and its click handlers are attached only on first use, and later
        // calls reuse it.
        if (chooseRightWindow == null) {
            chooseRightWindow = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5f)
                    .setBackgroundDimEnable(true)
                    .setDimView((ViewGroup) findViewById(R.id.layout_content))
                    .setContentView(this, R.layout.popu_vip_manager)
                    .apply();
            TextView tv_add = chooseRightWindow.findViewById(R.id.tv_add);
            tv_add.setText(isGuest.equals("0") ? "新增会员" : "新增访客");
            chooseRightWindow.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VisitorListActivity.this, ViperMsgActivity.class);
                    intent.putExtra("isGuest", isGuest);
                    // The add and copy screens are started with request code 10, and import is
                    // started without a result.
                    pushNextWithResult(intent, 10);
                    chooseRightWindow.dismiss();
                }
            });
            chooseRightWindow.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VisitorListActivity.this, PhoneBookActivity.class);
                    intent.putExtra("isGuest", isGuest);
                    pushNextWithResult(intent, 10);
                    chooseRightWindow.dismiss();
                }
            });
            chooseRightWindow.findViewById(R.id.tv_import).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VisitorListActivity.this, ViperImportActivity.class);
                    pushNext(intent);
                    chooseRightWindow.dismiss();
                }
            });
        }
        chooseRightWindow.showAsDropDown(findViewById(R.id.right_title_text_view), 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen finishing with RESULT_OK triggers a fresh fetch, whatever its request code.
        if (resultCode == RESULT_OK)
            getPlaceUserList();
    }
}
