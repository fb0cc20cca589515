/*
 * Lets the user pick products from a paged server list filtered by shelf status, then hands the
 * picked GoodBean items back to the caller. A refresh resets pageIndex to 1, and load-more raises
 * it. getProductList sends pageIndex, pageSize and status, then replaces the adapter data on page
 * 1 or appends to it on later pages. Each bean's isSelect flag holds the selection, and
 * submitSelect reads those flags when the right title text is tapped.
 */
package com.pritatec.mlmanager.module.superShop.product

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.GoodBean
import com.pritatec.mlmanager.databinding.AcitvitySelectProductBinding
import com.pritatec.mlmanager.utils.UIActionSheet
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import java.io.Serializable

class SelectProductActvity : ViewBindingActivity<AcitvitySelectProductBinding>() {

    private lateinit var mProductListAdapter: ProductListAdapter
    /**
     * Page number sent to the server. At 1 the response replaces the list, and at any higher value
     * it is appended. Only onRefresh resets it.
     */
    private var pageIndex = 1
    private var pageSize = 20

    /**
     * Shelf status filter sent with every request. It starts at "1", and showShelfStatusChange
     * switches it between "1" and "0".
     */
    private var status = "1"

    override fun getViewBinding(): AcitvitySelectProductBinding {
        return AcitvitySelectProductBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        initTitleAndRightText("选择商城活动", "保存")
        mProductListAdapter = ProductListAdapter(mContext).apply {
            setSelect(true)
        }
        mViewBinding.rvListDatas.adapter = mProductListAdapter
        mViewBinding.rvListDatas.layoutManager = LinearLayoutManager(mContext)
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false)
        mProductListAdapter.emptyView = view

        // Loads the first page as soon as the list is set up.
        onRefresh()
    }

    override fun initEvent() {
        super.initEvent()

        mViewBinding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // Advances before fetching so that getProductList appends the next page. For example,
            // after page 1 the next request sends pageIndex 2.
            pageIndex++
            getProductList()
        }

        mViewBinding.layoutFilterBar.onClick {
            showShelfStatusChange()
        }

        mProductListAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = mProductListAdapter.data[position] as GoodBean
            // Only taps on the select icon toggle the bean. Taps on other child views of the row
            // are ignored here.
            if (view.id == R.id.ivSelect) {
                bean.isSelect = !bean.isSelect
                mProductListAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun showShelfStatusChange() {
        UIActionSheet.Builder(this)
            .addOption("上架", Color.parseColor("#333333"), object : UIActionSheet.OnOptionClickListener {
                override fun onOptionClickListener() {
                    status = "1"
                    mViewBinding.tvFilterState.text = "状态: 上架"
                    // Refreshing restarts from page 1, so rows for the old status are replaced
                    // rather than mixed with rows for the new one.
                    onRefresh()
                }
            })
            .addOption("下架", Color.parseColor("#333333"), object : UIActionSheet.OnOptionClickListener {
                override fun onOptionClickListener() {
                    status = "0"
                    mViewBinding.tvFilterState.text = "状态: 下架"
                    onRefresh()
                }
            })
            .create().show()
    }

    override fun onRefresh() {
        super.onRefresh()

        pageIndex = 1
        getProductList()
    }

    private fun getProductList() {
        val map: MutableMap<String, String> = HashMap()
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString()
        map["status"] = status

        NetTools.shared().post(this, "placeShop.getProductList", map, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                // Any other retCode, or a missing retData, leaves the list unchanged. Loading has
                // already been stopped either way.
                if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                    val list = JSON.parseArray(response.getString("retData"), GoodBean::class.java)
                    // Page 1 replaces the current rows, and any isSelect flags on them are lost
                    // with them. Later pages are appended.
                    if (pageIndex == 1) {
                        mProductListAdapter.setNewData(list)
                    } else {
                        mProductListAdapter.addData(list)
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        submitSelect()
    }

    private fun submitSelect() {
        // Checks the loaded rows first, so an empty list gets its own message instead of the
        // nothing-selected one.
        if (mProductListAdapter.data.isNullOrEmpty()) {
            showMsg("没有可选活动")
            return
        }

        val list = ArrayList<GoodBean?>()
        for (good in mProductListAdapter.data) {
            if (good.isSelect) {
                list.add(good)
            }
        }

        if (list.isEmpty()) {
            showMsg("请选择活动")
            return
        }

        val intent = Intent()
        // ArrayList is Serializable, so the selected beans go back under KEY_DATA with RESULT_OK.
        intent.putExtra("KEY_DATA", list as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun stopLoading() {
        super.stopLoading()

        // Skips the refresh-layout calls once the screen is closing, for example when a response
        // arrives after submitSelect has already finished it.
        if(isFinishing){
            return
        }

        // Refresh and load-more responses share this method and it cannot tell which one started,
        // so it finishes both.
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }
}
