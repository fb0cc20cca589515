/*
 * Shows venue card-consumption statistics as a two-part table. A left list, rvTimes with
 * CardConsumeDatesAdapter, sits beside a right grid, rvDatas with CardConsumeAdapter, and both are
 * filled from the same ConsumeCardBean list returned by one POST request. initView links the two
 * lists so that scrolling one also scrolls the other, then starts the first load. The filter
 * screen edits the date range, and onActivityResult stores it and reloads. beginDate, endDate and
 * dateUnit are shared state that getDataList reads on every request.
 */
package com.pritatec.mlmanager.module.home.statistics

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ConsumeCardBean
import com.pritatec.mlmanager.customview.Divider
import com.pritatec.mlmanager.databinding.ActivityCardConsumeBinding
import com.pritatec.mlmanager.module.home.filter.DateUnitType
import com.pritatec.mlmanager.module.home.filter.FilterItemType
import com.pritatec.mlmanager.module.home.filter.FliterPageUtils
import com.pritatec.mlmanager.module.home.filter.IFilterPageResult
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData
import com.pritatec.mlmanager.utils.DateUtil
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class CardConsumeActivity : ViewBindingActivity<ActivityCardConsumeBinding>() {

    override fun getViewBinding(): ActivityCardConsumeBinding = ActivityCardConsumeBinding.inflate(layoutInflater)
    private val mAdapter = CardConsumeAdapter()
    private val mDatesAdapter = CardConsumeDatesAdapter()
    /**
     * onRefresh resets this to 1, and getDataList uses it only to decide whether to replace or
     * append the rows.
     */
    private var pageIndex = 1
    private var pageSize = 10
    /**
     * The touch listeners set these on ACTION_DOWN to mark which list the user is dragging. Only
     * that list forwards its scroll deltas, so the mirrored scrollBy on the other list does not
     * echo back.
     */
    private var isScrollingLeft = false
    private var isScrollingRight = false
    /**
     * The defaults come from DateUtil.getNextDay with offsets -31 and -1 in yyyy-MM-dd form. The
     * filter result can overwrite them and dateUnit.
     */
    var beginDate: String = DateUtil.getNextDay("yyyy-MM-dd", -31)
    var endDate: String = DateUtil.getNextDay("yyyy-MM-dd", -1)
    var dateUnit = DateUnitType.DAY.typeValue

    override fun initView() {
        super.initView()
        initTitleAndRightText("场馆耗卡统计","筛选")
        // Each horizontal scroller is given the other as its scrollView, which pairs the header
        // columns with the data columns.
        mViewBinding.shvTitle.scrollView=mViewBinding.shvDatas
        mViewBinding.shvTitle.overScrollMode= View.OVER_SCROLL_NEVER
        mViewBinding.shvDatas.scrollView=mViewBinding.shvTitle
        mViewBinding.shvDatas.overScrollMode= View.OVER_SCROLL_NEVER
        mViewBinding.rvDatas.overScrollMode=View.OVER_SCROLL_NEVER
        mViewBinding.rvTimes.overScrollMode=View.OVER_SCROLL_NEVER

        mViewBinding.rvDatas.adapter=mAdapter
        mViewBinding.rvDatas.layoutManager=LinearLayoutManager(this)
        mViewBinding.rvDatas.addItemDecoration(Divider.builder().height(1).color(resources.getColor(R.color.colorSplit)).build())

        mViewBinding.rvTimes.adapter=mDatesAdapter
        mViewBinding.rvTimes.layoutManager=LinearLayoutManager(this)
        mViewBinding.rvTimes.addItemDecoration(Divider.builder().height(1).color(resources.getColor(R.color.colorSplit)).build())
        mViewBinding.rvTimes.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Copies this list's scroll onto rvDatas only while rvTimes is the touched list.
                // For example, dy = 40 here also scrolls rvDatas by 40.
                if (isScrollingLeft){
                    mViewBinding.rvDatas.scrollBy(dx, dy)
                }
            }
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Forwarding continues through any fling and stops once the list settles.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    isScrollingLeft = false
                }
            }
        })
        mViewBinding.rvDatas.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isScrollingRight){
                    mViewBinding.rvTimes.scrollBy(dx, dy)
                }
            }
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    isScrollingRight = false
                }
            }
        })

        //设置触摸事件监听，判断是左边列表还是右边表格列表在滑动
        mViewBinding.rvTimes.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // A new touch on the left list takes over forwarding, even if the right list is
                // still flinging.
                isScrollingLeft = true
                isScrollingRight = false
            }
            // Returning false leaves the event unconsumed, so the RecyclerView still handles the
            // drag itself.
            return@OnTouchListener false
        })

        mViewBinding.rvDatas.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Mirror of the left list's listener: a touch here makes rvDatas the list whose
                // scrolls are forwarded to rvTimes.
                isScrollingRight = true
                isScrollingLeft = false
            }
            return@OnTouchListener false
        })

        // Runs the first load as soon as the views are wired.
        onRefresh()
    }

    override fun initEvent() {
        super.initEvent()

        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.refreshLayout.setOnRefreshListener { onRefresh() }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            getDataList()
        }
    }

    private fun setDataView() {
        mViewBinding.tvDate.text="$beginDate"+ "至" +"$endDate"

    }

    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        // Sends the current range as "begin~end", the same format that onActivityResult splits
        // back apart.
        val defValue = beginDate + "~" + endDate
        val pageUtil = FliterPageUtils().addFilterItem(FilterItemType.DATE_CYC, defValue)
        pageUtil.start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FliterPageUtils.getFilterPageResult(requestCode, resultCode, data, object :
            IFilterPageResult {
            override fun onFilterResult(filterResult: HashMap<FilterItemType, ListSelectorItemData>) {
                // Expects the result to contain a DATE_CYC entry, and both reads throw if it is
                // absent. A value like "A~B" sets beginDate to A and endDate to B. A value without
                // "~" keeps the old range but still reloads with the new dateUnit.
                val value = filterResult.get(FilterItemType.DATE_CYC)!!.itemValue
                dateUnit = filterResult.get(FilterItemType.DATE_CYC)!!.itemName
                if (!StringUtil.isEmpty(value)) {
                    if (value.contains("~")) {
                        val dates = value.split("~")
                        beginDate = dates[0]
                        endDate = dates[1]
                    }
                }
                onRefresh()
            }
        })
    }

    override fun onRefresh() {
        super.onRefresh()
        // Going back to the first page makes the response replace the rows in both adapters
        // instead of appending to them.
        pageIndex = 1
        setDataView()
        getDataList()
    }

    fun getDataList() {
        val params: MutableMap<String, String> = HashMap()
        // Removes any 年 character from the dates before they are sent.
        params["beginDate"] = "$beginDate".replace("年", "")
        params["endDate"] = "$endDate".replace("年", "")
        params["dateUnit"] = "$dateUnit"
        NetTools.shared().post(this, "place.statisticsGetConsumeList", params, null, true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // Ignores responses that arrive after the activity has started finishing, so
                    // no views are touched at that point.
                    if (isFinishing) {
                        return
                    }
                    stopLoading()
                    // If retCode is not 200 or retData is missing, the lists stay unchanged,
                    // although loading has already been stopped.
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        val result: MutableList<ConsumeCardBean> = JSON.parseArray(
                            response.getString("retData"),
                            ConsumeCardBean::class.java
                        )
                        // The same result list goes to both adapters, so each left row stays
                        // aligned with its figure row.
                        if (pageIndex == 1) {
                            mAdapter.setNewData(result)
                            mDatesAdapter.setNewData(result)
                        } else {
                            mAdapter.addData(result)
                            mDatesAdapter.addData(result)
                        }
                        // Fewer rows than pageSize (10) marks the end. For example, 7 rows sets
                        // no-more-data, while 10 rows leaves it open.
                        mViewBinding.refreshLayout.setNoMoreData(result.size < pageSize)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    // On failure only the indicators stop, and the rows already shown remain.
                    stopLoading()
                }
            })
    }

    override fun stopLoading() {
        super.stopLoading()
        // Ends both the refresh and load-more indicators, so whichever one started the request
        // stops. The layout is left alone once the activity is finishing.
        if (!isFinishing) {
            mViewBinding.refreshLayout.finishRefresh()
            mViewBinding.refreshLayout.finishLoadMore()
        }
    }
}
