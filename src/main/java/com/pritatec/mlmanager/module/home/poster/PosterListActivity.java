/*
 * Two-pane poster template chooser: poster types from "poster.getTypeList" on the left, and a
 * two-column grid of templates from "poster.getImageList" on the right, paged six at a time for
 * the selected type. Loading the types selects the first one and requests its templates; tapping a
 * type resets paging and reloads; tapping a template marks it and copies the type's typeId onto
 * it. The next-step button routes on that typeId and on whether an activity came in with the
 * intent. A grid header shows the server's total template count.
 */
package com.pritatec.mlmanager.module.home.poster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.PosterSectionBean;
import com.pritatec.mlmanager.module.home.poster.adapter.PosterLeftAdapter;
import com.pritatec.mlmanager.module.home.poster.adapter.PosterRightAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosterListActivity extends BaseActivity {

    private RecyclerView leftRecycleView;
    private PosterLeftAdapter leftAdapter;
    private RecyclerView rightRecycleView;
    private PosterRightAdapter rightAdapter;

    /**
     * Next template page for the selected type; reset to 1 on a type change or refresh and
     * advanced only after a full page.
     */
    private int pageIndex = 1;
    /**
     * Six templates per page; fewer than six ends paging.
     */
    private int pageSize = 6;
    View headerView;
    /**
     * Starts as an empty bean and is replaced by the first type once types load; its id is sent as
     * posterId and its typeId copied onto the picked template.
     */
    private PosterSectionBean selectSection = new PosterSectionBean();
    /**
     * Set to null whenever another type is tapped, so the next step requires a fresh pick from the
     * new grid.
     */
    private PosterSectionBean.PosterBean selectPower = new PosterSectionBean.PosterBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        initRefreshLayout();
        initView();
    }


    /**
     * Activity passed in with the intent; when present, the next step requires a template of
     * typeId "2" and goes straight to the preview with it.
     */
    ActivityBean receiveActivity;

    private void initView() {
        initTitleAndRightText("生成海报",  "下一步");
        ActivityBean  activity= (ActivityBean) getIntent().getSerializableExtra("activity");
        if (activity!=null){
            receiveActivity = activity;
        }
        leftRecycleView = findViewById(R.id.left_recycle);
        rightRecycleView = findViewById(R.id.right_recycle);
        leftRecycleView.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new PosterLeftAdapter();
        leftAdapter.bindToRecyclerView(leftRecycleView);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PosterSectionBean section = (PosterSectionBean) adapter.getData().get(position);
                // Marks only the tapped type, matched by id, and clears the flag on every other
                // one.
                for (PosterSectionBean sec : (ArrayList<PosterSectionBean>) adapter.getData()) {
                    sec.isSelect = false;
                    if (sec.id.equals(section.id)) {
                        sec.isSelect = true;
                    }
                }
                leftAdapter.notifyDataSetChanged();
                selectSection = section;
                // The grid is about to be replaced by templates of the new type, so any earlier
                // pick is dropped.
                selectPower = null;
                pageIndex = 1;
                requestGetProductList();
            }
        });
        // Two columns, and every cell takes one span, so templates sit two per row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        rightRecycleView.setLayoutManager(mGridLayoutManager);
        rightAdapter = new PosterRightAdapter();
        rightAdapter.bindToRecyclerView(rightRecycleView);
        rightAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 1;
            }
        });
        headerView = getLayoutInflater().inflate(R.layout.header_poster, null);
        // Keeps the header with the count visible even when the grid is empty.
        rightAdapter.setHeaderAndEmpty(true);
        rightAdapter.addHeaderView(headerView);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PosterSectionBean.PosterBean power = (PosterSectionBean.PosterBean) adapter.getData().get(position);
                for (PosterSectionBean.PosterBean pow : (ArrayList<PosterSectionBean.PosterBean>) adapter.getData()) {
                    pow.isSelect = false;
                    if (pow.id.equals(power.id)) {
                        pow.isSelect = true;
                    }
                }
                rightAdapter.notifyDataSetChanged();
                selectPower = power;
                // The type's typeId is copied because the next-step routing reads it from the
                // template.
                selectPower.typeId=selectSection.typeId;
            }
        });
        // Pull-to-refresh reloads page one of the current type; paging beyond that goes through
        // the adapter's load-more listener.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                pageIndex = 1;
                requestGetProductList();
            }

            @Override
            public void onLoadmore() {
            }
        });
        rightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGetProductList();
            }
        }, rightRecycleView);
       requestGetPosterType();
        initRefreshLayout();
    }

    @Override
    protected void onRefresh() {
        pageIndex = 1;
        requestGetProductList();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // A template with a non-empty id must be chosen first; null after a type change counts as
        // no choice.
        if (selectPower!=null&&!StringUtil.isEmpty(selectPower.id)) {
            if(receiveActivity!=null){
                // With an incoming activity, typeId "2" goes to the preview with it; any other
                // typeId only shows a message.
                if(!selectPower.typeId.equals("2")){
                    showMsg("生成活动海报，需选择活动类型");
                }else{
                    jumpPosterActivityPreView(receiveActivity);
                }
            }else{
                // Without an activity, typeId "2" first opens the activity chooser with this
                // template; other types preview directly.
                if (selectPower.typeId.equals("2")) {
                    jumpPosterActivity();
                } else {
                    jumpPosterPreView();
                }
            }
        }else{
            showMsg("请选择海报");
        }

    }
    void jumpPosterPreView(){
        Intent intent = new Intent(this,PosterPreviewActivity.class);
        intent.putExtra("poster",selectPower);
        pushNext(intent);
    }
    void jumpPosterActivity(){
        Intent intent = new Intent(this,PosterActionActivity.class);
        intent.putExtra("poster",selectPower);
        pushNext(intent);
    }
    void jumpPosterActivityPreView(ActivityBean activityBean){
        Intent intent = new Intent(this,PosterPreviewActivity.class);
        intent.putExtra("poster",selectPower);
        intent.putExtra("activity",activityBean);
        pushNext(intent);
    }


    /**
     * Fetches all poster types once; a failure is ignored, leaving both lists empty.
     */
    private void requestGetPosterType() {
        NetTools.shared().post(
                this,
                "poster.getTypeList",
                null,
                null,
                true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int StatusCode, JSONObject response) {
                        if (response.getString("retCode").equals("200")) {
                            List<PosterSectionBean> posters = JSON.parseArray(response.getString("retData"), PosterSectionBean.class);
                            // The first type is marked and its templates requested; an empty list
                            // leaves selectSection as the empty bean and the grid untouched.
                            if (posters.size() > 0) {
                                PosterSectionBean one = posters.get(0);
                                one.isSelect = true;
                                selectSection=one;
                                requestGetProductList();
                            }
                            // Set after marking the first type, so it appears selected as soon as
                            // the list shows.
                            leftAdapter.setNewData(posters);
                        }
                    }

                    @Override
                    public void onFailure(int StatusCode, String errString) {
                    }
                }
        );

    }

    private void requestGetProductList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageIndex", "" + pageIndex);
        paramMap.put("pageSize", "" + pageSize);
        // Templates are filtered by the selected type's id.
        paramMap.put("posterId", selectSection.id);
        NetTools.shared().post(
                this,
                "poster.getImageList",
                paramMap,
                null,
                true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int StatusCode, JSONObject response) {
                        endRefresh();//刷新
                        if (response.getString("retCode").equals("200")) {
                            if (response.containsKey("retData")) {
                                List<PosterSectionBean.PosterBean> beans = JSON.parseArray(response.getString("retData"), PosterSectionBean.PosterBean.class);
                                if (pageIndex == 1) {
                                    rightAdapter.setNewData(beans);
                                } else {
                                    rightAdapter.addData(beans);
                                }
                                // With pageSize 6: six templates move pageIndex from 1 to 2 and
                                // keep loading; four end the paging with pageIndex unchanged.
                                if (beans.size() < pageSize) {//数据不够页面个数
                                    rightAdapter.loadMoreEnd();//显示数据加载完成，不再加载下一个
                                } else {
                                    if (pageIndex > 1) {
                                        rightAdapter.loadMoreComplete();
                                    }
                                    pageIndex++;
                                }
                                // retCount is the server's total, independent of how many pages
                                // have loaded.
                                String count = response.getString("retCount");
                                TextView tvCount = headerView.findViewById(R.id.tv_count);
                                tvCount.setText("共"+count+"套海报模板");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int StatusCode, String errString) {
                        // A failure only stops the refresh indicator; the load-more footer is not
                        // updated here.
                        endRefresh();
                    }
                }
        );

    }
}
