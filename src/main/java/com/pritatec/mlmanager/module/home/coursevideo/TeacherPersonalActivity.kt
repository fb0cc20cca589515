/*
 * Shows a lecturer's profile: header with avatar, name, synopsis and consult button, and a two-tab
 * pager of courses and image introduction. The lecturer id arrives as an intent extra;
 * initUserData reads it on create, on pull-to-refresh and on onNewIntent, posts it to the view
 * model and requests brand.getLecturerDetail. A successful response fills the header and hands the
 * image list to the image fragment. Both network callbacks go through stopLoading, which ends the
 * refresh animation. An app bar offset listener switches the title bar between transparent and
 * theme-coloured as the header scrolls away.
 */
package com.pritatec.mlmanager.module.home.coursevideo

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.widget.ImageViewCompat
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.gyf.immersionbar.ImmersionBar
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.bean.video.LecturerShortBean
import com.pritatec.mlmanager.databinding.ActivityTeacherPersonalBinding
import com.pritatec.mlmanager.module.fragment.HomeNavigatorAdapter
import com.pritatec.mlmanager.module.home.coursevideo.adapter.ComFragmentAdapter
import com.pritatec.mlmanager.module.home.coursevideo.dialog.VideoConsultVerifyDialog
import com.pritatec.mlmanager.module.home.coursevideo.fragment.PersonalImageListFragment
import com.pritatec.mlmanager.module.home.coursevideo.fragment.PersonalVideoListFragment
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import kotlin.math.abs

/**
 * 老师个人介绍
 */
class TeacherPersonalActivity : ViewBindingActivity<ActivityTeacherPersonalBinding>() {

    /**
     * Activity-scoped, so the same instance survives configuration changes and receives every id
     * that initUserData loads.
     */
    private val viewModel: PersonalCenterViewModel by viewModels()

    private var lecturerUserId: String = ""
    /**
     * Created with the activity so the detail response can push images into the same instance the
     * pager shows.
     */
    private var mPersonalVideoListFragment = PersonalVideoListFragment.newInstance()
    private var mPersonalImageListFragment = PersonalImageListFragment.newInstance()

    override fun getViewBinding(): ActivityTeacherPersonalBinding {
        return ActivityTeacherPersonalBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        mViewBinding.ivBack.onClick {
            finish()
        }
        mViewBinding.refreshLayout.setEnableLoadMore(false)

        val list: List<ViewBindingFragment<*>> =
            listOf( mPersonalVideoListFragment, mPersonalImageListFragment)

        val adapter = ComFragmentAdapter(
            supportFragmentManager, listOf("课程", "图片介绍"), list
        )

        mViewBinding.viewPager.adapter = adapter
        mViewBinding.viewPager.offscreenPageLimit = 3
        mViewBinding.viewPager.setScrollable(false)

        mViewBinding.viewPager.adapter = adapter
        mViewBinding.viewPager.offscreenPageLimit = 2
        mViewBinding.viewPager.setScrollable(false)

        initTabList()

        initNavBg(true)

        // verticalOffset is 0 when expanded and negative as the header collapses. At density 3 the
        // 80dp threshold is 240px, so an offset of -300 gives an opaque bar and -100 a transparent
        // one.
        mViewBinding.appBarLayout.addOnOffsetChangedListener(OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) >= SizeUtils.dp2px(80f)) {
                initNavBg(false)
            } else {
                initNavBg(true)
            }
        })


        // Limits the synopsis to two lines and sets its arrow and text to grey at 12sp.
        mViewBinding.tvUserSynopsis.setMaxLines(2)
        mViewBinding.tvUserSynopsis.setArrowColor(Color.parseColor("#959595"))
        mViewBinding.tvUserSynopsis.tvContent.setTextColor(Color.parseColor("#959595"))
        mViewBinding.tvUserSynopsis.tvContent.setTextSize(12f)

        // Pull-to-refresh repeats the full load; stopLoading later finishes the refresh.
        mViewBinding.refreshLayout.setOnRefreshListener {
            //刷新数据
           initUserData()
        }

        initUserData()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // initUserData reads the activity's intent, so it must be replaced first or the previous
        // lecturer would be reloaded.
        setIntent(intent)
        initUserData()
    }

    private fun initUserData(){
        // A missing extra becomes an empty string, and then no request is sent and the view model
        // is not updated.
        lecturerUserId = intent.getStringExtra("lecturerUserId")?:""
        if (lecturerUserId.isNotEmpty()){
            getLecturerDetail(lecturerUserId)
            viewModel.setUserId(lecturerUserId)
        }
    }

    /**
     * The tab labels must match the order of the fragments given to ComFragmentAdapter in
     * initView.
     */
    private fun initTabList() {
        //导航切换
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.isSkimOver = true
        commonNavigator.isAdjustMode = true
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = HomeNavigatorAdapter(
            listOf("课程", "图片介绍")
        ) { i: Int -> mViewBinding.viewPager.setCurrentItem(i) }
        mViewBinding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(mViewBinding.magicIndicator, mViewBinding.viewPager)
    }

    /**
     * true gives a transparent bar with dark title and black back arrow for the expanded header;
     * false gives the theme colour with white title and arrow.
     */
    fun initNavBg(isTrans: Boolean) {
        if (isTrans) {
            mViewBinding.layoutTitleBar.setBackgroundResource(R.color.trans)
            mViewBinding.tvTitle.setTextColor(Color.parseColor("#333333"))
            ImageViewCompat.setImageTintList(
                mViewBinding.ivBack, ColorStateList.valueOf(
                    Color.BLACK
                )
            )
        } else {
            mViewBinding.layoutTitleBar.setBackgroundResource(R.color.colorTheme)
            mViewBinding.tvTitle.setTextColor(Color.parseColor("#ffffff"))
            ImageViewCompat.setImageTintList(
                mViewBinding.ivBack, ColorStateList.valueOf(
                    Color.WHITE
                )
            )
        }
    }

    companion object {
        /**
         * The bundle key must match the one initUserData reads.
         */
        fun startAty(lecturerUserId: String) {
            val bundle = Bundle()
            bundle.putString("lecturerUserId", lecturerUserId)
            ActivityUtils.startActivity(bundle, TeacherPersonalActivity::class.java)
        }
    }


    /**
     * 获取讲师详情
     */
    fun getLecturerDetail(lecturerUserId:String) {
        val params: MutableMap<String, String> = HashMap()
        params["lecturerUserId"] = lecturerUserId
        NetTools.shared().post(this as BaseActivity?,
            "brand.getLecturerDetail",
            params,
            null,
            true, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // Only retCode "200" with retData present updates the views; any other reply
                    // leaves the previous content in place.
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        val  lecturerBean = LecturerShortBean.objectFromData(
                            response.getString("retData")
                        )
                        // The bean is stamped with the requested id before the consult dialog
                        // receives it.
                        lecturerBean.userId = lecturerUserId
                        ImageLoaderManager.loadImage(
                            this@TeacherPersonalActivity,
                            lecturerBean.avatarUrl,
                            mViewBinding.ivTeacherHead
                        )
                        mViewBinding.tvTeacherName.text = lecturerBean.trueName
                        // The click listener is set again on each successful load, so the dialog
                        // always gets the latest bean.
                        mViewBinding.btnConsult.onClick {
                            VideoConsultVerifyDialog(this@TeacherPersonalActivity,lecturerBean).showDialog()
                        }
                        mViewBinding.tvUserSynopsis.text = lecturerBean.remark

                        mPersonalImageListFragment.setImageList(lecturerBean.images)

                    }
                }

                // Failures only end the loading state and leave the page unchanged.
                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            }
        )
    }

    /**
     * Called from both network callbacks.
     */
    override fun stopLoading() {
        super.stopLoading()
        // Once the activity is finishing, the refresh layout is left alone.
        if(isFinishing){
            return
        }
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
