/*
 * Provides the overlay controls for one video in a player: cover, lecturer info, like, comment,
 * consult and series actions, in a portrait layout (layoutV) and a landscape layout (layoutH). The
 * player hands over a ControlWrapper through attach, setViewData binds a VideoBean into both
 * layouts, and player callbacks (onPlayStateChanged, onPlayerStateChanged, setProgress) drive the
 * thumbnail, play icon, layout visibility and seek slider. Orientation is read from the host
 * Activity's requested orientation. The landscape overlay hides itself after a delay through a
 * posted runnable. Back presses in landscape leave full screen, and a like goes to the server,
 * then rebinds the view and posts an event.
 */
package com.pritatec.mlmanager.module.home.coursevideo.weiget

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.bean.video.VideoBean
import com.pritatec.mlmanager.bean.video.VideoLikeResultBean
import com.pritatec.mlmanager.databinding.ViewVideoPlayItemBinding
import com.pritatec.mlmanager.module.home.coursevideo.TeacherPersonalActivity
import com.pritatec.mlmanager.module.home.coursevideo.VideoIsLikeEnmus
import com.pritatec.mlmanager.module.home.coursevideo.dialog.VideoCommentDialog
import com.pritatec.mlmanager.module.home.coursevideo.dialog.VideoCommentRightDialog
import com.pritatec.mlmanager.module.home.coursevideo.dialog.VideoConsultVerifyDialog
import com.pritatec.mlmanager.module.home.coursevideo.dialog.VideoConsultVerifyRightDialog
import com.pritatec.mlmanager.module.home.coursevideo.dialog.VideoSeriesyDialog
import com.pritatec.mlmanager.module.home.coursevideo.dialog.VideoSeriesyRightDialog
import com.pritatec.mlmanager.module.home.coursevideo.enevt.LikeVideoEvent
import com.pritatec.mlmanager.utils.ImageLoaderManager
import com.pritatec.mlmanager.utils.StringUtil
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.QMUISlider
import java.util.HashMap
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.PlayerUtils

/**
 * Acts as both a FrameLayout and an IControlComponent, so the player can show it over the video
 * and push state and progress into it.
 */
class VideoItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    /**
     * True between the slider's start and stop of moving; while set, setProgress leaves the slider
     * alone so playback progress does not pull the thumb away from the user's finger.
     */
    private var isUserDragging = false
    /**
     * Milliseconds the landscape overlay stays visible after the last touch.
     */
    private val DELAY_MILLIS = 4000L
    private lateinit var mViewBinding: ViewVideoPlayItemBinding
    /**
     * Null until attach runs; the ?. calls do nothing before then, but onPlayStateChanged uses !!,
     * so attach must come before any state callback.
     */
    private var mControlWrapper: ControlWrapper? = null
    /**
     * The last bean passed to setViewData; likeVideo changes its liked state and count in place
     * and then rebinds it.
     */
    var mVideoBean: VideoBean? = null
    private lateinit var hideControlsRunnable: Runnable
    /**
     * Taken from the constructor context and used for orientation checks and for finishing on the
     * portrait back button.
     */
    private var mActivity: Activity? = null
    /**
     * Receives the video the user picks in either series dialog.
     */
    private var onSelectVideoListener: OnSelectVideoListener? = null

    /**
     * Runs before onBackPressedCallback below is initialised, so initView must not touch that
     * callback.
     */
    init {
        initView(context)
    }

    /**
     * Registered on attach to the window; in landscape it consumes back to leave full screen.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isLandscape()) {
                toggleFullScreen()
            } else {
                // Disables itself before re-dispatching, so the dispatcher skips this callback and
                // falls through to the next handler or the activity default instead of calling
                // back in here endlessly.
                isEnabled = false
                val activity = context as? ComponentActivity
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    private fun isLandscape(): Boolean {
        // Only the two fixed landscape constants count; any other requested orientation, including
        // unspecified or sensor-based values, is treated as portrait.
        return mActivity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || mActivity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
    }

    private fun initView(context: Context) {
        mViewBinding = ViewVideoPlayItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The constructor context must be an Activity, or this cast throws.
        mActivity = context as Activity
        hideControlsRunnable = Runnable {
            mViewBinding.layoutH.visibility = View.GONE
        }
        // Must follow the runnable assignment, because the portrait branch passes
        // hideControlsRunnable to removeCallbacks and reading an unset lateinit throws.
        setDirectionView()

        mViewBinding.ivBackV.onClick {
            mActivity?.finish()
        }
        // In portrait a single tap toggles play and pause; in landscape a single tap shows the
        // overlay and a double tap toggles play. A double tap in portrait does nothing.
        mViewBinding.flRootView.setOnTouchListener(
            OnClickAndDoubleClickListener(
                context, object : OnClickAndDoubleClickListener.OnTouchGestureListener {
                    override fun onSingleClick(view: View) {
                        if (isLandscape()) {
                            showLandscapeControls()
                        } else {
                            mControlWrapper?.togglePlay()
                        }
                    }

                    override fun onDoubleClick(view: View) {
                        if (isLandscape()) {
                            mControlWrapper?.togglePlay()
                        }
                    }


                })
        )
        mViewBinding.btnSwitchLandscapeV.onClick {
            toggleFullScreen()
        }
        mViewBinding.tvVideoContentV.maxLines = 2
        mViewBinding.tvVideoContentV.setArrowColor(Color.parseColor("#F0F0F0"))
        mViewBinding.tvVideoContentV.tvContent.setTextColor(Color.parseColor("#F0F0F0"))
        mViewBinding.tvVideoContentV.tvContent.textSize = 12f

        mViewBinding.ivBackH.onClick {
            toggleFullScreen()
        }
        mViewBinding.tvVideoContentH.maxLines = 1
        mViewBinding.tvVideoContentH.setArrowColor(Color.parseColor("#F0F0F0"))
        mViewBinding.tvVideoContentH.tvContent.setTextColor(Color.parseColor("#F0F0F0"))
        mViewBinding.tvVideoContentH.tvContent.textSize = 12f

        // Lets a tap on the track move the thumb. The thumb is not kept inside the track while
        // moving.
        mViewBinding.pbTimeH.setClickToChangeProgress(true)
        mViewBinding.pbTimeH.setConstraintThumbInMoving(false)
    }

    private fun toggleFullScreen() {
        // Finds the Activity behind the view's context, which may be wrapped, for the wrapper's
        // full-screen switch.
        val activity = PlayerUtils.scanForActivity(context)
        mControlWrapper?.toggleFullScreen(activity)
    }

    /**
     * Landscape hides both layouts; layoutH comes back only when showLandscapeControls runs on a
     * touch. Portrait cancels any pending hide and shows only layoutV.
     */
    fun setDirectionView() {
        if (isLandscape()) {
            mViewBinding.layoutH.visibility = View.GONE
            mViewBinding.layoutV.visibility = View.GONE
        } else {
            removeCallbacks(hideControlsRunnable)
            mViewBinding.layoutH.visibility = View.GONE
            mViewBinding.layoutV.visibility = View.VISIBLE
        }
    }

    /**
     * Every touch that reaches this view in landscape restarts the hide timer; returning super
     * keeps normal dispatch, so child buttons still get the event.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isLandscape()) {
            showLandscapeControls()
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Reposting resets the timer: a touch at 0 s shows the overlay, a touch at 3 s moves the hide
     * to 7 s.
     */
    private fun showLandscapeControls() {
        if (!isLandscape()) return
        mViewBinding.layoutH.visibility = View.VISIBLE
        removeCallbacks(hideControlsRunnable)
        postDelayed(hideControlsRunnable, DELAY_MILLIS)
    }

    fun setOnSelectVideoListener(onSelectVideoListener: OnSelectVideoListener) {
        this.onSelectVideoListener = onSelectVideoListener
    }

    /**
     * Rebinds both layouts and replaces every click listener, so the listeners capture the new
     * bean; the comment dialogs and likeVideo call it again to refresh counts and the like icon.
     */
    fun setViewData(bean: VideoBean) {
        mVideoBean = bean
        Glide.with(context).load(bean.coverUrl).listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    // Relayouts the thumbnail once the cover has loaded; returning false in both
                    // callbacks lets Glide set the drawable or error state itself.
                    mViewBinding.ivThumb.requestLayout()
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }).into(mViewBinding.ivThumb)

        //竖屏下view
        ImageLoaderManager.loadImage(context, bean.lecturerShort.avatarUrl, mViewBinding.ivTeacherHeadV)
        mViewBinding.ivTeacherHeadV.onClick {
            TeacherPersonalActivity.startAty(bean.lecturerShort.userId)
        }
        // The portrait name line is prefixed with "@"; the landscape line at the name's second
        // binding is not.
        mViewBinding.tvTeacherNameV.setText("@" + bean.lecturerShort.trueName + "  " + bean.title)
        mViewBinding.tvVideoContentV.setText(bean.desp)
        mViewBinding.btnConsultV.onClick {
            VideoConsultVerifyDialog(context, bean.lecturerShort, bean.videoId).showDialog()
        }
        // The filled icon shows only when liked equals the YES value; any other value shows the
        // unliked icon.
        if (bean.liked == VideoIsLikeEnmus.YES.value) {
            mViewBinding.ivLiveV.setImageResource(R.drawable.ic_live)
        } else {
            mViewBinding.ivLiveV.setImageResource(R.drawable.ic_video_unlike)
        }
        mViewBinding.tvLikeCountV.setText(StringUtil.formatVideoCount(bean.likeNum))
        mViewBinding.ivLiveV.onClick {
            likeVideo(bean.videoId)
        }
        mViewBinding.tvCommontCountV.setText(StringUtil.formatVideoCount(bean.commentNum))
        mViewBinding.ivCommontV.onClick {
            // The callback rebinds from mVideoBean rather than the captured bean, so changes the
            // dialog made to the shared bean are shown.
            VideoCommentDialog(context, bean) {
                setViewData(mVideoBean!!)
            }.showDialog()
        }
        // The series row is shown only when the bean has a non-empty collection id.
        if (bean.collectionId.isNullOrEmpty()) {
            mViewBinding.llVideoSeriesV.visibility = View.GONE
        } else {
            mViewBinding.llVideoSeriesV.visibility = View.VISIBLE
            mViewBinding.tvVideoSeriesNameV.setText(bean.collectionTitle)
        }
        mViewBinding.llVideoSeriesV.onClick {
            VideoSeriesyDialog(context, bean){
                onSelectVideoListener?.onSelectVideo(it)
            }.showDialog()
        }



        //横屏下view
        ImageLoaderManager.loadImage(context, bean.lecturerShort.avatarUrl, mViewBinding.ivTeacherHeadH)
        mViewBinding.ivTeacherHeadH.onClick {
            TeacherPersonalActivity.startAty(bean.lecturerShort.userId)
        }
        mViewBinding.tvTeacherNameH.setText(bean.lecturerShort.trueName + "  " + bean.title)
        mViewBinding.tvVideoContentH.setText(bean.desp)
        mViewBinding.btnConsultH.onClick {
            VideoConsultVerifyRightDialog(context, bean).showDialog()
        }
        if (bean.liked == VideoIsLikeEnmus.YES.value) {
            mViewBinding.ivLiveH.setImageResource(R.drawable.ic_live)
        } else {
            mViewBinding.ivLiveH.setImageResource(R.drawable.ic_video_unlike)
        }
        mViewBinding.tvLikeCountH.setText(StringUtil.formatVideoCount(bean.likeNum))
        mViewBinding.ivLiveH.onClick {
            likeVideo(bean.videoId)
        }
        mViewBinding.tvCommontCountH.setText(StringUtil.formatVideoCount(bean.commentNum))
        mViewBinding.ivCommontH.onClick {
            VideoCommentRightDialog(context, bean) {
                setViewData(mVideoBean!!)
            }.showDialog()
        }

        // Unlike the portrait row, the landscape series row gets no title set here.
        if (bean.collectionId.isNullOrEmpty()) {
            mViewBinding.llVideoSeriesH.visibility = View.GONE
        } else {
            mViewBinding.llVideoSeriesH.visibility = View.VISIBLE
        }
        mViewBinding.llVideoSeriesH.onClick {
            VideoSeriesyRightDialog(context, bean){
                onSelectVideoListener?.onSelectVideo(it)
            }.showDialog()
        }

        // After STATE_PLAYING the slider has one tick per millisecond of duration, so its value is
        // a position in ms and can be passed straight to seekTo. With click-to-change on, a plain
        // tap also seeks when the finger lifts.
        mViewBinding.pbTimeH.setCallback(object : QMUISlider.Callback {
            override fun onTouchDown(slider: QMUISlider?, value: Int, tickCount: Int, hitThumb: Boolean) {
            }

            override fun onTouchUp(slider: QMUISlider?, value: Int, tickCount: Int) {
                mControlWrapper?.seekTo(value.toLong()) // 拖动结束后跳转
            }

            override fun onStartMoving(slider: QMUISlider?, tickNumber: Int, totalTickNumber: Int) {
                isUserDragging = true
            }

            override fun onStopMoving(slider: QMUISlider?, tickNumber: Int, totalTickNumber: Int) {
                isUserDragging = false
            }

            override fun onProgressChange(slider: QMUISlider?, value: Int, tickCount: Int, fromUser: Boolean) {
            }

            override fun onLongTouch(slider: QMUISlider?, value: Int, tickCount: Int) {
            }
        })

    }


    /**
     * Called by the player to hand over its wrapper; every play, seek and full-screen action goes
     * through it.
     */
    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    /**
     * Idle shows the cover; playing starts progress callbacks and hides the cover and play icon;
     * paused shows the play icon. Other states leave the views as they are.
     */
    override fun onPlayStateChanged(playState: Int) {
        Log.e("STATE_PLAYING", "onPlayStateChanged playState:" + playState + " ")
        Log.e("STATE_PLAYING", "onPlayStateChanged:" + mControlWrapper!!.duration + " ")
        when (playState) {
            VideoView.STATE_IDLE -> {
                //初始状态
                mViewBinding.ivThumb.visibility = View.VISIBLE
            }

            VideoView.STATE_PLAYING -> {
                mControlWrapper!!.startProgress()
                mViewBinding.ivThumb.visibility = View.GONE
                mViewBinding.ivPlay.visibility = View.GONE
                // Setting ticks to the duration keeps slider values in milliseconds: for a 90000
                // ms video, setProgress(90000, 30000) puts the thumb one third along.
                mViewBinding.pbTimeH.setTickCount(mControlWrapper!!.duration.toInt())
            }

            VideoView.STATE_PAUSED -> {
                mViewBinding.ivThumb.visibility = View.GONE
                mViewBinding.ivPlay.visibility = View.VISIBLE
            }

        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }

    /**
     * Runs on a switch between normal and full screen, resetting the layouts for the new
     * orientation; the landscape overlay stays hidden until the next touch.
     */
    override fun onPlayerStateChanged(playerState: Int) {
        setDirectionView()
    }

    /**
     * The time label updates even while dragging; only the slider position is held back.
     */
    override fun setProgress(duration: Int, position: Int) {
        if (!isUserDragging) {  // 不是用户正在拖动时才更新
            mViewBinding.pbTimeH.setCurrentProgress(position)
        }
        mViewBinding.tvTimeH.text = StringUtil.formatPlayTime(position, duration)
    }

    /**
     * Uses the activity as lifecycle owner, so the callback is also dropped when the activity is
     * destroyed.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val activity = context as? ComponentActivity
        activity?.onBackPressedDispatcher?.addCallback(activity, onBackPressedCallback)
    }

    /**
     * Removing on detach stops a view that has left the screen from still handling back presses.
     */
    override fun onDetachedFromWindow() {
        onBackPressedCallback.remove()
        super.onDetachedFromWindow()
    }

    //点赞
    fun likeVideo(videoId: String) {
        val aty = context as BaseActivity
        val param = HashMap<String, String>()
        param["videoId"] = videoId
        NetTools.shared().post(
            aty, "brand.likeVideo", param, null, false, object : FastResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    aty.stopLoading()
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val bean = VideoLikeResultBean.objectFromData(response.getString("retData"))
                            mVideoBean?.let {
                                it.liked = bean.liked
                                if (it.liked == VideoIsLikeEnmus.YES.value) {
                                    it.likeNum+=1
                                } else {
                                    it.likeNum-=1
                                }
                                setViewData(it)
                            }
                            // Posted even when mVideoBean is null, so other screens can update
                            // their copy of the video.
                            LikeVideoEvent.post(bean)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    // Stops the loading indicator on failure as well, with no change to the bean.
                    aty.stopLoading()
                }
            })
    }
}
