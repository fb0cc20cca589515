/*
 * Sends a prompt to a DashScope application as a streaming call and passes each incremental text
 * chunk to an OnAiListener on the main thread. postMessage cancels any running stream before
 * subscribing. The first response fills sessionId, so later prompts continue the same conversation
 * until reSet clears it. isStreamCalling tracks whether a stream is running. release drops the
 * listener and disposes the CompositeDisposable, so RxJava disposes any subscription added later
 * at once.
 */
package com.pritatec.mlmanager.module.ai

import com.alibaba.dashscope.app.Application
import com.alibaba.dashscope.app.ApplicationParam
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * AI对话客户端
 */
class AliAiclient {

    companion object {
        const val API_KEY = "YOUR_DASHSCOPE_API_KEY"
        const val API_ID = "YOUR_DASHSCOPE_APP_ID"

        /**
         * Milliseconds; a chunk is flagged for update only when more than this has passed since
         * the last flagged chunk.
         */
        const val UPDATE_INTERVAL = 100
    }

    /**
     * Empty means no conversation yet; the first streamed response fills it.
     */
    var sessionId = ""

    var onAiListener: OnAiListener? = null

    /**
     * 是否正在查询
     */
    var isStreamCalling = false

    private val disposables = CompositeDisposable()

    private var mDisposable: Disposable? = null

    // 记录最后一个可以更新的时间戳
    private var lastUpdateTimestamp = 0L


    fun postMessage(msg: String) {
        // Cancels the earlier stream so two responses never interleave.
        stopRequest()
        isStreamCalling = true

        val param = ApplicationParam.builder()
            .apiKey(API_KEY)
            .appId(API_ID)
            .sessionId(sessionId)
            .incrementalOutput(true)
            .prompt(msg)
            .build()
        val result = Application().streamCall(param)
        mDisposable = result
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                try {
                    isStreamCalling = true
                    if (sessionId.isEmpty()) sessionId = res.output.sessionId
                    // Empty chunks are dropped without moving the update timestamp.
                    if (res.output.text.isNullOrEmpty()) return@subscribe
                    val currentTimestamp = System.currentTimeMillis()
                    // Example: last flag at 1000, a chunk at 1080 gives 80, so false; a chunk at
                    // 1150 gives true and moves the mark to 1150. Unflagged chunks are still
                    // delivered.
                    val canUpdate = currentTimestamp - lastUpdateTimestamp > UPDATE_INTERVAL
                    if (canUpdate)
                        lastUpdateTimestamp = currentTimestamp
                    onAiListener?.receive(res.requestId, res.output.text, canUpdate)
                } catch (e: Exception) {
                    e.printStackTrace()
                    isStreamCalling = false
                    onAiListener?.onError()
                    onAiListener?.finish()
                }
            }, { e ->
                e.printStackTrace()
                isStreamCalling = false
                onAiListener?.onError()
                onAiListener?.finish()
            }) {
                isStreamCalling = false
                onAiListener?.complete()
                onAiListener?.finish()
            }
        mDisposable?.let { disposables.add(it) }
    }

    /**
     * 停止请求
     */
    fun stopRequest() {
        isStreamCalling = false
        // After dispose no further callbacks run, so a cancelled stream gets neither complete nor
        // finish.
        mDisposable?.dispose()
    }

    /**
     * 重置会话
     */
    fun reSet() {
        stopRequest()
        // The next postMessage starts a new conversation.
        sessionId = ""
    }

    fun release() {
        isStreamCalling = false
        onAiListener = null
        mDisposable?.dispose()
        mDisposable = null
        disposables.dispose()
    }
}
