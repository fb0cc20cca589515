/*
 * Drives a screen that adds, edits or displays a signing protocol. It takes the mode from the
 * "status" extra and the existing record from the "data" extra. The body text lives in a remote
 * rich-text editor page inside the WebView: setContentText loads that page and pushes the content
 * in through JavaScript once loading finishes, and saving pulls it back out with getContent before
 * posting. Option items live in optionDataList, filled from the record and replaced through
 * ProtrolOptionListDialog. A template list is fetched on start, prefills the form in add mode, and
 * is handed to TemplateListActivity, whose pick returns through request code 10.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ProtocolBean
import com.pritatec.mlmanager.bean.ProtrolOptionDataBean
import com.pritatec.mlmanager.databinding.ActivityProtrolEditBinding
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick
import kotlin.random.Random

class ProtrolEditActivity : ViewBindingActivity<ActivityProtrolEditBinding>() {

    /**
     * Mode from the companion constants; it defaults to add when the extra is missing and later
     * picks the labels, the save endpoint and whether the editor is disabled.
     */
    private var mPageModel = PAGE_MODEL_ADD
    /**
     * Record passed in for edit or display, null in add mode; display, delete, nullify and
     * edit-save all dereference it with !!, so those paths require a record to have been passed.
     */
    private var protocolBean: ProtocolBean? = null

    /**
     * Templates from requestTempList; null until that call succeeds, then passed unchanged to the
     * template picker.
     */
    var tempList: ArrayList<ProtocolBean>? = null

    override fun getViewBinding(): ActivityProtrolEditBinding {
        return ActivityProtrolEditBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        mPageModel = intent.getIntExtra("status", PAGE_MODEL_ADD)
        // as? yields null instead of throwing when the extra is absent or not a ProtocolBean.
        protocolBean = intent.getSerializableExtra("data") as? ProtocolBean
        when (mPageModel) {
            PAGE_MODEL_ADD -> {
                initTitleAndRightText("新增协议", "保存")
            }
            PAGE_MODEL_EDIT -> {
                initTitleAndRightText("编辑协议", "保存")
                // In edit mode tv_right_0 is relabelled and given its own listener, which confirms
                // in a dialog before calling requestDelProtrol.
                val view = findViewById<TextView>(R.id.tv_right_0)
                view.text = "删除"
                // 删除
                view.setOnClickListener(View.OnClickListener {
                    CircleDialog.Builder().setTitle("提示")
                        .setWidth(0.7f)
                        .setText("是否删除此协议")
                        .setPositive("确定", {
                            requestDelProtrol()

                        })
                        .setNegative("取消", null)
                        .show(supportFragmentManager)

                })
            }
            PAGE_MODEL_DISPLAY -> {
                // Status "3" or "2" gets a title bar without a right button, so nullifying is
                // offered only for other statuses.
                if("3" == protocolBean!!.status || "2" == protocolBean!!.status){
                    initTitleLayout("协议详情")
                } else{
                    initTitleAndRightText("协议详情", "作废")
                }
                // Title and seal fields are locked and template switching is hidden; the editor
                // itself is made read-only later, in onPageFinished.
                mViewBinding.tvTitle.setEnabled(false)
                mViewBinding.edSign.setEnabled(false)
                mViewBinding.layoutChange.visibility = View.GONE

            }
        }

        mViewBinding.webView.isScrollContainer = false
        mViewBinding.webView.isNestedScrollingEnabled = true
        mViewBinding.webView.isHorizontalScrollBarEnabled = false
        val webSettings = mViewBinding.webView.settings
        webSettings.useWideViewPort = true //将图片调整到适合webview的大小
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS //支持内容重新布局,一共有四种方式默认的是NARROW_COLUMNS
        // Mixed content is allowed so http resources referenced by the https editor page still
        // load.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // JavaScript is required because content is set and read through functions of the editor
        // page.
        webSettings.javaScriptEnabled = true


        webSettings.blockNetworkImage = false

        if (protocolBean != null) {
            mViewBinding.tvTitle.setText(protocolBean!!.title)
            // Cleared first so the list mirrors only this record's options.
            optionDataList.clear()
            protocolBean!!.optionData?.let {
                if(it.isNotEmpty()){
                    optionDataList.addAll(it)
                }
            }

            // Shows the count with a suffix, e.g. three options give "3个".
            mViewBinding.tvOptionSize.setText(optionDataList.size.toString()+"个")

            mViewBinding.edSign.setText(protocolBean!!.officialSeal)
            val contentText = protocolBean!!.content

            setContentText(contentText)
        }
        // Runs in every mode, but only add mode uses the result to prefill the form.
        requestTempList()

    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.layoutChange.setOnClickListener(View.OnClickListener {
            // 模板切换
            val intent = Intent(this, TemplateListActivity::class.java)
            intent.putExtra("data", tempList)
            // Request code 10 is the one matched in onActivityResult.
            pushNextWithResult(intent, 10)

        })

        mViewBinding.llOption.onClick {

            // The third argument lets the dialog edit options except in display mode; the callback
            // replaces the whole list with the selection and refreshes the count.
            ProtrolOptionListDialog(this, optionDataList, mPageModel != PAGE_MODEL_DISPLAY).showDialog().setSelectFunc{
                    selectList->
                    optionDataList.clear()
                    optionDataList.addAll(selectList)
                mViewBinding.tvOptionSize.setText(optionDataList.size.toString()+"个")
            }
        }

    }

    companion object {
        const val PAGE_MODEL_ADD = 1
        const val PAGE_MODEL_EDIT = 2
        const val PAGE_MODEL_DISPLAY = 3

        /**
         * Editor page base; a random number is appended to the t parameter on each load.
         */
        const val RICH_TEXT_URL:String = "https://h5.appvendor.example/static/vendor/editor/indexV2.html?t="

        private const val TAG = "ProtrolEditActivity"
    }

    /**
     * Option items sent as JSON on save; declared after the companion but initialised with the
     * instance, so it exists before initView runs.
     */
    private val optionDataList: MutableList<ProtrolOptionDataBean> = arrayListOf()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            10->{
                if(resultCode == Activity.RESULT_OK){
                    // The template picker returns the chosen template under the "data" key.
                    val protocolBean = data!!.getSerializableExtra("data") as ProtocolBean?
                    if(protocolBean != null){
                        // A template with null or empty content is ignored entirely, its title
                        // included.
                        if(protocolBean.content != null && protocolBean.content.isNotEmpty()){
                            setContentText(protocolBean.content)
                            mViewBinding.tvTitle.setText(protocolBean.title)
                        }


                    }
                }
            }
        }
    }

    private fun setContentText(contentText: String) {

        Log.e("test-content", "setContentText: ${contentText}")
        // A new client is built on each call and captures this contentText, so a later template
        // pick replaces both the page and the text pushed into it.
        val client = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if(isFinishing){

                    return
                }
                // JSON.toJSONString turns the text into a quoted, escaped JavaScript string
                // literal, so quotes and newlines in the HTML cannot break the call.
                mViewBinding.webView.evaluateJavascript("setContent(${JSON.toJSONString(contentText)})", null)
                // Passes the WebView's current height in pixels to the page's setHeight.
                val height = mViewBinding.webView.height

                mViewBinding.webView.loadUrl("javascript:setHeight('${height}')")

                if(mPageModel == PAGE_MODEL_DISPLAY){
                    // Display mode switches the editor to read-only after the content is set.
                    mViewBinding.webView.loadUrl("javascript:onDisable('')")

                }
            }
        }
        mViewBinding.webView.webViewClient = client
        // random query parameter keeps the editor page from being served from cache
        val url = RICH_TEXT_URL+Random.nextInt(100000, 1000000)

        mViewBinding.webView.loadUrl(url)
    }

    override fun onRightTextClick(v: View) {
        super.onRightTextClick(v)
        // In display mode the right button nullifies the protocol after confirmation; in the other
        // modes it saves.
        if (mPageModel == PAGE_MODEL_DISPLAY) {
            CircleDialog.Builder().setTitle("提示")
                .setWidth(0.7f)
                .setText("是否作废此协议")
                .setPositive("确定", {
                    requestCancelProtrol()

                })
                .setNegative("取消", null)
                .show(supportFragmentManager)
        } else {
            // evaluateJavascript delivers its result asynchronously as JSON text, so the save
            // request starts only inside this callback.
            mViewBinding.webView.evaluateJavascript("javascript:getContent()") { value ->



                Log.e("html", "getContent: ${value}")

                // The value is JSON-encoded text; decoding it gives back the raw HTML.
                val html = JSON.parse(value) as? String ?: value
                requestEditProtrol(html)
            }
        }

    }

    private fun requestDelProtrol() {
        val params = HashMap<String, String>()
        // Delete identifies the record by signId, while nullify below uses userSignId.
        params.put("signId", protocolBean!!.signId)

        NetTools.shared().post(this, "place.removeSign", params, null, false, object : FastResponseHandler() {
            override fun onSuccess(pindex: Int, pjson: JSONObject) {
                // Only retCode "200" counts as success; it then posts EditProtrolEvent and closes
                // the screen.
                if(pjson.getString("retCode")== "200"){
                    EditProtrolEvent.post()
                    finish()
                }

            }

            override fun onFailure(pindex: Int, msg: String) {
            }
        })
    }

    private fun requestCancelProtrol() {
        val params = HashMap<String, String>()
        params.put("userSignId", protocolBean!!.userSignId)

        NetTools.shared().post(this, "placeUser.nullifySign", params, null, false, object : FastResponseHandler() {
            override fun onSuccess(pindex: Int, pjson: JSONObject) {
                // Same success handling as delete: post EditProtrolEvent and close the screen on
                // retCode "200".
                if(pjson.getString("retCode")== "200"){
                    EditProtrolEvent.post()
                    finish()
                }

            }

            override fun onFailure(pindex: Int, msg: String) {
            }
        })
    }

    private fun requestEditProtrol(contentText: String) {
        val params = HashMap<String, String>()
        // Any option with an empty title aborts the save before the endpoint is chosen or the
        // request is sent.
        for(it in optionDataList){
            if(StringUtil.isEmpty(it.title)){
                showMsg("请输入填写项名称")
                return
            }


        }

        val optionData = JSON.toJSONString(optionDataList)
        params.put("optionData", optionData)
        val httpApi: String
        // Add posts to place.addSign; edit also sends the record's signId and posts to
        // place.editSign.
        if (mPageModel == PAGE_MODEL_ADD) {
            httpApi = "place.addSign"
        } else{

            params.put("signId", protocolBean!!.signId)
            httpApi = "place.editSign"
        }

        // The seal field is checked after the option titles, so a missing option title is reported
        // first.
        if (StringUtil.isEmpty(mViewBinding.edSign.text.toString())) {
            showMsg("请输入营业执照名称")
            return
        }
        params.put("title", mViewBinding.tvTitle.text.toString())
        params.put("content", contentText)
        params.put("isNew", "1")
        params.put("officialSeal", mViewBinding.edSign.text.toString())
        NetTools.shared().post(this, httpApi, params, null, false, object : FastResponseHandler() {
            override fun onSuccess(pindex: Int, pjson: JSONObject) {
                // Success closes the screen after posting EditProtrolEvent; any other retCode
                // leaves the form open.
                if(pjson.getString("retCode")== "200"){
                    EditProtrolEvent.post()
                    finish()

                }

            }

            override fun onFailure(pindex: Int, msg: String) {
            }
        })
    }

    fun requestTempList(){
        val httpApi: String = "place.getSignTpl"

        // The template request is sent with no parameters.
        NetTools.shared().post(this, httpApi, null, null, false, object : FastResponseHandler() {
            override fun onSuccess(pindex: Int, pjson: JSONObject) {
                // Skips UI updates if the screen closed while the request was running.
                if(isFinishing){
                    return
                }
                if(pjson.getString("retCode")== "200"){
                    // A null parse result becomes an empty list, so tempList is non-null after any
                    // "200" reply.
                    tempList = (JSON.parseArray(pjson.getString("retData"), ProtocolBean::class.java) ?: ArrayList<ProtocolBean>()) as ArrayList<ProtocolBean>
                    if(mPageModel == PAGE_MODEL_ADD){
                        if(tempList!!.size > 0){
                            // The first template prefills the title, content and seal; edit and
                            // display modes keep the record's own values.
                            val protocolBean = tempList!!.get(0)

                            mViewBinding.tvTitle.setText(protocolBean.title)
                            val contentText = protocolBean.content
                            setContentText(contentText)
                            mViewBinding.edSign.setText(protocolBean.officialSeal)
                        }

                    }
                }

            }

            override fun onFailure(pindex: Int, msg: String) {
            }
        })
    }

}
