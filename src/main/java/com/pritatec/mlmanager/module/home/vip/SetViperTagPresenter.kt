/*
 * Presenter for ISetViperTagView, with no behavior beyond BasePresenter.
 */
package com.pritatec.mlmanager.module.home.vip

import com.pritatec.mlmanager.base.BasePresenter

class SetViperTagPresenter : BasePresenter<ISetViperTagView>() {
}
