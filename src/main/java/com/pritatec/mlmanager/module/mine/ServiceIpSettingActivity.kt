/*
 * Lets the user pick a server region and apply it. The chosen ServiceUrl is kept in mServiceUrl
 * and only displayed until Save passes it to ServiceUrlUtils.switchRegion and then restarts the
 * main activity.
 */
package com.pritatec.mlmanager.module.mine

import android.graphics.Color
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityServiceIpSettingBinding
import com.pritatec.mlmanager.utils.UIActionSheet
import com.pritatec.mlmanager.utils.net.ServiceUrl
import com.pritatec.mlmanager.utils.net.ServiceUrlUtils
import com.qmuiteam.qmui.kotlin.onClick

class ServiceIpSettingActivity : ViewBindingActivity<ActivityServiceIpSettingBinding>() {

    /**
     * This starts as the active entry, so saving without picking one applies it again.
     */
    private var mServiceUrl: ServiceUrl = ServiceUrlUtils.getServiceUrl()

    override fun getViewBinding(): ActivityServiceIpSettingBinding {
        return ActivityServiceIpSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleLayout("切换线路")
        mViewBinding!!.tvServiceUrlName.text = mServiceUrl.serviceName
        mViewBinding!!.layoutServiceUrl.onClick { layoutServiceUrl() }
        mViewBinding!!.btnSave.onClick {
            ServiceUrlUtils.switchRegion(mServiceUrl)
            ServiceUrlUtils.restartMainActivity(this, true)
        }
    }

    fun layoutServiceUrl() {
        val regionServiceUrlList = ServiceUrlUtils.getRegionServiceUrlList()
        val builder: UIActionSheet.Builder = UIActionSheet.Builder(this)
        // Each option replaces the pending choice and its label, and nothing is stored until Save.
        for (url in regionServiceUrlList!!) {
            builder.addOption(
                url.serviceName, Color.parseColor("#333333")
            ) {
                mServiceUrl = url
                mViewBinding!!.tvServiceUrlName.text = mServiceUrl.serviceName
            }
        }
        builder.create().show()
    }

}
