/*
 * Callback that receives every row of DataDisplayDialog when its submit button is pressed.
 */
package com.pritatec.mlmanager.dialog

import com.pritatec.mlmanager.module.DataDisplayBean

interface DataDisplayListener {
    fun onSubmit(items: List<DataDisplayBean>)
}
