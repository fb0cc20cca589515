/*
 * Collects filter items through chained add calls and then opens CommonFilterActivity with them.
 * Its companion unpacks that activity's result and passes it to an IFilterPageResult. The expected
 * order is to call addFilterItem for each row, then start. The caller then forwards
 * onActivityResult arguments to a getFilterPageResult overload. The key string here must match
 * CommonFilterActivity.KEY_ITEM_LIST for both the request and the result extras.
 */
package com.pritatec.mlmanager.module.home.filter

import android.app.Activity
import android.content.Intent

class FliterPageUtils {

    /**
     * Kept as an ArrayList so the whole list can be put into the Intent as a Serializable extra.
     */
    val filterItemList = arrayListOf<FilterItemData>()

    //添加编辑类
    fun addFilterItem(filterItemType: FilterItemType,defaultValue:String?):FliterPageUtils{
        // Text items store the default in itemValue with an empty itemName; null and "" both
        // become "".
        var value = defaultValue
        if(value.isNullOrEmpty()){
            value = ""
        }
        filterItemList.add(FilterItemData(filterItemType, ListSelectorItemData("",value)))
        return this@FliterPageUtils
    }

    //添加选择类
    fun addFilterItem(filterItemType: FilterItemType,defaultValue:ListSelectorItemData):FliterPageUtils{
        // An empty value is treated as no selection and relabelled "全部". This edits the passed
        // object itself, so the caller's instance changes too.
        if(defaultValue.itemValue.isEmpty()){
            defaultValue.itemName = "全部"
            defaultValue.itemValue = ""
        }
        filterItemList.add(FilterItemData(filterItemType, defaultValue))
        return this@FliterPageUtils
    }

    /**
     * Uses the fixed REQUEST_CODE, which matches the four-argument getFilterPageResult.
     */
    fun start(activity: Activity){
        val intent = Intent(activity,CommonFilterActivity::class.java)
        intent.putExtra(KEY_ITEM_LIST,filterItemList)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * With a custom request code, use the three-argument getFilterPageResult, since the other
     * overload only accepts REQUEST_CODE.
     */
    fun start(activity: Activity,requestCode:Int){
        val intent = Intent(activity,CommonFilterActivity::class.java)
        intent.putExtra(KEY_ITEM_LIST,filterItemList)
        activity.startActivityForResult(intent, requestCode)
    }

    companion object{
        const val KEY_ITEM_LIST = "KEY_ITEM_LIST"
        /**
         * Callers must not use 5431 for other activity requests, or their results may be taken for
         * filter results.
         */
        const val REQUEST_CODE = 5431

        fun getFilterPageResult(requestCode: Int,resultCode: Int, data: Intent?,filterPageResult:IFilterPageResult){
            // Results from any other request code are ignored silently, as are cancelled results.
            if(requestCode == REQUEST_CODE){
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The activity sends a LinkedHashMap, which satisfies this HashMap cast. A
                    // null extra skips the callback.
                    val result = data.getSerializableExtra(KEY_ITEM_LIST) as HashMap<FilterItemType, ListSelectorItemData>?
                    if(result != null) {
                        filterPageResult.onFilterResult(result)
                    }
                }
            }
        }

        /**
         * Performs the same unpacking without checking the request code; the caller must do that
         * check itself.
         */
        fun getFilterPageResult(resultCode: Int, data: Intent?,filterPageResult:IFilterPageResult) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val result =
                    data.getSerializableExtra(KEY_ITEM_LIST) as HashMap<FilterItemType, ListSelectorItemData>?
                if (result != null) {
                    filterPageResult.onFilterResult(result)
                }
            }
        }
    }
}
