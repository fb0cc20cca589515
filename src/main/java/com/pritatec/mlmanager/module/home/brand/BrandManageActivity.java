/*
 * Lists the brands and venues the user belongs to and lets them switch the current venue.
 * requestGetHaveBrand fills displayBrandList and builds the rows: a GroupItem per brand, a
 * ChildItem per venue, and, for founders or managers outside test login, an "add venue" ChildItem
 * of type 2. Tapping a venue finds its brand in displayBrandList, saves that brand, then fetches
 * the venue detail, saves it and finishes with RESULT_OK. The add row opens PlaceMsgActivity with
 * request code 100, and a RESULT_OK reply reloads the list. Pull-to-refresh is enabled only while
 * the list sits at its top, and it reloads after a one-second delay.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.bean.HandleType;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.module.home.brand.adapter.BrandmanagerMutiAdapter;
import com.pritatec.mlmanager.module.home.cardType.BrandCardTypeListActivity;
import com.pritatec.mlmanager.module.home.place.PlaceMsgActivity;
import com.pritatec.mlmanager.module.home.report.LessonFeeReportActivity;
import com.pritatec.mlmanager.module.home.sms.SmsActivity;
import com.pritatec.mlmanager.module.home.systemSetting.PointSetActivity;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.SPSingleton;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandManageActivity extends BaseActivity {

    RecyclerView recyclerView;
    SwipeRefreshLayout springView;
    private PictureSelectorHelper pictureSelectorHelper;
    private TextView tvChooseMili;
    private ImageView ivShare;
    private RelativeLayout layoutShare;
    private View viewShareClose;
    private TextView tvNavRight;
    private ImageView ivMore;
    private RelativeLayout layoutTopTitle;
    private LinearLayout layoutTextRight;

    private BrandmanagerMutiAdapter adapter;

    private ArrayList<MultiItemEntity> displayList = new ArrayList<>();

    /**
     * Copy of the brands from the last successful load, searched to find which brand owns a tapped
     * venue.
     */
    private ArrayList<BrandBean> displayBrandList = new ArrayList<>();

    private BrandBean selectBrand;
    private TextView topTitle;

    boolean shareCanClose = false; //判断是否可以关闭邀请分享权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBgStatus();
        setContentView(R.layout.fragment_brand);
        initView();
        requestGetHaveBrand(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        NetTools.requestRegisterJpushId();//上传极光ID
    }

    private void initView(){
        tvChooseMili = findViewById(R.id.tv_choose_mili);
        ivShare = findViewById(R.id.iv_share);

        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        springView = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.choose_place_recycler);

        initTitleLayout("切换");
        layoutTextRight = findViewById(R.id.layout_text_right);
        ivMore = findViewById(R.id.iv_more);
        layoutTopTitle = findViewById(R.id.layout_top_title);

        layoutShare = findViewById(R.id.layout_share);
        viewShareClose = findViewById(R.id.view_share_close);

        viewShareClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              layoutShare.setVisibility(View.GONE);
            }
        });
        // shareCanClose starts false and nothing in this class sets it, so the share close control
        // is hidden and the non-closable image is shown.
        if(!shareCanClose){
            viewShareClose.setVisibility(View.GONE);
            ivShare.setImageResource(R.drawable.brand_share_no_close);
        }

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(flowLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Kept between scroll callbacks, so when the list has no children the previous first
            // child is reused. If none was ever seen, position 0 is assumed.
            View firstChild;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                FlowLayoutManager layoutManager = (FlowLayoutManager) recyclerView.getLayoutManager();
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    firstChild = recyclerView.getChildAt(0);
                }
                int firstChildPosition = firstChild == null ? 0 : recyclerView.getChildLayoutPosition(firstChild);
                // 列表在顶部时才允许下拉刷新
                springView.setEnabled(firstChildPosition == 0 && (firstChild == null || firstChild.getTop() >= 0));
            }
        });

        adapter = new BrandmanagerMutiAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_brand) {

                }
                else if (view.getId() == R.id.tv_edit) {
                    jumpBrandDetail();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only ChildItem rows react to taps; group rows are ignored.
                MultiItemEntity entity = (MultiItemEntity) adapter.getData().get(position);
                if (entity instanceof ChildItem) {
                    ChildItem item = (ChildItem) entity;
                    // Venue rows are added without setting type, and this branch treats type 1 as
                    // a venue row.
                    if (item.type == 1) {
                        PlaceBean placeBean = (PlaceBean)item.getData();
                        // A status of "0" blocks the switch and shows the expiry alert.
                        if(placeBean.status.equals("0")){
                            showAlert("场馆已到期，请联系客服");
                        }
                        else{

                            String placeId = placeBean.placeId;
                            BrandBean currentBrandBean=null;
                            // break leaves only the inner loop, so the scan goes on through later
                            // brands, and if a placeId appears under several brands the last one
                            // wins.
                            for(BrandBean brandBean:displayBrandList){
                                for(PlaceBean pb:brandBean.placeList){
                                    if(pb.placeId.equals(placeId)){
                                       currentBrandBean = brandBean;
                                       break;
                                    }
                                }
                            }
                            if (currentBrandBean==null){
                                // A venue without an owning brand is sent to the crash reporter as
                                // a caught exception.
                                CrashReport.postCatchedException(new Exception("BrandManageActivity:currentBrandBean is null"));
                            }

                            setBrandInfo(currentBrandBean);
                            // The detail request uses the venue's id field, while the brand lookup
                            // above matches on placeId.
                            requestGetPlaceDetail(placeBean.id);
                        }
                    }
                    else if (item.type==2){
                        BrandBean brandBean = (BrandBean)item.getData();
                        // A brand that already has at least one venue needs VIP before another can
                        // be added. Test shops are refused after that check.
                        if (brandBean.placeList.size()>0&&!MyApplication.isVipShop()){
                            MyApplication.app.showVipMsg("多场馆");
                            return;
                        }
                        if (MyApplication.isTestShop()){
                            showMsg("测试店铺，无法添加");
                            return;
                        }
                        Intent intent = new Intent(BrandManageActivity.this, PlaceMsgActivity.class);
                        intent.putExtra("type", HandleType.ADD);
                        // Request code 100 triggers a list reload in onActivityResult on
                        // RESULT_OK.
                        startActivityForResult(intent, 100);
                    }
                }
            }
        });

        springView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                // The reload starts 1000 ms after the pull, on the thread that received the
                // refresh callback.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        requestGetHaveBrand(true);
                    }
                }, 1000);		// 1秒后重新请求数据
            }
        });

    }

    //切换至新品牌
    private void setBrandInfo(BrandBean selectBrand) {
        // Reads the previously stored brand id. The comparison has no effect, so saveBrand runs
        // whether or not the brand changed.
        String brandId = MyApplication.getBrandValue("brandId");//上一个品牌id
        if(brandId.equals(selectBrand.brandId)){
        }
        MyApplication.saveBrand(selectBrand);
    }

    /**
     * When isFromNet is true, the brand whose id matches the stored brand is saved again with the
     * freshly loaded data. Every call in this class passes true.
     */
    private void requestGetHaveBrand(boolean isFromNet){
        NetTools.shared().post(this, "place.getSelfHavePlaces", null, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int type, JSONObject result) {
                springView.setRefreshing(false);
                if (result.getString("retCode").equals("200")){
                    List<BrandBean> indeed = JSONObject.parseArray(result.getJSONArray("retData").toJSONString(),BrandBean.class);
                    // An empty or missing list shows an alert and leaves the previous rows and
                    // displayBrandList unchanged.
                    if(indeed==null||indeed.size()==0){
                       showAlert("getSelfHavePlaces:获取品牌为0");
                    }
                    else{
                        // Replaced only on a non-empty response, so the venue lookup always sees
                        // the latest brands.
                        displayBrandList.clear();
                        displayBrandList.addAll(indeed);
                        List<MultiItemEntity> rstrList = new ArrayList<>();
                        for (BrandBean bean : indeed){

                            if(isFromNet){
                                if(bean.brandId.equals(MyApplication.getBrand().brandId)){
                                 setBrandInfo(bean);
                                }
                            }

                            GroupItem gitem = new GroupItem();
                            gitem.setData(bean);
                            rstrList.add(gitem);
                            for (PlaceBean pb : bean.placeList){
                                ChildItem placeItem = new ChildItem();
                                // Copies the brand's role flags onto each venue so that venue rows
                                // carry them.
                                pb.isFounder = bean.isFounder;
                                pb.isManage = bean.isManage;
                                placeItem.setData(pb);
                                rstrList.add(placeItem);
                            }
                            // Roles are compared as the strings "1", so any other value, including
                            // "0", gets no add row.
                            if (bean.isFounder.equals("1") || bean.isManage.equals("1")) {

                                // The test-login flag in shared preferences suppresses the add row
                                // even for founders and managers.
                                if(SPSingleton.get().getBoolean("key_test_login",false)){
                                    //测试账号不能添加场馆
                                }
                                else{
                                    ChildItem placeItem = new ChildItem();
                                    placeItem.type = 2;
                                    placeItem.setData(bean);
                                    rstrList.add(placeItem);
                                }
                            }
                        }
                        // Each load replaces all rows and expands every group.
                        adapter.setNewData(rstrList);
                        adapter.expandAll();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                springView.setRefreshing(false);
            }
        });
    }

    private void requestGetPlaceDetail(String placeId) {
        Map<String,String> map = new HashMap<>();
        map.put("placeId", placeId);
        NetTools.shared().post(this, "place.getPlaceDetail", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int type,JSONObject result) {
                // Only a "200" response that contains retData saves the venue and finishes the
                // screen. Other codes and failures leave the user on this screen with no message.
                if (result.getString("retCode").equals("200")) {
                    if (result.containsKey("retData")) {
                        PlaceBean placeBean = JSON.parseObject(result.getString("retData"), PlaceBean.class);

                        MyApplication.savePlace(placeBean);
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
            }
        });
    }

    void jumpEarnVC(){
        // Opens BrandEarnActivity, not BrandEarnNewActivity.
        Intent intent = new Intent(this,BrandEarnActivity.class);
        pushNext(intent);
    }
    void jumpSmsVC(){
        Intent intent = new Intent(this,SmsActivity.class);
        pushNext(intent);
    }

    void jumpBrandDetail(){
        // Test shops return silently unless running a debug build; non-super users get a message
        // instead.
        if (MyApplication.isTestShop()&&!MyApplication.isApkInDebug()){
            return;
        }
        if (!MyApplication.isSuper()){
            showMsg("权限不足");
            return;
        }
        Intent intent  = new Intent(BrandManageActivity.this, BrandDetailActivity.class);
        startActivityForResult(intent,100);
    }

    /**
     * Requires selectBrand to be set, because its placeList is read. The "earn" and "sms" keys
     * navigate directly, other known keys use request code 10, and an unknown key does nothing.
     */
    private void jumpOtherActivity(String name){
        if (!MyApplication.isSuper()){
            return;
        }
        if (selectBrand.placeList.size()==0){
            showMsg("请先创建一个场馆");
            return;
        }
        Intent intent= null;
        switch (name){
            case "class":
                intent = new Intent(BrandManageActivity.this, LessonFeeReportActivity.class);
                intent.putExtra("isBrandStastics",true);
                break;
            case "card":
                intent = new Intent(BrandManageActivity.this, BrandCardTypeListActivity.class);
                break;
            case "coach_arrange":
                intent = new Intent(BrandManageActivity.this, KTBrandCoachArrangeAty.class);
                break;
            case "import":
                intent = new Intent(BrandManageActivity.this, ViperImportActivity.class);
                break;
            case "earn":
                jumpEarnVC();
                break;
            case "sms":
                jumpSmsVC();
                break;
            case "point":
                // The points screen requires VIP; others get the VIP prompt instead.
                if (!MyApplication.isVipShop()){
                    MyApplication.app.showVipMsg("积分系统");
                    return;
                }
                intent = new Intent(BrandManageActivity.this, PointSetActivity.class);
                break;

        }
        if (intent!=null){
            pushNextWithResult(intent,10);
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 reloads; results for request code 10 are ignored here.
        if (requestCode == 100 && resultCode == RESULT_OK){
            requestGetHaveBrand(true);
        }
    }
}
