/*
 * Consumption-record tab of the card pager. It uses the base paging with the
 * "placeUserCard.getCardConsumeRecordList" method and parses each page into
 * `CardConsumeRecordBean` rows. Page 1 replaces the shown rows and later pages append. Its adapter
 * is given the card type.
 */
package com.pritatec.mlmanager.module.home.vip

import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.pritatec.mlmanager.bean.CardConsumeRecordBean
import com.pritatec.mlmanager.bean.ViperCardBean
import com.pritatec.mlmanager.module.home.vip.adapter.CardConsemeRecordAdapter

class ConsumptionListFragment : BaseReserveListFragment() {
    private lateinit var mCardConsemeRecordAdapter: CardConsemeRecordAdapter

    companion object {
        fun newInstance(viperCardBean: ViperCardBean): ConsumptionListFragment {
            val args = Bundle()
            args.putSerializable("cardBean", viperCardBean)
            val fragment = ConsumptionListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        // Receives the bean's `cardType`, or null when no bean came in the arguments.
        mCardConsemeRecordAdapter = CardConsemeRecordAdapter(mViperCardBean?.cardType)
        mViewBinding.rvList.adapter = mCardConsemeRecordAdapter
    }

    override fun setlistMothedName(): String {
        return "placeUserCard.getCardConsumeRecordList"
    }

    override fun setListDta(retData: String) {
        super.setListDta(retData)
        // `retData` must be a JSON array of consumption records.
        val list = JSON.parseArray(retData, CardConsumeRecordBean::class.java)
        // `pageIndex` is reset to 1 by refresh, so it replaces the rows; later pages add to them.
        if (pageIndex == 1) {
            mCardConsemeRecordAdapter.setNewData(list)
        } else {
            mCardConsemeRecordAdapter.addData(list)
        }
    }

}
