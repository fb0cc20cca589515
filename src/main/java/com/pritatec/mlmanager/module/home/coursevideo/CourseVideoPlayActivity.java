/*
 * Plays a course video in a ViewPager2 that pages through a list of videos. initView builds the
 * adapter, one shared player, its controller and a timer, reads the video id from the intent and
 * posts getVideoDetail. A successful detail response replaces the adapter data with a single video
 * and starts playback at position 0. Page selection goes to startVideoPlay, which saves the old
 * item's progress, releases the player and, in a posted runnable, moves the player into the
 * selected page's container. Two version counters and the mDestroyed flag let posted runnables and
 * network callbacks drop themselves once they are superseded or the activity is destroyed.
 */
package com.pritatec.mlmanager.module.home.coursevideo;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.pritatec.mlmanager.base.ViewBindingActivity;
import com.pritatec.mlmanager.bean.video.VideoBean;
import com.pritatec.mlmanager.databinding.ActivityCourseVideoPlayBinding;
import com.pritatec.mlmanager.module.home.coursevideo.adapter.VideoListAdapter;
import com.pritatec.mlmanager.module.home.coursevideo.cache.MyVideoHeaderInjector;
import com.pritatec.mlmanager.module.home.coursevideo.cache.PreloadManager;
import com.pritatec.mlmanager.module.home.coursevideo.cache.VideoPlayHistoryDbManager;
import com.pritatec.mlmanager.module.home.coursevideo.cache.VideoProgressRestoreControl;
import com.pritatec.mlmanager.module.home.coursevideo.weiget.MyVideoView;
import com.pritatec.mlmanager.module.home.coursevideo.weiget.OnSelectVideoListener;
import com.pritatec.mlmanager.module.home.coursevideo.weiget.VideoController;
import com.pritatec.mlmanager.module.home.coursevideo.weiget.VideoItemView;
import com.pritatec.mlmanager.module.home.coursevideo.weiget.VideoTimerControl;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程视频播放页面
 *
 */
public class CourseVideoPlayActivity extends ViewBindingActivity<ActivityCourseVideoPlayBinding> implements OnSelectVideoListener {
    private static final String TAG = "CourseVideoPlayActivity";

    /*需要预加载的位置*/
    public static final int START_PRELOAD_FOR_OVERPLUS_NUM = 3;

    /*----------------------------数据------------------------------------*/
    private String mVideoId;

    /*----------------------------控件/管理操作------------------------------------*/
    private VideoListAdapter mVideoListAdapter;
    // 预加载管理器
    protected PreloadManager mPreloadManager;
    /**
     * One player instance for every page; startVideoPlay detaches it from one page's container and
     * adds it to the next instead of creating a player per page.
     */
    protected MyVideoView mVideoView;
    /**
     * The controller's components are cleared and re-added on each play, so it always drives only
     * the item currently attached.
     */
    protected VideoController mController;
    /**
     * Re-added to the controller for each video and paused or resumed together with the activity
     * lifecycle.
     */
    private VideoTimerControl mVideoTimerControl;
    /**
     * Stays null unless the launching intent sets "isSeekToProgress"; startVideoPlay then skips
     * adding it as a control component.
     */
    private VideoProgressRestoreControl mProgressRestoreControl;

    @Override
    public ActivityCourseVideoPlayBinding getViewBinding() {
        return ActivityCourseVideoPlayBinding.inflate(getLayoutInflater());
    }

    /*----------------------------初始化操作------------------------------------*/
    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Created before the adapter because the adapter takes it in its constructor.
        mPreloadManager = new PreloadManager(this);
        mVideoListAdapter = new VideoListAdapter(mPreloadManager);
        mViewBinding.vpVideoList.setAdapter(mVideoListAdapter);
        // ViewPager2 keeps its pages in an internal RecyclerView at child index 0; the adapter is
        // bound to it only when that child really is a RecyclerView.
        if (mViewBinding.vpVideoList.getChildAt(0) instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) mViewBinding.vpVideoList.getChildAt(0);
            mVideoListAdapter.bindToRecyclerView(recyclerView);
        }
        // Keeps two pages on each side of the current one laid out.
        mViewBinding.vpVideoList.setOffscreenPageLimit(2);
        mViewBinding.vpVideoList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 播放器工作
        mVideoView = new MyVideoView(this);
        // 控制页面的UI控制
        mController = new VideoController(this);
        // 计时统计控制器
        mVideoTimerControl = new VideoTimerControl(this);
        // The restore control exists only when the caller asks for it, so restoring progress is
        // opt-in per launch.
        if (getIntent().getBooleanExtra("isSeekToProgress", false)) {
            // 播放进度恢复控制器
            mProgressRestoreControl = new VideoProgressRestoreControl();
        }
        // 建立控制
        mVideoView.setVideoController(mController);

        mVideoId = getIntent().getStringExtra("videoId");
        // With no id there is nothing to fetch, so the activity finishes and the return keeps the
        // fetch from being posted.
        if (StringUtil.isEmpty(mVideoId)) {
            Log.e(TAG, "initView: videoId is empty.");
            finish();
            return;
        }
        // The fetch is deferred through the pager's message queue, and the mDestroyed check drops
        // it if the activity was destroyed before the runnable ran.
        mViewBinding.vpVideoList.post(()->{
            if(!mDestroyed){
                getVideoDetail();
            }
        });
    }

    /**
     * Set only in onDestroy; every posted runnable, page callback and network callback checks it
     * before touching the views.
     */
    private boolean mDestroyed; // Activity 是否已销毁
    /**
     * Each posted play runnable captures this value and runs only if it is still current. Example:
     * selecting page 1 captures 1, then selecting page 2 before that runnable runs raises the
     * counter to 2, so the first runnable returns without playing.
     */
    private int mPlayRequestVersion; // 每次调用startVideoPlay时递增
    /**
     * Works like mPlayRequestVersion for detail requests, so only the callback of the latest
     * request is handled.
     */
    private int mVideoDetailRequestVersion; // 每次请求视频详情时递增

    @Override
    protected void initEvent() {
        super.initEvent();
        mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            // True when the last drag moved toward a lower position; passed to the preload manager
            // to choose the preload direction.
            private boolean mIsReverseScroll;
            // The page that was current when the drag began, used as the reference for the scroll
            // direction.
            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // onPageScrolled reports the page on the leading side, so a backward drag from
                // item 3 reports 2 (reverse), while a forward drag keeps reporting 3 and the early
                // return leaves the flag as it was last set.
                if (position == mCurItem) return;
                mIsReverseScroll = (position < mCurItem);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if (mDestroyed) {
                    return;
                }
                // Every selection starts playback, including selections caused by setCurrentItem
                // in startPlayForListPosition.
                startVideoPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewBinding.vpVideoList.getCurrentItem();
                    if ((mCurItem == mVideoListAdapter.getData().size() - START_PRELOAD_FOR_OVERPLUS_NUM)) {
                    }
                }
                if (mDestroyed) {
                    return;
                }
                // Preloading runs only while the pager is idle; dragging or settling pauses it.
                // Both calls use mVideoPlayPosition, which during a swipe still refers to the page
                // that is playing.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (mPreloadManager != null) {
                        // 停止滑动时恢复预加载任务
                        mPreloadManager.resumePreload(mVideoPlayPosition, mIsReverseScroll);
                    }
                } else {
                    if (mPreloadManager != null) {
                        // 滑动页面时暂停预加载任务
                        mPreloadManager.pausePreload(mVideoPlayPosition, mIsReverseScroll);
                    }
                }
            }
        };
        mViewBinding.vpVideoList.registerOnPageChangeCallback(mPageChangeCallback);
    }

    private ViewPager2.OnPageChangeCallback mPageChangeCallback;


    /**
     * Defaults to 0 and is updated only inside the posted play runnable, after all of its checks
     * have passed.
     */
    private int mVideoPlayPosition;

    /**
     * Set when a video is attached to the player and cleared by stopVideoPlay;
     * saveCurrentPlayProgress reads its id.
     */
    private VideoBean mCurrentPlayingVideoBean; // 存储当前正在播放的视频信息，用于保存进度

    /**
     * mVideoPlayPosition 之前需要初始化为0 之后无需重置 mVideoPlayPosition 是 RecycleView 当前条目的 position
     * 切换播放位置
     *
     * @param position 根据page回调[onPageSelected] 传递 当前条目position
     */
    public void startVideoPlay(int position) {
        if (mDestroyed) {
            return;
        }
        // Rejects positions outside the adapter data and null items before the version counter is
        // touched.
        if (mVideoListAdapter == null || position < 0 || position >= mVideoListAdapter.getData().size() || mVideoListAdapter.getItem(position)==null) {
            Log.e(TAG, "startVideoPlay: Invalid position or video data is null at position " + position);
            return;
        }
        // Incremented before any other work, so any runnable posted by an earlier call is already
        // stale when this call posts its own.
        final int playVersion = ++mPlayRequestVersion; // 递增版本号
        try {
            // Progress must be saved before stopVideoPlay, because stopVideoPlay releases the
            // player and clears mCurrentPlayingVideoBean, after which there is nothing left to
            // read.
            saveCurrentPlayProgress(); //保存当前条目进度
            stopVideoPlay();
            final VideoBean videoBean = mVideoListAdapter.getItem(position);
            if (videoBean == null) {  // 额外检查 videoBean 是否为 null
                Log.e(TAG, "Error: VideoBean is null for position " + position + ", cannot start playback.");
                return;
            }
            // 使用 mViewBinding.vpVideoList.post()延迟执行播放逻辑，确保UI就绪
            // 这个 post 调用本身就应该安全，因为 runnable 内部会检查 position 是否匹配
            mViewBinding.vpVideoList.post(new Runnable() {
                // The runnable returns if the activity was destroyed, a newer startVideoPlay call
                // happened, or the pager has moved off this position since the post.
                @Override
                public void run() {
                    // 确保在 post 内部再次检查 position 仍然有效，以及 activity 未销毁
                    if (mDestroyed || playVersion != mPlayRequestVersion || position != mViewBinding.vpVideoList.getCurrentItem()) {
                        return;
                    }

                    // The adapter supplies the frame of the page at this position; null means that
                    // page has no container available, so playback is skipped.
                    FrameLayout videorContainer = mVideoListAdapter.getVideorContainer(position);
                    if (videorContainer == null) {
                        Log.e(TAG, "Player container is null for position " + position + ", cannot add video view.");
                        return; // 容器无效则退出
                    }
                    if (mVideoView == null || mController == null || mPreloadManager == null || mVideoTimerControl == null) {
                        Log.e(TAG, "Video player components not initialized correctly, cannot start playback.");
                        return;
                    }
                    // 获取要播放的URL
                    String url = mPreloadManager.getPlayUrl(videoBean.sourceUrl);
                    // 更新当前播放位置
                    mVideoPlayPosition = position;
                    // Recorded here rather than before the post, so saved progress always refers
                    // to a video that was actually attached to the player.
                    mCurrentPlayingVideoBean = videoBean;
                    // 移除播放器现有控制器
                    mController.removeAllDissociateComponents();
                    // 设置新的播放地址
                    mVideoView.setUrl(url, MyVideoHeaderInjector.getHeaders());
                    // 设置新的控制器view
                    VideoItemView videoItemView = mVideoListAdapter.getVideoItemView(position); // 调用 adapter 的方法
                    // The item view becomes a control component and gets this activity as its
                    // OnSelectVideoListener, so choosing another video from it ends up in
                    // onSelectVideo.
                    if (videoItemView != null) {
                        videoItemView.setOnSelectVideoListener(CourseVideoPlayActivity.this);
                        mController.addControlComponent(videoItemView, true); // 将自定义控制器用于播放器
                    } else {
                        Log.w(TAG, "VideoItemView is null for position " + position + ", some controls might be missing.");
                    }

                    // 重新添加播放器到容器中
                    videorContainer.removeAllViews();
                    // The container is cleared first, then the player goes in at index 0, behind
                    // any views added to the container later.
                    videorContainer.addView(mVideoView, 0);
                    // The timer gets the bean before it is added to the controller.
                    mVideoTimerControl.setVideoBean(videoBean); // 设置视频计时信息
                    mController.addControlComponent(mVideoTimerControl, true);
                    if (mProgressRestoreControl != null) { // 如果启用
                        mProgressRestoreControl.setVideoId(videoBean.videoId);
                        mController.addControlComponent(mProgressRestoreControl, true);
                    }
                    // Locally stored fields are merged into the bean, and its history record is
                    // written before playback begins.
                    VideoPlayHistoryDbManager.applyLocalFields(videoBean);
                    VideoPlayHistoryDbManager.saveOrUpdate(videoBean);
                    // Checked once more just before start, as a last guard against a newer request
                    // or destruction.
                    if (!mDestroyed&&playVersion == mPlayRequestVersion){
                        // 开始播放
                        mVideoView.start();
                    }
                }
            });
        } catch (Exception e) {
            // Only the synchronous part is covered; exceptions thrown inside the posted runnable
            // happen later, outside this try.
            Log.e(TAG, "Error in startVideoPlay at position " + position, e);
        }
    }

    /**
     * 停止播放，释放播放器资源
     */
    private void stopVideoPlay() {
        // 释放播放器
        if (mVideoView != null) {
            // After release the player is removed from its parent, because Android rejects adding
            // a view that already has a parent when it is later placed into another page's
            // container.
            mVideoView.release();
            if (mVideoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
            }
        }
        if (mController != null) {
            mController.removeAllDissociateComponents();
        }
        // With this cleared, a later saveCurrentPlayProgress logs and skips instead of saving a
        // position for the released video.
        mCurrentPlayingVideoBean = null;
    }

    /**
     * ViewPager2 fires no onPageSelected when setCurrentItem targets the page that is already
     * current. After a detail response replaces the data, position 0 is already current, so that
     * case calls startVideoPlay directly and the other case relies on the page callback.
     */
    public void startPlayForListPosition(int position) {
        if (mVideoListAdapter == null || position < 0 || position >= mVideoListAdapter.getData().size()) {
            Log.e(TAG, "startPlayForListPosition: Invalid position or adapter data is null. Position: " + position);
            return;
        }
        if (mViewBinding.vpVideoList.getCurrentItem() == position) {
            // 如果是当前页，直接触发播放（如果尚未播放或需要重新开始）
            startVideoPlay(position);
        } else {
            // 如果不是当前页，切换页面。onPageSelected 会处理播放。
            mViewBinding.vpVideoList.setCurrentItem(position, false); // false 表示不平滑滚动
        }
    }


    /**
     * Progress is saved first, while the player still reports its position, and then the preloads,
     * the player and the timer are paused.
     */
    @Override
    public void onPause() {
        // *** 在退出前保存进度 ***
        saveCurrentPlayProgress();
        super.onPause();

        if (mPreloadManager != null) {
            mPreloadManager.pausePreloadAll();
        }
        if (mVideoView != null) {
            mVideoView.pause();
        }
        if(mVideoTimerControl != null){
            mVideoTimerControl.setPause(true);
        }
    }

    /**
     * Reverses onPause, resuming preloads, the player and the timer.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPreloadManager != null) {
            mPreloadManager.resumePreloadAll();
        }

        if (mVideoView != null) {
            mVideoView.resume();
        }
        if(mVideoTimerControl != null){
            mVideoTimerControl.setPause(false);
        }
    }

    /**
     * 刷新列表中的指定项的封装方法
     */
    private void notifyItemChanged(VideoBean data, int position) {
        // For the visible page the data is pushed straight into its VideoItemView, not through the
        // adapter rebinding the page that holds the player; other positions go through the
        // adapter.
        if (mVideoListAdapter == null || mViewBinding.vpVideoList == null) {
            Log.e(TAG, "notifyItemChanged: Adapter or ViewPager2 is null, cannot notify item change.");
            return;
        }
        // 如果刷新的是当前显示的项，更新其 VideoItemView
        if (position == mViewBinding.vpVideoList.getCurrentItem()) {
            // 直接调用 VideoListAdapter 中保存的活动 VideoItemView 的方法
            VideoItemView videoItemView = mVideoListAdapter.getVideoItemView(position); // 调用 adapter 的方法
            if (videoItemView != null) {
                videoItemView.setViewData(data); // 调用 VideoItemView 的公共方法来设置数据
            }
        } else {
            // 如果是非当前项，通知适配器项已改变，让适配器处理视图绑定
            mVideoListAdapter.notifyItemChanged(position);
        }
    }


    //获取当前的videoBean
    public VideoBean getCurrentVideoBean() {
        // Returns null when the adapter is gone or the current item is past the data, for example
        // item 0 while the data is empty.
        if (mVideoListAdapter == null) {
            Log.e(TAG, "getCurrentVideoBean: VideoListAdapter is null.");
            return null;
        }
        int currentItem = mViewBinding.vpVideoList.getCurrentItem();
        if (currentItem >= mVideoListAdapter.getData().size()) {
            Log.w(TAG, "getCurrentVideoBean: Current position (" + currentItem + ") is out of bounds for adapter data size (" + mVideoListAdapter.getData().size() + ")");
            return null;
        }
        return mVideoListAdapter.getData().get(currentItem);
    }

    private void getVideoDetail() {
        if (mDestroyed||StringUtil.isEmpty(mVideoId)) {
            return;
        }
        // The id and the version are captured so the callbacks can tell whether a newer request or
        // a different video has since replaced this one.
        final String requestVideoId = mVideoId; // 捕获当前请求对应的 ID
        final int requestVersion = ++mVideoDetailRequestVersion; // 递增并捕获版本号

        HashMap<String, String> map = new HashMap<>();
        map.put("videoId", requestVideoId);

        // Posts the "brand.getVideoDetail" action with the video id as its only parameter.
        NetTools.shared().post(this, "brand.getVideoDetail", map, null, false, new FastResponseHandler() {
            // A success is ignored if the activity was destroyed, a newer request was made, or
            // mVideoId changed since; loading is stopped only for a callback that is still valid.
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // --- 检查回调有效性 ---
                if (mDestroyed || requestVersion != mVideoDetailRequestVersion || !requestVideoId.equals(mVideoId)) {
                    return;
                }
                stopLoading(); // 并且 Activity 是活动的时才停止

                if (response == null) {
                    Log.e(TAG, "getVideoDetail onSuccess: Response is null.");
                    return;
                }
                // Only retCode "200" with a retData field counts as success; retData is parsed
                // into one VideoBean.
                if ("200".equals(response.getString("retCode"))) {
                    if (response.containsKey("retData")) {
                        VideoBean videoBean = VideoBean.objectFromData(response.getString("retData"));
                        if (videoBean == null) {
                            Log.e(TAG, "getVideoDetail onSuccess: retData parse failed.");
                            return;
                        }
                        // Local fields are merged before the bean enters the adapter, so the page
                        // binds with them already present.
                        VideoPlayHistoryDbManager.applyLocalFields(videoBean);
                        List<VideoBean> videoBeans = new ArrayList<>();
                        videoBeans.add(videoBean);
                        if (mVideoListAdapter != null) {
                            // The whole list is replaced by a one-element list, so after a
                            // successful fetch the pager holds only this video.
                            mVideoListAdapter.setNewData(videoBeans);
                            // 立即尝试为第0个位置启动播放请求
                            startPlayForListPosition(0);
                        } else {
                            Log.e(TAG, "getVideoDetail onSuccess: VideoListAdapter is null, cannot set new data.");
                        }
                    } else {
                        Log.w(TAG, "getVideoDetail onSuccess: Response does not contain 'retData'.");
                    }
                } else {
                    Log.e(TAG, "getVideoDetail onSuccess: retCode is not 200. Response: " + response.toString());
                }
            }

            // Failures check only the version, not the id, before they stop loading.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // --- 检查回调有效性 ---
                if (mDestroyed || requestVersion != mVideoDetailRequestVersion) {
                    return;
                }
                stopLoading();
                Log.e(TAG, "getVideoDetail onFailure: statusCode=" + statusCode + ", error_msg=" + error_msg);
            }
        });
    }

    /**
     * 保存当前播放进度到数据库
     */
    private void saveCurrentPlayProgress() {
        if (mVideoView == null) {
            return;
        }
        // 直接从记录的 VideoBean 获取ID，比依赖 getView 更可靠
        if (mCurrentPlayingVideoBean != null && !StringUtil.isEmpty(mCurrentPlayingVideoBean.videoId)) {
            long currentPosition = mVideoView.getCurrentPosition();
            // Positions of 0 or less are not saved, so a player that has not advanced does not
            // write progress in this call.
            if (currentPosition > 0) { // 只有当进度大于0时才保存
                VideoPlayHistoryDbManager.saveProgress(mCurrentPlayingVideoBean, currentPosition);
            }
        } else {
            Log.w(TAG, "saveCurrentPlayProgress: Current video bean is null or videoId is empty, skipping progress save.");
        }
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "----------------------onDestroy: ");
        // The flag and both counters change first, so any runnable or network callback still
        // queued finds itself stale.
        mDestroyed = true; // 标记Activity已销毁
        // 递增版本号会使之前调度的回调无效
        mPlayRequestVersion++;
        mVideoDetailRequestVersion++;
        // Saved before stopVideoPlay, for the same reason as in startVideoPlay.
        saveCurrentPlayProgress();//保存当前条目进度

        //  取消ViewPager2注册的页面变化回调，避免在Activity销毁后回调执行
        if (mPageChangeCallback != null && mViewBinding != null) {
            // Unregistering keeps page callbacks from calling into the activity after this point.
            mViewBinding.vpVideoList.unregisterOnPageChangeCallback(mPageChangeCallback);
            mPageChangeCallback = null;
        }

        // 停止播放并释放播放器
        stopVideoPlay();
        // The player is stopped before super.onDestroy, and the references are dropped afterwards.
        super.onDestroy();

        if (mVideoView != null) {
            mVideoView = null;
        }
        if (mController != null) {
            mController = null;
        }
        if (mVideoTimerControl != null) {
            mVideoTimerControl = null;
        }
        if (mProgressRestoreControl != null) {
            mProgressRestoreControl = null;
        }

        if (mPreloadManager != null) {
            // Pending preload tasks are removed before the manager reference is dropped.
            mPreloadManager.removeAllPreloadTask();
            mPreloadManager = null;
        }

        if (mVideoListAdapter != null) {
            mVideoListAdapter = null;
        }
    }

    /**
     * 切换到选中的视频，重新获取视频详情
     *
     * @param videoId
     */
    @Override
    public void onSelectVideo(String videoId) {
        // Does nothing for an empty id or the id already shown, so reselecting the current video
        // keeps it playing.
        if (mDestroyed || StringUtil.isEmpty(videoId)||videoId.equals(mVideoId)) {
            return; // Activity 已销毁、ID无效或与当前相同，则不执行任何操作
        }
        // 切换视频前保存当前播放的进度
        saveCurrentPlayProgress();
        // 停止当前视频播放，释放播放器资源
        stopVideoPlay();
        // 更新视频ID并重新获取详情
        this.mVideoId = videoId;
        // Until the response arrives the list still holds the old video, but the player is already
        // stopped; the response then replaces the list and starts playback at position 0.
        getVideoDetail();
    }

}
