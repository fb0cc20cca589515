/*
 * Shows the announcement list for the current place, loaded by posting "placeNews.getNewsList"
 * with the place id from MyApplication. Tapping a row or the top-right add button opens
 * PlaceNotiDetailActivity, passing the row's NewsBean or null. When that screen comes back with
 * RESULT_OK the list is fetched again. Pulling down also refetches, and the refresh header is
 * closed on both success and failure.
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.NewsBean;
import com.pritatec.mlmanager.module.home.place.adapter.PlaceNotiListAdatper;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*公告管理列表*/
public class PlaceNotiListActivity extends BaseActivity {
    /**
     * Top-right title button, made visible here; it opens the detail screen with a null bean,
     * which is how a new entry is started.
     */
    View addImg;
    private RecyclerView recyclerView;
    private PlaceNotiListAdatper adater;
    private SpringView springView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_noti_list);
        initView();
        requestPlaceNewsList();
    }


    private void initView() {

        initTitleLayout("公告管理");
        //点击加号按钮
        addImg = findViewById(R.id.top_right_btn);
        addImg.setVisibility(View.VISIBLE);
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpDetailVC(null);
            }
        });
        springView = (SpringView) this.findViewById(R.id.refresh_spring);

        recyclerView = this.findViewById(R.id.recyclerView);
        // The inflated view is neither kept nor attached.
        getLayoutInflater().inflate(R.layout.layout_empty, null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only a header is set, and onLoadmore is empty, so pull-down reload is the only gesture
        // that does anything.
        springView.setHeader(new DefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                requestPlaceNewsList();
            }
            @Override
            public void onLoadmore() {
            }
        });

        adater = new PlaceNotiListAdatper();
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data by position, so it always
                // matches the list last passed to setNewData.
                NewsBean bean = (NewsBean) adapter.getData().get(position);
                jumpDetailVC(bean);
            }
        });
        adater.bindToRecyclerView(recyclerView);
    }

    void jumpDetailVC(NewsBean bean) {
        Intent intent = new Intent(this, PlaceNotiDetailActivity.class);
        // The bean may be null when coming from the add button; the detail screen receives the
        // extra either way.
        intent.putExtra("bean",bean);
        // Request code 10 is sent, but onActivityResult only checks the result code.
        pushNextWithResult(intent,10);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK. Since the request code is not checked, any child
        // screen that returns OK triggers a reload.
        if(resultCode == -1) {
            requestPlaceNewsList();
        }
    }

    /*获取公告列表*/
    public void requestPlaceNewsList(){

        Map<String,String> mapParmas = new HashMap<>();
        mapParmas.put("placeId", MyApplication.getPlaceId());

        NetTools.shared().post(this, "placeNews.getNewsList", mapParmas, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                // Closing the header before checking retCode ensures it stops even when the server
                // returns an error code.
                springView.onFinishFreshAndLoad();
                String retCode = jsonObject.getString("retCode");
                // Only "200" replaces the rows; any other code leaves the list as it was.
                if (retCode.equals("200")) {
                    // retData holds a JSON array of NewsBean, and setNewData replaces the whole
                    // list rather than appending.
                    List<NewsBean> billList = JSONObject.parseArray(jsonObject.getString("retData"), NewsBean.class);
                    adater.setNewData(billList);
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                springView.onFinishFreshAndLoad();
            }
        });
    }

}
