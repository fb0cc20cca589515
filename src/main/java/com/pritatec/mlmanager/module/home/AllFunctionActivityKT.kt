/*
 * Shows the full function menu, whose layout is read from an asset JSON when the view is set up.
 * Each time the screen resumes, a server status request decides which entries stay visible, and
 * then the list is handed to the adapter. A tap on a paid entry by a non-paid user shows the
 * paid-user prompt. Any other tap is logged and routed through ActivityChangeCenter with an item
 * built from the entry.
 */
package com.pritatec.mlmanager.module.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.AllFunMenuBean
import com.pritatec.mlmanager.bean.VipFuncSectionBean
import com.pritatec.mlmanager.databinding.ActivityAllFunctionMenuBinding
import com.pritatec.mlmanager.module.fragment.adapter.AllFunctionAdapter
import com.pritatec.mlmanager.module.fragment.adapter.FunctionGroupData
import com.pritatec.mlmanager.utils.ActivityChangeCenter
import com.pritatec.mlmanager.utils.AppLogUtil
import com.pritatec.mlmanager.utils.LogUtils
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools

class AllFunctionActivityKT : ViewBindingActivity<ActivityAllFunctionMenuBinding>() {


    private lateinit var mAllFunctionAdapter: AllFunctionAdapter


    /**
     * Overwritten from newWithdrawStatus; the value "1" makes initMenuList remove the brand_money
     * entry.
     */
    private var payStatus: String = "1"
    /**
     * Lateinit, so initView must have read it before initMenuList runs.
     */
    private lateinit var menuListJson: String
    /**
     * When false, initMenuList drops the pro entries from the group named 统计.
     */
    private var brandStatisticsShow = false
    override fun getViewBinding(): ActivityAllFunctionMenuBinding {
        return ActivityAllFunctionMenuBinding.inflate(layoutInflater)
    }


    override fun initView() {
        super.initView()
        initTitleLayout("更多")
        mAllFunctionAdapter = AllFunctionAdapter()
        mViewBinding.rvMenu.adapter = mAllFunctionAdapter
        mViewBinding.rvMenu.layoutManager = LinearLayoutManager(this)
        menuListJson = ResourceUtils.readAssets2String("all_function_menu.json")

        mAllFunctionAdapter.setMenuClick({
            it.isPaid
            // For a non-paid user, the prompt gets the entry name, and nothing is logged or
            // opened.
            if (it.isPaid && !MyApplication.isPaidUser()) {
                MyApplication.getInstance().showPaidUser(it.name)
                return@setMenuClick
            } else {


                AppLogUtil.insertLog(it.name, it.key, it.isPro)

                val item = VipFuncSectionBean.VipFuncItemBean()
                item.jumpKey = it.key
                item.powerKey = it.key
                item.scope = it.scope
                item.name = it.name
                // Turns the boolean pro flag into the "1"/"0" string the item expects.
                item.vip = if (it.isPro) "1" else "0"
                item.isLimit = it.isLimit
                ActivityChangeCenter.jumpActivity(this, item, false)
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Re-requested on every resume, so the list is rebuilt with the latest server flags each
        // time.
        getPayStatus()
    }

    /**
     * 获取当前是接入聚合支付还是 个人绑定支付宝方式
     */
    private fun getPayStatus() {
        // onFailure does nothing, so the adapter keeps its current data, which is empty on the
        // first load.
        NetTools.shared().post(this, "brand.payCheckStatus", null, null, false, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                val retCode = response.getString("retCode")
                // Any retCode other than "200" is ignored and leaves the list unchanged.
                if (retCode == "200") {
                    try {
                        val bean = JSON.parseObject(
                                response.getString("retData"),
                                AllFunMenuBean::class.java
                        )
                        payStatus = bean.newWithdrawStatus
                        MyApplication.app.need_brand_bind_pay = bean.newPayStatus == "1"
                        brandStatisticsShow = bean.brandStatisticsShow

                        // Runs only after all three fields are set; a parse exception skips it and
                        // is only logged.
                        initMenuList()
                    } catch (e: Exception) {
                        LogUtils.d("app course_display 异常")
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
            }
        })
    }


    //初始化列表
    private fun initMenuList() {
        val listType = object : TypeToken<List<FunctionGroupData>?>() {}.type
        // Parsed fresh from the asset on each call, so the filters below never pile up across
        // resumes.
        val data = Gson().fromJson<List<FunctionGroupData>>(menuListJson, listType)

        //支付方式
        if (payStatus == "1") {
            data.forEach {
                // Applies to every group; for example, actions [a, brand_money, b] become [a, b].
                it.action = it.action.filter { r -> r.key != "brand_money" }
            }
        }
        //功能开关
        if (!brandStatisticsShow) {
            data.forEach {
                if (it.name == "统计") {
                    // Only the group named 统计 loses its pro entries; other groups keep theirs.
                    it.action = it.action.filter { r -> !r.isPro }
                }
            }
        }

        mAllFunctionAdapter.setNewData(data)
    }
}
