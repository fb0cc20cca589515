/*
 * Searches users by keyword within the current place and the courseId passed in, and returns the
 * tapped user as a ViperBean. Each text change fires a search without the dialog flag, and the
 * keyboard enter action fires one with it. Both go through getUserCardList, which skips blank
 * keywords. Tapping a result ends the activity with RESULT_OK and the bean under "ViperBean",
 * while cancel finishes without setting a result.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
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
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.FloatTextWatcher;
import com.pritatec.mlmanager.module.home.vip.adapter.ChooseViperAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookSearchViperActivity extends BaseActivity {
    private EditText searchEdit;
    private RecyclerView mRecycleView;
    private ChooseViperAdapter mAdapter;
    private String courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_czk);
        // Read once and sent with every search; getStringExtra gives null when the caller supplied
        // no such extra.
        courseId=getIntent().getStringExtra("courseId");
        searchEdit = findViewById(R.id.ed_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (isKeyEnter(actionId, event)) {
                    getUserCardList(true);
                }
                // Returning false lets the default editor action handling run as well.
                return false;
            }
        });
        mRecycleView = findViewById(R.id.choose_place_recycler);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChooseViperAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ViperBean> list = mAdapter.getData();
                Intent intent=new Intent();
                // putExtra with this bean needs ViperBean to be Serializable or Parcelable.
                intent.putExtra("ViperBean",list.get(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the result as RESULT_CANCELED.
                finish();
            }
        });
        // Searches on every edit, so typing several characters sends several requests, and the
        // list shows whichever response reaches setNewData last.
        searchEdit.addTextChangedListener(new FloatTextWatcher(100,0) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                getUserCardList(false);
            }
        });
    }

    private void getUserCardList(boolean isDialog) {
        // A blank or space-only keyword sends nothing and leaves the current list shown.
        if (searchEdit.getText().toString().trim().isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap();
        map.put("firstPlaceId", MyApplication.getPlaceId());
        map.put("courseId",courseId);
        map.put("keyword", searchEdit.getText().toString().trim());
        // Asks for 20 rows per request.
        map.put("pageSize","20");
        // The adapter gets the untrimmed text while the request uses the trimmed keyword.
        mAdapter.setKey(searchEdit.getText().toString());
        NetTools.shared().post(this, "placeUser.getUserAllList", map, null, isDialog, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<ViperBean> list = JSON.parseArray(response.getString("retData"), ViperBean.class);
                    // Replaces the whole list with the new results.
                    mAdapter.setNewData(list);
                }
            }

            // Failures are ignored: no endRefresh call, and the list stays as it was.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

}
