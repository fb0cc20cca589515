/*
 * Shows the review detail for the EvaluateBean passed in through the intent. It has a score
 * summary with per-question averages and, for users holding the "evaluate_manage_content" power, a
 * paged list of single reviews whose display flag can be toggled. Each reload starts with
 * getEvaluateQuestion, which fills the summary and then, with permission, restarts the review list
 * at page 1. mStartDate and mEndDate are shared by both requests; the radio buttons and the filter
 * page rewrite them and reload.
 */
package com.pritatec.mlmanager.module.home.evaluate

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.EvaluateBean
import com.pritatec.mlmanager.databinding.ActivityEvaluateDetailV2Binding
import com.pritatec.mlmanager.module.home.evaluate.adapter.EvaluateDetailAdapter
import com.pritatec.mlmanager.module.home.filter.FilterItemType
import com.pritatec.mlmanager.module.home.filter.FliterPageUtils
import com.pritatec.mlmanager.module.home.filter.IFilterPageResult
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData
import com.pritatec.mlmanager.utils.DateUtil
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

/**
 *
 * 评价详情页面
 */
class EvaluateDetailActivityV2 : ViewBindingActivity<ActivityEvaluateDetailV2Binding>() {
    override fun getViewBinding(): ActivityEvaluateDetailV2Binding {
        return  ActivityEvaluateDetailV2Binding.inflate(layoutInflater);
    }

    /**
     * Read from the intent in initView; both requests dereference it with !!, and initView only
     * starts loading when it is non-null.
     */
    private var mEvaluateBean: EvaluateBean? = null

    /**
     * The default range is the current month; both requests send these as scheduleDateStart and
     * scheduleDateEnd.
     */
    private var mStartDate: String = DateUtil.getMonthFirstDay(0) //开始搜索时间
    private var mEndDate: String = DateUtil.getMonthEndDay(0) //结束搜索时间

    private val mEvaluateScoreAdapter = EvaluateScoreAdapter()

    /**
     * 1-based page of the review list; refreshEvaluateList puts it back to 1.
     */
    private var pageIndex = 1
    /**
     * A page returning fewer items than this ends load-more.
     */
    private val pageSize = 20
    private val mEvaluateDetailAdapter = EvaluateDetailAdapter()

    override fun initView() {
        super.initView()
        mEvaluateBean = intent.getSerializableExtra(KEY_EVALUATE_BEAN) as EvaluateBean?

        initTitleLayout(mEvaluateBean?.diaplayTitle)
        mViewBinding.rvScoreList.adapter = mEvaluateScoreAdapter
        mViewBinding.rvScoreList.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvReviewList.adapter = mEvaluateDetailAdapter
        mViewBinding.rvReviewList.layoutManager = LinearLayoutManager(this)

        // Matches the default current-month dates; check() does not fire the onClick handlers set
        // in initEvent, so no extra request is made here.
        mViewBinding.rgDate.check(R.id.radio_0)

        // Loading starts only when a bean arrived, and the adapter learns isCourse before any data
        // reaches it.
        mEvaluateBean?.apply {
            mEvaluateDetailAdapter.isCourse = isCourse
            getEvaluateQuestion()
        }
    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.refreshLayout.setOnRefreshListener { getEvaluateQuestion() }
        // pageIndex is raised before the request and lowered again if the request fails, so the
        // next load-more asks for the same page.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            getEvaluateList()
        }

        // Each preset sets a range and reloads through the summary request, which also resets the
        // review list to page 1.
        mViewBinding.radio0.onClick {
            mStartDate = DateUtil.getMonthFirstDay(0) //开始搜索时间
            mEndDate = DateUtil.getMonthEndDay(0) //结束搜索时间

            getEvaluateQuestion()
        }
        mViewBinding.radio1.onClick {
            // An offset of -1 selects the previous month's first and last day.
            mStartDate = DateUtil.getMonthFirstDay(-1) //开始搜索时间
            mEndDate = DateUtil.getMonthEndDay(-1) //结束搜索时间

            getEvaluateQuestion()
        }
        mViewBinding.radio2.onClick {
            // Element 0 is the quarter's start and element 1 its end, both formatted yyyy-MM-dd.
            mStartDate = DateUtil.getCurrentQuarterDate("yyyy-MM-dd")[0]
            mEndDate = DateUtil.getCurrentQuarterDate("yyyy-MM-dd")[1]

            getEvaluateQuestion()
        }
        mViewBinding.radio3.onClick {
            // The current range goes to the filter page in the same "start~end" form that
            // onActivityResult splits apart again.
            val dateRange = mStartDate + "~" + mEndDate

            FliterPageUtils().addFilterItem(FilterItemType.DATE, dateRange).start(this)
        }

        mEvaluateDetailAdapter.setOnItemChildClickListener { adapter, view, position ->
            val evaluateBean = adapter.data[position] as EvaluateBean

            // A flag of "1" sends "0", and any other value sends "1", so each tap flips the
            // review's setting.
            if (evaluateBean.isDisplay == "1") { // 不展示
                requestSetDisplay(evaluateBean, "0")
            } else {
                requestSetDisplay(evaluateBean, "1")
            }
        }
    }

    /**
     * ------------------------------- 界面结果监听 -------------------------------
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 筛选界面处理结果
        FliterPageUtils.getFilterPageResult(requestCode, resultCode, data, object: IFilterPageResult{
            // The DATE entry is asserted non-null; the range changes only when the value contains
            // "~", yet the reload runs either way.
            override fun onFilterResult(filterResult: HashMap<FilterItemType, ListSelectorItemData>) {
                var value = filterResult[FilterItemType.DATE]!!.itemValue // 获取通过key为FilterItemType.DATE取出来的值
                if (!StringUtil.isEmpty(value) && value.contains("~")) {
                    val arr = value.split("~")
                    mStartDate = arr[0]
                    mEndDate = arr[1]
                }

                getEvaluateQuestion()
            }
        })

    }

    /**
     * Every success and failure handler of the two list requests calls this, so whichever
     * indicator, refresh or load-more, started the request is closed.
     */
    override fun stopLoading() {
        super.stopLoading()
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

    //获取问题列表和其占比
    private fun getEvaluateQuestion() {
        val params = HashMap<String, String>()
        // rlType is "1" for a course and "2" otherwise; rlValId is the bean's requestId.
        params["rlType"] = if (mEvaluateBean!!.isCourse) "1" else "2"
        params["rlValId"] = mEvaluateBean!!.requestId
        params["scheduleDateStart"] = mStartDate
        params["scheduleDateEnd"] = mEndDate
        NetTools.shared()
                .post(
                    this,
                    "place.reviewDetailNew",
                    params,
                    null,
                    true,
                    object : FastResponseHandler() {
                        override fun onSuccess(statusCode: Int, response: JSONObject) {
                            stopLoading()
                            // Only retCode 200 with an items key updates the screen; otherwise the
                            // earlier summary stays shown.
                            if (response.getString("retCode") == "200" && response.getJSONObject("retData").containsKey("items")) {
                                // This local shadows the field, so the field keeps the intent bean
                                // whose requestId later requests still need.
                                val mEvaluateBean =
                                    JSON.parseObject<EvaluateBean>(response.getString("retData"), EvaluateBean::class.java)
                                // A null or empty compound score is shown as "0".
                                mViewBinding.tvCompoundScore.text = if (mEvaluateBean.compoundScore.isNullOrEmpty()) "0" else mEvaluateBean.compoundScore
                                mViewBinding.tvAmount.text = mEvaluateBean.amount
                                mViewBinding.tvCommented.text = mEvaluateBean.commented
                                mViewBinding.ratio.text = mEvaluateBean.ratio
                                mEvaluateScoreAdapter.setNewData(mEvaluateBean.items)
                                // The review adapter receives the same question items as the score
                                // list.
                                mEvaluateDetailAdapter.setQuestionArr(mEvaluateBean.items)

                                //有权限才刷新列表
                                val hasPermission = MyApplication.placeHasPower("evaluate_manage_content")
                                // Without the power the review list is hidden and load-more is
                                // off, so getEvaluateList is never reached from here.
                                if(hasPermission){
                                    refreshEvaluateList()
                                    mViewBinding.layoutReviewList.visibility = View.VISIBLE
                                    mViewBinding.refreshLayout.setEnableLoadMore(true)
                                }else{
                                    mViewBinding.layoutReviewList.visibility = View.GONE
                                    mViewBinding.refreshLayout.setEnableLoadMore(false)
                                }
                            }
                        }

                        override fun onFailure(statusCode: Int, error_msg: String) {
                            stopLoading()
                        }
                    })
    }

    //刷新评价列表
    private fun refreshEvaluateList() {
        // Restarting at page 1 makes getEvaluateList replace the adapter's data instead of
        // appending to it.
        pageIndex = 1
        getEvaluateList()
    }

    //评价列表
    private fun getEvaluateList() {
        val params = HashMap<String, String>()
        params["rlType"] = if (mEvaluateBean!!.isCourse) "1" else "2"
        params["rlValId"] = mEvaluateBean!!.requestId
        params["pageIndex"] = "$pageIndex"
        params["pageSize"] = "$pageSize"
        params["scheduleDateStart"] = mStartDate
        params["scheduleDateEnd"] = mEndDate
        NetTools.shared()
                .post(
                    this,
                    "place.reviewContentList",
                    params,
                    null,
                    true,
                    object : FastResponseHandler() {
                        override fun onSuccess(statusCode: Int, response: JSONObject) {
                            stopLoading()
                            if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                                val  evaluateBeanList = JSON.parseArray<EvaluateBean>(response.getString("retData"), EvaluateBean::class.java)

                                // Page 1 replaces the rows (a refresh or a new range); later pages
                                // are appended.
                                if(pageIndex == 1){
                                    mEvaluateDetailAdapter.setNewData(evaluateBeanList)
                                }else{
                                    mEvaluateDetailAdapter.addData(evaluateBeanList)
                                }

                                // With pageSize 20, a page of 7 items ends load-more; a full page
                                // of 20 leaves it on, and the next empty page ends it.
                                if (evaluateBeanList.size < pageSize) {
                                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                                }
                            }
                        }

                        override fun onFailure(statusCode: Int, error_msg: String) {
                            stopLoading()
                            // Undoes the increment made by the load-more listener; page 1 is never
                            // lowered.
                            if (pageIndex > 1) {
                                pageIndex--
                            }
                        }
                    })
    }

    /**
     * Sends the new flag for the review's id. On success the summary is reloaded, which reloads
     * the review list from page 1, so the changed row is read again from the server. Failure is
     * ignored.
     */
    private fun requestSetDisplay(evaluateBean: EvaluateBean, isDisplay: String) {
        val params = HashMap<String, String>()
        params["reviewId"] = evaluateBean.id
        params["isDisplay"] = isDisplay
        NetTools.shared()
            .post(
                this,
                "place.reviewSetDisplay",
                params,
                null,
                true,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {

                        if (response.getString("retCode") == "200") {
                            getEvaluateQuestion()
                        }

                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {

                    }
                })
    }


    companion object{
        /**
         * Intent extra key under which initView reads the EvaluateBean.
         */
        const val KEY_EVALUATE_BEAN="detail"

    }

}
