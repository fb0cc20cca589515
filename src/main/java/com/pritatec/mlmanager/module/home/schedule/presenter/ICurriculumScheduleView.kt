/*
 * Declares a view contract that adds no methods to IBaseView.
 */
package com.pritatec.mlmanager.module.home.schedule.presenter

import com.pritatec.mlmanager.base.IBaseView

interface ICurriculumScheduleView : IBaseView {

}
