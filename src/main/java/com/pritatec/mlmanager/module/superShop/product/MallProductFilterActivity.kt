/*
 * Lets the user edit a keyword and pick one status from three checkboxes, starting from the values
 * in the launching intent. The left title text resets both values. The right one returns them with
 * RESULT_OK and closes the screen.
 */
package com.pritatec.mlmanager.module.superShop.product

import android.content.Intent
import android.view.View
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityMallProductFilterBinding
import com.pritatec.mlmanager.extend.getTextToTrim
import com.qmuiteam.qmui.kotlin.onClick

/*
 * @Description:   筛选
 */
class MallProductFilterActivity : ViewBindingActivity<ActivityMallProductFilterBinding>() {

    /**
     * These extra keys both receive the starting values and return the result, and
     * MallProductActivity uses them too.
     */
    companion object {

        const val KEY_KEYWORD = "KEY_KEYWORD"
        const val KEY_STATUS = "KEY_STATUS"
    }

    private lateinit var keyword: String
    private lateinit var status: String

    override fun getViewBinding(): ActivityMallProductFilterBinding {
        return ActivityMallProductFilterBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        initTitleAndText("筛选", "重置", "确认")

        // A missing extra becomes empty, which for status selects STATUS_ALL.
        keyword = intent?.getStringExtra(KEY_KEYWORD) ?: ""
        status = intent?.getStringExtra(KEY_STATUS) ?: ""

        mViewBinding.etKeyword.setText(keyword)

        setStatusView(status)

        mViewBinding.cbStatusAll.onClick {
            setStatusView(STATUS_ALL)
        }

        mViewBinding.cbStatusUp.onClick {
            setStatusView(STATUS_UP_MALL)
        }

        mViewBinding.cbStatusDown.onClick {
            setStatusView(STATUS_DOWN_MALL)
        }
    }

    /**
     * Checks only the box whose constant equals s and unchecks the others, so the three work as a
     * single choice, and tapping an already-checked box checks it again. A value that matches no
     * constant leaves all three unchecked.
     */
    private fun setStatusView(s: String) {
        this.status = s
        mViewBinding.cbStatusAll.isChecked = status == STATUS_ALL
        mViewBinding.cbStatusUp.isChecked = status == STATUS_UP_MALL
        mViewBinding.cbStatusDown.isChecked = status == STATUS_DOWN_MALL
    }

    override fun onLeftTextClick(v: View) {
        super.onLeftTextClick(v)
        mViewBinding.etKeyword.setText("")
        setStatusView(STATUS_ALL)
    }

    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)

        val intent = Intent()
        // The keyword is returned after getTextToTrim, and the status is returned as the last one
        // chosen.
        intent.putExtra(KEY_KEYWORD, mViewBinding.etKeyword.getTextToTrim())
        intent.putExtra(KEY_STATUS, status)
        setResult(RESULT_OK, intent)
        finish()
    }
}
