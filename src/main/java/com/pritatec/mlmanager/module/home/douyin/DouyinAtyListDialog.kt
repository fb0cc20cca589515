/*
 * Bottom popup that lists Douyin activities and passes the tapped one back through func.
 * showDialog builds an XPopup that closes on an outside tap, with drag and keyboard handling
 * turned off. onCreate fills the adapter, wires the close button and sets the empty view. Its
 * height is capped at 85% of the screen.
 */
package com.pritatec.mlmanager.module.home.douyin

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.dialog.BaseBottomPopup
import com.pritatec.mlmanager.bean.DouyinActivityBean
import com.pritatec.mlmanager.databinding.DialogDouyinAtyListBinding
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 活动列表对话框
 */
class DouyinAtyListDialog(
    context: Context,
    var atyList: List<DouyinActivityBean>,
    var func: (DouyinActivityBean?) -> Unit
) :BaseBottomPopup<DialogDouyinAtyListBinding>(context) {


    override fun getViewBinding(): DialogDouyinAtyListBinding {
        // Binds the contentView that already exists instead of inflating a new layout.
        return DialogDouyinAtyListBinding.bind(contentView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_douyin_aty_list
    }

    override fun getMaxHeight(): Int {
        // For example, a 2000-pixel-high screen gives a cap of 1700 pixels.
        return (ScreenUtils.getScreenHeight() * 0.85).toInt()
    }


    private val mDouyinAtyListAdapter = DouyinAtyListAdapter()

    fun showDialog(): DouyinAtyListDialog {

        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .dismissOnTouchOutside(true)
            .enableDrag(false)
            .moveUpToKeyboard(false)
            .asCustom(this)
            .show()

        // Returns this so a caller can chain off the shown popup.
        return this
    }


    override fun onCreate() {
        super.onCreate()

        mViewBinding.ivClose.onClick {
            dismiss()
        }

        mViewBinding.rvAtyList.adapter = mDouyinAtyListAdapter
        // The list given at construction is loaded once here; assigning atyList later does not
        // refresh the rows.
        mDouyinAtyListAdapter.setNewData(atyList)
        mViewBinding.rvAtyList.layoutManager = LinearLayoutManager(context)

        mDouyinAtyListAdapter.setOnItemClickListener { _, _, position ->
            val item = mDouyinAtyListAdapter.getItem(position)
            // func takes a nullable value because getItem's result is nullable; the activity
            // ignores null.
            func(item)
            dismiss()
        }

        // The adapter shows this view when the list is empty, for example after an empty fetch
        // result.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty,null,false)
        mDouyinAtyListAdapter.setEmptyView(view)

    }


}
