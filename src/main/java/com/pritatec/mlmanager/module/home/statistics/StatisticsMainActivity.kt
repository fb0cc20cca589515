/*
 * Asset statistics screen: when the view is built it posts place.statisticsGetOverview with no
 * parameters. It parses retData into a BusinessDataBean and writes its nine income,
 * card-consumption and remainder figures into text views. Only retCode "200" with a retData key
 * updates the views, and endRefresh runs on both success and failure.
 */
package com.pritatec.mlmanager.module.home.statistics

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.BusinessDataBean
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityStatisticsMainBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

/**
 * 统计页面
 */
class StatisticsMainActivity : ViewBindingActivity<ActivityStatisticsMainBinding>() {

    override fun getViewBinding(): ActivityStatisticsMainBinding {
        return ActivityStatisticsMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("资产统计")
        // The request is sent once, during view setup; nothing on this screen sends it again.
        getBusinessData()
    }

    /**
     * 总资产详情
     */
    fun getBusinessData(){
        // The map stays empty, so the overview is requested with no date range or filter.
        val param = HashMap<String, String>()
        NetTools.shared().post(this, "place.statisticsGetOverview", param, null, true,object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                endRefresh()
                // Responses with any other code, or without retData, leave the views as they were.
                if(response.getString("retCode") == "200" &&  response.containsKey("retData")){
                    val data = JSON.parseObject(response.getString("retData"), BusinessDataBean::class.java)
                    // If parsing yields null, the safe call gives null and Kotlin's toString on
                    // null gives the text "null", so the field shows that word rather than
                    // crashing.
                    mViewBinding.tvCurrentMonthIncome.text = data?.currentMonthIncome.toString()
                    mViewBinding.tvCurrentMonthCardConsume.text = data?.currentMonthCardConsume.toString()
                    mViewBinding.tvLastMonthIncome.text = data?.lastMonthIncome.toString()
                    mViewBinding.tvLastMonthCardConsume.text = data?.lastMonthCardConsume.toString()
                    mViewBinding.tvCurrentYearIncome.text = data?.currentYearIncome.toString()
                    mViewBinding.tvCurrentYearCardConsume.text = data?.currentYearCardConsume.toString()
                    mViewBinding.tvTotalIncome.text = data?.totalIncome.toString()
                    mViewBinding.tvTotalCardConsume.text = data?.totalCardConsume.toString()
                    mViewBinding.tvTotalRemainder.text = data?.totalRemainder.toString()
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                endRefresh()
            }
        })
    }

}
