/*
 * Shows a screen titled for choosing an access-control venue. It only inflates its binding and
 * sets that title.
 */
package com.pritatec.mlmanager.module.home.accesscontrol

import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityFacePlaceSetBinding

class FacePlaceSetActivity : ViewBindingActivity<ActivityFacePlaceSetBinding>(){
    override fun getViewBinding(): ActivityFacePlaceSetBinding = ActivityFacePlaceSetBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        initTitleLayout("门禁场馆选择")
    }
}
