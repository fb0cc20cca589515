/*
 * Manages the list of up to 8 lottery prizes, taking the starting list from the "data" extra and
 * showing it under a header with a count and an add button. Adding or editing one item opens
 * LuckPrizeItemActivity with request code 10, and its result is merged into receiveArr. That one
 * list feeds the adapter, the header count and the final "prizes" result. Confirm returns the list
 * only when it holds at least one prize.
 */
package com.pritatec.mlmanager.module.home.luckDraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.module.home.luckDraw.adapter.LuckPrizeSetAdapter;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;

public class LuckPrizeSetActivity extends BaseActivity {
    SwipeMenuLayout rightEditLayout;
    View headerView;
    private LuckPrizeSetAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Working list of prizes; starts empty when the "data" extra is absent.
     */
    private ArrayList<ActivityBean.PrizeBean>receiveArr=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initTitleAndRightText("奖项设置","确认");
        mRecyclerView= findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new LuckPrizeSetAdapter(2);
        mAdapter.bindToRecyclerView(mRecyclerView);
        ArrayList<ActivityBean.PrizeBean> receive=(ArrayList<ActivityBean.PrizeBean>)getIntent().getSerializableExtra("data");
        if (receive!=null){
            receiveArr.addAll(receive);
        }
        headerView = getLayoutInflater().inflate(R.layout.layout_prize_set_header, null);
        headerView.findViewById(R.id.layout_add).setOnClickListener((v)-> {
            addPrizeItme();
        });
        mAdapter.addHeaderView(headerView);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId()==R.id.tv_del){
                // Removes by the clicked position, then refreshes both the header count and the
                // rows.
                receiveArr.remove(position);
                setHeaderData();
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ActivityBean.PrizeBean bean= (ActivityBean.PrizeBean) adapter.getData().get(position);
            jumpProductDetail(bean, position);
        });
        setHeaderData();
        mAdapter.setNewData(receiveArr);
    }
    private void addPrizeItme(){
        // The 8-item cap is checked only when adding; edits go straight to the item screen.
        // Passing null and -1 opens the item screen in add mode.
        if (receiveArr.size()==8){
            showMsg("最多设置8项");return;
        }
        jumpProductDetail(null, -1);
    }
    private void setHeaderData(){
        TextView tvCount=headerView.findViewById(R.id.tv_count);
        tvCount.setText("最多设置8个奖项,已设置:"+receiveArr.size()+"/8");
    }
    private void delPrizeItme(ActivityBean.PrizeBean bean){
    }
    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        saveData();
    }
    /***
     * 保存数据的接口
     */
    void   saveData(){
        if (receiveArr.size()==0){
            showMsg("至少设置一个奖项");return;
        }
        Intent intent=new Intent();
        intent.putExtra("prizes",receiveArr);
        setResult(RESULT_OK,intent);
        finish();
    }
    /**
     *  查看详情
     * @param itemData
     */
    private void jumpProductDetail(ActivityBean.PrizeBean itemData, int position) {
        Intent intent = new Intent(this, LuckPrizeItemActivity.class);
        intent.putExtra("detail",itemData);
        intent.putExtra("position", position);
        // Request code 10 is the one matched in onActivityResult.
        pushNextWithResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10) {
            ActivityBean.PrizeBean prizeBean= (ActivityBean.PrizeBean) data.getSerializableExtra("data");
            int position = data.getIntExtra("position", -1);
            // A bean with no id that came back with position -1 is new and is appended. Otherwise
            // its fields are copied into the entry at that position, so the existing object keeps
            // its id and any field not listed here. A position not below the list size is ignored.
            if (StringUtil.isEmpty(prizeBean.id)&&position==-1){
                //直接添加
                receiveArr.add(prizeBean);
            }else {
                //编辑
                if (position<receiveArr.size()){
                    ActivityBean.PrizeBean targetBean=receiveArr.get(position);
                    targetBean.imageUrl=prizeBean.imageUrl;
                    targetBean.prizeType=prizeBean.prizeType;
                    targetBean.prizeValue=prizeBean.prizeValue;
                    targetBean.prizeName=prizeBean.prizeName;
                    targetBean.stockNum=prizeBean.stockNum;
                    targetBean.probNum=prizeBean.probNum;
                }
            }
            // The header count and the adapter data are refreshed from receiveArr after either
            // branch.
            setHeaderData();
            mAdapter.setNewData(receiveArr);
        }
    }
}
