/*
 * Sets up the remote door-opening screen: it inflates its binding and sets the title, and no other
 * behaviour is set up here.
 */
package com.pritatec.mlmanager.module.home.accesscontrol

import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityRemoteDoorOpeningBinding

/**
 * 功能：远程开门
 */
class RemoteDoorOpeningActivity : ViewBindingActivity<ActivityRemoteDoorOpeningBinding>() {

    override fun getViewBinding(): ActivityRemoteDoorOpeningBinding {
        return ActivityRemoteDoorOpeningBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("远程开门")
    }
}
