/*
 * Change-record tab of the card pager. It uses the base paging with the
 * "placeUserCard.getChangeRecordList" method and parses each page into `CardChangeRecordBean`
 * rows. Page 1 replaces the adapter's data and later pages append to it. Besides the base reload
 * triggers, an `EditViperCardEvent` also reloads from page 1.
 */
package com.pritatec.mlmanager.module.home.vip

import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.pritatec.mlmanager.bean.CardChangeRecordBean
import com.pritatec.mlmanager.bean.ViperCardBean
import com.pritatec.mlmanager.module.home.vip.adapter.CardChangeRecordAdapter
import com.pritatec.mlmanager.module.home.vip.operateCard.EditViperCardEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChangeListFragment : BaseReserveListFragment() {
    private lateinit var mCardChangeRecordAdapter: CardChangeRecordAdapter

    companion object {
        /**
         * Stores the bean under "cardBean", the key the base `initView` reads back.
         */
        fun newInstance(viperCardBean: ViperCardBean): ChangeListFragment {
            val args = Bundle()
            args.putSerializable("cardBean", viperCardBean)
            val fragment = ChangeListFragment()
            fragment.arguments = args
            return fragment
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditViperCardEvent(event: EditViperCardEvent) {
        onRefresh()
    }
    override fun initView() {
        super.initView()
        // Created after `super.initView()`; `setListDta` uses this lateinit adapter, so `initView`
        // must have run first.
        mCardChangeRecordAdapter = CardChangeRecordAdapter()
        mViewBinding.rvList.adapter = mCardChangeRecordAdapter
    }

    override fun setlistMothedName(): String {
        return "placeUserCard.getChangeRecordList"
    }

    override fun setListDta(retData: String) {
        super.setListDta(retData)
        // `retData` must be a JSON array of change records.
        val list = JSON.parseArray(retData, CardChangeRecordBean::class.java)
        // A refresh sets `pageIndex` to 1, so the list is replaced; a load-more to page 2 appends
        // instead.
        if (pageIndex == 1) {
            mCardChangeRecordAdapter.setNewData(list)
        } else {
            mCardChangeRecordAdapter.addData(list)
        }
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }
}
