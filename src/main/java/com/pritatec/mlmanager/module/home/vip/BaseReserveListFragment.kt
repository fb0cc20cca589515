/*
 * Shows one card's records as a paged list that can be pulled to refresh and scrolled to load
 * more. Subclasses supply the remote method name and turn the returned `retData` string into rows.
 * `initView` reads the card bean and method name and wires both gestures. `onRefresh` resets to
 * page 1 and fetches, and load-more advances the page first. A failed or non-200 load-more steps
 * the page back so it can be retried. Activity results and `UserCardChangeRecardEvent` also reload
 * from page 1.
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

@Suppress("PrivatePropertyName")
open class BaseReserveListFragment : ViewBindingFragment<LayoutCardPageListBinding>() {
    /**
     * Null when the arguments lack a `ViperCardBean` under "cardBean"; the request then sends
     * empty `puserId` and `userCardId`.
     */
    var mViperCardBean: ViperCardBean? = null
    /**
     * Set in `initView` from the subclass's `setlistMothedName`, so `getListData` must not run
     * before `initView`.
     */
    lateinit var listMothedName: String
    /**
     * The page is 1-based: `onRefresh` resets it, load-more increments it, and a failed load-more
     * rolls it back.
     */
    var pageIndex: Int = 1
    var pageSize: Int = 20
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutCardPageListBinding {
        return LayoutCardPageListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        // `as?` turns a missing or wrong-typed argument into null instead of throwing.
        mViperCardBean = arguments?.getSerializable("cardBean") as? ViperCardBean
        listMothedName = setlistMothedName()
        mViewBinding.rvList.layoutManager = LinearLayoutManager(mContext)
        mViewBinding.refreshLayout.setOnRefreshListener { onRefresh() }
        // The page is incremented before fetching, so from page 2 the request asks for page 3.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            pageIndex += 1
            getListData()
        }
        mViewBinding.rvList.layoutManager = LinearLayoutManager(mContext)
    }

    override fun initData() {
        super.initData()
        onRefresh()
    }

    open fun setlistMothedName(): String {
        return ""
    }

    override fun onRefresh() {
        super.onRefresh()
        pageIndex = 1
        getListData()
    }

    override fun stopLoading() {
        super.stopLoading()
        // Responses can arrive after the fragment is detached; this skips touching views that are
        // gone.
        if (!isAdded) return
        // Both are finished because one callback ends whichever gesture started the load.
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }


    open fun getListData() {
        val map = HashMap<String, String>()
        map["placeId"] = MyApplication.getPlaceId()
        map["puserId"] = mViperCardBean?.puserId ?: ""
        map["userCardId"] = mViperCardBean?.userCardId ?: ""
        // Keeps the page this request asked for. If a load-more for page 3 fails, `pageIndex` goes
        // back to 2. If a refresh has meanwhile reset it to 1, it no longer equals `sentPage` and
        // is left alone.
        val sentPage = pageIndex
        map["pageIndex"] = pageIndex.toString()
        map["pageSize"] = pageSize.toString() + ""
        NetTools.shared().post(mActivity, listMothedName, map, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                stopLoading()
                // `retData` reaches the subclass only when `retCode` is the string "200".
                if (response.getString("retCode") == "200") {
                    setListDta(response.getString("retData"))
                } else if (sentPage > 1 && pageIndex == sentPage) {
                    pageIndex -= 1
                }

            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
                if (sentPage > 1 && pageIndex == sentPage) {
                    pageIndex -= 1
                }
            }
        })
    }

    /**
     * Hook for subclasses; the base ignores the data.
     */
    open fun setListDta(retData: String) {

    }

    /**
     * A `RESULT_OK` for either request code reloads from page 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
            onRefresh()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            onRefresh()
        }
    }

    /**
     * Any `UserCardChangeRecardEvent` reloads the list on the main thread, whatever the event
     * holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothStateEvent(event: UserCardChangeRecardEvent) {
        onRefresh()
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }
}
