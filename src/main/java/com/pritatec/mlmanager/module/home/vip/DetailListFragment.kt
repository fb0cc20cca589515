/*
 * Shows the details of one card using BaseReserveListFragment's list loading, with
 * "placeUserCard.getCardDetail" as the method name. The retData it gets back is parsed twice, once
 * as a ViperCardBean and once as a CardNameBean. The name bean goes to the adapter and the card
 * bean becomes a one-item list.
 */
package com.pritatec.mlmanager.module.home.vip

import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.pritatec.mlmanager.bean.CardNameBean
import com.pritatec.mlmanager.bean.ViperCardBean
import com.pritatec.mlmanager.databinding.LayoutCardPageListBinding
import com.pritatec.mlmanager.module.home.vip.adapter.CardDetailAdapter

class DetailListFragment : BaseReserveListFragment() {
    private lateinit var mCardDetailAdapter: CardDetailAdapter
    override fun initView() {
        super.initView()
        mCardDetailAdapter = CardDetailAdapter()
        val mRecyclerView = mViewBinding.rvList
        mRecyclerView.adapter = mCardDetailAdapter
        // Load-more is switched off because each reply yields exactly one row.
        mViewBinding.refreshLayout.setEnableLoadMore(false)
    }

    override fun setlistMothedName(): String {
        return "placeUserCard.getCardDetail"
    }

    override fun setListDta(retData: String) {
        super.setListDta(retData)
        // The same JSON text is read into two bean types, and the adapter receives both.
        val listBean = JSON.parseObject(retData, ViperCardBean::class.java)
        val mNameBean = JSON.parseObject(retData, CardNameBean::class.java)
        mCardDetailAdapter.setCardBean(mNameBean)
        // The adapter takes a list, so the single card is wrapped in a one-element list.
        val listData: MutableList<ViperCardBean> = ArrayList()
        listData.add(listBean)
        mCardDetailAdapter.setNewData(listData)
    }

    companion object {
        fun newInstance(viperCardBean: ViperCardBean): DetailListFragment {
            val args = Bundle()
            args.putSerializable("cardBean", viperCardBean)
            val fragment = DetailListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
