/*
 * Shows a bottom popup where the user picks one or more venues of the current brand, with a toggle
 * on each row, a select-all box and a commit button. On create it sets up the list and requests
 * the user's venues from the server. It keeps only the brand whose id matches
 * MyApplication.getBrand() and pre-marks venues found in the passed-in list. Selection lives in
 * each PlaceBean's isSelect flag, which the inner adapter, the select-all box and the commit
 * handler all read and write. Commit passes the selected beans to the listener and closes the
 * popup.
 */
package com.pritatec.mlmanager.module.home.bookCourse

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.dialog.BaseBottomPopup
import com.pritatec.mlmanager.bean.BrandBean
import com.pritatec.mlmanager.bean.PlaceBean
import com.pritatec.mlmanager.databinding.DialogSelectLeavePlacesBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

/**
 * 功能描述：场馆多选弹窗
 */
class SelectLeavePlacesDialog(context: Context, private val title: String, var isLimtCurPlace: Boolean, placeBeans: ArrayList<PlaceBean>, func: SelectLeavePlacesListener) : BaseBottomPopup<DialogSelectLeavePlacesBinding>(context) {

    override fun getViewBinding(): DialogSelectLeavePlacesBinding? {
        // Binds to contentView, so this is only valid once the layout from getImplLayoutId has
        // been inflated.
        return DialogSelectLeavePlacesBinding.bind(contentView);
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_leave_places
    }


    private val mSelectLeavePlacesAdapter = SelectLeavePlacesAdapter()
    private val func: SelectLeavePlacesListener = func
    /**
     * Previously chosen venues; they are only used through contains() to pre-mark fetched venues,
     * so matching depends on PlaceBean equality.
     */
    private val selectPlaceList: ArrayList<PlaceBean> = placeBeans
    override fun onCreate() {
        super.onCreate()
        if (title.isNotEmpty())
            mViewBinding.tvTitle.text = title
        mViewBinding.ivClose.onClick { dismiss() }
        mViewBinding.rvCardList.adapter = mSelectLeavePlacesAdapter
        mViewBinding.rvCardList.layoutManager = LinearLayoutManager(context)

        // The request is asynchronous, so the list stays empty until the response arrives.
        getSelfHavePlaces()

        mViewBinding.cbAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            if (isChecked) {
                mSelectLeavePlacesAdapter.selectAll(true)
            } else {
                // When isLimtCurPlace is set, the current venue stays selected, so unchecking the
                // box does not empty the selection.
                mSelectLeavePlacesAdapter.cleanSelectAll()
            }
        }

        mViewBinding.btnCommit.onClick {
            // Gathers the selected beans in adapter order; these are the same objects the adapter
            // holds.
            var selectPlacesList: ArrayList<PlaceBean> = arrayListOf()
            for (item in mSelectLeavePlacesAdapter.data) {
                if (item.isSelect) selectPlacesList.add(item)
            }
            // An empty selection keeps the popup open and shows a prompt instead of calling the
            // listener.
            if (selectPlacesList.size > 0) {
                func.onSelectPlaces(selectPlacesList)
                dismiss()
            } else {
                showMessage("请选择场馆")
            }
        }
    }

    /*
    获取自己可请假的门店
     */
    fun getSelfHavePlaces() {
        val jsonMap = HashMap<String, String>()
        jsonMap["puserId"] = MyApplication.getUserId_2()

        NetTools.shared().post(activity as BaseActivity, "place.getSelfHavePlaces", jsonMap, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: com.alibaba.fastjson.JSONObject) {
                stopLoading()
                // retCode is compared as a string; any other code leaves the list empty with no
                // message.
                if (response.getString("retCode") == "200") {
                    val jsonArray = response.getJSONArray("retData") //获得列表
                    var broandData = JSONObject.parseArray(jsonArray.toJSONString(), BrandBean::class.java)
                    if (broandData != null && broandData.size > 0) {
                        for (item in broandData) {
                            // Only the first brand with a matching brandId is used, and return
                            // stops the scan; if no brand matches, the list stays empty.
                            if(item.brandId==MyApplication.getBrand().brandId){
                                for (place in item.placeList){
                                    if(selectPlaceList.contains(place))
                                        place.isSelect=true;
                                }
                                mSelectLeavePlacesAdapter.setNewData(item.placeList)
                                // This is set in code, so the isPressed guard in the cbAll
                                // listener skips it.
                                mViewBinding.cbAll.isChecked = mSelectLeavePlacesAdapter.isAllSelected()
                                return
                            }
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                stopLoading()
            }
        })
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at 85% of screen height, for example 1700 px on a 2000 px screen.
        return (ScreenUtils.getScreenHeight() * 0.85).toInt()
    }

    fun showDialog(): SelectLeavePlacesDialog {
        // No keyboard handling or dragging is enabled; a tap outside the popup dismisses it.
        XPopup.Builder(context).autoOpenSoftInput(false).autoFocusEditText(false)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .moveUpToKeyboard(false)
                .asCustom(this).show()
        return this
    }


    inner class SelectLeavePlacesAdapter : BaseQuickAdapter<PlaceBean, BaseViewHolder>(R.layout.item_select_leave_places) {
        override fun convert(helper: BaseViewHolder, item: PlaceBean) {
            helper.setText(R.id.tvPlaceName, item.placeName)
            if (item.isSelect) {
                helper.setImageResource(R.id.ivSelect, R.drawable.select_theme)
            } else {
                helper.setImageResource(R.id.ivSelect, R.drawable.no_select_gray)
            }

            helper.itemView.onClick {
                // Only deselecting the current venue is blocked when isLimtCurPlace is set;
                // selecting it is still allowed.
                if (isLimtCurPlace && item.isSelect && item.placeId == MyApplication.getPlaceId()) {
                    showMessage("当前场馆无法取消")
                } else {
                    item.isSelect = !item.isSelect
                    // Redraws every row, then cbAll is re-synced in code.
                    notifyDataSetChanged()
                    mViewBinding.cbAll.isChecked = isAllSelected()
                }
            }
        }

        fun selectAll(isSelect: Boolean) {
            for (item in mSelectLeavePlacesAdapter.data) {
                item.isSelect = isSelect
            }
            notifyDataSetChanged()
        }

        fun cleanSelectAll() {
            for (item in mSelectLeavePlacesAdapter.data) {
                // Skips the current venue so it keeps its existing isSelect value.
                if (isLimtCurPlace && item.placeId == MyApplication.getPlaceId()) {
                    continue
                }
                item.isSelect = false
            }
            notifyDataSetChanged()
        }

        fun isAllSelected(): Boolean {
            // Returns false at the first unselected row; an empty list counts as all selected.
            var isAllSelected = true
            for (item in mSelectLeavePlacesAdapter.data) {
                if (!item.isSelect) {
                    return false
                }
            }
            return isAllSelected
        }
    }


}
