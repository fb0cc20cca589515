/*
 * Shows a paged, filterable list of SMS signatures loaded from the server. In browse mode, tapping
 * an item returns that signature's name to the caller. initView wires up the list,
 * pull-to-refresh, load-more, search and status filter, then loads the first page. getSignList
 * reads the shared pageIndex, verifyStatus and search text, replacing the list on page 1 and
 * appending on later pages. The right title button toggles isEditModel, which makes item taps open
 * the editor instead of selecting, and any RESULT_OK coming back reloads from page 1.
 */
package com.pritatec.mlmanager.module.home.sms

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.SmsSignBean
import com.pritatec.mlmanager.databinding.ActivitySmsSignListBinding
import com.pritatec.mlmanager.utils.UIActionSheet
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class SmsSignListActivity : ViewBindingActivity<ActivitySmsSignListBinding>() {

    /**
     * The title button toggles this, and both the item click handler and the adapter's row display
     * read it, so the two must be kept in step.
     */
    private var isEditModel = false

    private lateinit var mSmsSignAdapter: SmsSignAdapter

    companion object {
        const val KEY_SIGN_NAME = "KEY_SIGN_NAME"
    }

    /**
     * Number of items requested per page; a response with fewer items than this ends load-more.
     */
    private val PAGE_SIZE = 20

    /**
     * One-based page number. onRefresh resets it to 1 and load-more increments it before
     * requesting, and the response handler checks it to decide between replacing and appending.
     */
    private var pageIndex = 1

    /**
     * Status code sent as the filter; it starts as ALL's empty code, so the initial load is
     * unfiltered by status.
     */
    private var verifyStatus = SmsSignStatus.ALL.status

    override fun getViewBinding(): ActivitySmsSignListBinding {
        return ActivitySmsSignListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("短信签名", "编辑")
        mViewBinding.tvStatus.text = "状态: ${SmsSignStatus.ALL.stautsName}"
        //添加
        mViewBinding.addNew.onClick {
            var intent = Intent(this, EditSmsSignNameActivity::class.java)
            pushNextWithResult(intent, 1001)
        }
        // The adapter only receives the mode here at construction; later toggles are pushed to it
        // in onRightTextClick.
        mSmsSignAdapter = SmsSignAdapter(isEditModel)
        mViewBinding.rvLabelList.adapter = mSmsSignAdapter
        mViewBinding.rvLabelList.layoutManager = LinearLayoutManager(this)
        mSmsSignAdapter.setOnItemClickListener { adapter, view, position ->
            //短信签名列表的点击触发，当前列表为编辑模式时为正常列表点击效果，当列表为正常浏览模式时为选择模式，点击某一项选中返回上一个界面
            if (isEditModel) {
                //修改
                var intent = Intent(this, EditSmsSignNameActivity::class.java)
                intent.putExtra("KEY_SIGN_BEAN", mSmsSignAdapter.data[position])
                pushNextWithResult(intent, 1001)
            } else {
                //选择模式
                if (mSmsSignAdapter.data[position].status == SmsSignStatus.VERIFYING.status) {
                    showMsg("签名正在审核中，请耐心等待审核通过")
                    return@setOnItemClickListener
                }
                if (mSmsSignAdapter.data[position].status == SmsSignStatus.VERIFY_FAIL.status) {
                    showMsg("签名未通过审核，请重新编辑")
                    return@setOnItemClickListener
                }

                var intent = Intent()
                // The caller reads the chosen name from the result under KEY_SIGN_NAME.
                intent.putExtra(KEY_SIGN_NAME, mSmsSignAdapter.data[position].signName)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        }

        mViewBinding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request so getSignList asks for the next page and appends the
            // result instead of replacing.
            pageIndex += 1
            getSignList()
        }


        mViewBinding.viewSearchBar.setHint("签名")
        // A new search restarts from page 1, so old results are replaced rather than mixed with
        // the new ones.
        mViewBinding.viewSearchBar.setOnSearchListener {
            onRefresh()
        }
        mViewBinding.layoutFilterType.onClick {
            showStatusChange()
        }
        getSignList()
    }

    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        //点击右上角编辑按钮，列表变成显示编辑按钮的样式
        isEditModel = !isEditModel
        if (isEditModel) {
            initTitleAndRightText("短信签名", "取消")
        } else {
            initTitleAndRightText("短信签名", "编辑")
        }

        mSmsSignAdapter.isEditModel = isEditModel
        // Redraws every row so each one picks up the new mode.
        mSmsSignAdapter.notifyDataSetChanged()

    }
    private fun  showStatusChange(){
        UIActionSheet.Builder(this).addOption(
            SmsSignStatus.ALL.stautsName,
            Color.parseColor("#333333"),
            Runnable {
                // Each option stores its status code, reloads from page 1 and updates the label;
                // for example, choosing VERIFYING sends status "0".
                verifyStatus = SmsSignStatus.ALL.status
                onRefresh()
                mViewBinding.tvStatus.text = "状态: ${SmsSignStatus.ALL.stautsName}"
            }).addOption(
            SmsSignStatus.VERIFY_SUCCESS.stautsName,
            Color.parseColor("#333333"),
            Runnable {
                verifyStatus = SmsSignStatus.VERIFY_SUCCESS.status
                onRefresh()
                mViewBinding.tvStatus.text = "状态: ${SmsSignStatus.VERIFY_SUCCESS.stautsName}"
            }).addOption(
            SmsSignStatus.VERIFYING.stautsName,
            Color.parseColor("#333333"),
            Runnable {
                verifyStatus = SmsSignStatus.VERIFYING.status
                onRefresh()
                mViewBinding.tvStatus.text = "状态: ${SmsSignStatus.VERIFYING.stautsName}"
            }).addOption(
            SmsSignStatus.VERIFY_FAIL.stautsName,
            Color.parseColor("#333333"),
            Runnable {
                verifyStatus = SmsSignStatus.VERIFY_FAIL.status
                onRefresh()
                mViewBinding.tvStatus.text = "状态: ${SmsSignStatus.VERIFY_FAIL.stautsName}"
            }).create().show()
    }

    //编辑或者新增返回本页后更新列表
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result reloads, whatever the requestCode, since both add and edit use 1001.
        if (resultCode == Activity.RESULT_OK) {
            onRefresh()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        pageIndex = 1
        getSignList()
    }

    private fun getSignList() {
        //获取签名列表接口
        var map = HashMap<String, String>()
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = PAGE_SIZE.toString()
        map["keyword"] = mViewBinding.viewSearchBar.text!!
        // For ALL this sends an empty status value.
        map["status"] = verifyStatus
        NetTools.shared().post(this, "placeSms.getSignList", map, null, true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // Data is applied only when retCode is the string "200" and retData exists;
                    // otherwise the list stays unchanged and only the loading indicators stop.
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        val list = JSON.parseArray(response.getString("retData"), SmsSignBean::class.java)
                        if (pageIndex == 1) {
                            //下拉刷新的情况
                            mSmsSignAdapter.setNewData(list)
                        } else {
                            //上拉加载更多的情况
                            mSmsSignAdapter.addData(list)
                        }
                        // With PAGE_SIZE 20, a page of 12 items tells the refresh layout that
                        // nothing is left to load.
                        if (list.size < PAGE_SIZE) {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }

                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            })

    }

    /**
     * Ends both the refresh and the load-more animations, because either may have started the
     * request; this runs on success and on failure.
     */
    override fun stopLoading() {
        super.stopLoading()
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

}
