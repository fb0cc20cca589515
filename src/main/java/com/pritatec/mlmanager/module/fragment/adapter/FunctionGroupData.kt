/*
 * One menu group: a key, display name, status and its menu items.
 */
package com.pritatec.mlmanager.module.fragment.adapter

data class FunctionGroupData(val key: String, var name: String, var status: String, var action: List<FunctionMenuData>)
