/*
 * A filter screen takes a keyword and a status from intent extras, lets the user change them, and
 * returns both to the caller as an OK result. The status lives in one field that only
 * setStatusView writes, and that method also keeps the three checkboxes in step with it. Reset
 * clears both inputs, and the confirm text sends the result and closes the screen.
 */
package com.pritatec.mlmanager.module.home.blindbox

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityCollectTasksFilterBinding
import com.pritatec.mlmanager.extend.getTextToTrim

class CollectTasksFilterActivity : ViewBindingActivity<ActivityCollectTasksFilterBinding>() {
    override fun getViewBinding(): ActivityCollectTasksFilterBinding = ActivityCollectTasksFilterBinding.inflate(layoutInflater)

    /**
     * This is set by setStatusView during initView, so it has a value before the confirm handler
     * reads it.
     */
    private lateinit var status: String

    override fun initView() {
        super.initView()
        initTitleAndRightText("筛选", "确认")

        val keyword = intent?.getStringExtra("keyword") ?: ""
        // A missing extra becomes "", which selects the "all" box.
        val oldStatus = intent?.getStringExtra("status") ?: ""
        mViewBinding.etKeyword.setText(keyword)
        setStatusView(oldStatus)

        mViewBinding.boxTypeAll.setOnClickListener { setStatusView("") }
        mViewBinding.boxTypeCollect.setOnClickListener { setStatusView("1") }
        mViewBinding.boxTypeComplete.setOnClickListener { setStatusView("2") }

        // The second right-hand title view is looked up by id and turned into a reset button.
        val resetTv = findViewById<TextView>(R.id.tv_right_0)
        resetTv.text = "重置"
        resetTv.setOnClickListener { reset() }
    }

    /**
     * Any value other than "", "1" or "2" leaves no box checked, but it is still stored and
     * returned on confirm.
     */
    private fun setStatusView(status: String) {
        this.status = status
        mViewBinding.boxTypeAll.isChecked = this.status == ""
        mViewBinding.boxTypeCollect.isChecked = this.status == "1"
        mViewBinding.boxTypeComplete.isChecked = this.status == "2"
    }

    private fun reset() {
        mViewBinding.etKeyword.setText("")
        setStatusView("")
    }

    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        // The keyword is trimmed before it goes back, so a keyword of only spaces returns as
        // empty.
        val keyword = mViewBinding.etKeyword.getTextToTrim()
        val intent = Intent()
        intent.putExtra("keyword", keyword)
        intent.putExtra("status", status)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
