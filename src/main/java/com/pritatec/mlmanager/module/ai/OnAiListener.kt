/*
 * Callback contract with four events: complete, finish, onError and receive with requestId,
 * message and isRefresh.
 */
package com.pritatec.mlmanager.module.ai

interface OnAiListener {

    fun complete()

    fun finish()

    fun onError()

    fun receive(requestId: String, message: String, isRefresh: Boolean)
}
