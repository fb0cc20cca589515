/*
 * Receives the confirmed filter values, keyed by filter type.
 */
package com.pritatec.mlmanager.module.home.filter

interface IFilterPageResult {
    fun onFilterResult(filterResult:HashMap<FilterItemType, ListSelectorItemData>)
}
