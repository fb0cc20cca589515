/*
 * Measures how long a video actually plays and reports that time to the server. The player drives
 * it through onPlayStateChanged. PLAYING starts a timing span and PAUSED closes it, adding it to a
 * running total. IDLE and PLAYBACK_COMPLETED close the span and send the total in whole seconds,
 * capped at the video duration, when it reaches MIN_REPORT_SECONDS. setPause lets a caller hold
 * the player paused through progress updates.
 */
package com.pritatec.mlmanager.module.home.coursevideo.weiget

import android.os.SystemClock
import android.view.animation.Animation
import com.alibaba.fastjson.JSONObject
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.bean.video.VideoBean
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView.STATE_IDLE
import xyz.doikki.videoplayer.player.VideoView.STATE_PAUSED
import xyz.doikki.videoplayer.player.VideoView.STATE_PLAYBACK_COMPLETED
import xyz.doikki.videoplayer.player.VideoView.STATE_PLAYING

class VideoTimerControl(private val activity: BaseActivity) : IControlComponent {
    private var mControlWrapper: ControlWrapper? = null
    private var mVideoBean: VideoBean? = null
    /**
     * Zero means no span is being timed; any other value is the elapsedRealtime at which the
     * current span began.
     */
    private var playingStartElapsedMs: Long = 0L
    private var accumulatedPlayMs: Long = 0L
    /**
     * Stays -1 until the first PLAYING state reads the duration from the control wrapper.
     */
    private var mVideoDuration: Long = -1
    private var isPause = false
    private var maxVideoTime = -1

    companion object {
        private const val INTERVAL = 1000L
        private const val MIN_REPORT_SECONDS = 3
    }

    /**
     * While true, every progress tick pauses the player again, so playback cannot resume.
     */
    fun setPause(pause: Boolean) {
        isPause = pause
    }

    fun setVideoBean(videoBean: VideoBean?) {
        this.mVideoBean = videoBean
    }

    override fun getView(): Nothing? = null
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            STATE_IDLE -> {
                stopTiming()
                reportIfNeeded()
            }
            STATE_PLAYING -> {
                mControlWrapper?.startProgress()
                // The duration is refreshed on each PLAYING state so the later cap uses the
                // current video.
                mControlWrapper?.let { mVideoDuration = it.duration }
                startTiming()
            }
            STATE_PAUSED -> {
                stopTiming()
            }
            STATE_PLAYBACK_COMPLETED -> {
                stopTiming()
                reportIfNeeded()
                // Playback restarts after the report, and the next PLAYING state opens a fresh
                // timing span.
                mControlWrapper?.replay(false)
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}
    override fun setProgress(duration: Int, position: Int) {
        if (isPause) {
            mControlWrapper?.pause()
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {}

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    private fun startTiming() {
        // Repeated PLAYING states keep the original start, so an open span is not shortened.
        if (playingStartElapsedMs == 0L) {
            playingStartElapsedMs = SystemClock.elapsedRealtime()
        }
    }

    private fun stopTiming() {
        if (playingStartElapsedMs > 0) {
            // For example, a span from 10,000 ms to 14,200 ms adds 4,200 ms to the total.
            accumulatedPlayMs += SystemClock.elapsedRealtime() - playingStartElapsedMs
            playingStartElapsedMs = 0L
        }
    }

    private fun reportIfNeeded() {
        val watchSeconds = getWatchSeconds()
        // Both counters are cleared before the threshold check, so a short session is dropped
        // rather than carried into the next report.
        playingStartElapsedMs = 0L
        accumulatedPlayMs = 0L
        if (watchSeconds < MIN_REPORT_SECONDS) {
            return
        }
        reportVideoData(watchSeconds.toString())
    }

    // Played time in whole seconds, capped at the video duration
    private fun getWatchSeconds(): Int {
        var visiblePlayMs = accumulatedPlayMs
        // An open span is counted without closing it. For example, 4,200 ms accumulated plus 1,500
        // ms running gives 5,700 ms, which becomes 5 seconds.
        if (playingStartElapsedMs > 0) {
            visiblePlayMs += SystemClock.elapsedRealtime() - playingStartElapsedMs
        }
        if (visiblePlayMs > mVideoDuration) {
            visiblePlayMs = mVideoDuration
        }
        return (visiblePlayMs / 1000).toInt()
    }

    /**
     * Posts the bean's videoId and the given seconds to brand.reportVideoData without sending a
     * loading flag.
     */
    fun reportVideoData(duration: String) {
        val params: MutableMap<String, String> = HashMap()
        params["videoId"] = mVideoBean?.videoId ?: ""
        params["duration"] = duration
        NetTools.shared().post(activity, "brand.reportVideoData", params, null, false, object : FastResponseHandler() {
            override fun onSuccess(
                statusCode: Int,
                response: JSONObject
            ) {
                // Responses arriving after the activity starts finishing are ignored; otherwise
                // the loading indicator is stopped.
                if (activity != null && !activity!!.isFinishing) {
                    activity.stopLoading()
                    val retCode = response.getString("retCode")
                    if (retCode == "200") {
                        response.containsKey("retData")
                    }
                }
            }

            override fun onFailure(
                statusCode: Int,
                error_msg: String
            ) {
                // Failures are not retried, so that session's watch time is lost.
                if (activity != null && !activity!!.isFinishing) {
                    activity.stopLoading()
                }
            }
        })
    }
}
