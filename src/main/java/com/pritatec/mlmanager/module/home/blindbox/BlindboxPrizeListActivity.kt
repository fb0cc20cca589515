/*
 * Shows the blind box prize list passed in by the caller and lets the user add, edit and delete
 * prizes before returning the whole list. Editing happens in EditBlindboxPrizeActivity: each
 * launch uses the prize's 1-based position as its request code, and onActivityResult uses that
 * code to decide whether to replace or append. Confirming succeeds only when the list is not empty
 * and the converted probabilities add up to exactly 100.
 */
package com.pritatec.mlmanager.module.home.blindbox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.databinding.ActivityBlindboxPrizeListBinding
import com.pritatec.mlmanager.extend.toCount
import com.pritatec.mlmanager.module.home.luckDraw.adapter.LuckPrizeSetAdapter
import com.qmuiteam.qmui.kotlin.onClick

class BlindboxPrizeListActivity : ViewBindingActivity<ActivityBlindboxPrizeListBinding>() {

    companion object {
        const val KEY_DATA_LIST = "KEY_DATA_LIST"
        /**
         * Passes a null list by leaving the extra out, so the screen starts empty; the result
         * comes back under the same key.
         */
        fun startAty(aty: Activity, list: ArrayList<ActivityBean.PrizeBean>?,requestCode: Int) {
            val bundle = Bundle()
            if (list != null) {
                bundle.putSerializable(KEY_DATA_LIST, list)
            }
            ActivityUtils.startActivityForResult(bundle, aty, BlindboxPrizeListActivity::class.java,requestCode)
        }
    }

    var mLuckPrizeSetAdapter = LuckPrizeSetAdapter(1)

    override fun getViewBinding() = ActivityBlindboxPrizeListBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        initTitleAndRightText("奖品设置","确认")
        mViewBinding.rvPrize.adapter = mLuckPrizeSetAdapter

        // A missing extra casts to null, which the adapter takes as an empty list.
        val list = intent.getSerializableExtra(KEY_DATA_LIST) as ArrayList<ActivityBean.PrizeBean>?
        mLuckPrizeSetAdapter.setNewData(list)
        mViewBinding.includeFooterAdd.rootView.onClick {
            // size + 1 is one past the last position, so the result is appended; with 3 prizes the
            // code is 4.
            EditBlindboxPrizeActivity.startAty(this,mLuckPrizeSetAdapter.data.size + 1)
        }

        mLuckPrizeSetAdapter.setOnItemClickListener { adapter, view, position ->
            val item =adapter.getItem(position) as ActivityBean.PrizeBean
            // The 1-based position lets the result overwrite this same row; the second row sends
            // 2.
            EditBlindboxPrizeActivity.startAty(this,position + 1,item)
        }
        mLuckPrizeSetAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_del) {
                // The rows below move up one place, so their later edits use their new positions
                // as request codes.
                mLuckPrizeSetAdapter.remove(position)
                mLuckPrizeSetAdapter.notifyDataSetChanged()
            }
        }
        mViewBinding.includeFooterAdd.qmuiLayout.setRadius(0)
        mViewBinding.includeFooterAdd.tvAddHint.text = "添加奖品"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A result without a prize bean is ignored.
            val bean = data.getSerializableExtra("KEY_DATA") as ActivityBean.PrizeBean? ?: return

            // requestCode is the 1-based position of the edited prize; beyond the list it means a new prize
            if (requestCode <=mLuckPrizeSetAdapter.data.size) {
                // Converts back to 0-based; request code 2 replaces data[1].
                mLuckPrizeSetAdapter.data[requestCode -1] = bean
                mLuckPrizeSetAdapter.notifyDataSetChanged()
            } else {
                mLuckPrizeSetAdapter.addData(bean)
                mLuckPrizeSetAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        val data = mLuckPrizeSetAdapter.data
        if (data.isEmpty()) {
            showMsg("请添加奖项")
            return
        }
        var totalNum = 0
        data.forEach {
            totalNum += it.probNum.toCount()
        }
        // Each prize's probNum is converted by toCount and summed; 50, 30 and 20 pass, but 50 and
        // 30 make 80 and are rejected.
        if (totalNum != 100) {
            showMsg("合计概率应该为100")
            return
        }
        val intent = Intent()
        // Copies the adapter data into a new ArrayList so it can be stored as a Serializable extra
        // under the input key.
        intent.putExtra(KEY_DATA_LIST,ArrayList(data))
        setResult(Activity.RESULT_OK,intent)
        finish()
    }


}
