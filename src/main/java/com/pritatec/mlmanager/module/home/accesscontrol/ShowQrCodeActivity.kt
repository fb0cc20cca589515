/*
 * Shows a device-activation QR code, loaded from the qrCodeUrl extra, at full window brightness.
 * The previous window brightness is put back when the screen is destroyed.
 */
package com.pritatec.mlmanager.module.home.accesscontrol

import com.blankj.utilcode.util.BrightnessUtils
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityShowQrcodeBinding
import com.pritatec.mlmanager.utils.ImageLoaderManager

class ShowQrCodeActivity : ViewBindingActivity<ActivityShowQrcodeBinding>() {

    override fun getViewBinding(): ActivityShowQrcodeBinding {
        return ActivityShowQrcodeBinding.inflate(layoutInflater)
    }

    private var mBrightness: Int = 0

    override fun initView() {
        super.initView()
        initTitleLayout("扫码激活设备")
        val qrCodeUrl = intent.getStringExtra("qrCodeUrl")
        // Saved before raising it to 255, the top of the 0–255 range, so onDestroy can restore it.
        mBrightness = BrightnessUtils.getWindowBrightness(window)
        BrightnessUtils.setWindowBrightness(window, 255)
        ImageLoaderManager.loadImage(mContext, qrCodeUrl, mViewBinding.ivQrCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        BrightnessUtils.setWindowBrightness(window, mBrightness)
    }
}
