/*
 * Shows a pull-to-refresh list of shareable activities fetched from the server's task list.
 * Tapping a child view of an item opens either a poster screen or a web view. initView builds the
 * adapter and refresh layout, then calls onRefresh, which fetches data through getPlaceUserList.
 * Both network callbacks call stopLoading to end the refresh animation, and on success the
 * adapter's data is replaced. Coming back from a screen opened for a result with RESULT_OK starts
 * another refresh.
 */
package com.pritatec.mlmanager.module.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.databinding.LayoutRefreshListBinding
import com.pritatec.mlmanager.module.WebViewActivity
import com.pritatec.mlmanager.module.home.poster.QuicklyPosterActivity
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import java.io.Serializable

class ShareListFragment : ViewBindingFragment<LayoutRefreshListBinding>() {

    /**
     * Assigned in initView before its first call to onRefresh, and written by the success handler
     * in getPlaceUserList.
     */
    private lateinit var mTaskListAdapter: ShareTaskListAdapter

    companion object {
        /**
         * Factory that attaches an empty arguments bundle, so the fragment carries no parameters.
         */
        fun newInstance(): ShareListFragment {
            val args = Bundle()

            val fragment = ShareListFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutRefreshListBinding {
        return LayoutRefreshListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()

        mTaskListAdapter = ShareTaskListAdapter(false).apply {
            mViewBinding.rvList.adapter = this
            bindToRecyclerView(mViewBinding.rvList)
        }
        mViewBinding.rvList.layoutManager = LinearLayoutManager(context)

        // Only pull-to-refresh is enabled. The request in getPlaceUserList sends no paging
        // parameters, so each refresh replaces the whole list.
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.refreshLayout.setOnRefreshListener {
            this.onRefresh()
        }

        // The position indexes the adapter's data, which setNewData fills with ActivityBean items,
        // so the cast matches what was loaded.
        mTaskListAdapter.setOnItemChildClickListener { _, _, position ->
            val data = mTaskListAdapter.data[position] as ActivityBean
            val isMiniProgramDeployed = MyApplication.isOpenMP()

            // When isOpenMP() is true, the whole bean goes to the poster screen as a result
            // request. Otherwise the web view gets the preview URL, product name as title, share
            // URL, a fixed prompt as content, and image URL.
            if (isMiniProgramDeployed) {
                Intent(activity, QuicklyPosterActivity::class.java).apply {
                    putExtra("activity", data as Serializable)
                }.also {
                    pushNextWithResult(it, 10)
                }
            } else {
                jumpWebUrl(
                    data.previewUrl, data.productName,
                    data.shareUrl, "快点开看看吧", data.imageUrl
                )
            }
        }

        // Initial load as soon as the views are ready.
        this.onRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()

        getPlaceUserList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code is not checked, so RESULT_OK from any screen opened for a result
        // reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            this.onRefresh()
        }
    }

    fun jumpWebUrl(
        url: String?,
        title: String?,
        shareUrl: String?,
        content: String?,
        thumbUrl: String?
    ) {
        // A null or empty url opens nothing. The other fields are optional and are put as extras
        // only when non-empty, so the web view sees them as missing rather than blank.
        if (url != null && url != "") {
            Intent(activity, WebViewActivity::class.java).apply {
                putExtra("url", url)
                if (!StringUtil.isEmpty(title)) {
                    putExtra("title", title)
                }
                if (!StringUtil.isEmpty(shareUrl)) {
                    putExtra("shareUrl", shareUrl)
                }
                if (!StringUtil.isEmpty(content)) {
                    putExtra("content", content)
                }
                if (!StringUtil.isEmpty(thumbUrl)) {
                    putExtra("thumbUrl", thumbUrl)
                }
            }.also {
                pushNext(it)
            }
        }
    }

    /**
     * Ends both refresh and load-more animations. It is called from both network callbacks, so the
     * spinner stops whether the request succeeds or fails.
     */
    override fun stopLoading() {
        super.stopLoading()

        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

    private fun getPlaceUserList() {
        // The host activity is cast to BaseActivity, so this fragment must be attached to one.
        NetTools.shared().post(activity as BaseActivity,
            "brandPersonal.getTaskList",
            null, null, true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // Data is replaced only when retCode is "200" and retData exists. For example,
                    // a retCode of "500" just stops loading and leaves the old items shown.
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        // sharedList inside retData is read as a JSON string and parsed into a
                        // list of ActivityBean.
                        JSON.parseArray(
                            response.getJSONObject("retData").getString("sharedList"),
                            ActivityBean::class.java
                        ).also {
                            mTaskListAdapter.setNewData(it)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            })
    }

}
