/*
 * Callback with no arguments that signals a successful SMS verification; this interface has no
 * method for failure.
 */
package com.pritatec.mlmanager.dialog

interface OnSmsVerifyListener {
    fun onSuccess()
}
