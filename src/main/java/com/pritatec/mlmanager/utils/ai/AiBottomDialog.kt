/*
 * A bottom popup chat panel. Sending text first registers it with the server to get a message id,
 * then shows the user's bubble and streams an assistant reply from AiClent into the list. The flow
 * is btnSend, then postAiFirst, then createMessage, then postMessage. postMessage pushes the user
 * item into SessionMessagesManager's shared history, subscribes to the stream and appends each
 * delta to an assistant bubble. Errors report the id back through postAiBack. isHolderSend
 * switches between the idle and streaming button states, and destroy cancels every stream and
 * clears the shared history.
 */
package com.pritatec.mlmanager.utils.ai

import android.content.Context
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.dialog.BaseBottomPopup
import com.pritatec.mlmanager.bean.StaffBean
import com.pritatec.mlmanager.databinding.DialogAiBottomBinding
import com.pritatec.mlmanager.extend.getTextToTrim
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AiBottomDialog(cxt: Context) : BaseBottomPopup<DialogAiBottomBinding>(cxt) {

    private val TAG = "AiBottomDialog"
    /**
     * Collects every stream subscription so destroy can cancel all of them at once, while
     * mDisposable only points at the latest.
     */
    private val disposables = CompositeDisposable()
    internal val mAiChatAdapter = AiChatAdapter()
    private val mAiClent = AiClent()
    private var mDisposable: Disposable? = null

    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Holds the last reported keyboard height, set 300 ms after each change; onBackPressed treats
     * any value above zero as the keyboard being open.
     */
    private var mKeyboardHeight = 0

    override fun getViewBinding(): DialogAiBottomBinding {
        return DialogAiBottomBinding.bind(contentView)
    }

    override fun onCreate() {
        super.onCreate()

        mViewBinding.rvChat.setHasFixedSize(true)

        mAiChatAdapter.initMarkwon(context)
        mViewBinding.rvChat.adapter = mAiChatAdapter

        linearLayoutManager = LinearLayoutManager(context)
        // Anchors the list to its bottom so the newest bubbles stay in view.
        linearLayoutManager.stackFromEnd = true

        mViewBinding.rvChat.layoutManager = linearLayoutManager

        mViewBinding.ivClose.onClick {
            dismiss()
        }

        // An empty input still makes the postAiFirst request; createMessage drops it afterwards.
        mViewBinding.btnSend.onClick {
            val msg = mViewBinding.etMsg.getTextToTrim()
            mViewBinding.etMsg.setText("")

            postAiFirst(msg)
        }

        // Disposing ends the stream without its error or completion callbacks, so the partial
        // reply never enters the session history and the buttons are reset here instead.
        mViewBinding.btnAiStop.onClick {
            mDisposable?.dispose()
            isHolderSend(holder = true)
        }

        // Starts in the idle state: send enabled, stop hidden.
        isHolderSend(true)

        //获取员工详情
        requestStaffDetail()
    }

    /**
     * Runs only after the server has returned an id for the message; adds the user bubble, then
     * starts the reply stream.
     */
    private fun createMessage(msg: String, msgId: String) {
        if (ObjectUtils.isEmpty(msg)) {
            return
        }

        val item = AiChatHistoryData.createUserText(msg)
        mAiChatAdapter.addData(item)

        // AI对话
        postMessage(item, msgId)
    }

    /**
     * Only a retCode of "200" leads on to the chat; any other code or a failure leaves no bubble
     * at all. The isShow check skips the work once the popup is no longer showing.
     */
    private fun postAiFirst(msg: String) {
        val params: MutableMap<String, String> = HashMap()
        params["content"] = msg

        NetTools.shared().post(activity as BaseActivity, "place.postAiFirst", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if (!isShow) return

                if (response.getString("retCode") == "200") {
                    val retData = response.getJSONObject("retData")
                    val id = retData.getString("id")

                    createMessage(msg, id)
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
            }
        })
    }

    /**
     * Reports a failed reply for the given id; the response is not read beyond its code.
     */
    private fun postAiBack(id: String) {
        val params: MutableMap<String, String> = HashMap()
        params["id"] = id

        NetTools.shared().post(activity as BaseActivity, "place.postAiBack", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                if (!isShow) return

                if (response.getString("retCode") == "200") {
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
            }
        })
    }

    private fun postMessage(rightTextItem: AiChatHistoryData, msgId: String) {
        // An empty assistant bubble is added first so each streamed delta can be appended to it in
        // place.
        val leftTextItem = AiChatHistoryData.createAssistantText()
        mAiChatAdapter.addData(leftTextItem)
        if (mAiChatAdapter.itemCount > 1) {
            mViewBinding.rvChat.scrollToPosition(mAiChatAdapter.itemCount - 1)
        }

        // The user message goes into the shared history before the request is built, so the request
        // carries the whole conversation so far; the assistant message is added once its reply has
        // completed.
        SessionMessagesManager.getInstance().addMessage(rightTextItem)

        try {
            // Any earlier stream is cancelled so two replies never write to the list at once.
            mDisposable?.dispose()

            mDisposable = mAiClent.ChatCompletionStream(
                ChatCompletionRequest(
                    "qwen-turbo",
                    SessionMessagesManager.getInstance().getMessageList(),
                    2000,
                    1.0f,
                    1
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ completionStreamResponse ->
                    try {
                        // Chunks without choices carry nothing to show and are skipped.
                        if (completionStreamResponse.choices.isEmpty()) return@subscribe

                        completionStreamResponse.choices.forEach { choice ->
                            leftTextItem.appendMsg(choice.delta.content)

                            // The whole list is redrawn and scrolled for every delta, so the
                            // growing reply stays visible.
                            mAiChatAdapter.notifyDataSetChanged()
                            if (mAiChatAdapter.itemCount > 1) {
                                mViewBinding.rvChat.scrollToPosition(mAiChatAdapter.itemCount - 1)
                            }

                            val finishReason = choice.finishReason
                            if (finishReason != null) {
                                // 流式对话-结束时返回原因
                                Log.e("AiChatActivity", "finish reason: $finishReason")
                            }
                        }
                    } catch (e: Exception) {
                        // A failure inside one chunk resets the buttons but leaves the
                        // subscription running.
                        e.printStackTrace()
                        isHolderSend(true)
                    }

                }, { throwable ->
                    postAiBack(msgId)
                    // On a stream error the server is told through postAiBack; the partial text
                    // stays on screen but is not added to the history.
                    throwable.printStackTrace()
                    isHolderSend(true)
                }, {
                    // The assistant reply joins the history only after the stream completes, so
                    // the next request carries it.
                    SessionMessagesManager.getInstance().addMessage(leftTextItem)
                    isHolderSend(true)
                })

            mDisposable?.let { disposables.add(it) }
            // Switches to the streaming state: send disabled, stop shown.
            isHolderSend(false)
        } catch (e: Exception) {
            // Reached when building or subscribing to the stream throws; the server is told, but
            // the buttons are not switched back.
            postAiBack(msgId)
            e.printStackTrace()
        }
    }

    /**
     * Passing true restores the idle state; passing false marks a reply in progress.
     */
    internal fun isHolderSend(holder: Boolean) {
        if (holder) {
            mViewBinding.btnAiStop.visibility = View.GONE
            mViewBinding.btnSend.isEnabled = true
        } else {
            mViewBinding.btnAiStop.visibility = View.VISIBLE
            mViewBinding.btnSend.isEnabled = false
        }
    }

    /**
     * Because showDialog sets destroy-on-dismiss, closing the popup ends here, cancelling all
     * streams and emptying the shared session history.
     */
    override fun destroy() {
        super.destroy()
        disposables.dispose()
        SessionMessagesManager.getInstance().cleanData()
        KeyboardUtils.unregisterSoftInputChangedListener(activity.window)

        Log.e(TAG, "--------------------------------------------destroy: ", )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ai_bottom
    }

    /**
     * Caps the popup at 80% of the screen height; for example, 2000 px gives 1600.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.8f).toInt()
    }
    override fun onKeyboardHeightChange(height: Int) {
        super.onKeyboardHeightChange(height)
        // The height is recorded after a 300 ms delay, so a back press inside that window still
        // sees the previous value.
        mViewBinding.btnSend.postDelayed(
            {
                mKeyboardHeight = height
            }, 300
        )
    }

    override fun onBackPressed(): Boolean {
        // While the keyboard is up, back only hides it and keeps the popup open.
        if (mKeyboardHeight > 0) {
            KeyboardUtils.hideSoftInput(activity)
            return true
        }

        return super.onBackPressed()
    }

    /**
     * Loads the current staff member's details so the adapter can show their avatar on user
     * bubbles.
     */
    private fun requestStaffDetail() {
        val params: MutableMap<String, String> = HashMap()
        params["employeId"] = MyApplication.getUserId_2()

        NetTools.shared().post(activity as BaseActivity, "placeStaff.getPlaceStaffDetail", params, null, true, object : FastResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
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
     * Builds the popup without opening the keyboard or focusing the input, and closes it on an
     * outside touch.
     */
    fun showDialog() {
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(true)
            .dismissOnTouchOutside(true)
            .asCustom(this)
            .show()
    }
}
