/*
 * Shows reservation records for a member without a specific card: initView reads puserId from the
 * Intent, wraps it in a ViperCardBean with an empty userCardId, and adds a
 * ViperNoCardReserveListFragment for that bean to fl_container.
 */
package com.pritatec.mlmanager.module.home.vip

import com.blankj.utilcode.util.FragmentUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ViperCardBean
import com.pritatec.mlmanager.databinding.ActivityViperNoCardReserveListBinding

class ViperNoCardReserveListActivity : ViewBindingActivity<ActivityViperNoCardReserveListBinding>() {
    companion object {
        const val KEY_PUSER_ID = "puserId"
    }

    override fun getViewBinding(): ActivityViperNoCardReserveListBinding {
        return ActivityViperNoCardReserveListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("预约记录")
        // Null when the extra is missing; it goes into the bean without a check.
        val puserId = intent.getStringExtra(KEY_PUSER_ID)

        val viperBean = ViperCardBean().apply {
            this.puserId = puserId
            // userCardId is set to an empty string instead of being left at the bean's default
            // value.
            userCardId = ""
        }
        val fragment = ViperNoCardReserveListFragment.newInstance(viperBean)
        FragmentUtils.add(supportFragmentManager, fragment, R.id.fl_container)
    }
}
