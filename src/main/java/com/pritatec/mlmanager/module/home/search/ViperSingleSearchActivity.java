/*
 * Searches a place's members and visitors by name or phone number as the user types, and opens the
 * detail screen for a tapped result. A TextWatcher posts every non-empty key to the server, and
 * answers whose key no longer matches the field are dropped. Each accepted answer is a single
 * ViperBean that handleData wraps into header and row items for VisitorListAdapter. A layout
 * listener on root detects the soft keyboard opening and switches the screen into search mode, and
 * the cancel button switches it back. The title's right text opens a popup, built on first use,
 * for adding a member or a visitor.
 */
package com.pritatec.mlmanager.module.home.search;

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
import com.pritatec.mlmanager.module.home.vip.ViperDetailActivity;
import com.pritatec.mlmanager.module.home.vip.ViperMsgActivity;
import com.pritatec.mlmanager.module.home.vip.adapter.VisitorListAdapter;
import com.pritatec.mlmanager.utils.PinYinCodeUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViperSingleSearchActivity extends BaseActivity {

    private EditText searchEdit;
    private View cancelBtn, emptyView, searchLayot;
    private VisitorListAdapter mAdapter;
    private RecyclerView mRecycleView;
    /**
     * Holds the current result set; it is cleared before each refill, so it holds at most one
     * bean.
     */
    private List<ViperBean> allData = new ArrayList<>();
    /** 软键盘弹出和收起的监听 **/
    private View root;
    /**
     * Guards the keyboard-open transition: cleared once that transition runs, set again when the
     * keyboard closes.
     */
    boolean canMeasure = true;
    /** 标题右侧弹出窗口 **/
    private EasyPopup chooseRightWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_list);
        init();
        initRefreshLayout();
    }

    private void init() {
        initTitleAndRightText("会员访客搜索", "管理");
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
                // Header rows carry a String payload and name rows a ViperBean, so the instanceof
                // check makes taps on headers do nothing.
                Object o = ((MExpandItem) mAdapter.getData().get(position)).getData();
                if (o instanceof ViperBean) {
                    ViperBean viperBean = (ViperBean) o;
                    Intent intent = new Intent(ViperSingleSearchActivity.this, ViperDetailActivity.class);
                    intent.putExtra("id", viperBean.puserId);
                    intent.putExtra("isGuest", viperBean.isGuest);
                    pushNext(intent);
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.top_title).setVisibility(View.VISIBLE);
                findViewById(R.id.top_back_btn).setVisibility(View.VISIBLE);
                // Mirrors the 50dp shift the keyboard-open branch applies, with the same duration
                // of 300.
                Animator.translate(root, 0, 0, -ViewUtil.dp2px(ViperSingleSearchActivity.this, 50), 0, 300);
                searchEdit.clearFocus();
                cancelBtn.setVisibility(View.GONE);
                //CloseKeyBoard
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                mAdapter.setSearchMode(false);
                // Clearing the text fires afterTextChanged with an empty key, which empties
                // allData and the list without a request.
                searchEdit.setText("");
            }
        });
        searchEdit.setHint("姓名/手机号");
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // Each keystroke with a non-empty key sends a request. Responses whose key no
                // longer matches the field are ignored.
                if (!key.isEmpty()) {
                    getPlaceUserList(s.toString());
                } else {
                    // An empty key rebuilds the list from the emptied allData, so no rows remain.
                    allData.clear();
                    handleData(allData, "");
                }
            }
        });
        searchLayot = findViewById(R.id.layout_search);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                // Keyboard height is estimated as the root view's full height minus the bottom of
                // the visible frame; more than a quarter of that height counts as open, e.g. a
                // 2000 px root with the frame ending at 1200 gives 800 > 500.
                int screenHeight = root.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > screenHeight / 4) {
                    // keyboard is opened
                    if(!canMeasure)
                        return;
                    // Runs once per opening because canMeasure is cleared below; without the flag
                    // every layout pass while the keyboard is up would start the shift again.
                    Animator.translate(root, 0, 0, 0, -ViewUtil.dp2px(ViperSingleSearchActivity.this, 50), 300);
                    searchEdit.requestFocus();
                    findViewById(R.id.top_title).setVisibility(View.INVISIBLE);
                    findViewById(R.id.top_back_btn).setVisibility(View.INVISIBLE);
                    cancelBtn.setVisibility(View.VISIBLE);
                    canMeasure = false;
                    cancelBtn.requestFocus();
                    // Search mode is turned on here and off only by the cancel button, so closing
                    // the keyboard alone leaves it on.
                    mAdapter.setSearchMode(true);
                } else {
                    // keyboard is closed
                    canMeasure = true;
                }
            }
        });
    }


    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        showRightWindow();
    }

    private void getPlaceUserList(String keyWord) {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("keyword", keyWord);
        // Captured so the callback can compare the key it asked for with the field text when the
        // answer arrives.
        final String requestKey = keyWord;
        NetTools.shared().post(this, "placeUser.getPlaceUserFind", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Called before the stale-key check, so the refresh state ends for every answer,
                // stale or not.
                endRefresh();
                if (!requestKey.equals(searchEdit.getText().toString()))
                    return;
                try {
                    if (response.getString("retCode").equals("200")) {
                        // retData is parsed as one object, not an array, so the list shows at most
                        // one person.
                        ViperBean bean = JSON.parseObject(response.getString("retData"), ViperBean.class);
                        allData.clear();
                        allData.add(bean);
                        handleData(allData, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    allData.clear();
                    handleData(allData, "");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                endRefresh();
            }
        });
    }

    private void handleData(List<ViperBean> data, String keyWord) {
        // Rows are grouped by the upper-cased code PinYinCodeUtil.getConvertCode returns for each
        // trueName with argument 1.
        List<String> codes = new ArrayList<String>();
        List<MExpandItem> mNoNameData = new ArrayList<>();
        String name, code;
        // First pass records each distinct code once and sets aside beans with an empty trueName
        // as rows that get no header.
        for (ViperBean b : data) {
            if (!StringUtil.isEmpty(b.trueName)) {
                name = b.trueName;
                code = PinYinCodeUtil.getConvertCode(name, 1).toUpperCase();
                if (!codes.contains(code))
                    codes.add(code);
            } else {
                MExpandItem item = new MExpandItem();
                item.type = 1;
                item.setData(b);
                mNoNameData.add(item);
            }
        }
        PinYinCodeUtil.sort(codes);
        List<MExpandItem> mData = new ArrayList<>();
        // Second pass emits, for each sorted code, one type 0 header and then the type 1 rows with
        // that code; it rescans data per code, so the cost grows with codes times beans.
        for (String c : codes) {
            MExpandItem item = new MExpandItem();
            item.type = 0;
            // The header payload is a fixed text, not the code itself; one named bean gives
            // [header, row], and one bean with no name gives just [row].
            item.setData("仅支持单个会员搜索");
            mData.add(item);

            for (ViperBean b : data) {
                if (!StringUtil.isEmpty(b.trueName)) {
                    name = b.trueName;
                    code = PinYinCodeUtil.getConvertCode(name, 1).toUpperCase();
                    if (c.equals(code)) {
                        MExpandItem item1 = new MExpandItem();
                        item1.type = 1;
                        item1.setData(b);
                        mData.add(item1);
                    }
                }
            }
        }
        // Beans without a name come after all grouped rows.
        mData.addAll(mNoNameData);
        // Both callers here pass an empty keyWord, so the adapter gets an empty key.
        mAdapter.setKey(keyWord);
        mAdapter.setNewData(mData);
    }

    private void showRightWindow(){
        // The popup and its two listeners are built on the first tap and reused on later taps.
        if (chooseRightWindow == null) {
            chooseRightWindow = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5f)
                    .setBackgroundDimEnable(true)
                    .setDimView((ViewGroup) findViewById(R.id.layout_content))
                    .setContentView(this, R.layout.popu_vip_manager)
                    .apply();

            TextView add = chooseRightWindow.findViewById(R.id.tv_add);
            add.setText("新增会员");
            /** 设置右侧弹窗点击事件 **/
            chooseRightWindow.findViewById(R.id.tv_add)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ViperSingleSearchActivity.this, ViperMsgActivity.class);
                            // The entry labelled 新增会员 sends isGuest "0" and the one labelled 新增访客
                            // sends "1"; both use request code 10 and dismiss the popup.
                            intent.putExtra("isGuest", "0");
                            startActivityForResult(intent, 10);
                            chooseRightWindow.dismiss();
                        }
                    });
            TextView copy = chooseRightWindow.findViewById(R.id.tv_copy);
            copy.setText("新增访客");
            chooseRightWindow.findViewById(R.id.tv_copy)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ViperSingleSearchActivity.this, ViperMsgActivity.class);
                            intent.putExtra("isGuest", "1");
                            startActivityForResult(intent, 10);
                            chooseRightWindow.dismiss();
                        }
                    });
		}
		// Shown under the title's right text view with no offset on every tap, whether the popup
		// was just built or reused.
		chooseRightWindow.showAsDropDown(findViewById(R.id.right_title_text_view), 0, 0);
    }
}
