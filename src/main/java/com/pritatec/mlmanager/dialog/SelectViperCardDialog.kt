/*
 * Shows a bottom sheet for picking a membership card, trial card or package, loaded from the
 * "card.getCardAllList" endpoint. The tab group, the type and status action sheets and the search
 * bar each update shared filter fields (mTabIndex, cardType, status) and then call getCardList.
 * getCardList builds the request from those fields plus the search text, and a successful reply
 * replaces the adapter's data. Tapping a row hands that row's bean to onSelectViperCard and closes
 * the sheet, while the remove button hands over a placeholder bean instead. The listener is read
 * at click time, so it only has to be set before the user picks.
 */
package com.pritatec.mlmanager.dialog

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.dialog.BaseBottomPopup
import com.pritatec.mlmanager.bean.CardNameBean
import com.pritatec.mlmanager.databinding.DialogSelectViperCardBinding
import com.pritatec.mlmanager.utils.UIActionSheet
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick

class SelectViperCardDialog(context: Context) :
    BaseBottomPopup<DialogSelectViperCardBinding>(context) {

    //是否有移除按钮
    private var isSupportRemove = true

    //选择卡列表Adapter
    private var mCardNameListAdapter = SelectCardAdapter()

    //tab索引值，默认为0，0选择会员卡、1选择体验卡、2选择套餐
    private var mTabIndex = 0

    //根据cardCate参数字段，传入当前要请求的卡的类型，1为会员卡，2为体验卡
    private var cardCate: String = "1"

    //cardType 卡类型
    private var cardType: String = ""

    //状态
    private var status: String = "1"

    /**
     * Receives the chosen card. When it is null the choice is dropped, but the sheet still
     * dismisses.
     */
    var onSelectViperCard: OnSelectViperCard? = null

    private val TAG: String = SelectViperCardDialog::class.java.simpleName

    /**
     * Passing false hides the remove button. The flag is set here in the constructor, so it is in
     * place before onCreate reads it in initVew.
     */
    constructor(context: Context, isRemove: Boolean) : this(context) {
        isSupportRemove = isRemove
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_select_viper_card

    override fun getViewBinding(): DialogSelectViperCardBinding =
        DialogSelectViperCardBinding.bind(contentView)

    /**
     * Caps the sheet at 85% of the screen height; for example, a 2000 px screen gives 1700 px.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.85).toInt()
    }

    /**
     * Returns this so calls can be chained. Dragging is off, and a touch outside the sheet closes
     * it.
     */
    fun showDialog(): SelectViperCardDialog {
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .dismissOnTouchOutside(true)
            .enableDrag(false)
            .moveUpToKeyboard(false)
            .asCustom(this)
            .show()
        return this
    }

    /**
     * The binding is only usable from onCreate on, so all wiring and the first load start here.
     */
    override fun onCreate() {
        super.onCreate()
        initVew()
    }

    private fun initVew() {
        if (isSupportRemove) {
            mViewBinding.tvRemove.visibility = View.VISIBLE
        } else {
            mViewBinding.tvRemove.visibility = View.GONE
        }

        // Sets mTabIndex before reloading. The filter row is hidden for packages because
        // getCardList sends no type or status for them. cardType and status keep their last values
        // when switching between card tabs.
        mViewBinding.rgTab.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_viper_card) {
                mTabIndex = 0
                mViewBinding.layoutFilter.visibility = View.VISIBLE
            } else if (checkedId == R.id.rb_experience_card) {
                mTabIndex = 1
                mViewBinding.layoutFilter.visibility = View.VISIBLE
            } else if (checkedId == R.id.rb_meal) {
                mTabIndex = 2
                mViewBinding.layoutFilter.visibility = View.GONE
            }
            getCardList()
        }

        mViewBinding.ivClose.onClick {
            dismiss()
        }

        mViewBinding.rvCardList.adapter = mCardNameListAdapter
        mViewBinding.rvCardList.layoutManager = LinearLayoutManager(context)

        // The adapter shows this view when the list is empty, for example when no card matches the
        // keyword.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false)
        mCardNameListAdapter.setEmptyView(emptyView)

        // Passes the tapped bean to the listener before closing. The non-null assertion means the
        // position must map to an existing item.
        mCardNameListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mCardNameListAdapter.getItem(position)
            onSelectViperCard?.onSelectCard(item!!)
            dismiss()
        }

        //会员卡移除按钮
        mViewBinding.tvRemove.onClick {
            // A placeholder with an empty id and a "no selection" label is sent instead of a
            // fetched card.
            val bean = CardNameBean().apply {
                cardName = "不选择"
                id = ""
            }

            onSelectViperCard?.onSelectCard(bean)

            dismiss()
        }

        //搜索栏
        mViewBinding.viewSearchBar.setOnSearchListener {
            // Refetches with the current tab and filters; getCardList reads the keyword itself.
            getCardList()
        }
        
        //卡类型
        mViewBinding.layoutFilterType.onClick { 
            // Each option stores its cardType code, refetches and updates the label. "全部" sends an
            // empty cardType.
            UIActionSheet.Builder(context)
                .addOption("全部", Color.parseColor("#333333")) {
                    cardType = ""
                    getCardList()
                    mViewBinding.tvCardType.text = "会员卡种类：全部"
                }
                .addOption("次数卡", Color.parseColor("#333333")) {
                    cardType = "1"
                    getCardList()
                    mViewBinding.tvCardType.text = "会员卡种类：次数卡"
                }
                .addOption("期限卡", Color.parseColor("#333333")) {
                    cardType = "2"
                    getCardList()
                    mViewBinding.tvCardType.text = "会员卡种类：期限卡"
                }
                .addOption("储值卡", Color.parseColor("#333333")) {
                    cardType = "3"
                    getCardList()
                    mViewBinding.tvCardType.text = "会员卡种类：储值卡"
                }
                .addOption("支付卡", Color.parseColor("#333333")) {
                    cardType = "4"
                    getCardList()
                    mViewBinding.tvCardType.text = "会员卡种类：支付卡"
                }
                .create().show()
        }
        
        //状态
        mViewBinding.layoutFilterStatus.onClick { 
            // The status codes "1" and "2" are only sent on the two card tabs.
            UIActionSheet.Builder(context)
                .addOption("正常", Color.parseColor("#333333")) {
                    status = "1"
                    getCardList()
                    mViewBinding.tvCardStatus.text = "状态: 正常"
                }
                .addOption("停售", Color.parseColor("#333333")) {
                    status = "2"
                    getCardList()
                    mViewBinding.tvCardStatus.text = "状态: 停售"
                }
                .create().show()
        }

        // The first load uses the defaults: tab 0, cardCate "1", an empty cardType and status "1".
        getCardList()
    }

    /**
     * 获取会员卡列表
     */
    private fun getCardList() {
        // A fresh map is built on each call so no parameter carries over between tabs; for
        // example, isSetmeal is gone after leaving the package tab.
        val map = hashMapOf<String, String>()
        // For example, tab 1 with cardType "2" sends cardCate=2, cardType=2, status=1 and keyword.
        // Tab 2 sends only isSetmeal=1 and keyword, and cardCate keeps its last card-tab value.
        when (mTabIndex) {
            0 -> cardCate = "1"
            1 -> cardCate = "2"
            2 -> map["isSetmeal"] = "1"
        }
        // 套餐不带卡类别、种类和状态筛选
        if (mTabIndex != 2) {
            map["cardCate"] = cardCate
            map["cardType"] = cardType
            map["status"] = status
        }
        // Throws if the search bar returns null text.
        map["keyword"] = mViewBinding.viewSearchBar.getText()!!
        Log.e(TAG,"------------------------getCardList params: $map")

        // Needs the host activity to be a BaseActivity, otherwise the cast throws.
        NetTools.shared().post(
            activity as BaseActivity,
            "card.getCardAllList",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    // Replies that arrive after the sheet is closed are ignored, so a dismissed
                    // popup's views are not touched.
                    if (!isShow) return
                    // Only retCode "200" with retData replaces the list. When requests overlap,
                    // the reply that arrives last wins, whatever order they were sent in.
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val list = JSON.parseArray(
                                response.getString("retData"),
                                CardNameBean::class.java
                            )
                            mCardNameListAdapter.setNewData(list)
                        }
                    }
                }

                // A failure leaves the current list unchanged.
                override fun onFailure(statusCode: Int, error_msg: String) {
                }
            }
        )
    }

}
