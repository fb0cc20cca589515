/*
 * Bottom popup that lists the given POI beans and returns the user's choice through func. Tapping
 * a row passes that bean, tapping the remove button passes null, and either action then dismisses
 * the popup. The adapter is filled from poiList once, in onCreate, so replacing poiList after the
 * popup is built does not change the rows. An empty list shows the shared empty layout instead.
 */
package com.pritatec.mlmanager.module.home.douyin

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.dialog.BaseBottomPopup
import com.pritatec.mlmanager.bean.DouyinPoiBean
import com.pritatec.mlmanager.databinding.DialogDouyinPoiListBinding
import com.qmuiteam.qmui.kotlin.onClick

class DouyinPoiListDialog(
    context: Context,
    var poiList: List<DouyinPoiBean>,
    var func: (DouyinPoiBean?) -> Unit
) : BaseBottomPopup<DialogDouyinPoiListBinding>(context) {

    var mDouyinPoiAdapter = DouyinPoiAdapter()

    override fun getViewBinding(): DialogDouyinPoiListBinding {
        return DialogDouyinPoiListBinding.bind(contentView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_douyin_poi_list
    }

    /**
     * Caps the popup at 85% of the screen height, with the fraction truncated; for example, a 2000
     * px screen gives 1700 px.
     */
    override fun getMaxHeight(): Int = (ScreenUtils.getScreenHeight() * 0.85).toInt()

    override fun onCreate() {
        super.onCreate()
        mViewBinding.rvPoiList.adapter = mDouyinPoiAdapter
        mViewBinding.rvPoiList.layoutManager = LinearLayoutManager(context)
        mDouyinPoiAdapter.setNewData(poiList)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_empty, null, false)
        // This view is displayed in place of the rows when poiList is empty.
        mDouyinPoiAdapter.setEmptyView(view)

        // The close icon only dismisses, so func is not called and the caller's current binding
        // stays as it is.
        mViewBinding.ivClose.onClick {
            dismiss()
        }
        // Each row click passes the bean at the clicked position to the caller and then closes the
        // popup. The lambda's adapter and view arguments are not used.
        mDouyinPoiAdapter.onItemClickListener = OnItemClickListener { adapter, view, position ->
            val douyinPoiBean = mDouyinPoiAdapter.getItem(position)
            func(douyinPoiBean)
            dismiss()
        }
        // A null selection tells the caller to remove the bound store
        mViewBinding.tvRemove.onClick {
            func(null)
            dismiss()
        }

    }

    /**
     * Shows this popup with drag, keyboard auto-open and keyboard shifting turned off. A tap
     * outside dismisses it without calling func, so the caller gets no callback in that case.
     */
    fun showDialog() {
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .dismissOnTouchOutside(true)
            .enableDrag(false)
            .moveUpToKeyboard(false)
            .asCustom(this)
            .show()
    }

}
