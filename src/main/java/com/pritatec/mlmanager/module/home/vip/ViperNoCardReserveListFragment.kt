/*
 * Shows a member's reservation list in no-card-pay mode by reusing the appointment list screen
 * with its own list method name, a hidden totals line and a refresh that restarts at page one.
 */
package com.pritatec.mlmanager.module.home.vip

import android.os.Bundle
import android.view.View
import com.pritatec.mlmanager.bean.ViperCardBean
import java.io.Serializable

class ViperNoCardReserveListFragment: AppointmentListFragment() {
    override fun setlistMothedName() = "placeUser.getReserveList"

    override fun initView() {
        super.initView()
        mReserveRecordAdapter.isNoCardPay(true)
        mViewBinding.tvTotalsList.visibility = View.GONE
    }



    /**
     * 重写学员预约记录刷新逻辑
     */
    override fun onRefresh() {
        pageIndex = 1
        getListData()
    }

    companion object{
        fun newInstance(bean: ViperCardBean): ViperNoCardReserveListFragment {
            val bundle = Bundle()
            // The card bean is stored under "cardBean"; the cast throws at runtime if
            // ViperCardBean is not Serializable.
            bundle.putSerializable("cardBean", bean as Serializable)
            val fragment = ViperNoCardReserveListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
