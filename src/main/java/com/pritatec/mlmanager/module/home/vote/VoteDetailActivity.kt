/*
 * Shows vote statistics for one activity, which is passed in through an intent extra, with its
 * projects in a two-column grid. initView reads the ActivityBean and then requests the analysis,
 * and pull-to-refresh repeats the same request. When the response has retCode "200" and retData,
 * the parsed VoteAnalysisBean fills the counters and the sorted project list. Tapping a project
 * opens a dialog for it.
 */
package com.pritatec.mlmanager.module.home.vote

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.bean.VoteAnalysisBean
import com.pritatec.mlmanager.bean.VoteProjectBean
import com.pritatec.mlmanager.databinding.ActivityVoteDetailBinding
import com.pritatec.mlmanager.dialog.CenterTextDialog
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import java.util.HashMap

/**
 * 页面名称：VoteDetailActivity
 */
class VoteDetailActivity : ViewBindingActivity<ActivityVoteDetailBinding>() {
    var voteBean: ActivityBean? = null
    var mVoteDetailProjectAdapter: VoteDetailProjectAdapter = VoteDetailProjectAdapter()
    override fun getViewBinding(): ActivityVoteDetailBinding {
        return ActivityVoteDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("投票记录")
        mViewBinding.rvProject.adapter = mVoteDetailProjectAdapter
        mViewBinding.rvProject.layoutManager = GridLayoutManager(this, 2)
        mVoteDetailProjectAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mVoteDetailProjectAdapter.getItem(position)!!
            bean?.let {
                CenterTextDialog(this@VoteDetailActivity, bean).showDialog()
            }


        }
        // Read before the first request, because requestVoteAnalysis takes productId from
        // voteBean.
        voteBean = intent.getSerializableExtra(KEY_VOTE_BEAN) as ActivityBean?
        requestVoteAnalysis()
        initRefreshLayout()

    }

    override fun onRefresh() {
        super.onRefresh()
        requestVoteAnalysis()

    }

    fun requestVoteAnalysis() {
        val params: MutableMap<String, String> = HashMap()
        params["productId"] = voteBean?.id ?: ""
        NetTools.shared().post(this, "place.activeVoteProductAnalysis", params,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // Called first so the refresh indicator stops even when the code is not 200 or
                    // retData is absent.
                    endRefresh()
                    // retCode is compared as a string, and any other code leaves the values
                    // already on screen unchanged.
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        val dataString = response.getJSONObject("retData").toJSONString()
                        val dataBean = VoteAnalysisBean.objectFromData(dataString)
                        dataBean?.let {
                            setViewData(dataBean)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endRefresh()
                }
            })


    }

    private fun setViewData(vote: VoteAnalysisBean) {
        mViewBinding.tvViewNum.text = vote.viewNum
        mViewBinding.tvUserNum.text = vote.voteDisNum
        mViewBinding.tvTotalNum.text = vote.voteTotal
        mViewBinding.tvDurationDay.text = vote.durationDay
        val list = vote.list
        // Most votes first; ties ordered by project number
        val sortedList = list.sortedWith(
            compareByDescending<VoteProjectBean> {
                // For example, projects (itemNum 5, number 3), (5, 1) and (2, 2) are listed as
                // number 1, then 3, then 2.
                it.itemNum
            }.thenBy { it -> it.number })
        // setNewData replaces the whole list, so each refresh rebuilds the grid from the latest
        // response.
        mVoteDetailProjectAdapter.setNewData(sortedList)
    }

    companion object {
        const val KEY_VOTE_BEAN = "KEY_VOTE_BEAN"
        /**
         * The bean travels in the Bundle under KEY_VOTE_BEAN, which initView reads back as an
         * ActivityBean.
         */
        fun startAty(vote: ActivityBean) {
            val bundle = Bundle()
            bundle.putSerializable(
                KEY_VOTE_BEAN,
                vote
            )
            ActivityUtils.startActivity(bundle, VoteDetailActivity::class.java)
        }
    }
}
