/*
 * Shows a paged list of records for one card, fetched from a server method that each subclass
 * names through setlistMothedName and turns into rows in setListDta. Pull-to-refresh, the first
 * data load, an OK result for request code 1000 or 2000, and a UserCardChangeRecardEvent all reset
 * to page 1 and fetch again. Load-more fetches whatever page pageIndex points at. Only a response
 * whose retCode is "200" passes retData on and moves pageIndex forward. Any response, success or
 * failure, ends both refresh and load-more animations.
 */
package com.pritatec.mlmanager.module.home.vip

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.bean.ViperCardBean
import com.pritatec.mlmanager.databinding.LayoutCardPageListBinding
import com.pritatec.mlmanager.event.UserCardChangeRecardEvent
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseListFragment : ViewBindingFragment<LayoutCardPageListBinding>() {
    lateinit var listMothedName: String
    var pageIndex = 1
    var pageSize = 20
    var mViperCardBean: ViperCardBean? = null
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutCardPageListBinding {
        return LayoutCardPageListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        // Missing or differently typed arguments leave this null, and the request then sends empty
        // puserId and userCardId.
        mViperCardBean = arguments?.getSerializable("cardBean") as? ViperCardBean
        // This must be set before initData calls onRefresh, because getListData reads this
        // lateinit field and reading it unset throws.
        listMothedName = setlistMothedName()
        mViewBinding.rvList.layoutManager = LinearLayoutManager(mContext)
        mViewBinding.refreshLayout.setOnRefreshListener { onRefresh() }
        // Load-more does not reset pageIndex, so it asks for the page after the last one that
        // succeeded.
        mViewBinding.refreshLayout.setOnLoadMoreListener { getListData() }
        mViewBinding.rvList.layoutManager = LinearLayoutManager(mContext)
    }

    override fun initData() {
        super.initData()
        onRefresh()
    }


    override fun onRefresh() {
        super.onRefresh()
        // The reset must come before getListData, which reads pageIndex when it builds its
        // parameters.
        pageIndex = 1
        getListData()
    }

    override fun stopLoading() {
        super.stopLoading()
        mViewBinding.refreshLayout.finishRefresh()
        // Both calls run because one handler ends whichever gesture started the request.
        mViewBinding.refreshLayout.finishLoadMore()
    }

    /**
     * Page numbers go to the server as strings, along with the place id and the card's two ids.
     */
    open fun getListData() {
        var map = HashMap<String, String>().apply {
            put(
                "placeId", MyApplication.getPlaceId()
            )
            put(
                "puserId", mViperCardBean?.puserId ?: ""
            )
            put(
                "userCardId", mViperCardBean?.userCardId ?: ""
            )
            put(
                "pageIndex", "" + pageIndex
            )
            put(
                "pageSize", "" + pageSize
            )

        }

        NetTools.shared().post(
            mActivity,
            listMothedName,
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // Loading stops before retCode is checked, so a non-200 reply still ends the
                    // spinner.
                    stopLoading()
                    if (response.getString("retCode") == "200") {
                        val retData: String = response.getString("retData")
                        setListDta(retData)
                        // pageIndex moves only after a successful page: refresh loads page 1 and
                        // sets it to 2, then load-more asks for page 2; after a failure the same
                        // page is asked for again.
                        pageIndex++
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }
            }
        )

    }

    /**
     * The default does nothing with the data, so subclasses override it to fill the list.
     */
    open fun setListDta(retData: String) {

    }

    open fun setlistMothedName(): String {
        return "";
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
            onRefresh()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothStateEvent(event: UserCardChangeRecardEvent?) {
        onRefresh()
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }
}
