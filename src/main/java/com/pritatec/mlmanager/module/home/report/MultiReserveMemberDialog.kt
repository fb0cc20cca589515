/*
 * A bottom popup that lets the user pick members to reserve for a course, with at most one
 * selected card per member. The member list is either passed in or, when it is empty, fetched from
 * "placeUser.getUserList" using the course id and a label filter built from labelId. Per-member
 * changes in the adapter recompute the select-all checkbox. A user press on that checkbox selects
 * or clears cards for every member and redraws the list. On commit, the full list and the number
 * of members holding a card go to func, and the popup closes.
 */
package com.pritatec.mlmanager.module.home.report

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.dialog.BaseBottomPopup
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.databinding.DialogMultiReserveMemberBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class MultiReserveMemberDialog(
    context: Context,
    private val courseId: String,
    private val labelId: String,
    memberList: List<ViperBean>,
    private var func: (List<ViperBean>, Int) -> Unit
) : BaseBottomPopup<DialogMultiReserveMemberBinding>(context) {
    override fun getViewBinding() = DialogMultiReserveMemberBinding.bind(contentView)
    override fun getImplLayoutId() = R.layout.dialog_multi_reserve_member
    /**
     * Caps the height at 85% of the screen, so a 2000 px screen gives 1700.
     */
    override fun getMaxHeight(): Int = (ScreenUtils.getScreenHeight() * 0.85).toInt()

    private lateinit var mAdapter: MultiReserveMemberAdapter
    /**
     * Holds ViperBean items typed as MultiItemEntity. Later code casts each item back to
     * ViperBean, so any other item type would throw there.
     */
    var mMemberList: MutableList<MultiItemEntity> = mutableListOf()

    init {
        mMemberList.clear()
        mMemberList.addAll(memberList)
    }

    override fun onCreate() {
        super.onCreate()
        mViewBinding.ivClose.onClick {
            dismiss()
        }

        // Keeps the select-all checkbox in sync with per-member selection changes
        mAdapter = MultiReserveMemberAdapter {
            mViewBinding.cbAll.isChecked = isSelectAll()
        }
        mViewBinding.rvMemberList.adapter = mAdapter
        mViewBinding.rvMemberList.layoutManager = LinearLayoutManager(context)
        mViewBinding.cbAll.setOnCheckedChangeListener { it, isChecked ->
            if (!it.isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                selectMemberAll()
            } else {
                cleanSelectMemberAll()
            }
        }

        mViewBinding.btnCommit.onClick {
            val lastList = mutableListOf<ViperBean>()
            // lastList gets every member, selected or not, while count covers only members holding
            // a card. The callback receives both.
            var count = 0
            mMemberList.forEach {
                val bean = it as ViperBean
                lastList.add(bean)
                if (bean.selectCardBean != null) {
                    ++count
                }
            }
            // Commit is refused with a message when no member has a card selected.
            if (count <= 0) {
                showMessage("请选择会员")
                return@onClick
            }
            func(lastList, count)
            dismiss()
        }
        // An empty constructor list triggers a network load. Otherwise the given members are shown
        // with their existing selections.
        if (mMemberList.isEmpty()) {
            getUserAllList()
        } else {
            mAdapter.data.clear()
            mAdapter.addData(mMemberList)
        }
    }

    private fun getUserAllList() {
        val mapData = mutableMapOf<String, String>()
        mapData["courseId"] = courseId
        mapData["labelList"] = getSelectListFormatJson()
        NetTools.shared().post(activity as BaseActivity,
            "placeUser.getUserList",
            mapData,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // Only a "200" retCode with retData present updates the list. Other responses
                    // and failures leave it as it was.
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        val viperBeanLst =
                            JSON.parseArray(response.getString("retData"), ViperBean::class.java)
                        mMemberList.clear()
                        viperBeanLst?.run {
                            forEach {
                                mMemberList.add(it)
                                it.cardList?.run {
                                    forEach { card ->
                                        if (it.selectCardBean == null && card.isReserve == "1") {
                                            it.selectCardBean = card
                                        }
                                        card.puserId = it.puserId
                                    }
                                }
                                // Runs once per loaded member, so the box ends checked whenever at
                                // least one member arrives, and is left untouched for an empty
                                // response.
                                mViewBinding.cbAll.isChecked = true
                            }
                        }
                        mAdapter.data.clear()
                        mAdapter.addData(mMemberList)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                }
            })
    }

    /**
     * Gives each member without a selection its first card marked "1". Members that already hold a
     * card keep it, and members with no such card stay unselected.
     */
    fun selectMemberAll() {
        mMemberList.forEach {
            val bean = it as ViperBean
            bean.cardList?.run {
                forEach { card ->
                    if (bean.selectCardBean == null && card.isReserve == "1") {
                        bean.selectCardBean = card
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    fun cleanSelectMemberAll() {
        mMemberList.forEach {
            (it as ViperBean).selectCardBean = null
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * For labelId "7" this returns [{"label":["labels|7"]}].
     */
    fun getSelectListFormatJson(): String {
        val list = mutableListOf<MutableMap<String, MutableList<String>>>()
        val mList = mutableListOf(
            "labels|${labelId}"
        )
        val map = mutableMapOf(
            "label" to mList
        )
        list.add(map)
        return JSON.toJSONString(list)
    }

    /**
     * True when every member with at least one reservable card holds a selected card. Members with
     * a null card list or no reservable card are ignored, so an empty list gives true. For
     * example, A (two reserve cards, one selected) and B (no reserve cards) give true.
     */
    fun isSelectAll(): Boolean {
        var isAll = true
        mMemberList.forEach {
            val bean = it as ViperBean
            bean.cardList?.run {
                var pCount = count { card ->
                    card.isReserve == "1"
                }
                if (pCount > 0) {
                    if (bean.selectCardBean == null) {
                        isAll = false
                    }
                }
            }
        }
        return isAll
    }

    fun showDialog(): MultiReserveMemberDialog {
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false) //是否让弹窗的输入框拥有焦点
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .enableDrag(false)
            .moveUpToKeyboard(false)
            .asCustom(this)
            .show()
        // Returns this so further calls can be chained after showing.
        return this
    }
}
