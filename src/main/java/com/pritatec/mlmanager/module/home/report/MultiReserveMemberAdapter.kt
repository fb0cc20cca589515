/*
 * Binds a two-level list of members and their cards for a reservation screen. Each ViperBean row
 * (type 1) shows the member's name, phone, store, reservable-card count and selected card. Each
 * ViperBean.CardBean child row (type 2) shows one card and appears when its parent is expanded. A
 * member's card can be picked in two ways: by toggling on the member row, or by tapping a
 * reservable child row. Each pick sets the parent's selectCardBean, then calls selectFunc, then
 * redraws the whole list.
 */
package com.pritatec.mlmanager.module.home.report

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ObjectUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.bean.ViperBean
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.StringUtil
import com.qmuiteam.qmui.kotlin.onClick

/**
 * The item list is passed as null, so rows must be supplied later through the base adapter's data
 * setters.
 */
class MultiReserveMemberAdapter(func: () -> Unit) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * 父布局类型（会员）
     */

    private val MultiReserveMemberLevelOne = 1

    /**
     * 子布局类型（会员卡）
     */
    private val MultiReserveMemberLevelTwo = 2

    /**
     * Invoked after every change to any member's selectCardBean, before the list is redrawn.
     */
    val selectFunc: () -> Unit = func

    /**
     * Maps each item type to its layout; the type values must match what each item's itemType
     * returns.
     */
    init {
        addItemType(MultiReserveMemberLevelOne, R.layout.item_multi_reserve_member_level_1)
        addItemType(MultiReserveMemberLevelTwo, R.layout.item_multi_reserve_member_level_2)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            MultiReserveMemberLevelOne -> {
                val bean = item as ViperBean

                ImageLoaderManager.loadImage(mContext, bean.avatarUrl, helper.getView(R.id.ivUserHead))

                // Builds "trueName(nickName) / phone", then appends " / placeName" for another
                // store and " / (访客)" for non-members.
                var mName = bean.trueName
                if (ObjectUtils.isNotEmpty(bean.nickName)) {
                    mName += "(${bean.nickName})"
                }
                mName += " / "

                // Compares the member's placeId with the current place id so the store name is
                // shown only for members of other stores.
                val sameStore = bean.placeId == MyApplication.getPlaceValue("id")

                val isProtectPhone = MyApplication.placeHasPower("phone_protect")
                val phone = if (isProtectPhone) bean.userMobile else StringUtil.protectPhone(bean.userMobile)

                mName += phone

                if (!sameStore) {
                    mName += " / ${bean.placeName}"
                }

                if (bean.isMember != "1")
                    mName += " / (访客)"
                helper.setText(R.id.tvMemberName, mName)

                // Counts only cards whose isReserve is "1". A null or empty cardList gives 0, so
                // "0张可用" is shown.
                val reserveNum = if (ObjectUtils.isEmpty(bean.cardList))
                    0
                else
                    bean.cardList.count { card -> card.isReserve == "1" }
                helper.setText(R.id.tvReserveCardNum, "$reserveNum" + "张可用")

                // The selection icon and card text come only from bean.selectCardBean, so every
                // selection path must set that field and then rebind.
                if (bean.selectCardBean != null) {
                    helper.setImageResource(R.id.ivSelect, R.drawable.select_theme)
                    setCardName(helper.getView(R.id.tvCardName), bean.selectCardBean!!)
                } else {
                    helper.setImageResource(R.id.ivSelect, R.drawable.no_select_gray)
                    helper.setText(R.id.tvCardName, "")
                }

                // Tapping clears an existing selection. Otherwise it selects the first card with
                // isReserve "1". If no such card exists, nothing changes and selectFunc is not
                // called.
                helper.getView<View>(R.id.rvSelect).onClick {
                    if (bean.selectCardBean != null) {
                        bean.selectCardBean = null
                        selectFunc()
                        notifyDataSetChanged()
                    } else {
                        bean.cardList?.apply {
                            this.firstOrNull { card -> card.isReserve == "1" }?.let { self ->
                                bean.selectCardBean = self
                                selectFunc()
                                notifyDataSetChanged()
                            }
                        }
                    }
                }

                if (bean.isExpanded) {
                    helper.setImageResource(R.id.ivIsExpanded, R.drawable.arrow_up_theme)
                } else {
                    helper.setImageResource(R.id.ivIsExpanded, R.drawable.arrow_down_theme)
                }
                // expand and collapse insert or remove this member's child card rows below its
                // layout position.
                helper.getView<View>(R.id.llSelectCard).onClick {
                    if (bean.isExpanded) {
                        collapse(helper.layoutPosition)
                    } else {
                        expand(helper.layoutPosition)
                    }
                }

                // Members with no reservable card get the split colour as their background instead
                // of white.
                if (reserveNum > 0) {
                    helper.setBackgroundColor(R.id.rootView, Color.WHITE)
                } else {
                    helper.setBackgroundColor(R.id.rootView, ColorUtils.getColor(R.color.colorSplit))
                }
            }

            MultiReserveMemberLevelTwo -> {
                val bean = item as ViperBean.CardBean
                val tCard = helper.getView<TextView>(R.id.tv_card)

                setCardName(tCard, bean)

                // Only the final row in the data list gets a plain white background; every other
                // row gets the underline drawable.
                if (helper.adapterPosition == data.size - 1) {
                    helper.setBackgroundColor(R.id.tv_card, Color.parseColor("#ffffff"))
                } else {
                    helper.setBackgroundRes(R.id.tv_card, R.drawable.layer_under_line_gray)
                }

                // Cards with isReserve "0" are struck through and greyed out.
                if (bean.isReserve == "0") {
                    tCard.apply {
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG//划线
                        setTextColor(Color.parseColor("#999999"))
                        paint.isAntiAlias = true //抗锯齿
                    }.let {
                        helper.itemView.onClick {

                        }
                    }
                } else {

                    tCard.setTextColor(Color.parseColor("#333333"))
                    // Resetting the flags to 0 removes any strike-through left over from an
                    // earlier binding of the same recycled view.
                    tCard.paint.flags = 0//去除划线
                    tCard.paint.isAntiAlias = true //抗锯齿
                    tCard.let {
                        helper.itemView.onClick {

                            // Scans all items for the ViperBean with the same puserId. If several
                            // match, the last one is kept.
                            var parentPosition = 0
                            for (selfPosition in data.indices) {
                                getItem(selfPosition).apply {
                                    if (this is ViperBean && this.puserId == bean.puserId) {
                                        parentPosition = selfPosition
                                    }
                                }
                            }

                            (getItem(parentPosition) as ViperBean).selectCardBean = bean

                            // After a pick the parent collapses, which hides its child rows and
                            // leaves only the member row showing the chosen card.
                            val parent = (getItem(parentPosition) as ViperBean)
                            if (parent.isExpanded) {
                                collapse(parentPosition)
                            }
                            selectFunc()
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the card label. For example, cardType "1" with validValue 10, cardName "A" and
     * statusStr "S" gives "A(S)/10次/" followed by overDate. Type "3" uses 元 in place of 次. Type
     * "0" also inserts setmealName after the card name. Any other type has no value part.
     */
    private fun setCardName(tvCardName: TextView, item: ViperBean.CardBean) {
        val value = if (item.cardType == "1" || item.cardType == "0") {
            "${item.validValue}次/"
        } else if (item.cardType == "3") {
            "${item.validValue}元/"
        } else
            ""

        val cardName = if (item.cardType == "0") {
            "${item.cardName}/${item.setmealName}(${item.statusStr})/$value${item.overDate}"
        } else {
            "${item.cardName}(${item.statusStr})/$value${item.overDate}"
        }
        tvCardName.text = cardName
    }
}
