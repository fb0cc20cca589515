/*
 * Lets the user pick a classroom of the current place and hands it back to the caller. On create
 * it loads the place's classroom list from the server into a list with an add footer. The footer
 * opens the classroom manager with the current list, and coming back from it always reloads the
 * list. Tapping a row puts that ClassRoomBean into the result as "classRoomBean" with RESULT_OK
 * and closes the screen.
 */
package com.pritatec.mlmanager.module.home.courseManager.adapter;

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
import com.pritatec.mlmanager.bean.ClassRoomBean;
import com.pritatec.mlmanager.module.home.schedule.ClassRoomManagerActivity;
import com.pritatec.mlmanager.module.home.schedule.adapter.CoachClassRoomAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseClassRoomActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private CoachClassRoomAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_class_room);

        mAdapter = new CoachClassRoomAdapter(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The footer holds the add button; it is inflated without a parent and then looked up
        // through the adapter's footer layout.
        mAdapter.addFooterView(getLayoutInflater().inflate(R.layout.layout_footer_choose_course, null));
        TextView tv_add = mAdapter.getFooterLayout().findViewById(R.id.tv_add);
        tv_add.setText("+ 新增教室");
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseClassRoomActivity.this, ClassRoomManagerActivity.class);
                // The current list is cast to ArrayList so it can travel as a Serializable extra;
                // request code 10 is not checked when the result comes back.
                intent.putExtra("beanList", (ArrayList)mAdapter.getData());
                startActivityForResult(intent,10);

            }
        });
        initTitleLayout("选择教室");
        getPlaceClassroomList();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ClassRoomBean> datas = mAdapter.getData();
                Intent intent = new Intent();
                // The bean goes in through putExtra, so ClassRoomBean must be Parcelable or
                // Serializable.
                intent.putExtra("classRoomBean", datas.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, so any change made in the manager screen
        // shows up here.
        getPlaceClassroomList();
            }

    /**
     * Posts place.getPlaceClassroomList with the current placeId and replaces the adapter data
     * with the parsed list.
     */
    private void getPlaceClassroomList(){
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        NetTools.shared().post(this, "place.getPlaceClassroomList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int stasusCode, JSONObject jsonObject) {
                // Data changes only when retCode is "200" and retData is present; any other reply,
                // or a failure, leaves the shown list as it was.
                if (jsonObject.getString("retCode").equals("200")) {
                    if (jsonObject.containsKey("retData")) {
                        List<ClassRoomBean> bean = JSON.parseArray(jsonObject.getString("retData"), ClassRoomBean.class);
                        mAdapter.setNewData(bean);

                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String error) {

            }
        });
    }
}
