/*
 * Serves as the curriculum schedule screen and only wires up the MVP base: it inflates
 * ActivityCurriculumScheduleBinding as its view and supplies a new CurriculumSchedulePresenter,
 * implementing ICurriculumScheduleView for that presenter.
 */
package com.pritatec.mlmanager.module.home.schedule

import com.pritatec.mlmanager.base.BaseMvpActivity
import com.pritatec.mlmanager.databinding.ActivityCurriculumScheduleBinding
import com.pritatec.mlmanager.module.home.schedule.presenter.CurriculumSchedulePresenter
import com.pritatec.mlmanager.module.home.schedule.presenter.ICurriculumScheduleView

class KTCurriculumScheduleActivity :
    BaseMvpActivity<ActivityCurriculumScheduleBinding, CurriculumSchedulePresenter>(),
    ICurriculumScheduleView {

    override fun getViewBinding(): ActivityCurriculumScheduleBinding =
        ActivityCurriculumScheduleBinding.inflate(layoutInflater)

    override fun getPresenter(): CurriculumSchedulePresenter = CurriculumSchedulePresenter()
}
