/*
 * Shows a pull-to-refresh list of configured SKU entries fetched from place.douyin.getSkuCards,
 * and lets the user add entries through DouyinAtyAddSettingActivity or delete them through
 * place.douyin.removeSkuStore. The list is loaded in initView, on each pull-to-refresh, after
 * every returning activity result and after a successful delete. It is only changed by replacing
 * the adapter data with setNewData, never by editing items in place. Row swipe menus share the
 * rightEditLayout field, which remembers the menu opened by the last row tap. Network callbacks
 * return early when the activity is finishing, so a closed screen is not touched.
 */
package com.pritatec.mlmanager.module.home.douyin

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.DouyinActivityBean
import com.pritatec.mlmanager.customview.SwipeMenuLayout
import com.pritatec.mlmanager.databinding.ActivityDouyinAtySettingBinding
import com.pritatec.mlmanager.utils.LogUtils
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 抖音活动设置
 */
class DouyinAtySettingActivity :
    ViewBindingActivity<ActivityDouyinAtySettingBinding>() {
    /**
     * Adapter behind rvAtyList; its whole item list is swapped on each successful load.
     */
    private val mDouyinSettingAtyAdapter = DouyinSettingAtyAdapter()

    override fun getViewBinding(): ActivityDouyinAtySettingBinding =
        ActivityDouyinAtySettingBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        initTitleLayout("活动设置")
        // A pull reloads the full list; load-more is turned off since getSettingAtyList sends no
        // paging values and replaces everything.
        mViewBinding.refreshLayout.setOnRefreshListener {
            getSettingAtyList()
        }
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        getSettingAtyList()
        // The title bar's right button becomes an add button; the add screen is opened for a
        // result so onActivityResult reloads the list when it returns.
        findViewById<ImageView>(R.id.top_right_btn).apply {
            setImageResource(R.drawable.add_96)
            visibility = View.VISIBLE
            onClick {
                val intent =
                    Intent(this@DouyinAtySettingActivity, DouyinAtyAddSettingActivity::class.java)
                pushNextWithResult(intent, 0x63)
            }
        }
        mViewBinding.rvAtyList.adapter = mDouyinSettingAtyAdapter
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false)
        // Layout the adapter shows instead of rows when the loaded list is empty.
        mDouyinSettingAtyAdapter.emptyView = inflate
        mViewBinding.rvAtyList.layoutManager = LinearLayoutManager(this)
        // A tap on a row's LinearLayout toggles its swipe menu; any other child tap closes the
        // open menu and, for btn_del, asks for confirmation before deleting.
        mDouyinSettingAtyAdapter.setOnItemChildClickListener { adapter, view, position ->
            val atyBean = mDouyinSettingAtyAdapter.getItem(position)
            when (view) {
                is LinearLayout -> {
                    // Close the menu already open first, so that at most one row is expanded at a
                    // time.
                    if (rightEditLayout != null) {
                        rightEditLayout?.apply {
                            smoothClose()
                        }
                        rightEditLayout = null
                    }
                    // The cast requires the tapped LinearLayout to sit directly in a
                    // SwipeMenuLayout, otherwise it throws; a menu that is not expanded is opened
                    // and remembered.
                    val  parent = view.getParent() as SwipeMenuLayout
                    if (!parent.isExpand){
                        rightEditLayout = parent
                        rightEditLayout!!.smoothExpand()
                    }


                }
                else -> {

                    if (rightEditLayout!=null) {
                        rightEditLayout?.apply {
                            smoothClose()
                        }
                    }
                    when (view.id){
                        R.id.btn_del -> {
                            //删除设置
                            //弹出框
                            CircleDialog.Builder().setTitle("提示").setWidth(0.7f).apply {
                                // The item text tolerates a null atyBean, but the positive
                                // button's !! requires the row to exist when the dialog is
                                // confirmed.
                                setText("是否删除-${atyBean?.skuName}").setPositive("确定") {
                                    //调接口删除设置
                                    deleteAtySetting(atyBean!!)

                                }.setNegative("取消", null).show(supportFragmentManager)
                            }

                        }
                    }

                }

            }
        }


    }

    /**
     * Swipe menu opened by the last row tap, or null before any; written only by the click
     * listener.
     */
    var rightEditLayout: SwipeMenuLayout? = null
    /**
     * 删除活动
     */
    private fun deleteAtySetting(atyBean: DouyinActivityBean) {
        // Sends the row's skuId; on retCode "200" the list is fetched again instead of removing
        // the item locally, and failures leave the list as it is.
        val pName = "place.douyin.removeSkuStore"
        val params = HashMap<String, String>()
        params["skuId"] = atyBean.skuId
        NetTools.shared().post(this, pName, params, null, true, object : FastResponseHandler() {

            override fun onSuccess(statusCode: Int, response: JSONObject) {

                if (isFinishing) {
                    return
                }
                // retCode is read as a string, so a missing key gives null and no reload.
                val retCode = response.getString("retCode")
                if (retCode == "200") {
                    try {
                        getSettingAtyList()
                    } catch (e: Exception) {
                        LogUtils.d("$pName 异常")
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String) {

            }
        })
    }

    /**
     * Reloads on any returning result, whatever requestCode or resultCode, so leaving the add
     * screen with back also triggers a fetch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getSettingAtyList()
    }

    /**
     * 获取活动设置卡券列表
     */
    private fun getSettingAtyList() {
        // The request map is empty; the list is not filtered or paged here.
        val parmas = HashMap<String, String>()
        val pName = "place.douyin.getSkuCards"
        NetTools.shared().post(this, pName, parmas, null, true, object : FastResponseHandler() {

            override fun onSuccess(statusCode: Int, response: JSONObject) {

                if (isFinishing) {
                    return
                }
                // Ends the loading and refresh indicators on success, and onFailure does the same,
                // so the pull spinner stops either way.
                stopLoading()
                val retCode = response.getString("retCode")

                if (retCode == "200") {
                    try {
                        val retData = response.getString("retData")
                        // A parse error is caught and logged, and the previous adapter data stays
                        // on screen.
                        val data = DouyinActivityBean.arrayFromData(retData)
                        mDouyinSettingAtyAdapter.setNewData(data)

                    } catch (e: Exception) {
                        LogUtils.d("$pName 异常")
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String) {

                stopLoading()
            }
        })
    }

    /**
     * After the base indicator stops, also finishes the refresh and load-more animations unless
     * the activity is finishing.
     */
    override fun stopLoading() {
        super.stopLoading()
        if (isFinishing) {
            return
        }
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }
}
