/*
 * Edits one course combine: it shows the current place's courses, lets the user tick some, and
 * returns the edited combine. onCreate reads the full combine list, the combine being edited and
 * its index from the intent, and fills the name and count fields. getCourseList then fetches the
 * courses and flags each one through couserIsSelectByOtherCombine, so courses held by other
 * combines become unselectable, and couserIsSelect, so courses already in this combine start
 * ticked. The confirm button validates the input, rewrites combineBean in place and hands it back
 * under the "data" extra with RESULT_OK; cancel only closes.
 */
package com.pritatec.mlmanager.module.home.cardType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.module.home.cardType.adapter.CombineContentEditAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.ToastUtils;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CombineContentEditActivity extends Activity {
    private TextView tvCancel;
    private TextView tvSure;
    private EditText edName;
    private EditText edCount;
    /**
     * Index in combineArr of the combine being edited; that entry is skipped when looking for
     * courses claimed by other combines. With the 999 default, an entry is skipped only if the
     * list holds more than 999 combines.
     */
    int selectPositon = 999;
    /**
     * Every combine passed in by the caller; it is only read, to find courses already taken
     * elsewhere.
     */
    ArrayList<CardNameBean.CombineBean> combineArr = new ArrayList<>();
    /**
     * The combine being edited; replaced by the "combineBean" extra when present, then changed by
     * the confirm handler and returned.
     */
    CardNameBean.CombineBean combineBean = new CardNameBean.CombineBean();
    private RecyclerView recyclerView;
    private CombineContentEditAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_content_edit);
        // Both extras are optional; without them combineArr stays empty and the fields start from
        // a fresh CombineBean.
        ArrayList<CardNameBean.CombineBean> arr = (ArrayList<CardNameBean.CombineBean>) getIntent().getSerializableExtra("combineArr");
        if (arr != null) {
            combineArr.addAll(arr);
        }
        CardNameBean.CombineBean cc = (CardNameBean.CombineBean) getIntent().getSerializableExtra("combineBean");
        if (cc != null) {
            combineBean = cc;
        }
        selectPositon = getIntent().getIntExtra("position", 999);
        mAdapter = new CombineContentEditAdapter();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRecyclerView);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        edName = (EditText) findViewById(R.id.ed_name);
        edCount = (EditText) findViewById(R.id.ed_count);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        edName.setText(combineBean.name);
        // validNum holds text, since the confirm handler stores the count field's string into it.
        edCount.setText(combineBean.validNum);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                finish();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: name, then count, then at least one ticked course; the
                // first failure shows a message and the screen stays open without a result.
                if (StringUtil.isEmpty(edName.getText().toString())) {
                    showMsg("请输入名字");
                    return;
                }
                if (StringUtil.isEmpty(edCount.getText().toString())) {
                    showMsg("请输入次数");
                    return;
                }
                // The isSelect flag on each adapter row decides membership, so rows ticked at load
                // time by couserIsSelect are kept unless that flag is cleared.
                ArrayList<CardNameBean.CourseBean> data = (ArrayList<CardNameBean.CourseBean>) mAdapter.getData();
                ArrayList<CardNameBean.CourseBean> selects = new ArrayList<>();
                for (CardNameBean.CourseBean b : data) {
                    if (b.isSelect) {
                        selects.add(b);
                    }
                }
                if (selects.size() == 0) {
                    showMsg("至少选择一节课程");
                    return;
                }
                // Old place entries are dropped, so the returned combine has exactly one place,
                // the current one, holding only the ticked courses; courses this combine held for
                // other places are not kept.
                combineBean.placeList.clear();
                CardNameBean.PlaceListBean plb = new CardNameBean.PlaceListBean();
                plb.placeId = MyApplication.getPlaceValue("id");
                plb.courseList = selects;
                combineBean.name = edName.getText().toString();
                combineBean.validNum = edCount.getText().toString();
                combineBean.placeList.add(plb);
                Intent intent = new Intent();
                intent.putExtra("data", combineBean);
                setResult(RESULT_OK, intent);
                hideKeyBoard();
                finish();
            }
        });

        getCourseList();
    }

    void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showMessage(this, msg);
    }

    /**
     * Gathers the place lists of every combine except the one at selectPositon, then reports true
     * if any of their courses has the same courseId. Example: with three combines and
     * selectPositon 1, only combines 0 and 2 are searched. Each stored course needs a non-null
     * courseId, since equals is called on it.
     */
    boolean couserIsSelectByOtherCombine(CardNameBean.CourseBean course) {
        boolean ret = false;
        ArrayList<CardNameBean.PlaceListBean> finder = new ArrayList<>();
        for (int i = 0; i < combineArr.size(); i++) {
            if (i != selectPositon) {
                finder.addAll(combineArr.get(i).placeList);
            }
        }
        for (CardNameBean.PlaceListBean pl : finder) {
            //此处有已选的课程
            for (CardNameBean.CourseBean c : pl.courseList) {
                if (c.courseId.equals(course.courseId)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Same courseId match, but only against this combine's own places; used to pre-tick courses
     * when the list loads.
     */
    boolean couserIsSelect(CardNameBean.CourseBean course) {
        boolean ret = false;
        ArrayList<CardNameBean.PlaceListBean> finder = new ArrayList<>();
        finder.addAll(combineBean.placeList);
        for (CardNameBean.PlaceListBean pl : finder) {
            //此处有已选的课程
            for (CardNameBean.CourseBean c : pl.courseList) {
                if (c.courseId.equals(course.courseId)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }


    /**
     * Requests the courses of the current place; only a "200" retCode with retData fills the list,
     * and a failure leaves it as it was.
     */
    private void getCourseList() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceValue("id"));
        NetTools.shared().post(null, "course.getCourseList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject res) {
                if (res.getString("retCode").equals("200") && res.containsKey("retData")) {
                    List<CardNameBean.CourseBean> datas = JSON.parseArray(res.getString("retData"), CardNameBean.CourseBean.class);
                    ArrayList<CardNameBean.CourseBean> refreshList = new ArrayList<>();
                    for (CardNameBean.CourseBean o : datas) {
                        // Fetched courses carry their key in id, while stored courses and both
                        // matchers compare courseId, so it must be copied before the two checks
                        // run.
                        o.courseId = o.id;
                        o.isCanSelect = !couserIsSelectByOtherCombine(o);
                        o.isSelect = couserIsSelect(o);
                        refreshList.add(o);
                    }
                    mAdapter.setNewData(refreshList);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
    }


}
