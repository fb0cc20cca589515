/*
 * Builds a filter screen from the list of FilterItemData passed in the launching intent and
 * returns the user's choices as the activity result. Each item creates its own IFilterItemView,
 * which is added to the content layout and kept in a list. The left text button resets every view.
 * The right text button reads one result per view, keyed by filter type, and sends them back under
 * KEY_ITEM_LIST. If any view throws while giving its result, the page stays open.
 */
package com.pritatec.mlmanager.module.home.filter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityCommonFilterBinding

class CommonFilterActivity : ViewBindingActivity<ActivityCommonFilterBinding>() {

    /**
     * Holds the views in the same order as the incoming items, so reset and result collection walk
     * them in that order.
     */
    private val mFilterItemViewList = arrayListOf<IFilterItemView>()

    override fun getViewBinding(): ActivityCommonFilterBinding {
        return ActivityCommonFilterBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        initTitleAndText("筛选","重置","确定")

        // If the extra is missing or not a list, the page shows only its title bar and returns an
        // empty map on confirm.
        val itemList = intent.getSerializableExtra(KEY_ITEM_LIST) as? MutableList<FilterItemData>
        if(itemList != null){
            itemList.forEach({
                val view = it.createView(this)
                mViewBinding.llContent.addView(view.getView())
                mFilterItemViewList.add(view)
            })
        }
    }

    override fun onLeftTextClick(v: View?) {
        super.onLeftTextClick(v)
        mFilterItemViewList.forEach({
            it.reSetFilter()
        })
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        // Insertion order follows the views. If two items share a filter type, the later result
        // replaces the earlier one.
        val map = linkedMapOf<FilterItemType,ListSelectorItemData>()
        try {
            mFilterItemViewList.forEach({
                val itemResult = it.getFilterResult()
                map[it.getFilterType()] = itemResult
            })
        }catch (E:Exception){
            if (E.message?.isNotEmpty() == true) {
                showMsg(E.message)
            }
            E.printStackTrace()
            return
        }
        val intent = Intent()
        intent.putExtra(KEY_ITEM_LIST,map)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    companion object{
        const val KEY_ITEM_LIST = "KEY_ITEM_LIST"
    }
}
