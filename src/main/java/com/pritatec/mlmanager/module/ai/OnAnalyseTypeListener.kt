/*
 * Single-method fun interface, so a lambda can receive the chosen AnalyseType.
 */
package com.pritatec.mlmanager.module.ai

fun interface OnAnalyseTypeListener {

    fun onSelectAnalyseType(type: AnalyseType)
}
