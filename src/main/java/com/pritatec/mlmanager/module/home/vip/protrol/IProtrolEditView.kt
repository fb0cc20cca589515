/*
 * Contract through which the presenter reads the page mode, title, seal text and current protocol
 * from the screen, and pushes templates and results back.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

import com.pritatec.mlmanager.base.IBaseView
import com.pritatec.mlmanager.bean.ProtocolBean

interface IProtrolEditView : IBaseView {

    fun getModelData():String

    fun initProtocolData(data: ProtocolBean?)

    fun setTempList(tempList: ArrayList<ProtocolBean>)

    fun getTempTitle(): String

    fun getSign(): String

    fun getProtocolBean(): ProtocolBean?

    fun editProtocolSuccess()
}
