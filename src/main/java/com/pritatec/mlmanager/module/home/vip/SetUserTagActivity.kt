/*
 * Tag-editing screen that inflates ActivityViperTagBinding and creates a new SetViperTagPresenter.
 * initView sets the title and two action texts, and initData only calls the base version.
 */
package com.pritatec.mlmanager.module.home.vip

import com.pritatec.mlmanager.base.BaseMvpActivity
import com.pritatec.mlmanager.databinding.ActivityViperTagBinding

class SetUserTagActivity : BaseMvpActivity<ActivityViperTagBinding, SetViperTagPresenter>() {
    override fun getViewBinding(): ActivityViperTagBinding {
        return ActivityViperTagBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): SetViperTagPresenter {
        return SetViperTagPresenter()
    }

    override fun initView() {
        super.initView()
        initTitleAndText("会员标签", "编辑", "保存")
    }

    override fun initData() {
        super.initData()
    }

}
