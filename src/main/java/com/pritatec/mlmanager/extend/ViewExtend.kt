package com.pritatec.mlmanager.extend

import android.widget.TextView
import com.chad.library.adapter.base.entity.AbstractExpandableItem

/** 去掉首尾空白的文字 */
fun TextView.getTextToTrim(): String = text.toString().trim()

/** 展开项的子项数量，没有子项时为 0 */
fun getSubItemCount(item: AbstractExpandableItem<*>): Int = item.subItemCount
