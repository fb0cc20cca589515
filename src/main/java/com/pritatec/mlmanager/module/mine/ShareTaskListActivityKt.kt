/*
 * Hosts the share center: a view pager filled by ShareCenterPageAdapter and linked to a tab strip,
 * under a title with a right-hand text button. Tapping that button builds a RemindBean holding
 * fixed rules text and opens MsgNormalDetailActivity to display it.
 */
package com.pritatec.mlmanager.module.mine

import android.content.Intent
import android.view.View
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.RemindBean
import com.pritatec.mlmanager.databinding.ActivityShareTaskListBinding
import com.pritatec.mlmanager.module.msg.MsgNormalDetailActivity
import java.io.Serializable

class ShareTaskListActivityKt : ViewBindingActivity<ActivityShareTaskListBinding>() {

    private lateinit var mShareCenterPageAdapter: ShareCenterPageAdapter

    override fun getViewBinding(): ActivityShareTaskListBinding {
        return ActivityShareTaskListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        // The right-hand text set here is what onRightTextClick responds to.
        this.initTitleAndRightText("分享中心", "亲密度规则")
        // The pages are fragments managed through the activity's supportFragmentManager.
        mShareCenterPageAdapter = ShareCenterPageAdapter(supportFragmentManager)
        mViewBinding.viewPager.adapter = mShareCenterPageAdapter
        // The adapter is set before setViewPager, so the tab strip is bound to a pager that
        // already has its pages.
        mViewBinding.viewpagertab.setViewPager(mViewBinding.viewPager)
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)

        // Paragraphs are joined with "\n\n" and sections with "\n\n\n\n", so the detail screen
        // shows them as spaced blocks. navTitle repeats the button's label.
        val remindBean = RemindBean().apply {
            val sb = StringBuilder()
            sb.append("什么是员工亲密度？\n\n员工亲密度是员工在日常工作中，通过咪哩约课App分享场馆活动，最终被用户浏览阅读而计算得出的分值。\n\n\n\n")
            sb.append("员工亲密度的意义\n\n员工亲密度是对员工对场馆活动推广执行力的重要参考，也是员工与场馆黏性的直接体现，亲密度越高的员工代表对场馆有着更高的归属感，同时建立亲密度排名的形式，对员工进行激励管理，让员工之间产生良性竞争，进而形成更有成效的经营管理")
            sb.append("\n\n\n\n员工亲密度规则")
            sb.append("\n\n1、员工完成场馆认证，即可开启亲密度")
            sb.append("\n\n2、员工管理中在职员工，将以亲密值由高到低进行排列")
            sb.append("\n\n3、员工分享咪哩约课App中创建的营销活动、分享活动均可提高亲密度")
            sb.append("\n\n4、亲密度将由系统自动进行累计，无需手动操作")
            sb.append("\n\n5、删除员工亲密度将被清零，再次创建亲密度将进行重新计算")
            sb.append("\n\n\n\n亲密度的获取方式")
            sb.append("\n\n1、咪哩约课App进入个人中心，点击亲密度进入分享中心，在\"可分享活动\"中，分享对应活动至微信，活动被阅读即可获得+1亲密度")
            sb.append("\n\n2、单个活动、单日获得亲密度上线为+1，不同活动单日可累计")
            sb.append("\n\n\n\n以上内容，请您在认真阅读并清楚理解相关活动规则后自主决定是否参与，如您参与，则视为您已清楚了解活动规则并同意遵守\n\n\n\n")

            content = sb.toString()
            navTitle = "亲密度规则"
        }

        Intent(this, MsgNormalDetailActivity::class.java).apply {
            // Passed as Serializable under the key "bean" for the detail screen to read.
            putExtra("bean", remindBean as Serializable)
        }.also {
            pushNext(it)
        }
    }

}
