/*
 * Edits a list of vote projects and returns it to the caller. startAty always passes a list under
 * KEY_PROJECT_LIST, and the screen copies it into the adapter. The footer adds blank projects. On
 * 确定 the screen checks every title, numbers the projects by their position and returns them under
 * RESULT_DATA_PROJECT_LIST with RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.vote

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.VoteProjectBean
import com.pritatec.mlmanager.databinding.ActivityVoteProjectListBinding

/**
 * 页面名称：投票项目编辑，确定后以 RESULT_DATA_PROJECT_LIST 返回
 */
class VoteProjectListActivity : ViewBindingActivity<ActivityVoteProjectListBinding>() {
    private val mVoteProjectAdapter = VoteProjectAdapter()

    override fun getViewBinding(): ActivityVoteProjectListBinding {
        return ActivityVoteProjectListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("投票项目", "确定")
        mViewBinding.rvProject.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvProject.adapter = mVoteProjectAdapter
        @Suppress("UNCHECKED_CAST")
        val list = intent.getSerializableExtra(KEY_PROJECT_LIST) as ArrayList<VoteProjectBean>?
        val data = ArrayList<VoteProjectBean>()
        // The extra is copied into a new list that the adapter owns, and a missing extra leaves
        // that list empty.
        list?.let { data.addAll(it) }
        mVoteProjectAdapter.setNewData(data)
        mViewBinding.includeFooterAdd.root.setOnClickListener {
            mVoteProjectAdapter.addData(VoteProjectBean())
        }
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        // This copies the list but not its beans, so the numbers set below also change the objects
        // the rows show.
        val data = ArrayList(mVoteProjectAdapter.data)
        if (data.isEmpty()) {
            showMsg("请添加投票项目")
            return
        }
        // Numbering is 1-based and follows display order, so the third row gets "3". The first
        // blank title stops the save: a blank second row shows 请输入2号项目名称, and the first row has
        // already been numbered by then.
        data.forEachIndexed { index, bean ->
            if (bean.title.isNullOrBlank()) {
                showMsg("请输入${index + 1}号项目名称")
                return
            }
            bean.number = (index + 1).toString()
        }
        val intent = Intent()
        intent.putExtra(RESULT_DATA_PROJECT_LIST, data)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        const val KEY_PROJECT_LIST = "KEY_PROJECT_LIST"
        const val RESULT_DATA_PROJECT_LIST = "RESULT_DATA_PROJECT_LIST"

        fun startAty(activity: Activity, list: ArrayList<VoteProjectBean>?, requestCode: Int) {
            val intent = Intent(activity, VoteProjectListActivity::class.java)
            // A null list is replaced by an empty one, so the extra is always present.
            intent.putExtra(KEY_PROJECT_LIST, list ?: ArrayList<VoteProjectBean>())
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
