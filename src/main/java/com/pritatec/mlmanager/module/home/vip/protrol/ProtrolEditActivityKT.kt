/*
 * Shows one protocol in one of three modes taken from the launching Intent: add, edit or read-only
 * display. The body is edited in a web-based rich text editor inside a WebView, driven from Kotlin
 * through its setContent, getContent and onDisable script functions. The presenter fills mTempList
 * with templates, which are handed to TemplateListActivity; a picked template comes back through
 * onActivityResult. The right-hand button either voids the protocol (display) or reads the editor
 * body and hands it to the presenter, which validates and posts it. On any successful request the
 * screen returns RESULT_OK and closes.
 */
package com.pritatec.mlmanager.module.home.vip.protrol

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.BaseMvpActivity
import com.pritatec.mlmanager.bean.ProtocolBean
import com.pritatec.mlmanager.databinding.ActivityProtrolEditBinding
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick
import org.json.JSONObject
import org.json.JSONTokener
import java.io.Serializable

/**
 * 协议编辑 Activity
 */
class ProtrolEditActivityKT : BaseMvpActivity<ActivityProtrolEditBinding, ProtrolEditPresenter>(),IProtrolEditView {

    /**
     * Mode values are plain strings that the presenter also compares against, so both sides must
     * use these constants.
     */
    companion object {
        const val KEY_MODEL = "KEY_MODEL"
        const val KEY_PROTOCOL = "KEY_PROTOCOL"
        const val DATA_MODEL_ADD = "1"
        const val DATA_MODEL_EDIT = "2"
        const val DATA_MODEL_DISPLAY = "3"
        const val RICH_TEXT =
            "https://h5.app.example/static/vendor/editor/index.html?t=20240227"

        /**
         * The caller receives RESULT_OK under request code 10 once a save, delete or void
         * succeeds; protocolBean may be null.
         */
        fun startAty(act: BaseActivity, model: String, protocolBean: ProtocolBean?) {
            val bundle =
                Bundle().apply {
                    putString(KEY_MODEL, model)
                    putSerializable(KEY_PROTOCOL, protocolBean)
                }
            ActivityUtils.startActivityForResult(
                bundle,
                act,
                ProtrolEditActivityKT::class.java,
                10,
                R.anim.anim_from_right,
                0,
            )
        }
    }

    override fun getViewBinding(): ActivityProtrolEditBinding {
        return ActivityProtrolEditBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): ProtrolEditPresenter {
        return ProtrolEditPresenter()
    }

    /**
     * Set in initData; being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPageModel:String
    /**
     * Holds the bean passed by the launcher; it is not replaced when a template is picked, so an
     * edit keeps its original signId.
     */
    var mProtocolBean: ProtocolBean? = null
    /**
     * Null until requestTempList succeeds; opening the picker before then passes a null extra.
     */
    var mTempList: ArrayList<ProtocolBean>? = null

    /**
     * JavaScript must be on, because every read and write of the editor body goes through script
     * calls.
     */
    override fun initView() {
        super.initView()
        mViewBinding.webView.apply {
            settings.apply {
                useWideViewPort = true
                loadWithOverviewMode = true
                // 排版适应屏幕
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                // WebView从5.0开始默认不允许混合模式,https中不能加载http资源,需要设置开启。
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Lets the editor page load http resources even though the page itself is
                    // https.
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                }

                javaScriptEnabled = true
                blockNetworkImage = false // 同时渲染
            }
        }
    }

    override fun initData() {
        super.initData()
        // Precondition: the extras must carry KEY_MODEL, otherwise the !! throws.
        mPageModel = intent.extras?.getString(KEY_MODEL)!!
        mProtocolBean = intent.extras?.getSerializable(KEY_PROTOCOL) as? ProtocolBean
        // Add mode does not load the editor here; it is loaded only when the template list arrives
        // and the presenter passes the first template to initProtocolData. A mode value outside
        // the three leaves the WebView empty.
        when (mPageModel) {
            DATA_MODEL_ADD -> {
                initTitleAndRightText("新增协议", "保存")
                setSwitchTemplateEvent()
            }

            DATA_MODEL_EDIT -> {
                initTitleAndRightText("编辑协议", "保存")
                initDeleteMenu()
                initProtocolData(mProtocolBean)
                setSwitchTemplateEvent()
            }

            DATA_MODEL_DISPLAY -> {
                initTitleAndRightText("协议详情", "作废")
                // Display mode locks the title and seal fields and hides the template switch.
                mViewBinding.tvTitle.isEnabled = false
                mViewBinding.edSign.isEnabled = false

                mViewBinding.layoutChange.visibility = View.GONE

                mViewBinding.tvTitle.setText(mProtocolBean?.title)
                initProtocolData(mProtocolBean)
            }
        }

        // Templates are requested in every mode, but only add mode uses them to prefill the page.
        mPresenter.requestTempList()
    }

    fun setSwitchTemplateEvent() {
        mViewBinding.layoutChange.onClick {
            Intent(this, TemplateListActivity::class.java).apply {
                putExtra("data", mTempList as Serializable?)
                pushNextWithResult(this, 10)
            }
        }
    }

    /**
     * Request code 10 is the one used when opening the template picker.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            // A picked template replaces only the title and editor body; the seal text is left
            // unchanged.
            val temp = data.getSerializableExtra("data") as ProtocolBean?
            if (temp != null) {
                mViewBinding.tvTitle.setText(temp?.title)
                // Writes straight into the already loaded editor, since the page was loaded
                // earlier by initProtocolData.
                setEditorContent(temp.content)
            }
        }
    }

    /**
     * Each call installs a new WebViewClient and reloads the editor page, so calling it twice
     * resets the editor.
     */
    override fun initProtocolData(data: ProtocolBean?) {
        mViewBinding.tvTitle.setText(data?.title)
        mViewBinding.webView.webViewClient =
            object : WebViewClient() {
                override fun onPageFinished(
                    view: WebView?,
                    url: String?,
                ) {
                    super.onPageFinished(view, url)
                    // The body can only be injected after the page has finished loading, because
                    // setContent exists only in the loaded page; onDisable runs after it so the
                    // content is in place before editing is locked.
                    setEditorContent(data?.content)
                    // 判断页面加载已经完成，禁用编辑器
                    if (mPageModel == DATA_MODEL_DISPLAY) {
                        mViewBinding.webView.loadUrl("javascript:onDisable('')")
                    }
                }
            }
        mViewBinding.edSign.setText(data?.officialSeal)
        mViewBinding.webView.loadUrl(RICH_TEXT)
    }

    /**
     * JSONObject.quote escapes quotes, backslashes and line breaks so the body forms a valid
     * script string. For example a"b becomes "a\"b". A null body turns into the text null through
     * toString and is shown as such.
     */
    private fun setEditorContent(content: String?) {
        val literal = JSONObject.quote(content.toString())
        mViewBinding.webView.evaluateJavascript("setContent($literal)", null)
    }

    /**
     * Reuses the toolbar's right view tv_right_0 as a delete button; deletion runs only after the
     * dialog is confirmed.
     */
    private fun initDeleteMenu() {
        (findViewById<TextView>(R.id.tv_right_0)).apply {
            text = "删除"
            setOnClickListener {
                CircleDialog.Builder()
                    .setTitle("提示")
                    .setWidth(0.7f)
                    .setText("是否删除此协议")
                    .setPositive("确定") { mPresenter.requestDelProtrol() }
                    .setNegative("取消", null)
                    .show(supportFragmentManager)
            }
        }
    }

    override fun onRightTextClick(v: View?) {
        super.onRightTextClick(v)
        if (mPageModel == DATA_MODEL_DISPLAY) {
            CircleDialog.Builder()
                .setTitle("提示")
                .setWidth(0.7f)
                .setText("是否作废此协议")
                .setPositive("确定") { mPresenter.requestCancelProtrol() }
                .setNegative("取消", null)
                .show(supportFragmentManager)
        } else {
            // The callback receives the script result as JSON text on the UI thread.
            mViewBinding.webView.evaluateJavascript("javascript:getContent()") {
                // The JSON-encoded text is decoded back to the raw string; a non-string result is
                // passed on as it is.
                val content = (JSONTokener(it).nextValue() as? String) ?: it
                // Example: a result of "<p>hi</p>" with its quotes yields <p>hi</p>. An undefined
                // result arrives as null, which parses to a non-String, so the text null reaches
                // the presenter and passes its empty check.
                mPresenter.editProtocolData(content)
            }
        }
    }

    override fun getModelData(): String {
        return mPageModel
    }

    override fun setTempList(tempList: ArrayList<ProtocolBean>) {
        this.mTempList = tempList
    }

    /**
     * Trimmed so a whitespace-only title counts as empty in the presenter's checks.
     */
    override fun getTempTitle(): String {
        return mViewBinding.tvTitle.text.toString().trim()
    }

    override fun getSign(): String {
        return mViewBinding.edSign.text.toString().trim()
    }

    override fun getProtocolBean(): ProtocolBean? {
        return mProtocolBean
    }

    /**
     * Shared by save, delete and void, so the caller cannot tell which of them succeeded.
     */
    override fun editProtocolSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
