/*
 * Lets the user edit the option values of a ProtocolBean in a scrolling list no taller than 380dp.
 * The rows shown are a deep copy of protocolBean.optionData, so edits stay off the original bean
 * until submit. On submit, the first empty row produces a message naming it and stops the submit.
 * Otherwise the dialog hides the keyboard, passes the bean and the edited copy to the listener,
 * and closes.
 */
package com.pritatec.mlmanager.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CloneUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.dialog.BaseCenterPopup
import com.pritatec.mlmanager.bean.ProtocolBean
import com.pritatec.mlmanager.bean.ProtrolOptionDataBean
import com.pritatec.mlmanager.databinding.DialogProtrolOptionDataBinding
import com.qmuiteam.qmui.kotlin.onClick

class ProtrolOptionDataDialog(cxt: Context, val protocolBean: ProtocolBean) :
    BaseCenterPopup<DialogProtrolOptionDataBinding>(
        cxt
    ) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_protrol_option_data
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    var editProtrolOptionListener: EditProtrolOptionListener? = null

    /**
     * Returns the dialog so calls can be chained, for example ProtrolOptionDataDialog(c,
     * bean).setListener(l).showDialog().
     */
    fun setListener(listener: EditProtrolOptionListener): ProtrolOptionDataDialog {
        editProtrolOptionListener = listener
        return this
    }

    private var adapter = ProtrolOptionDataDialogAdapter()

    override fun getMaxHeight(): Int {
        return SizeUtils.dp2px(380f)
    }

    override fun getViewBinding(): DialogProtrolOptionDataBinding {
        return DialogProtrolOptionDataBinding.bind(contentView)
    }

    private fun initView() {
        mViewBinding.tvTitle.text = protocolBean.title
        mViewBinding.rvOptionData.adapter = adapter
        mViewBinding.rvOptionData.layoutManager = LinearLayoutManager(context)
        // Edit a copy of the option data
        val type = object : TypeToken<List<ProtrolOptionDataBean>>() {}.type
        // The TypeToken gives the element type the clone needs to rebuild ProtrolOptionDataBean
        // objects; a null result shows an empty list instead of failing.
        val list: List<ProtrolOptionDataBean>? = CloneUtils.deepClone(protocolBean.optionData, type)
        adapter.setNewData(list ?: emptyList())

        mViewBinding.btnDismiss.onClick {
            // Both buttons hide the keyboard before dismissing, because option values may be
            // edited while it is open.
            KeyboardUtils.hideSoftInput(windowDecorView)
            dismiss()
        }

        mViewBinding.btnSubmit.onClick {
            var allFilled = true
            // An empty list passes this check at once, so a protocol with no options submits with
            // no rows.
            for (item in adapter.data) {
                if (item.value.isEmpty()) {
                    allFilled = false
                    showMessage("请输入${item.title}")
                    break
                }
            }

            if (!allFilled) {
                return@onClick
            }

            KeyboardUtils.hideSoftInput(windowDecorView)
            editProtrolOptionListener?.onEditOptionResult(protocolBean, adapter.data)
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
