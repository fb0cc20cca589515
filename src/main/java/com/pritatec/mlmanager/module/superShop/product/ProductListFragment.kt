/*
 * Shows a paged, pull-to-refresh list of shop products of one type inside a MallProductActivity,
 * whose keyword and status filters go with every request. initData reads the type from the
 * arguments and starts the first load. Refresh restarts at page 1 and load-more fetches the next
 * page; the shared success handler replaces the list for page 1 and appends for later pages. Row
 * clicks open the swipe menu, confirm and delete a product (then reload), or open poster, order,
 * web preview or detail screens.
 */
package com.pritatec.mlmanager.module.superShop.product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingFragment
import com.pritatec.mlmanager.bean.GoodBean
import com.pritatec.mlmanager.customview.SwipeMenuLayout
import com.pritatec.mlmanager.databinding.FragmentProductListBinding
import com.pritatec.mlmanager.module.WebViewActivity
import com.pritatec.mlmanager.module.home.poster.QuicklyGoodPosterActivity
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import java.io.Serializable

class ProductListFragment : ViewBindingFragment<FragmentProductListBinding>() {

    /**
     * Last row whose swipe menu was opened here, closed before any row action runs; null until a
     * row has been expanded.
     */
    var rightEditLayout: SwipeMenuLayout? = null

    companion object {

        const val KEY_PRODUCT_TYPE = "KEY_PRODUCT_TYPE"

        /**
         * The type travels in the arguments bundle so initData can read it back under
         * KEY_PRODUCT_TYPE, including after the fragment is recreated.
         */
        fun newInstance(type: String): ProductListFragment {
            val bundle = Bundle()
            bundle.putString(KEY_PRODUCT_TYPE, type)
            val fragment = ProductListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val pageSize: Int = 20

    /**
     * 1-based page sent to the server; page 1 also tells the success handler to replace the
     * adapter data instead of appending.
     */
    private var pageIndex = 1

    private lateinit var mProductListAdapter: ProductListAdapter

    private lateinit var productType: String
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProductListBinding {
        return FragmentProductListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        mProductListAdapter = ProductListAdapter(mContext)
        mViewBinding.rvList.adapter = mProductListAdapter
        mViewBinding.rvList.layoutManager = LinearLayoutManager(mContext);
        // Inflated with no parent; the adapter shows it whenever its data is empty.
        val emptyLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false)
        mProductListAdapter.setEmptyView(emptyLayout)
    }

    override fun initData() {
        super.initData()
        // A missing argument becomes an empty string, which is still sent as productType. This
        // must run before onRefresh because getProductList reads this lateinit field.
        productType = arguments?.getString(KEY_PRODUCT_TYPE) ?: ""
        onRefresh()
    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.refreshLayout.setOnRefreshListener { onRefresh() }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // The page number is advanced before the request and is rolled back if the request
            // fails, so the next attempt fetches the same page.
            pageIndex++
            getProductList()
        }
        mProductListAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if (view is LinearLayout) {
                val tmpLayout = view.parent as SwipeMenuLayout
                if (tmpLayout.isExpand) {
                    return@OnItemChildClickListener
                }
                rightEditLayout = tmpLayout
                tmpLayout.smoothExpand()
            } else {
                val detail = mProductListAdapter.data[position] as GoodBean;
                rightEditLayout?.smoothClose();
                if(view.id == R.id.tv_action_1){
                    // With isOpenMP the poster screen opens; otherwise the product's web preview
                    // is shown.
                    val openMP = MyApplication.isOpenMP();
                    if(openMP){
                        val poster = Intent(activity,QuicklyGoodPosterActivity::class.java)
                        poster.putExtra("detail",detail as Serializable)
                        pushNextWithResult(poster,10)
                    } else {
                        jumpProductWeb(detail)
                    }
                } else if(view.id == R.id.tv_action_0){
                    val order = Intent(activity,ProductOrderActivity::class.java)
                    order.putExtra("data",detail as Serializable)
                    pushNextWithResult(order,10)
                } else if(view.id == R.id.btn_del){//删除
                    // Deletion is only requested after the user confirms in this dialog.
                    CircleDialog.Builder().setTitle("提示").setWidth(0.7f)
                        .setText("是否删除-" + detail.productName)
                        .setPositive("确定") {
                            requestDelProduct(detail)
                        }.setNegative("取消", null).show(this.childFragmentManager)
                } else {//进入详情
                    // The detail screens require module_shop; without it a module message is shown
                    // and nothing opens.
                    if (!MyApplication.isOpenModule("module_shop")) {
                        MyApplication.app.showModuleVipMsg("商城","module_shop")
                        return@OnItemChildClickListener
                    }
                    // productType "2" opens the card detail screen; any other value opens the
                    // general detail screen.
                    if(detail.productType == "2"){
                        val intent = Intent(activity,ProductCardDetailActivity::class.java);
                        intent.putExtra("detail",detail as Serializable)
                        pushNextWithResult(intent,10)
                    } else {
                        val intent =  Intent(activity,ProductDetailActivity::class.java);
                        intent.putExtra("detail",detail as Serializable)
                        pushNextWithResult(intent,10)
                    }
                }
            }
        })
    }

    override fun onRefresh() {
        super.onRefresh()
        pageIndex = 1
        getProductList()
    }


    private fun getProductList() {
        val map: MutableMap<String, String> = HashMap()
        map["pageIndex"] = pageIndex.toString() + ""
        map["pageSize"] = pageSize.toString() + ""
        map["productType"] = productType;

        // The hosting activity must be a MallProductActivity or this cast throws. Keyword and
        // status are read at request time, so filter changes apply from the next load.
        val activity = activity as MallProductActivity
        map["keyword"] = activity.keyword
        map["status"] = activity.status;
        NetTools.shared().post(
            activity as BaseActivity,
            "placeShop.getProductList",
            map,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // A response without retCode 200 or retData leaves the list unchanged, though
                    // the loading indicators have already stopped.
                    if (response.getString("retCode") == "200" && response.containsKey("retData")) {
                        val list = JSON.parseArray(
                            response.getString("retData"),
                            GoodBean::class.java
                        )
                        // Example: after a refresh pageIndex is 1, so the returned items replace
                        // the list; a load-more at page 2 appends its items to the first 20.
                        if (pageIndex == 1) {
                            mProductListAdapter.setNewData(list);
                        } else {
                            mProductListAdapter.addData(list)
                        }
                        // The pay hint is shown after every non-empty page while the flag is set;
                        // the safe cast skips it if the fragment has no MallProductActivity.
                        if(MyApplication.app.need_brand_bind_pay && list.size > 0){
                            (this@ProductListFragment.activity as? MallProductActivity)?.showPayHintAlert()
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                    // The rollback is skipped on page 1, so the index never drops below 1.
                    if (pageIndex > 1) pageIndex--
                }
            })
    }

    override fun stopLoading() {
        super.stopLoading()
        // The base call always runs, but the refresh layout is only touched while the fragment is
        // added, since a network callback can arrive after removal.
        if (!isAdded) return;
        // Both are finished because this one method ends either a refresh or a load-more.
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

    private fun requestDelProduct(model: GoodBean) {
        //placeShop.removeProduct   删除商品
        val hashMap: MutableMap<String, String> = HashMap()
        // The non-null assertion throws if the product has no id.
        hashMap["productId"] = model.id!!
        NetTools.shared().post(
            activity as BaseActivity,
            "placeShop.removeProduct",
            hashMap,
            null,
            true,
            object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (response.getString("retCode") == "200") {
                        // On success the list reloads from page 1 so the deleted row disappears;
                        // any other retCode, and a failure, leave the list untouched.
                        onRefresh()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {}
            })
    }

    //进入预览链接
    private fun jumpProductWeb(goodBean: GoodBean){

        // Opens the preview URL with share details as extras and a fixed prompt text as content;
        // unlike the other screens it is started without a request code.
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", goodBean.previewUrl)
        intent.putExtra("title", goodBean.title)
        intent.putExtra("shareUrl", goodBean.shareUrl)
        intent.putExtra("content", "点击链接，立即下单")
        intent.putExtra("thumbUrl", goodBean.imageUrl)
        pushNext(intent)
    }
}
