/*
 * A fun interface, so callers can pass a lambda that takes the selected ViperBean.
 */
package com.pritatec.mlmanager.dialog

import com.pritatec.mlmanager.bean.ViperBean

fun interface OnSelectMemberListener {
    fun onSelectMember(bean: ViperBean)
}
