/*
 * A view contract that adds nothing beyond IBaseView.
 */
package com.pritatec.mlmanager.module.home.cardType

import com.pritatec.mlmanager.base.IBaseView

interface ICourseChooseCardView : IBaseView
