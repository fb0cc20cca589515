/*
 * Shows the staff member's personal centre: a profile header loaded from the server, a list of
 * upcoming reservations grouped by section, an ad slot, and entries that open other screens. Each
 * onResume refreshes the ad and, when a brand is selected, runs onRefresh, which starts two
 * independent requests; pull-to-refresh also goes through onRefresh. Both request callbacks return
 * early once the fragment is no longer added, and both call stopLoading, which also ends the
 * refresh animation. The loaded StaffBean is kept in mStaffBean and passed to the settings and
 * customer screens, so those entries see null until the first detail request succeeds.
 */
package com.pritatec.mlmanager.module.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.bean.ChildItem
import com.pritatec.mlmanager.bean.GroupItem
import com.pritatec.mlmanager.bean.ReserveRecordBean
import com.pritatec.mlmanager.bean.ReserveSectionBean
import com.pritatec.mlmanager.bean.SelfLessonItemBean
import com.pritatec.mlmanager.bean.StaffBean
import com.pritatec.mlmanager.databinding.FragmentMineCenterBinding
import com.pritatec.mlmanager.module.MainActivity
import com.pritatec.mlmanager.module.fragment.adapter.MeMutiAdapter
import com.pritatec.mlmanager.module.home.advert.DrawAdManager
import com.pritatec.mlmanager.module.home.bookCourse.BookDetailActivity
import com.pritatec.mlmanager.module.home.bookCourse.BookPrivateDetailActivity
import com.pritatec.mlmanager.module.home.brand.BrandShareActivity
import com.pritatec.mlmanager.module.home.presale.PresaleListActivity
import com.pritatec.mlmanager.module.home.report.CardSaleReportActivity
import com.pritatec.mlmanager.module.home.report.LessonFeeReportActivity
import com.pritatec.mlmanager.module.home.coupon.MyCouponListActivity
import com.pritatec.mlmanager.module.home.coursevideo.MyVideoControlActivity
import com.pritatec.mlmanager.module.mine.JournalUserActivity
import com.pritatec.mlmanager.module.mine.PCScanLoginActivity
import com.pritatec.mlmanager.module.mine.SetActivity
import com.pritatec.mlmanager.module.mine.ShareTaskListActivityKt
import com.pritatec.mlmanager.utils.AppLogUtil
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.MessageEvent
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewMineCenterFragment : ViewBindingFragment<FragmentMineCenterBinding>() {
    /**
     * Created with no data and kept for the fragment's whole life; requestFeedBackList replaces
     * its contents with a flat list of group and child items.
     */
    private val mMyClassRecordsAdapter = MeMutiAdapter(null)

    private val mDrawAdManager = DrawAdManager()
    /**
     * Stays null until requestStaffDetail gets retCode "200" with parseable retData.
     */
    private var mStaffBean: StaffBean? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineCenterBinding {
        return FragmentMineCenterBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        mViewBinding.apply {
            // Only pull-to-refresh is used, because the reservation list is loaded in one request
            // with no paging.
            refreshLayout.setEnableLoadMore(false)

            rvMyClassRecords.layoutManager = LinearLayoutManager(context)
            rvMyClassRecords.adapter = mMyClassRecordsAdapter
            // Nested scrolling is turned off so the list scrolls with the surrounding page instead
            // of on its own.
            rvMyClassRecords.isNestedScrollingEnabled = false
            //设置无预约记录
            val inflater = layoutInflater
            val emptyView = inflater.inflate(R.layout.empty_my_class_recard, null)
            // The adapter shows this view whenever the list set by requestFeedBackList is empty.
            mMyClassRecordsAdapter.emptyView = emptyView
        }
    }


    override fun initEvent() {
        super.initEvent()
        mViewBinding.refreshLayout.setOnRefreshListener { this.onRefresh() }
        mViewBinding.layoutScanLogin.onClick {
            val intent = Intent(activity, PCScanLoginActivity::class.java)
            startActivity(intent)
        }
        mViewBinding.layoutSetting.onClick {
            val intent = Intent(activity, SetActivity::class.java)
            intent.putExtra("staff", mStaffBean)
            startActivity(intent)
        }
        //私域拓客
        mViewBinding.layoutIntimate.onClick {
            val intent = Intent(activity, ShareTaskListActivityKt::class.java)
            (activity as MainActivity?)?.pushNext(intent)
            AppLogUtil.insertLog("员工_分享中心", "staff_share", false)
        }
        //我的客户
        mViewBinding.layoutUser.onClick {
            // Clicks are ignored until the staff detail has loaded, because JournalUserActivity is
            // given the bean.
            if (mStaffBean != null) {
                val intent = Intent(activity, JournalUserActivity::class.java)
                intent.putExtra("staffBean", mStaffBean)
                // A RESULT_OK from this screen reloads the staff detail through onActivityResult.
                startActivityForResult(intent, 20)
            }
        }
        //推荐员工
        mViewBinding.layoutInvite.onClick {
            val intent = Intent(activity, BrandShareActivity::class.java)
            startActivity(intent)
        }

        mViewBinding.layoutShare.onClick {
            val intent = Intent(activity, ShareTaskListActivityKt::class.java)
            (activity as MainActivity?)?.pushNext(intent)
            AppLogUtil.insertLog("员工_分享中心", "staff_share", false)
        }

        //我的预售
        mViewBinding.layoutPresale.onClick {
            val intent = Intent(activity, PresaleListActivity::class.java)
            intent.putExtra("isUserSelf", true)
            (activity as MainActivity?)?.pushNext(intent)
            AppLogUtil.insertLog("我的预售", "presale", false)
        }

        //我的销卡
        mViewBinding.layoutMyCard.onClick {
            // Unpaid users get the paid-feature prompt and the report screen is not opened.
            if (!MyApplication.isPaidUser()) {
                MyApplication.getInstance().showPaidUser("我的售卡")
                return@onClick
            }
            val intent = Intent(activity, CardSaleReportActivity::class.java)
            intent.putExtra("employeId", MyApplication.getUserId_2())
            (activity as MainActivity?)?.pushNext(intent)
            AppLogUtil.insertLog("我的销售", "me_sale", false)
        }
        //我的上课
        mViewBinding.layoutCourse.onClick {
            if (!MyApplication.isPaidUser()) {

                MyApplication.getInstance().showPaidUser("上课记录")
                return@onClick
            }
            val intent = Intent(activity, LessonFeeReportActivity::class.java)
            intent.putExtra("employeId", MyApplication.getUserId_2())
            (activity as MainActivity?)?.pushNext(intent)
            AppLogUtil.insertLog("我的上课", "me_course", false)
        }
        //退出
        mViewBinding.layoutLogout.onClick {
            // The 0.7f width is a fraction of the screen width; logging out only happens on the
            // positive button.
            CircleDialog.Builder()
                    .setTitle("提示")
                    .setWidth(0.7f)
                    .setText("是否退出登录")
                    .setPositive("确定") { v: View? ->
                        (activity as BaseActivity?)?.Logout()
                    }
                    .setNegative("取消", null)
                    .show(fragmentManager)
        }
        //预约列表点击
        mMyClassRecordsAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            val item = adapter.getItem(i)
            // Only ChildItem rows react to child-view clicks; group header rows fall through to
            // the empty branch.
            when (item) {
                is ChildItem -> {
                    val bean: ReserveRecordBean = item.data as ReserveRecordBean
                    // A reservation from another venue cannot be opened from here, so the user is
                    // told which venue to switch to.
                    if (MyApplication.getPlaceId() != bean.placeId) {
                        showMsg("请切换至" + bean.placeName + ",查看预约详情")
                    } else {
                        val planId = bean.planId
                        // Non-coach courses open by plan id; coach (private) courses open the
                        // current user's own private schedule for the reservation's date, so the
                        // SelfLessonItemBean is filled from the logged-in user and not from the
                        // reservation.
                        if (bean.courseType != MyApplication.COURSE_TYPE_COACH) {
                            val intent = Intent(activity, BookDetailActivity::class.java)
                            intent.putExtra("planId", planId)
                            startActivity(intent)
                        } else {
                            val intent = Intent(activity, BookPrivateDetailActivity::class.java)
                            val itemBean = SelfLessonItemBean()
                            itemBean.employeId = MyApplication.getUserId_2()
                            itemBean.coachTrueName = MyApplication.getTrueName()
                            intent.putExtra("bean", itemBean)
                            intent.putExtra("date", bean.scheduleDate)
                            startActivity(intent)
                        }
                    }
                }
                else -> {}
            }
        }
  mViewBinding.llMyCoupon.onClick {
            ActivityUtils.startActivity(MyCouponListActivity::class.java)

        }
        mViewBinding.llMyVideo.onClick {
            ActivityUtils.startActivity(MyVideoControlActivity::class.java)

        }
    }

    /**
     * The request code is not checked, so any child screen that finishes with RESULT_OK triggers a
     * staff reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> requestStaffDetail()
        }
    }

    /**
     * The two requests run in parallel; each calls stopLoading on completion, so the refresh
     * indicator can finish when the first of them returns.
     */
    override fun onRefresh() {
        super.onRefresh()
        requestStaffDetail()
        requestFeedBackList()
    }

    override fun onResume() {
        super.onResume()
        // The ad is reloaded on every resume; onDestroyView releases the manager.
        mDrawAdManager.refreshAd(mActivity, mViewBinding.flAdContainer, "YOUR_AD_SLOT_ID")
        // The coupon entry is visible only for users where isSuper is true, and this is rechecked
        // on each resume.
        if (MyApplication.isSuper()) {
            mViewBinding.llMyCoupon.visibility = View.VISIBLE
        } else {
            mViewBinding.llMyCoupon.visibility = View.GONE
        }


        // With no brand id stored, no data is requested, so the header and list keep whatever they
        // last showed.
        if (StringUtil.isEmpty(MyApplication.getBrandValue("brandId"))) return
        onRefresh()

    }

    /**
     * Runs on the main thread because it ends up updating views; an "update" message only reloads
     * the staff detail and leaves the reservation list alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: MessageEvent) {
        when {
            event.message == "update" ->
                requestStaffDetail()
        }
    }

    /**
     * Loads the current employee's detail and fills the header with name, days, intimate value and
     * avatar.
     */
    private fun requestStaffDetail() {
        val params: MutableMap<String, String> = HashMap()
        val employeId = MyApplication.getUserId_2()
        params["employeId"] = employeId
        NetTools.shared()
                .post(activity as BaseActivity?, "placeStaff.getPlaceStaffDetail", params, null, false, object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        // The callback can arrive after the fragment has been detached; touching
                        // the binding then would fail, so it is skipped.
                        if (!isAdded) return
                        // Called before the retCode check so the refresh indicator stops even when
                        // the server reports an error.
                        stopLoading()
                        if (response.getString("retCode") == "200") {
                            mStaffBean = JSON.parseObject(response.getString("retData"), StaffBean::class.java)
                            if (mStaffBean != null) {
                                mViewBinding.tvUserName.text = mStaffBean!!.trueName
                                // For example, an authday of 12 is shown as "12天".
                                mViewBinding.tvAuthDay.text = "${mStaffBean!!.authday}天"
                                mViewBinding.tvIntimate.text = mStaffBean!!.intimate

                                ImageLoaderManager.loadImage(activity, mStaffBean!!.avatarUrl, mViewBinding.ivUserHead)
                            }
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                        if (!isAdded) return
                        stopLoading()
                    }
                })
    }


    /**
     * Requests the schedule with no parameters and flattens it into rows for the adapter.
     */
    fun requestFeedBackList() {
        val params: MutableMap<String, String> = HashMap()
        NetTools.shared()
                .post(activity as BaseActivity?, "brandPersonal.getScheduleInfo", params, null, false, object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        if (!isAdded) return
                        stopLoading()
                        if (response.getString("retCode") == "200") {
                            val data: List<ReserveSectionBean> = JSON.parseArray(response.getString("retData"), ReserveSectionBean::class.java)
                            val list: MutableList<MultiItemEntity> = ArrayList()
                            // Flattening example: sections A with two childs and B with null
                            // childs give [Group(A), Child, Child]; B is dropped entirely, while a
                            // section with an empty childs list still adds a header with no
                            // children.
                            for (dm in data) {
                                if (dm.childs == null) continue
                                val groupItem = GroupItem()
                                groupItem.setData(dm)
                                list.add(groupItem)
                                for (i in dm.childs.indices) {
                                    val m: ReserveRecordBean = dm.childs[i]
                                    val childItem = ChildItem()
                                    childItem.setData(m)
                                    list.add(childItem)
                                }
                            }
                            mMyClassRecordsAdapter.setNewData(list as MutableList<MultiItemEntity>?)
                            // Every group is expanded so all reservations are shown without the
                            // user opening headers.
                            mMyClassRecordsAdapter.expandAll()
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                        if (!isAdded) return
                        stopLoading()
                    }
                })
    }

    /**
     * onEventMain only receives MessageEvent while the fragment is registered with EventBus;
     * returning true reports that it should be.
     */
    override fun isRegisterEvent(): Boolean {
        return true
    }

    override fun stopLoading() {
        super.stopLoading()
        // Ends the pull-to-refresh animation as well as the base loading state, so both request
        // callbacks stop the spinner.
        mViewBinding.refreshLayout.finishRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
mDrawAdManager.destroy()


    }

    companion object {
        /**
         * No arguments are put into the Bundle; the fragment loads everything it needs itself.
         */
        fun newInstance(): NewMineCenterFragment {
            val args = Bundle()
            val fragment = NewMineCenterFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
