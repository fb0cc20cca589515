/*
 * Edits a list of at most two spec entries, each holding child attribute entries, and returns that
 * list to the caller. The list is seeded from the skuList extra, and new entries are added at the
 * top with one empty child. The confirm text triggers saveSku, which checks every name before
 * sending the list back under the same skuList key with RESULT_OK.
 */
package com.pritatec.mlmanager.module.superShop.product

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritatec.mlmanager.base.ProductSkuBean
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivitySetProductStackBinding
import com.qmuiteam.qmui.kotlin.onClick
import java.io.Serializable
import android.view.View

/**
 * 商品库存界面
 * */
class SetProductStackActivity : ViewBindingActivity<ActivitySetProductStackBinding>() {

    lateinit var mProductSkuAdapter: ProductSkuAdapter

    override fun getViewBinding(): ActivitySetProductStackBinding {
        return ActivitySetProductStackBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        initTitleAndRightText("规格设置", "确认")
        mProductSkuAdapter = ProductSkuAdapter()
        mViewBinding.rvSku.adapter = mProductSkuAdapter
        mViewBinding.rvSku.layoutManager = LinearLayoutManager(this)

        mViewBinding.addNew.onClick {
            // The cap of two counts every adapter item, including entries loaded from the extra.
            if (mProductSkuAdapter.itemCount >= 2) {
                showMsg("最多设置两个")
                return@onClick
            }

            val bean = ProductSkuBean()
            // Each new entry starts with one empty child, and saveSku rejects that child until its
            // name is filled.
            bean.childList.add(ProductSkuBean.ChildBean())
            mProductSkuAdapter.addData(0, bean)
            mViewBinding.rvSku.smoothScrollToPosition(0)
        }

        val serializableExtra = intent.getSerializableExtra("skuList")
        // Safe cast: a missing or non-list extra yields null, and the adapter then stays empty.
        val data = serializableExtra as? List<ProductSkuBean>
        if (!data.isNullOrEmpty()) {
            mProductSkuAdapter.setNewData(data)
        }
    }

    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        saveSku()
    }

    private fun saveSku() {
        val data = mProductSkuAdapter.data
        // Copying into an ArrayList lets the list be put into the result Intent as Serializable.
        val list = ArrayList(data)
        // An empty list skips validation and is returned as it is.
        if (!list.isNullOrEmpty()) {
            for (i in list.indices) {
                val bean = list[i]
                if (bean.attrName.isNullOrEmpty()) {
                    showMsg("请输入规格名称")
                    // Checks run in order of entry name, then child list, then child names. Only
                    // the first problem found is reported, and the list scrolls to that entry.
                    mViewBinding.rvSku.smoothScrollToPosition(i)
                    return
                }

                if (bean.childList.isNullOrEmpty()) {
                    showMsg("请添加属性")
                    mViewBinding.rvSku.smoothScrollToPosition(i)
                    return
                }

                for (child in bean.childList) {
                    if (child.attrName.isNullOrEmpty()) {
                        showMsg("请输入属性名称")
                        mViewBinding.rvSku.smoothScrollToPosition(i)
                        return
                    }
                }
            }
        }

        val intent = Intent()
        intent.putExtra("skuList", list as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
