/*
 * Lists shop items on two pager pages, TYPE_CARD items on page 0 and TYPE_PRODUCT items on page 1,
 * and opens the add and filter screens. The filter screen's choices come back through
 * onActivityResult into keyword and status. Any RESULT_OK return then looks up the pager's live
 * fragments and calls onRefresh on both. initEvent must run before a result arrives, since it
 * creates mAllCourseAdapter, which onActivityResult uses.
 */
package com.pritatec.mlmanager.module.superShop.product

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.databinding.ActivityMallProductBinding
import com.pritatec.mlmanager.utils.UIActionSheet
import com.qmuiteam.qmui.kotlin.onClick

/*
 * @Description:     类描述：商场管理
 */
class MallProductActivity : ViewBindingActivity<ActivityMallProductBinding>() {

    private lateinit var mAllCourseAdapter: AllCourseAdapter

    /**
     * Both start empty, and an empty status equals STATUS_ALL; both are sent to the filter screen
     * and overwritten by what it returns.
     */
    var keyword = ""
    var status = ""

    /**
     * Both list fragments are created once with the activity. After a restore the pager may hold
     * other instances, so onActivityResult takes the pager's instances before refreshing them.
     */
    private var mProductFragment = ProductListFragment.newInstance(TYPE_PRODUCT) // 实物商品
    private var mCardFragment = ProductListFragment.newInstance(TYPE_CARD)  // 会员卡/套餐

    /**
     * Cleared on the first showPayHintAlert call, so that alert appears at most once per activity
     * instance.
     */
    private var isShowAlertFirst = true

    override fun getViewBinding(): ActivityMallProductBinding {
        return ActivityMallProductBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTitleAndRightText("商城", "筛选")
    }

    override fun initEvent() {
        super.initEvent()
        // Each option checks that module_shop is open; if it is not, the option shows the module
        // message and returns without opening the add screen.
        mViewBinding.ivAddProduct.onClick {
            UIActionSheet.Builder(this)
                .addOption("添加-会员卡/套餐", Color.parseColor("#333333"), {
                    // 检查开通
                    if (!MyApplication.isOpenModule("module_shop")) {
                        MyApplication.app.showModuleVipMsg("商城", "module_shop")
                        return@addOption
                    }
                    // Request code 10 has no branch of its own in onActivityResult, but a
                    // RESULT_OK from an add screen still refreshes both lists.
                    pushNextWithResult(
                        Intent(
                            this@MallProductActivity,
                            ProductCardDetailActivity::class.java
                        ), 10
                    )
                })
                .addOption("添加-实物商品", Color.parseColor("#333333"), {
                    // 检查开通
                    if (!MyApplication.isOpenModule("module_shop")) {
                        MyApplication.app.showModuleVipMsg("商城", "module_shop")
                        return@addOption
                    }
                    pushNextWithResult(
                        Intent(
                            this@MallProductActivity,
                            ProductDetailActivity::class.java
                        ), 10
                    )
                }).create().show()
        }

        mAllCourseAdapter = AllCourseAdapter(supportFragmentManager)
        mViewBinding.viewPager.adapter = mAllCourseAdapter
        // There are only two pages, so a limit of 2 keeps both fragments alive while the user
        // swipes.
        mViewBinding.viewPager.offscreenPageLimit = 2
        mViewBinding.smartTabLayout.setViewPager(mViewBinding.viewPager)
    }

    fun showPayHintAlert() {
        if (isShowAlertFirst) {
            isShowAlertFirst = false
            showAlert(
                "未绑定收款账户",
                "活动已下架，需绑定【微信商户支付后台】进行收款，请关注示例应用官方公众号，在【底部菜单-提现认证】完成绑定！",
                "我已知晓"
            )
        }
    }

    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)

        pushNextWithResult(
            Intent(this, MallProductFilterActivity::class.java).apply {
                putExtra(MallProductFilterActivity.KEY_KEYWORD, keyword)
                putExtra(MallProductFilterActivity.KEY_STATUS, status)
            },
            999
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any successful result refreshes the lists, whether it came from an add screen (10) or
        // the filter screen (999).
        if (resultCode == RESULT_OK) {

            // A missing extra falls back to empty, which returns that filter to its starting
            // value.
            if (requestCode == 999 && data != null) {
                // 筛选结果
                keyword = data.getStringExtra(MallProductFilterActivity.KEY_KEYWORD) ?: ""
                status = data.getStringExtra(MallProductFilterActivity.KEY_STATUS) ?: ""
            }
            // Between startUpdate and finishUpdate, instantiateItem returns the fragment the
            // FragmentManager already holds for that position and calls getItem only when it holds
            // none. Position 0 is the card list and 1 the product list, as in getItem.
            mAllCourseAdapter.startUpdate(mViewBinding.viewPager)
            mCardFragment = mAllCourseAdapter.instantiateItem(mViewBinding.viewPager, 0) as ProductListFragment
            mProductFragment = mAllCourseAdapter.instantiateItem(mViewBinding.viewPager, 1) as ProductListFragment
            mAllCourseAdapter.finishUpdate(mViewBinding.viewPager)
            mProductFragment.onRefresh()
            mCardFragment.onRefresh()
        }
    }

    /**
     * The adapter is inner so getItem can hand out the activity's own fragment fields; the
     * behavior flag lets only the visible page reach the resumed state.
     */
    inner class AllCourseAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val mTitles = arrayOf("会员卡/套餐", "实物商品")
        val mFragments = SparseArrayCompat<ProductListFragment>()

        /**
         * Caches each page's fragment in mFragments, so repeated calls return the same instance;
         * getCount limits positions to 0 and 1.
         */
        override fun getItem(position: Int): Fragment {
            var fragment = mFragments[position]

            if (fragment == null) {
                fragment = when (position) {
                    1 -> mProductFragment   // 实物商品
                    0 -> mCardFragment      // 会员卡
                    else -> mCardFragment
                }
                mFragments.put(position, fragment)
            }
            return fragment
        }

        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

    }

}
