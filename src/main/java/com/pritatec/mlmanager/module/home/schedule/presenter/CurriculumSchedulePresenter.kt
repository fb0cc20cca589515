/*
 * Declares a presenter for ICurriculumScheduleView that adds nothing to BasePresenter.
 */
package com.pritatec.mlmanager.module.home.schedule.presenter

import com.pritatec.mlmanager.base.BasePresenter

class CurriculumSchedulePresenter : BasePresenter<ICurriculumScheduleView>() {

}
