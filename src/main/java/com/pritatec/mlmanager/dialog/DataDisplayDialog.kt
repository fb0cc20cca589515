/*
 * Shows a titled list of label and value rows with cancel and submit buttons. Callers set title
 * and bottomMsg before showing, because initView copies them into the views once during onCreate;
 * rows added to the adapter later still appear. Submit hands every row to dataDisplayListener and
 * then closes the popup.
 */
package com.pritatec.mlmanager.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.dialog.BaseCenterPopup
import com.pritatec.mlmanager.databinding.DialogDataDisplayBinding
import com.pritatec.mlmanager.module.DataDisplayBean
import com.qmuiteam.qmui.kotlin.onClick

class DataDisplayDialog(cxt: Context) : BaseCenterPopup<DialogDataDisplayBinding>(cxt) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_data_display
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    var dataDisplayListener: com.pritatec.mlmanager.dialog.DataDisplayListener? = null

    /**
     * Adapts the package-level listener for callers that only want values. onSubmit maps each row
     * to its labelValue and turns a null into an empty string, so rows (A,"3") and (B,null) give
     * ["3",""].
     */
    interface DataDisplayListener : com.pritatec.mlmanager.dialog.DataDisplayListener {
        fun onSureClick(numList: List<String>)
        override fun onSubmit(items: List<DataDisplayBean>) = onSureClick(items.map { it.labelValue ?: "" })
    }

    var adapter = DataDisplayAdapter()

    var title: String = ""
    var bottomMsg: String = ""

    fun addItemData(labelName: String, labelValue: String) {
        adapter.addData(DataDisplayBean(labelName, labelValue))
    }

    override fun getViewBinding(): DialogDataDisplayBinding {
        return DialogDataDisplayBinding.bind(contentView)
    }

    private fun initView() {
        mViewBinding.tvTitle.text = title
        // An empty bottomMsg leaves the layout's own text in place.
        if (bottomMsg.isNotEmpty()) {
            mViewBinding.tvBottomMsg.text = bottomMsg
        }
        mViewBinding.rvOptionData.adapter = adapter
        mViewBinding.rvOptionData.layoutManager = LinearLayoutManager(context)

        mViewBinding.btnDismiss.onClick {
            dismiss()
        }

        // The listener runs before dismiss; with no listener set, the button only closes the
        // popup.
        mViewBinding.btnSubmit.onClick {
            dataDisplayListener?.onSubmit(adapter.data)
            dismiss()
        }
    }

    fun showDialog() {
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .isDestroyOnDismiss(true)
            .maxWidth((ScreenUtils.getAppScreenWidth() * 0.8f).toInt())
            .asCustom(this)
            .show()
    }
}
