/*
 * Shows a bottom-sheet chat in which each send first registers the message with the backend
 * through "place.postAiFirst" and then streams the assistant reply from a DashScope Application
 * call. Reply chunks are appended to one placeholder assistant item. List refreshes are throttled
 * through a posted Runnable, and a final refresh runs on completion. The sessionId captured from
 * the first stream result is reused on later sends so replies keep context. While a reply streams,
 * input is locked and a stop button cancels it. A failed stream is reported back to the backend
 * with the id from postAiFirst.
 */
package com.pritatec.mlmanager.utils.ai

import android.content.Context
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.dashscope.app.Application
import com.alibaba.dashscope.app.ApplicationParam
import com.alibaba.dashscope.app.ApplicationResult
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.dialog.BaseBottomPopup
import com.pritatec.mlmanager.bean.StaffBean
import com.pritatec.mlmanager.databinding.DialogAiBottomBinding
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class AiBottomDialog2(cxt: Context) : BaseBottomPopup<DialogAiBottomBinding>(cxt) {

    override fun getViewBinding(): DialogAiBottomBinding {
        return DialogAiBottomBinding.bind(contentView)
    }

    /**
     * Stays empty until the first stream result supplies a session id; every later
     * ApplicationParam reuses it.
     */
    private var sessionId: String = ""
    /**
     * Collects every stream subscription so destroy can cancel all of them at once. mDisposable
     * holds only the latest one, for the stop button and for replacing a running stream.
     */
    private val disposables = CompositeDisposable()
    private var mDisposable: Disposable? = null
    private val mAiChatAdapter = AiChatAdapter()
    private val TAG = "AiBottomDialog"
    /**
     * Updated 300 ms after each keyboard change; onBackPressed treats any value above zero as an
     * open keyboard.
     */
    private var mKeyboardHeight = 0
    private var lastNotifyDataTime = 0L

    override fun onCreate() {
        super.onCreate()
        mViewBinding.rvChat.setHasFixedSize(true)
        mAiChatAdapter.initMarkwon(context)
        mViewBinding.rvChat.adapter = mAiChatAdapter

        // 配置 RecyclerView
        val manager = LinearLayoutManager(context)
        // Anchors items to the bottom, so a short conversation sits next to the input, as in a
        // chat.
        manager.stackFromEnd = true
        mViewBinding.rvChat.layoutManager = manager
        mViewBinding.ivClose.onClick {
            dismiss()
        }
        // A blank message still reaches postAiFirst. createUserMsg and postMessage then skip it,
        // so it adds no bubble and starts no stream.
        mViewBinding.btnSend.onClick {
            val msg = mViewBinding.etMsg.text.toString().trim()
            mViewBinding.etMsg.setText("")
            postAiFirst(msg)
            KeyboardUtils.hideSoftInput(this)
        }
        // Disposing triggers neither onError nor onComplete, so the idle state must be restored
        // here. Any text already streamed stays in the placeholder item.
        mViewBinding.btnAiStop.onClick {
            mDisposable?.dispose()
            isSendState(true)
        }

        isSendState(true)
        // Fetches the user's avatar so the adapter can show it on user bubbles.
        requestStaffDetail()
    }


    private fun requestStaffDetail() {
        val aMap = HashMap<String, String>()
        aMap["employeId"] = MyApplication.getUserId_2()
        NetTools.shared()
            .post(activity as BaseActivity, "placeStaff.getPlaceStaffDetail", aMap, null, true,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        // Ignores replies that arrive after the popup has been dismissed.
                        if (!isShow) return
                        if (response.getString("retCode") == "200") {
                            val bean = JSON.parseObject(response.getString("retData"), StaffBean::class.java)
                            mAiChatAdapter.setUserHeadImg(bean.avatarUrl)
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                    }
                })
    }

    /**
     * Continues only when retCode is "200". The returned id goes to postMessage so that a failure
     * can later be reported through postAiBack.
     */
    private fun postAiFirst(msg: String) {
        val aMap = HashMap<String, String>()
        aMap["content"] = msg
        NetTools.shared()
            .post(activity as BaseActivity, "place.postAiFirst", aMap, null, true,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        if (!isShow) return
                        if (response.getString("retCode") == "200") {
                            val data = response.getJSONObject("retData")
                            val id = data.getString("id")
                            createUserMsg(msg)
                            postMessage(msg, id)
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                    }
                })
    }

    private fun createUserMsg(msg: String) {
        if (msg.isEmpty().not()) {
            val userItem = AiChatHistoryData.createUserText(msg)
            mAiChatAdapter.addData(userItem)
            mAiChatAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Locks the input, adds an empty assistant item and subscribes to the stream. The subscribers
     * fill that item as chunks arrive.
     */
    fun postMessage(msg: String, msgId: String) {
        if (msg.isEmpty()) return
        isSendState(false)
        // 添加临时的助手消息
        val tmpStaticItem = AiChatHistoryData.createAssistantText()
        mAiChatAdapter.addData(tmpStaticItem)
        scrollToBottom()
        // Cancels any earlier stream so that only one subscription writes into the list.
        mDisposable?.dispose()
        val param = ApplicationParam.builder()
            .apiKey(API_KEY)
            .appId(API_ID)
            .sessionId(sessionId)
            .incrementalOutput(true)
            .prompt(msg)
            .build()
        val mApplication = Application()
        // 发送流式调用请求
        val stream = mApplication.streamCall(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        mDisposable = stream.subscribe(
            { result: ApplicationResult ->
                try {
                    if (sessionId.isNullOrEmpty()) {
                        sessionId = result.output.sessionId
                    }
                    // Only the first result's request and session ids are kept on the item.
                    if (tmpStaticItem.requestId.isNullOrEmpty()) {
                        tmpStaticItem.requestId = result.requestId
                    }
                    if (tmpStaticItem.sessionId.isNullOrEmpty()) {
                        tmpStaticItem.sessionId = result.output.sessionId
                    }
                    if (!result.output.text.isNullOrEmpty()) {
                        tmpStaticItem.appendMsg(result.output.text)
                        // Posts the throttled refresh instead of notifying directly, so a burst of
                        // chunks does not redraw the list for each one.
                        mViewBinding.rvChat.post(myRunnable)
                        // 自动滚动到底部
                        scrollToBottom()
                    }
                } catch (ex: Exception) {
                    // A failure while handling a chunk redraws the list, unlocks input and reports
                    // the id to the backend, but it leaves the subscription running.
                    mAiChatAdapter.notifyDataSetChanged()
                    ex.printStackTrace()
                    isSendState(true)
                    postAiBack(msgId)
                    Log.e(TAG, "Error processing results: ${ex.message}", ex)
                }
            },
            { e ->
                e.printStackTrace()
                isSendState(true)
                postAiBack(msgId)
                mAiChatAdapter.notifyDataSetChanged()
                Log.e(TAG, "Error processing results: ${e.message}", e)
            },
            { // onComplete
                // Completion always forces a full refresh, because the last chunks may have
                // arrived inside the 100 ms window and been skipped by myRunnable.
                Log.e(TAG, "----------postMessage: ${tmpStaticItem.getContentMsg()}")
                isSendState(true)
                mAiChatAdapter.notifyDataSetChanged()
            }
        )

        // 保存 Disposable 以便及时取消
        mDisposable?.let { disposables.add(it) }
    }

    /**
     * Sends the postAiFirst id back to the backend after a stream error. The response is not used.
     */
    private fun postAiBack(id: String) {
        val aMap = HashMap<String, String>()
        aMap["id"] = id
        NetTools.shared()
            .post(activity as BaseActivity, "place.postAiBack", aMap, null, true,
                object : FastResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        if (!isShow) return
                        if (response.getString("retCode") == "200") {
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {

                    }
                })
    }

    /**
     * true means idle (stop hidden, input enabled); false means streaming (stop shown, input
     * locked).
     */
    private fun isSendState(holder: Boolean) {
        if (holder) {
            mViewBinding.btnAiStop.visibility = View.GONE
            mViewBinding.btnSend.isEnabled = true
            mViewBinding.etMsg.isEnabled = true
        } else {
            mViewBinding.btnAiStop.visibility = View.VISIBLE
            mViewBinding.btnSend.isEnabled = false
            mViewBinding.etMsg.isEnabled = false
        }
    }

    // 滚动到 RecyclerView 底部
    private fun scrollToBottom() {
        // Scrolls only when there are at least two items. With a single item the list is already
        // at its end.
        if (mAiChatAdapter.itemCount > 1) {
            mViewBinding.rvChat.scrollToPosition(mAiChatAdapter.itemCount - 1)
        }
    }

    override fun destroy() {
        super.destroy()
        // Cancels any stream still running, so no callback reaches the views after the popup is
        // torn down.
        disposables.dispose()
        KeyboardUtils.unregisterSoftInputChangedListener(activity.window)

    }

    override fun getMaxHeight(): Int {
        // Caps the popup at 80% of the screen height; for example, a 2000 px screen gives 1600.
        return (ScreenUtils.getScreenHeight() * 0.8f).toInt()
    }

    override fun onKeyboardHeightChange(height: Int) {
        super.onKeyboardHeightChange(height)
        // The height is stored only after 300 ms, so a back press right after the keyboard opens
        // still sees the old value.
        mViewBinding.btnSend.postDelayed({
            mKeyboardHeight = height
        }, 300)
    }

    override fun onBackPressed(): Boolean {
        // With the keyboard open, back only hides it and consumes the event. A second press then
        // goes to the popup's default handling.
        if (mKeyboardHeight > 0) {
            KeyboardUtils.hideSoftInput(activity)
            return true
        }
        return super.onBackPressed()
    }

    fun showDialog() {
        // Keyboard and focus stay off until the user taps the field. Destroy-on-dismiss makes
        // dismissal run destroy and cancel the streams.
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(true)
            .enableDrag(false)
            .dismissOnTouchOutside(true)
            .asCustom(this as BasePopupView)
            .show()
    }

    private val myRunnable = Runnable {
        // Chunks at 0, 50 and 120 ms refresh at 0 and 120 ms. The 50 ms chunk appears at the 120
        // ms refresh.
        if (System.currentTimeMillis() - lastNotifyDataTime > 100L) { // 避免频繁刷新，限制 100ms 间隔
            mAiChatAdapter.notifyDataSetChanged()
            lastNotifyDataTime = System.currentTimeMillis()
        }
    }

    /**
     * Passed to the builder in postMessage as the apiKey and appId of every stream call.
     */
    companion object {
        const val API_KEY = "YOUR_API_KEY"
        const val API_ID = "YOUR_APP_ID"
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ai_bottom
    }
}
