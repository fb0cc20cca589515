/*
 * Login screen activity that starts in password mode, clears application data on every resume, and
 * during setup applies the white theme and asks for update information once a first-open value is
 * stored.
 */
package com.pritatec.mlmanager.module.login

import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityLoginNewBinding
import com.pritatec.mlmanager.utils.SPSingleton

class NewLoginActivity : ViewBindingActivity<ActivityLoginNewBinding>() {

    var loginModel = LoginModel.PSW

    override fun getViewBinding(): ActivityLoginNewBinding {
        return ActivityLoginNewBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        MyApplication.clearData()
    }

    override fun initView() {
        super.initView()
        setWhiteTheme()
        // An absent key reads as the empty default, so the update check is skipped.
        if(SPSingleton.get().getString("key_first_open","")!=""){
            MyApplication.getInstance().getUpdateMsg()
        }
    }

}
