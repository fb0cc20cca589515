/*
 * View contract for the tag screen, adding nothing to IBaseView.
 */
package com.pritatec.mlmanager.module.home.vip

import com.pritatec.mlmanager.base.IBaseView

interface ISetViperTagView : IBaseView {
}
