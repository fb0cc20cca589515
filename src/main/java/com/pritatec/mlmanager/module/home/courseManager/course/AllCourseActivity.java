/*
 * Shows three paged course lists in a ViewPager: group ("1"), small-class ("3") and private ("2").
 * Each page has its own search bar, pull-to-refresh and load-more. Every load goes through
 * getCourseList, which posts the type, the page number and that page's search text, then sends the
 * reply to the matching adapter and page counter. courseType follows the selected page and decides
 * what refresh, the add button and returning screens act on. When a screen returns RESULT_OK,
 * onActivityResult reloads one list from page 1 and switches to that list's page.
 */
package com.pritatec.mlmanager.module.home.courseManager.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CourseBean;
import com.pritatec.mlmanager.customview.ViewSearchBar;
import com.pritatec.mlmanager.module.home.courseManager.CourseConfigActivity;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课表
 *
 */
public class AllCourseActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
	/**
	 * One list per page: left is page 0 (type "1"), center is page 1 (type "3"), right is page 2
	 * (type "2").
	 */
	private  RecyclerView leftRecycleView,centerRecycleView,rightRecycleView;

	private ImageView addNew;
	//课程的类型
	private String courseType = "1";

	private ViewSearchBar viewSearchBarLeft,viewSearchBarCenter,viewSearchBarRight;
	private String keyword = "";

	
	private CourseAdapter leftAdapter,rightAdapter,centerAdapter;
	


	/**
	 * sp1 sits on the left page, sp2 on the right page and sp3 on the center page, so the numbers
	 * do not follow page order.
	 */
	private SpringView sp1, sp2, sp3;


	/**
	 * The next page to request for each list; 1 means the reply replaces the list, and each
	 * successful reply moves it up by one.
	 */
	private int leftPageIndex = 1, rightPageIndex = 1, centerPageIndex = 1;
    /**
     * Sent to the server as the page size, and also the threshold for ending load-more: a reply
     * shorter than this is taken as the last page.
     */
    int pageSize = 10;
	
	ViewPager pager;
	
	/**
	 * The three inflated page views in pager order; MAdapter hands out these same objects and
	 * never builds new ones.
	 */
	private List<View> viewList = new ArrayList<View>();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_course);
		//viewList
		View childView = ((LayoutInflater) getLayoutInflater()).inflate(R.layout.layout_course_list, null);
		// All three pages inflate the same layout, so each findViewById goes through that page's
		// own view to reach its own widgets.
		leftRecycleView = childView.findViewById(R.id.choose_place_recycler);
		leftRecycleView.setLayoutManager(new LinearLayoutManager(this));
		leftAdapter = new CourseAdapter(0);
		leftAdapter.bindToRecyclerView(leftRecycleView);
		// Load-more asks for leftPageIndex, which getCourseList has already moved past the last
		// page it received.
		leftAdapter.setOnLoadMoreListener(() -> {
			getCourseList("1", leftPageIndex);
		}, leftRecycleView);
		viewSearchBarLeft = childView.findViewById(R.id.viewSearchBar);
		viewSearchBarLeft.setHint("课程名称");
		// A search restarts the list from page 1; the type sent is courseType, which
		// onPageSelected keeps in step with the page on screen.
		viewSearchBarLeft.setOnSearchListener(() -> {
			leftPageIndex = 1;
			getCourseList(courseType, leftPageIndex);
		});
		
		View childView1 = ((LayoutInflater) getLayoutInflater()).inflate(R.layout.layout_course_list, null);
		centerRecycleView = (RecyclerView) childView1.findViewById(R.id.choose_place_recycler);
		centerRecycleView.setLayoutManager(new LinearLayoutManager(this));
		centerAdapter = new CourseAdapter(0);
		centerAdapter.bindToRecyclerView(centerRecycleView);
		centerAdapter.setOnLoadMoreListener(() -> {
			// Load-more always sends "3", the type of this list, whichever page is on screen.
			getCourseList("3", centerPageIndex);
		}, centerRecycleView);
		viewSearchBarCenter = (ViewSearchBar) childView1.findViewById(R.id.viewSearchBar);
		viewSearchBarCenter.setHint("课程名称");
		viewSearchBarCenter.setOnSearchListener(() -> {
			centerPageIndex = 1;
			getCourseList(courseType, 1);
		});
		
		
		
		View childView2 = ((LayoutInflater) getLayoutInflater()).inflate(R.layout.layout_course_list, null);
		rightRecycleView = childView2.findViewById(R.id.choose_place_recycler);
		rightRecycleView.setLayoutManager(new LinearLayoutManager(this));
		rightAdapter = new CourseAdapter(0);
		rightAdapter.bindToRecyclerView(rightRecycleView);
		rightAdapter.setOnLoadMoreListener(() -> {
			getCourseList("2", rightPageIndex);
		}, rightRecycleView);
		viewSearchBarRight = (ViewSearchBar) childView2.findViewById(R.id.viewSearchBar);
		viewSearchBarRight.setHint("课程名称");
		viewSearchBarRight.setOnSearchListener(() -> {
			rightPageIndex = 1;
			getCourseList(courseType, 1);
		});
		
		viewList.add(childView);
		viewList.add(childView1);
   		viewList.add(childView2);
   		pager = (ViewPager) findViewById(R.id.view_pager);
		pager.setAdapter(new MAdapter());
		pager.setOffscreenPageLimit(3);//这三页 不能销毁
		// Each initial load passes its type explicitly. The search keyword comes from the search
		// bar of that type's page.
		getCourseList("1", leftPageIndex);
		getCourseList("2", rightPageIndex);
		getCourseList("3", centerPageIndex);
		
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        viewPagerTab.setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
				// Maps position to type: 0 to "1", 1 to "3", anything else to "2". The same order
				// is used by onItemClick, onActivityResult and MAdapter's titles.
				if(arg0 == 0) {
					courseType = "1";
				} else if(arg0 == 1) {
					courseType = "3";
				} else {
					courseType = "2";
				}
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
		leftAdapter.setOnItemClickListener(this);
		rightAdapter.setOnItemClickListener(this);
		centerAdapter.setOnItemClickListener(this);
		initTitleLayout("课程资料");
		//下拉
		sp1 = childView.findViewById(R.id.refresh_spring);
		sp2 = childView2.findViewById(R.id.refresh_spring);
		sp3 = childView1.findViewById(R.id.refresh_spring);
		// All three headers share one listener body that branches on courseType, so a pull reloads
		// the list of the selected page.
		initSpView(sp1);
		initSpView(sp2);
		initSpView(sp3);

		//右上角
		ImageView rightBtn0 = (ImageView) findViewById(R.id.top_right_btn);
		rightBtn0.setVisibility(View.VISIBLE);
		rightBtn0.setImageResource(R.drawable.menu_dot);
		rightBtn0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new UIActionSheet.Builder(AllCourseActivity.this)
						.addOption("自定义课程菜单", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
							@Override
							public void onOptionClickListener() {
								Intent intent = new Intent(AllCourseActivity.this, CourseConfigActivity.class);
								// Opens the course menu settings with request code 77.
								pushNextWithResult(intent, 77);
							}
						})
						.create()
						.show();
			}
		});
		
		//加号
		addNew = (ImageView) findViewById(R.id.add_new);
		addNew.setVisibility(View.VISIBLE);
		addNew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(AllCourseActivity.this, CourseEditActivity.class);
				// Passes the type of the page on screen; request code 10 brings the result back to
				// onActivityResult.
				intent.putExtra("courseType", courseType);
				AllCourseActivity.this.startActivityForResult(intent, 10);
			}
		});
    }


	@Override
	protected void onBackClick() {
		back();
	}

	private void initSpView(final SpringView springView) {
		DefaultHeader header = new DefaultHeader(this);
		springView.setHeader(header);
		springView.setListener(new SpringView.OnFreshListener() {
			@Override
			public void onRefresh() {
				// Resetting the index to 1 before the call makes getCourseList replace the list
				// instead of appending to it.
				if (courseType.equals("1")) {
					leftPageIndex = 1;
					getCourseList(courseType, leftPageIndex);
				} else if (courseType.equals("2")) {
					rightPageIndex = 1;
					getCourseList(courseType, rightPageIndex);
				} else if (courseType.equals("3")) {
					centerPageIndex = 1;
					getCourseList(courseType, centerPageIndex);
				}
			}

			@Override
			public void onLoadmore() {

			}
		});
	}




	/**
	 * No request code is checked, so any screen returning RESULT_OK lands here. When data is
	 * present, its courseType picks which list is reloaded from page 1 and which page is shown.
	 * Without data the current courseType is kept, so the visible list reloads.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			if(data != null) {
				courseType = data.getStringExtra("courseType");
			}
			if(courseType.equals("1")) {
				leftPageIndex = 1;
				pager.setCurrentItem(0);
				getCourseList(courseType, leftPageIndex);
			} else if(courseType.equals("2")) {
				rightPageIndex = 1;
				pager.setCurrentItem(2);
				getCourseList(courseType, rightPageIndex);
			} else if(courseType.equals("3")) {
				centerPageIndex = 1;
				getCourseList(courseType, centerPageIndex);
				pager.setCurrentItem(1);
			}
		}
	}
	
	/**
	 * Serves the prebuilt views from viewList. The page key is the view itself, so
	 * isViewFromObject is an identity check.
	 */
	public class MAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return viewList.size();
		}
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return (arg0==arg1);
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// The view must be detached here, because instantiateItem adds the same object again
			// later and a view that still has a parent cannot be added.
			container.removeView(viewList.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(viewList.get(position));
			return viewList.get(position);
		}
		
		
		@Override
		public CharSequence getPageTitle(int position) {
			// Titles follow the same position order as the types: 0 group, 1 small class, 2
			// private.
			if(position == 0) {
				return "团课";
			} else if(position == 2) {
				return "私教";
			} else {
				return "小班课";
			}
		}
	}



	/**
	 * Picks the adapter from the pager's current page rather than the adapter argument. It then
	 * sends the course id to the detail screen with request code 10, so a RESULT_OK from there
	 * reloads a list.
	 */
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		int currentPage = pager.getCurrentItem();
		Intent intent = new Intent(this, CourseDetailActivity.class);
		if(currentPage == 0) {
			intent.putExtra("id", leftAdapter.getData().get(position).id);
		}else if(currentPage == 1) {
			intent.putExtra("id", centerAdapter.getData().get(position).id);
		}else {
			intent.putExtra("id", rightAdapter.getData().get(position).id);
		}
		startActivityForResult(intent, 10);
	}


	/**
	 * type decides which list receives the result, and the keyword comes from the search bar of
	 * that type's page. This line overwrites the empty keyword field.
	 */
	private void getCourseList(final String type, int pageIndex) {
		// Example: a load-more on the left list after one full page sends pageIndex 2, pageSize 10
		// and courseType "1".
		Map<String, String> params = new HashMap<>();
		params.put("placeId", MyApplication.getPlaceId());
		params.put("keyword", keyword);
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		params.put("courseType", type);
		params.put("showCoach", "1");
		params.put("formatPc", "1");

		// "1" reads the left bar, "3" the center bar, and any other type the right bar.
		String text = type.equals("1") ? viewSearchBarLeft.getText() : (type.equals("3") ? viewSearchBarCenter.getText() : viewSearchBarRight.getText());
		params.put("keyword", text);

		NetTools.shared().post(this, "course.getCourseList", params, null, true, new FastResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject result) {
				// All three headers are finished on every reply, whichever list the request was
				// for.
				sp1.onFinishFreshAndLoad();
				sp2.onFinishFreshAndLoad();
				sp3.onFinishFreshAndLoad();
				// A reply without retCode "200" or without retData leaves the lists and page
				// counters unchanged.
				if (result.getString("retCode").equals("200") && result.containsKey("retData")) {
					List<CourseBean> courses = JSON.parseArray(result.getString("retData"), CourseBean.class);
					if (type.equals("1")) { //团课
						// Page 1 replaces the data and later pages append; the counter then moves
						// up so the next load-more asks for the following page. Example with
						// pageSize 10: a reply of 7 courses ends load-more, while a reply of 10
						// leaves it open, and the next request may come back empty before
						// load-more ends.
						if(leftPageIndex == 1) {
							leftAdapter.setNewData(courses);
						} else {
							leftAdapter.addData(courses);
						}
						leftPageIndex++;
						leftAdapter.loadMoreComplete();
						if(ObjectUtils.isEmpty(courses) || courses.size() < pageSize) {
							leftAdapter.loadMoreEnd();
						}
					} else if (type.equals("2")) {//私教
						if(rightPageIndex == 1) {
							rightAdapter.setNewData(courses);
						} else {
							rightAdapter.addData(courses);
						}
						rightPageIndex++;
						rightAdapter.loadMoreComplete();
						if(ObjectUtils.isEmpty(courses) || courses.size() < pageSize) {
							rightAdapter.loadMoreEnd();
						}
					} else if(type.equals("3")) {
						if(centerPageIndex == 1) {
							centerAdapter.setNewData(courses);
						} else {
							centerAdapter.addData(courses);
						}
						centerPageIndex++;
						centerAdapter.loadMoreComplete();
						if(ObjectUtils.isEmpty(courses) || courses.size() < pageSize) {
							centerAdapter.loadMoreEnd();
						}
					}

				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				// Every load-more spinner and every header is stopped, and the page counters stay
				// where they were, so a retry asks for the same page.
				leftAdapter.loadMoreComplete();
				rightAdapter.loadMoreComplete();
				centerAdapter.loadMoreComplete();
				sp1.onFinishFreshAndLoad();
				sp3.onFinishFreshAndLoad();
				sp2.onFinishFreshAndLoad();
			}
		  });
		}


}
