/*
 * Binds a list of ViperBean members to rows showing name, points, a course and time pair, a gender
 * icon, an avatar and a selection toggle. The selected members live in mSelectUserList, which the
 * row toggles and the bulk methods cleanAllSelect, selectAll and addSelectAll all change. After
 * each change the adapter passes the list, and whether its size equals itemCount, to upSelectList,
 * then redraws every row so the select icons match. Tapping a row either fetches the member's
 * detail and opens ViperMsgActivity (isFromFace), or opens ViperDetailActivity straight away.
 */
package com.pritatec.mlmanager.module.home.vip.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.module.home.vip.ViperDetailActivity
import com.pritatec.mlmanager.module.home.vip.ViperMsgActivity
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import java.io.Serializable

/**
 * upSelectList receives mSelectUserList itself, not a copy, so the receiver sees later changes to
 * the same list.
 */
class ViperListAdapterNewKt(val baseAty: BaseActivity, val isFromFace: Boolean, val upSelectList: (ArrayList<ViperBean>, Boolean) -> Unit) : BaseQuickAdapter<ViperBean, BaseViewHolder>(R.layout.item_vip_2) {
    private var mSelectUserList = ArrayList<ViperBean>()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The base bind runs convert first, so these changes come after the row content is set;
        // isFromFace never changes, so every recycled row gets the same treatment.
        super.onBindViewHolder(holder, position)
        // Selection is not offered when opened from face recognition
        if (isFromFace) {
            holder.getView<View>(R.id.layout_select).visibility = View.GONE
            // Puts 15dp of padding on the left and right in place of the hidden selector.
            holder.getView<View>(R.id.rootView).setPadding(SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f), 0)
        }
    }

    override fun convert(helper: BaseViewHolder, item: ViperBean) {
        // With a nickname, trueName "A" and nickName "B" show as "A(B)", and only the bracketed
        // part is greyed, because setForegroundColor applies to the last appended span.
        if (ObjectUtils.isNotEmpty(item.nickName)) {
            SpanUtils.with(helper.getView(R.id.tv_name))
                    .append(item.trueName)
                    .append("(" + item.nickName + ")")
                    .setForegroundColor(Color.parseColor("#c7c7c7"))
                    .create()
        } else {
            helper.setText(R.id.tv_name, item.trueName)
        }
        helper.setText(R.id.tv_point, "当前积分：" + item.point)
        // The item's own title and subtitle are used only when both are non-empty; otherwise a
        // fixed label and the last reserve date are shown.
        if (!StringUtil.isEmpty(item.rightTitle) && !StringUtil.isEmpty(item.rightSubTitle)) {
            helper.setText(R.id.tv_course, item.rightTitle)
            helper.setText(R.id.tv_time, item.rightSubTitle)
        } else {
            helper.setText(R.id.tv_course, "最近上课")
            // A 19-character timestamp keeps its first 10 characters; a value of 10 characters or
            // fewer gives blank text.
            if (!StringUtil.isEmpty(item.lastReserveDate) && item.lastReserveDate.length >= 11) {
                helper.setText(R.id.tv_time, item.lastReserveDate.substring(0, 10))
            } else {
                helper.setText(R.id.tv_time, "")
            }
        }

        // contains relies on ViperBean equality, and the icon is kept current by the full refresh
        // after each change.
        if (mSelectUserList.contains(item)) {
            helper.setImageResource(R.id.iv_select, R.drawable.select_theme)
        } else {
            helper.setImageResource(R.id.iv_select, R.drawable.no_select_gray)
        }

        // Any gender other than "1", null included, gets the second icon.
        if (item.gender == "1") {
            helper.setImageResource(R.id.iv_male, R.drawable.icon_nan)
        } else {
            helper.setImageResource(R.id.iv_male, R.drawable.icon_nv)
        }
        ImageLoaderManager.loadImage(mContext, item.avatarUrl, helper.getView(R.id.iv_user))

        // The listener is set again on every bind, so the closure always holds the item now bound
        // to this recycled view.
        helper.itemView.onClick {
            if (isFromFace) {
                if (!MyApplication.placeHasPower("viper_msg")) {
                    ToastUtils.showShort("权限不足")
                    return@onClick
                }
                gotoUserMsg(item.puserId)
            } else {
                val intent = Intent(mContext, ViperDetailActivity::class.java)
                intent.putExtra("id", item.puserId)
                baseAty.pushNext(intent)
            }
        }
        // Toggles membership, then reports it; with 3 rows and 2 selected, tapping the third makes
        // size 3 equal itemCount 3, so the flag is true.
        helper.getView<View>(R.id.layout_select).onClick {
            if (mSelectUserList.contains(item)) {
                mSelectUserList.remove(item)
            } else {
                mSelectUserList.add(item)
            }
            upSelectList(mSelectUserList, mSelectUserList.size == itemCount)
            notifyDataSetChanged()
        }
    }


    fun cleanAllSelect() {
        mSelectUserList.clear()
        // With no rows, 0 would equal 0 and report all selected, so the callback is skipped.
        if (itemCount > 0) {
            upSelectList(mSelectUserList, mSelectUserList.size == itemCount)
        }
        notifyDataSetChanged()
    }

    fun selectAll() {
        mSelectUserList.clear()
        // The flag compares with itemCount, not data.size, so it is true only when the two counts
        // agree.
        mSelectUserList.addAll(data)
        upSelectList(mSelectUserList, mSelectUserList.size == itemCount)
        notifyDataSetChanged()
    }

    fun addSelectAll(list: ArrayList<ViperBean>) {
        // Appends without clearing and without checking for members already selected.
        mSelectUserList.addAll(list)
        upSelectList(mSelectUserList, mSelectUserList.size == itemCount)
        notifyDataSetChanged()
    }

    fun getSelectSize(): Int {
        return mSelectUserList.size
    }

    fun getSelectUserList(): ArrayList<ViperBean> {
        // Returns the live list, so changes made by the caller change the adapter's selection.
        return mSelectUserList
    }

    fun getSelectUserListIds(): ArrayList<String> {
        val list = ArrayList<String>()
        for (item in mSelectUserList) {
            // Ids come out in selection order.
            list.add(item.puserId)
        }
        return list

    }

    /**
     * Posts the place id and member id; only retCode "200" with retData present opens the screen,
     * and any other response or failure does nothing.
     */
    private fun gotoUserMsg(puserId: String) {
        val map = HashMap<String, String>()
        map["placeId"] = MyApplication.getPlaceId()
        map["puserId"] = puserId
        NetTools.shared(). post(baseAty, "placeUser.getPlaceUserDetail", map, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if ("200" == response.getString("retCode") && response.containsKey("retData")) {
                    val bean = JSON.parseObject(response.getString("retData"), ViperBean::class.java)
                    val intent = Intent(mContext, ViperMsgActivity::class.java)
                    // The cast picks the Serializable overload of putExtra.
                    intent.putExtra("bean", bean as Serializable)
                    intent.putExtra("isGuest", "0")
                    intent.putExtra("isEditStatu", true)
                    // Request code 10 lets baseAty tell this result apart from its others.
                    baseAty.pushNextWithResult(intent, 10)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
            }
        })
    }

}
