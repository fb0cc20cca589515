/*
 * Shows a centred popup where the user views or edits a list of option beans and gets the result
 * back through selectFunc. The caller builds it with the starting list, registers a callback with
 * setSelectFunc, then calls showDialog. onCreate, run when the popup content is created, loads a
 * new list holding optionList's entries into the adapter. The add, dismiss and submit buttons then
 * all work on that adapter data.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.dialog.BaseCenterPopup
import com.pritatec.mlmanager.bean.ProtrolOptionDataBean
import com.pritatec.mlmanager.databinding.DialogProtrolOptionListBinding
import com.pritatec.mlmanager.module.home.vip.protrol.adapter.ProtrolOptionDataAdapter
import com.qmuiteam.qmui.kotlin.onClick

class ProtrolOptionListDialog(context: Context, var optionList: List<ProtrolOptionDataBean>, var isEdit: Boolean = true) : BaseCenterPopup<DialogProtrolOptionListBinding>(context) {
    private var selectFunc: ((list: List<ProtrolOptionDataBean>) -> Unit)? = null
    private val mProtrolOptionDataAdapter = ProtrolOptionDataAdapter()

    override fun getViewBinding(): DialogProtrolOptionListBinding {
        return DialogProtrolOptionListBinding.bind(contentView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_protrol_option_list
    }

    override fun onCreate() {
        super.onCreate()
        // In read-only mode the add button is hidden, and the adapter also gets isEdit=false so
        // its rows can follow the same mode.
        if (!isEdit) {
            mViewBinding.btnAddOption.visibility = View.GONE
        }
        mProtrolOptionDataAdapter.isEdit = isEdit
        mViewBinding.rvOptionData.adapter = mProtrolOptionDataAdapter
        val list = mutableListOf<ProtrolOptionDataBean>()
        list.addAll(optionList)
        mProtrolOptionDataAdapter.setNewData(list)
        mViewBinding.rvOptionData.layoutManager = LinearLayoutManager(context)

        mViewBinding.btnAddOption.onClick {
            // Rows are capped at 20. Once 20 rows exist, a further tap only shows a message and
            // adds nothing.
            if (mProtrolOptionDataAdapter.data.size >= 20) {
                showMessage("最多添加20个")
                return@onClick
            }
            // A new row starts as a default bean, so its empty title has to be filled in before
            // submit will pass.
            mProtrolOptionDataAdapter.addData(ProtrolOptionDataBean())
        }

        mViewBinding.btnDismiss.onClick {
            dismiss()
        }

        // Submit keeps the dialog open with a message when there are no rows or any row has an
        // empty title. Only when every row passes does it dismiss and then hand the adapter's data
        // to selectFunc.
        mViewBinding.btnSubmit.onClick {
            if (mProtrolOptionDataAdapter.data.isEmpty()) {
                showMessage("请添加选项")
                return@onClick
            }
            for (bean in mProtrolOptionDataAdapter.data) {
                if (bean.title.isEmpty()) {
                    showMessage("请输入选项内容")
                    return@onClick
                }
            }
            dismiss()
            selectFunc?.invoke(mProtrolOptionDataAdapter.data)
        }

    }

    fun getSelectFunc(): ((list: List<ProtrolOptionDataBean>) -> Unit)? {
        return selectFunc
    }

    fun setSelectFunc(selectFunc: ((list: List<ProtrolOptionDataBean>) -> Unit)?) {
        this.selectFunc = selectFunc
    }

    /**
     * The width is capped at 80% of the app screen width, so a 1080px screen gives at most 864px.
     * The method returns this for chaining.
     */
    fun showDialog(): ProtrolOptionListDialog {
        XPopup.Builder(context)
                .autoOpenSoftInput(false)
                .isDestroyOnDismiss(true)
                .maxWidth((ScreenUtils.getAppScreenWidth() * .8f).toInt())
                .asCustom(this)
                .show()
        return this
    }

}
