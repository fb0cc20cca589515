/*
 * Holds one filter value: a display name, a value string, and an optional start/end pair. Null
 * inputs are normalised to empty strings.
 */
package com.pritatec.mlmanager.module.home.filter

import java.io.Serializable

/**
 * A null name or value becomes "". An empty itemValue is what FliterPageUtils treats as the
 * unselected "全部" option.
 */
class ListSelectorItemData(itemName:String?,itemValue:String?):Serializable{

    var itemName = ""
    get() {
        return field
    }

    var itemValue = ""
        get() {
            return field
        }

    /**
     * Defaults to "", like validValueEnd. They are not set by the constructor.
     */
    var validValueStart: String = ""
    get() {
        return field
    }
    var validValueEnd: String = ""
    get() {
        return field
    }
    init {
        this.itemName = itemName ?: ""
        this.itemValue = itemValue ?: ""
    }

    /**
     * Equality looks only at itemName and itemValue. Two items that differ only in validValueStart
     * or validValueEnd count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ListSelectorItemData
        if (itemName != other.itemName) return false
        if (itemValue != other.itemValue) return false
        return true
    }
}
