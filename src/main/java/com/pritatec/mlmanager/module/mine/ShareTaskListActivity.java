/*
 * Shows two swipeable lists under tabs: activities the staff member can share, loaded from
 * "brandPersonal.getTaskList", and intimacy records, loaded from "brand.employeIntimateList" for
 * the current user id. Both pages are inflated from the same layout, each with its own SpringView;
 * isLeft, updated on page change, decides which request a pull-to-refresh sends, and every
 * response or failure finishes the refresh on both views. Tapping a child view of a shareable item
 * opens either a poster screen, whose OK result reloads the shareable list, or a web view with
 * share extras. The title's right text opens a fixed rules page.
 */
package com.pritatec.mlmanager.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.RemindBean;
import com.pritatec.mlmanager.module.WebViewActivity;
import com.pritatec.mlmanager.module.home.poster.QuicklyPosterActivity;
import com.pritatec.mlmanager.module.msg.MsgNormalDetailActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareTaskListActivity extends BaseActivity {

	private RecyclerView leftRecycleView, rightRecycleView;
	private ShareTaskListAdapter leftAdapter, rightAdapter;
	private SpringView sp1, sp2;
	private ImageView addNew;
	ViewPager pager;
	private SmartTabLayout tabLayout;
	/**
	 * Holds the two page views in tab order; MAdapter reads from it, so both are added before the
	 * adapter is set on the pager.
	 */
	private List<View> viewList = new ArrayList<>();
	/**
	 * True while page 0 is selected; read by both refresh listeners, so pulling either view
	 * refreshes the list of the selected page.
	 */
	boolean isLeft = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_task_list);
		initTitleAndRightText("分享中心", "亲密度规则");
		getPlaceUserList();
		View view = getLayoutInflater().inflate(R.layout.layout_recycleview, null);
		leftRecycleView = (RecyclerView) view.findViewById(R.id.choose_place_recycler);
		leftRecycleView.setLayoutManager(new LinearLayoutManager(this));
		// The left (shareable) adapter is built with false and the right (intimacy) adapter with
		// true.
		leftAdapter = new ShareTaskListAdapter(false);
		leftAdapter.bindToRecyclerView(leftRecycleView);

		View view2 = getLayoutInflater().inflate(R.layout.layout_recycleview, null);
		rightRecycleView = (RecyclerView) view2.findViewById(R.id.choose_place_recycler);
		rightRecycleView.setLayoutManager(new LinearLayoutManager(this));
		rightAdapter = new ShareTaskListAdapter(true);
		rightAdapter.bindToRecyclerView(rightRecycleView);

		viewList.add(view);
		viewList.add(view2);

		pager = (ViewPager) findViewById(R.id.view_pager);
		pager.setAdapter(new MAdapter());
		// With only two pages, a limit of 3 keeps both views attached while swiping between them.
		pager.setOffscreenPageLimit(3);

		getPlaceUserList();
		getIntimateList();
		leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// The position indexes the left adapter's current data, which getPlaceUserList
				// replaces wholesale with setNewData.
				ActivityBean activityBean = leftAdapter.getData().get(position);
				// When isOpenMP is true the poster screen opens with request code 10; otherwise
				// the item's previewUrl opens in a web view, with productName, shareUrl, imageUrl
				// and a fixed content text passed along.
				if(MyApplication.isOpenMP()) {
					jumpProductPoster(activityBean);
				}else {
					jumpWebUrl(activityBean.previewUrl, activityBean.productName, activityBean.shareUrl, "快点开看看吧", activityBean.imageUrl);
				}
			}
		});

		tabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);

		// Binding the pager makes the tab labels come from MAdapter.getPageTitle.
		tabLayout.setViewPager(pager);

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int arg0) {
				// Page 0 is the shareable list; any other index is treated as the intimacy page.
				if(arg0 == 0) {
					isLeft = true;
				}else {
					isLeft = false;
				}
			}

		});

		// Each inflated layout holds its own refresh_spring view, so the lookups are done on view
		// and view2 rather than on the activity.
		sp1 = view.findViewById(R.id.refresh_spring);
		sp2 = view2.findViewById(R.id.refresh_spring);
		initSpView(sp1);
		initSpView(sp2);

	}

	/**
	 * 跳转到产品海报页面
	 */
	private void jumpProductPoster(ActivityBean activity) {
		Intent intent = new Intent(ShareTaskListActivity.this, QuicklyPosterActivity.class);
		intent.putExtra("activity", activity);
		// Request code 10 is passed on, but onActivityResult does not check it.
		pushNextWithResult(intent, 10);
	}

	@Override
	protected void onRightTextClick(View v) {
		super.onRightTextClick(v);
		RemindBean bean = new RemindBean();
		bean.navTitle = "亲密度规则";
		// Fixed rules text, shown as the content of a RemindBean in MsgNormalDetailActivity with
		// the same title as the right text.
		bean.content = "什么是员工亲密度？\n\n员工亲密度是员工在日常工作中，通过悦动App分享场馆活动，最终被用户浏览阅读而计算得出的分值。\n\n\n\n员工亲密度的意义\n\n员工亲密度是对员工对场馆活动推广执行力的重要参考，也是员工与场馆黏性的直接体现，亲密度越高的员工代表对场馆有着更高的归属感，同时建立亲密度排名的形式，对员工进行激励管理，让员工之间产生良性竞争，进而形成更有成效的经营管理\n\n\n\n员工亲密度规则\n\n1、员工完成场馆认证，即可开启亲密度\n\n2、员工管理中在职员工，将以亲密值由高到低进行排列\n\n3、员工分享悦动App中创建的营销活动、分享活动均可提高亲密度\n\n4、亲密度将由系统自动进行累计，无需手动操作\n\n5、删除员工亲密度将被清零，再次创建亲密度将进行重新计算\n\n\n\n亲密度的获取方式\n\n1、悦动App进入个人中心，点击亲密度进入分享中心，在\"可分享活动\"中，分享对应活动至微信，活动被阅读即可获得+1亲密度\n\n2、单个活动、单日获得亲密度上线为+1，不同活动单日可累计\n\n\n\n以上内容，请您在认真阅读并清楚理解相关活动规则后自主决定是否参与，如您参与，则视为您已清楚了解活动规则并同意遵守\n\n\n\n";
		jumpMsgDetail(bean);
	}

	void jumpMsgDetail(RemindBean data) {
		Intent intent = new Intent(ShareTaskListActivity.this, MsgNormalDetailActivity.class);
		intent.putExtra("bean", data);
		pushNext(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result, whatever its request code, reloads only the shareable list.
		if(resultCode == Activity.RESULT_OK) {
			getPlaceUserList();
		}
	}

	void jumpWebUrl(String url, String title, String cancelPage, String followPage, String thumImage) {
		// A null or empty URL opens nothing; the other extras are added only when non-empty, so
		// for example a null title means no "title" extra reaches the web view.
		if(url != null && !url.equals("")) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", url);
			if(!StringUtil.isEmpty(title)) intent.putExtra("title", title);
			if(!StringUtil.isEmpty(cancelPage)) intent.putExtra("shareUrl", cancelPage);
			if(!StringUtil.isEmpty(followPage)) intent.putExtra("content", followPage);
			if(!StringUtil.isEmpty(thumImage)) intent.putExtra("thumbUrl", thumImage);
			pushNext(intent);
		}
	}

	private void getPlaceUserList() {
		NetTools.shared().post(this, "brandPersonal.getTaskList", null, null, true, new FastResponseHandler() {
			@Override
			public void onSuccess(int i, JSONObject jsonObject) {
				// Both spring views are finished on every response, because nothing records which
				// one started the refresh.
				sp1.onFinishFreshAndLoad();
				sp2.onFinishFreshAndLoad();
				if (jsonObject.getString("retCode").equals("200")) {
					// Without retData the left list keeps its current data; with it, the
					// sharedList array inside retData replaces the whole list.
					if(jsonObject.containsKey("retData")) {
						List<ActivityBean> activityList = JSON.parseArray(jsonObject.getJSONObject("retData").getString("sharedList"), ActivityBean.class);
						leftAdapter.setNewData(activityList);
					}

				}
			}

			@Override
			public void onFailure(int i, String s) {
				sp1.onFinishFreshAndLoad();
				sp2.onFinishFreshAndLoad();
			}
		});
	}

	private void getIntimateList() {
		Map<String, String > map = new HashMap<>();
		// The request is keyed by the current user id from MyApplication.getUserId_2.
		map.put("employeId",  MyApplication.getUserId_2());
		NetTools.shared().post(this, "brand.employeIntimateList", map, null, true, new FastResponseHandler() {
			@Override
			public void onSuccess(int i, JSONObject jsonObject) {
				// Any exception while reading or parsing the response is printed and dropped; the
				// spring views are finished first, so they stop even then.
				try{
					sp1.onFinishFreshAndLoad();
					sp2.onFinishFreshAndLoad();
					if (jsonObject.getString("retCode").equals("200")) {
						if(jsonObject.containsKey("retData")) {
							// Here retData itself is the array, unlike the nested sharedList of
							// the shareable list.
							List<ActivityBean> activityList = JSON.parseArray(jsonObject.getString("retData"), ActivityBean.class);
							rightAdapter.setNewData(activityList);
						}

					}
				}catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int i, String s) {
				sp1.onFinishFreshAndLoad();
				sp2.onFinishFreshAndLoad();
			}
		});
	}

	private void initSpView(SpringView sp) {
		sp.setHeader(new DefaultHeader(this));
		// Each SpringView gets its own header and listener, but the listener picks the request by
		// isLeft rather than by which view was pulled.
		sp.setListener(new SpringView.OnFreshListener() {
			@Override
			public void onRefresh() {
				if(isLeft) {
					getPlaceUserList();
				}else {
					getIntimateList();
				}
			}

			@Override
			public void onLoadmore() {

			}
		});
	}

	/**
	 * Pages are the prebuilt views in viewList; instantiateItem returns the view itself as the
	 * page key, which is why isViewFromObject compares by identity.
	 */
	public class MAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// Removes the same view that instantiateItem added, so it can be added again when that
			// page is recreated.
			container.removeView(viewList.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(viewList.get(position));
			return viewList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			if (position == 0) {
				return "可分享活动";
			} else {
				return "亲密度明细";
			}

		}
	}

}
