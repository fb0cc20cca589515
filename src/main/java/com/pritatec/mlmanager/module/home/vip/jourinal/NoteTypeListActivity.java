/*
 * Lets the user pick a note type for the current place, and add or edit note types.
 * `getPlaceClassroomList` loads the list from "place.notesList" at startup and again after any
 * child screen returns `RESULT_OK`. The `isEdit` flag is flipped by the right title text and read
 * by the row click handler. In pick mode a tapped row is returned to the caller as the "data"
 * extra and the screen closes. In edit mode the tap opens `NoteTypeAddActivity` for that row
 * instead. The footer opens `NoteTypeAddActivity` with no data, which creates a new type.
 */
package com.pritatec.mlmanager.module.home.vip.jourinal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.NoteBean;
import com.pritatec.mlmanager.module.home.vip.adapter.NoteTypeAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteTypeListActivity extends BaseActivity {

    TextView tvFoot;
    private NoteTypeAdapter mAdapter;
    TextView navRightText;
    RecyclerView mRecycleView;
    /**
     * Starts false, so the screen opens in pick mode; only `onRightTextClick` changes it, and the
     * row click handler reads it on every tap.
     */
    boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        init();
    }

    private void init() {
        this.initTitleLayout("记录类型");
        navRightText = findViewById(R.id.right_title_text_view);
        navRightText.setText("编辑");
        navRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightTextClick(v);
            }
        });

        mRecycleView = findViewById(R.id.choose_place_recycler);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NoteTypeAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);

        View footView = this.getLayoutInflater().inflate(R.layout.layout_footer_add_coach, null);
        mAdapter.addFooterView(footView);
        tvFoot = footView.findViewById(R.id.tv_add);
        tvFoot.setText("+ 新增类型");

        // The listener sits on the whole footer container, so a tap anywhere in it opens the add
        // screen. It uses the same request code 1000 as editing, so both cases end in the same
        // reload in `onActivityResult`.
        mAdapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoteTypeListActivity.this, NoteTypeAddActivity.class);
                pushNextWithResult(intent, 1000);
            }
        });

        // Runs after the adapter is bound, so the `setNewData` call in the response always has a
        // list to fill.
        this.getPlaceClassroomList();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteBean noteBean = mAdapter.getItem(position);
                // Edit mode sends the row to the add screen for changes and stays open; pick mode
                // hands the row back and ends this screen.
                if (isEdit){
                    Intent intent = new Intent(NoteTypeListActivity.this, NoteTypeAddActivity.class);
                    intent.putExtra("data", noteBean);
                    pushNextWithResult(intent, 1000);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("data", noteBean);
                    // The caller receives `RESULT_OK` with the chosen `NoteBean` under the "data"
                    // key.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // `requestCode` is not checked, so any child that returns `RESULT_OK` (add or edit)
        // triggers a full reload; a cancelled child leaves the list as it is.
        if (resultCode == RESULT_OK) {
            this.getPlaceClassroomList();
        }
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // The label shows the action that leaves the current mode. `setKey` passes the mode to the
        // adapter, and `notifyDataSetChanged` rebinds every row so they all reflect it at once.
        isEdit = !isEdit;
        if (isEdit){
            navRightText.setText("取消");
        }else{
            navRightText.setText("编辑");
        }
        mAdapter.setKey(isEdit);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends only the current place id. The whole adapter list is replaced, and only when retCode
     * is "200" and retData is present. Otherwise, and on failure, the list stays as it was.
     */
    private void getPlaceClassroomList(){
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        NetTools.shared().post(this, "place.notesList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseString) {
                if (responseString.getString("retCode").equals("200")){
                    if (responseString.containsKey("retData")){
                        List<NoteBean> roomVos = JSON.parseArray(responseString.getString("retData"), NoteBean.class);
                        mAdapter.setNewData(roomVos);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }
}
