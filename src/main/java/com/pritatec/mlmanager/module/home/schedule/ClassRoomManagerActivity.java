/*
 * Manages the current place's classrooms. It shows them in a list where each row has a swipe menu
 * with edit and delete, and a footer opens EditClassRoomActivity to add a room. The list is
 * fetched again in every onResume, so changes made in EditClassRoomActivity show up on return
 * without any result codes. Deleting asks for confirmation and posts the removal. Only after a
 * successful reply is the row at the index recorded on tap removed locally.
 */
package com.pritatec.mlmanager.module.home.schedule;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ClassRoomBean;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.module.home.schedule.adapter.ClassRoomManagerAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassRoomManagerActivity extends BaseActivity {

    RecyclerView mRecycleView;
    /**
     * The footer label. Each successful list load resets it to 新增.
     */
    TextView tvFoot;

    private ClassRoomManagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_room_manager);

        init();
    }

    private void init() {
        initTitleLayout("教室管理");

        TextView tvPlace = (TextView) findViewById(R.id.tv_place);
        // The header shows the name of the place whose classrooms are listed.
        tvPlace.setText(MyApplication.getPlaceValue("placeName"));

        mRecycleView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ClassRoomManagerAdapter(this);
        mAdapter.bindToRecyclerView(mRecycleView);
        // The footer is inflated without a parent, and its label is then found inside the
        // adapter's footer layout.
        mAdapter.addFooterView(getLayoutInflater().inflate(R.layout.item_footer_classroom, null));
        tvFoot = mAdapter.getFooterLayout().findViewById(R.id.tv_footer);
        tvFoot.setText("新增");
        mAdapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor without a ClassRoomBean extra, unlike the edit button further
                // down.
                ActivityUtils.startActivity(EditClassRoomActivity.class);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ClassRoomBean bean = (ClassRoomBean) adapter.getItem(position);
                // Every clickable child must sit directly inside a SwipeMenuLayout, because the
                // menu is expanded or closed through this parent.
                SwipeMenuLayout layout = (SwipeMenuLayout) view.getParent();

                if (view.getId() == R.id.menulayout) {
                    layout.smoothExpand();
                } else if (view.getId() == R.id.btn_del) {
                    layout.smoothClose();
                    // The row index is looked up by equality before the dialog opens and captured
                    // for the later removal.
                    int index = mAdapter.getData().indexOf(bean);
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7F)
                            .setText("删除此教室？")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The confirm button sends the room id together with the
                                    // captured index. Cancel only closes the dialog.
                                    removePlaceClassroom(bean.id, index);
                                }
                            })
                            .setNegative("取消", null)
                            .show(getSupportFragmentManager());
                } else if (view.getId() == R.id.btn_edit) {
                    layout.smoothClose();
                    Bundle bundle = new Bundle();
                    // The edit screen receives the row's bean under the key ClassRoomBean.
                    bundle.putSerializable("ClassRoomBean", bean);
                    ActivityUtils.startActivity(bundle, EditClassRoomActivity.class);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call is both the first load and the
        // reload after returning from the editor.
        getPlaceClassroomList();

    }

    /*
     * 删除教室
     */
    private void removePlaceClassroom(String roomId, int index) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("roomId", roomId);

        NetTools.shared().post(this, "place.removePlaceClassroom", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject resp) {
                String retCode = resp.getString("retCode");
                // The row is removed only when retCode is "200" and retData is present. Any other
                // reply, or a network failure, leaves the row in place with no message.
                if (retCode.equals("200") && resp.containsKey("retData")) {
                    mAdapter.remove(index);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }

    /**
     * 获取教室列表
     */
    private void getPlaceClassroomList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("placeId", MyApplication.getPlaceId());

        NetTools.shared().post(this, "place.getPlaceClassroomList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject resp) {
                String retCode = resp.getString("retCode");
                if (retCode.equals("200") && resp.containsKey("retData")) {
                    // 解析数据
                    List<ClassRoomBean> data = JSONObject.parseArray(resp.getString("retData"), ClassRoomBean.class);
                    // Each load replaces the whole adapter list with the server's rows.
                    mAdapter.setNewData(data);

                    tvFoot.setText("新增");
                    // The footer's selected state is cleared along with its label after every
                    // successful load.
                    mAdapter.getFooterLayout().setSelected(false);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }
}
