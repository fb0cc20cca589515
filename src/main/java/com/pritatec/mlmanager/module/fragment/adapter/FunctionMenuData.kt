/*
 * Holds one menu entry: a fixed key, editable name, status, image and scope, plus pro, paid and
 * limit flags.
 */
package com.pritatec.mlmanager.module.fragment.adapter

data class FunctionMenuData(
    val key: String,
    var name: String,
    var status: String,
    var image: String,
    var scope: String,
    var isPro: Boolean = false,
    var isPaid: Boolean,
    var isLimit: Boolean
)
