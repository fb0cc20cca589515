/*
 * Receives the protocol and its edited option rows after ProtrolOptionDataDialog finds every value
 * filled.
 */
package com.pritatec.mlmanager.dialog

import com.pritatec.mlmanager.bean.ProtocolBean
import com.pritatec.mlmanager.bean.ProtrolOptionDataBean

interface EditProtrolOptionListener {
    fun onEditOptionResult(bean: ProtocolBean, optionData: MutableList<ProtrolOptionDataBean>)
}
