/*
 * Runs a two-question guided setup for an automatic group-class plan and then submits it. step1
 * asks how many classes per day and shows options 1 to 12. Picking one locks that grid, shows the
 * answer as a reply line and starts step2, which asks for weekdays. A non-empty weekday submission
 * reveals the create button, which calls generateAutoGroupPlan to post both answers with the date
 * range. On a "200" retCode it sets RESULT_OK and closes after two seconds.
 */
package com.pritatec.mlmanager.module.home.schedule

import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.customview.Divider
import com.pritatec.mlmanager.databinding.ActivityAiScheduleBinding
import com.pritatec.mlmanager.extend.typewriter
import com.pritatec.mlmanager.utils.DateUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AIScheduleActivity : ViewBindingActivity<ActivityAiScheduleBinding>() {

    /**
     * Day-count options from step1; its selectItem becomes the dayNum parameter.
     */
    private var mDayNumAdapter =AiSelectAdapter(0)
    /**
     * Weekday options from step2; its selectItemList feeds both the reply text and the week
     * parameter.
     */
    private var mWeekAdapter = AiSelectAdapter(1)
    /**
     * Set in initView from the intent extras, or from the current week's bounds as yyyy-MM-dd when
     * an extra is absent, and sent unchanged as the plan's range.
     */
    private var startDate=""
    private var endDate=""
    override fun getViewBinding() = ActivityAiScheduleBinding.inflate(layoutInflater)
    override fun initView() {
        super.initView()

        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        startDate=intent.getStringExtra("startDate")?: DateUtil.getWeekStartDate("yyyy-MM-dd")
        endDate=intent.getStringExtra("endDate")?: DateUtil.getWeekEndDate("yyyy-MM-dd")

        mViewBinding.topBackBtn.onClick {
            finish()
        }
        mViewBinding.rvDayNum.adapter=mDayNumAdapter
        mViewBinding.rvDayNum.layoutManager=GridLayoutManager(this,4)
        // Both grids get the same transparent 10dp spacing between their four columns.
        mViewBinding.rvDayNum.addItemDecoration(
            Divider.builder()
                .width(SizeUtils.dp2px(10f))
                .height(SizeUtils.dp2px(10f))
                .color(Color.TRANSPARENT)
                .build()
        )
        mViewBinding.rvWeek.adapter=mWeekAdapter
        mViewBinding.rvWeek.layoutManager=GridLayoutManager(this,4)
        mViewBinding.rvWeek.addItemDecoration(
            Divider.builder()
                .width(SizeUtils.dp2px(10f))
                .height(SizeUtils.dp2px(10f))
                .color(Color.TRANSPARENT)
                .build()
        )
        // Starts the chain; each later step is reached only through the previous step's answer.
        step1()
    }

    /**
     * The options are added only in the typewriter callback, so the grid stays empty until the
     * question label has been written.
     */
    private fun step1(){
        mViewBinding.llDayNum.visibility=View.VISIBLE
        mViewBinding.tvDayNumLabel.typewriter(this,  "1、您一天想要排几节团课？", 50L) {
            for (i in 1..12){
                mDayNumAdapter.addData( AiSelectBean(i.toString(), i.toString()))
            }
        }
        // On a pick the adapter is disabled, the reply echoes the chosen name, e.g. picking 3
        // gives 我一天想排3节团课, and step2 begins.
        mDayNumAdapter.selectFunc = {
            mDayNumAdapter.isEnabled=false
            mViewBinding.btnDayNumReplay.visibility=View.VISIBLE
            mViewBinding.btnDayNumReplay.text="我一天想排" + it!!.name + "节团课"
            step2()


        }
    }

    private fun step2(){
        mViewBinding.llWeek.visibility=View.VISIBLE
        // After the label is written, weekdays are added with values "1" (周一) to "7" (周日), the
        // submit button appears, and the view scrolls so they are visible.
        mViewBinding.tvWeekLabel.typewriter(this,"2、您选择您一周里面哪几天需要排课？" ,50L){
            mWeekAdapter.addData(AiSelectBean("周一","1"))
            mWeekAdapter.addData(AiSelectBean("周二","2"))
            mWeekAdapter.addData(AiSelectBean("周三","3"))
            mWeekAdapter.addData(AiSelectBean("周四","4"))
            mWeekAdapter.addData(AiSelectBean("周五","5"))
            mWeekAdapter.addData(AiSelectBean("周六","6"))
            mWeekAdapter.addData(AiSelectBean("周日","7"))
            mViewBinding.btnSubmitWeek.visibility=View.VISIBLE
            togoBottom()
        }
        // An empty selection only shows a prompt. Otherwise the grid is locked and names are
        // joined with 、, e.g. 周一 and 周三 give 我想周一、周三排课.
        mViewBinding.btnSubmitWeek.onClick {
            val selectItemList = mWeekAdapter.selectItemList
            if (selectItemList.isNullOrEmpty()){
                showMsg("选择排课星期")
                return@onClick
            }
            mWeekAdapter.isEnabled=false
            mViewBinding.btnSubmitWeek.visibility=View.GONE
            mViewBinding.btnWeekReplay.visibility = View.VISIBLE
            val sb = StringBuilder()
            for (item in selectItemList) {
                if (sb.isNotEmpty()) {
                    sb.append("、")
                }
                sb.append(item.name)
            }
            mViewBinding.btnWeekReplay.text = "我想${sb}排课"
            mViewBinding.llCreateCs.visibility=View.VISIBLE
            togoBottom()
            // The create button's listener is set only here, after a non-empty weekday submission.
            mViewBinding.btnCreateCs.onClick {
                generateAutoGroupPlan()
            }


        }


    }


    /**
     * Needs a day-count selection, since selectItem is asserted non-null. week joins the selected
     * values with commas, e.g. 周一, 周三, 周五 give "1,3,5".
     */
    fun generateAutoGroupPlan(){
        val params: MutableMap<String, String> = HashMap()
        params["startDate"] = startDate
        params["endDate"] = endDate
        params["dayNum"]=mDayNumAdapter.selectItem!!.value
        params["week"]=mWeekAdapter.selectItemList.joinToString(",") {
            it.value
        }


        // Hiding the create button before the request keeps it from being sent again from this
        // screen.
        mViewBinding.btnCreateCs.visibility=View.GONE
        mViewBinding.llRestlu.visibility=View.VISIBLE


        NetTools.shared()
            .post(
                this,
                "place.generateAutoGroupPlan",
                params,
                null,
                false,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        // Skips UI updates if the activity is already finishing when the reply
                        // arrives.
                        if (isFinishing){
                            return
                        }
                        val retCode: String? = response.getString("retCode")
                        if ("200" == retCode) {
                            // RESULT_OK is set only when retCode is "200"; any other code is
                            // reported as a failure.
                            setResult(RESULT_OK)
                            mViewBinding.llProgress.visibility=View.INVISIBLE
                            mViewBinding.tvResult.text="课表生成成功!"

                            // Keeps the success text visible for two seconds before goPop. Because
                            // the coroutine is in lifecycleScope, the delay is cancelled if the
                            // activity is destroyed first.
                            lifecycleScope.launch {
                                delay(2000)
                                goPop()
                            }

                        } else {
                            mViewBinding.llProgress.visibility=View.INVISIBLE
                            mViewBinding.tvResult.text="课表生成失败!"
                        }
                    }

                    // A transport failure leaves the same failure text as a non-200 retCode.
                    override fun onFailure(statusCode: Int, error_msg: String) {
                        mViewBinding.llProgress.visibility=View.INVISIBLE
                        mViewBinding.tvResult.text="课表生成失败!"
                    }
                })
    }

    /**
     * Posted so the scroll runs after newly shown views are laid out, then scrolls to the bottom
     * edge of the scroll view's first child.
     */
    private fun togoBottom(){
        mViewBinding.nestedScrollView.post {
            // 滚动到底部
            val childView = mViewBinding.nestedScrollView.getChildAt(0)
            if (childView != null) {
                mViewBinding.nestedScrollView.smoothScrollTo(0, childView.bottom)
            }
        }
    }



}
