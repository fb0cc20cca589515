/*
 * Hosts card selection on the shared card-list layout, wiring CourseChooseCardPresenter through
 * BaseMvpActivity and setting a title with a right-hand confirm label; its event and data hooks
 * only defer to the base class.
 */
package com.pritatec.mlmanager.module.home.cardType

import com.pritatec.mlmanager.base.BaseMvpActivity
import com.pritatec.mlmanager.databinding.ActivityCardListBinding

class KTCourseChooseCardActivity :
    BaseMvpActivity<ActivityCardListBinding, CourseChooseCardPresenter>() {

    override fun getViewBinding(): ActivityCardListBinding {
        return ActivityCardListBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): CourseChooseCardPresenter {
        return CourseChooseCardPresenter()
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("选择卡", "确认")
    }

    override fun initEvent() {
        super.initEvent()
    }

    override fun initData() {
        super.initData()
    }
}
