/*
 * Shows the same paged comment list and posting flow as a drawer that opens from the right edge,
 * with the status bar hidden on its window. onCreate wires the close button, list, load-more and
 * send button, then requests page 1. Load-more raises pageIndex first, and any failed or non-200
 * reply lowers it again. Posting a comment with a 200 reply that contains retData resets pageIndex
 * to 1 and reloads the whole list. When retCount differs from the stored count, the shared
 * videoBean is changed in place, the title is updated and commentFunc lets the caller refresh its
 * own display.
 */
package com.pritatec.mlmanager.module.home.coursevideo.dialog

import android.content.Context
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.BaseActivity
import com.pritatec.mlmanager.base.dialog.BaseDrawerPopup
import com.pritatec.mlmanager.bean.video.VideoBean
import com.pritatec.mlmanager.bean.video.VideoCommentBean
import com.pritatec.mlmanager.customview.SimpleTextChangedListener
import com.pritatec.mlmanager.databinding.DialogVideoCommentRightBinding
import com.pritatec.mlmanager.module.ai.weiget.AiSendButton
import com.pritatec.mlmanager.module.home.coursevideo.adapter.VideoCommentAdapter
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.qmuiteam.qmui.kotlin.onClick
import java.util.HashMap

/**
 * 视频评论框
 */
class VideoCommentRightDialog(
    cxt: Context,
    val videoBean: VideoBean,
    val commentFunc: () -> Unit
) :
    BaseDrawerPopup<DialogVideoCommentRightBinding>(cxt) {

    /**
     * Accumulates loaded pages: setNewData on page 1, addData afterwards.
     */
    private val mVideoCommentAdapter = VideoCommentAdapter()

    private var pageIndex = 1

    /**
     * Doubles as the end-of-list test: fewer rows than this in one page disables further
     * load-more.
     */
    private var pageSize = 10

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_comment_right
    }

    override fun getViewBinding(): DialogVideoCommentRightBinding {
        return DialogVideoCommentRightBinding.bind(this.contentView)
    }

    override fun onCreate() {
        super.onCreate()

        // Hides the status bar on the window of the dialog that hosts the drawer, before any view
        // is wired.
        BarUtils.setStatusBarVisibility(this.dialog!!.window!!, false)

        mViewBinding.ivClose.onClick {
            dismiss()
        }
        // Uses the count carried in by videoBean until the first reply can correct it.
        mViewBinding.tvTitle.text = videoBean.commentNum.toString() + "条评论"
        mViewBinding.rvComments.adapter = mVideoCommentAdapter
        mViewBinding.rvComments.layoutManager = LinearLayoutManager(context)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // Advanced before the request; a failed load-more steps it back so the next attempt
            // asks for the same page again.
            ++pageIndex
            getCommentList()
        }
        mViewBinding.etMsg.addTextChangedListener(msgTextWatcher)
        mViewBinding.btnSendButton.setOnSendListener(object :
            AiSendButton.OnSendListener {
            override fun onSendEvent() {
                // Trimmed text must be non-empty to post. The input is cleared and the keyboard
                // closed before the request, so a failed post loses the typed text.
                val content = mViewBinding.etMsg.text.toString().trim()
                if (content.isNotEmpty()) {
                    KeyboardUtils.hideSoftInput(mViewBinding.etMsg)
                    mViewBinding.etMsg.setText("")
                    addComment(content)
                }
            }

            override fun onStopEvent() {
            }
        })
        getCommentList()
    }

    fun getCommentList() {
        val params = HashMap<String, String>()
        params["videoId"] = videoBean.videoId
        params["pageIndex"] = pageIndex.toString()
        params["pageSize"] = pageSize.toString()
        NetTools.shared().post(activity as BaseActivity,
            "brand.getCommentList",
            params,
            null, false,
            object : FastResponseHandler() {
                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                    // Undoes the load-more step so the next scroll asks for the same page; page 1
                    // stays at 1.
                    if (pageIndex > 1) {
                        --pageIndex
                    }
                }

                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    // Only a retCode of "200" changes the list or the count; failures and other
                    // codes end the loading state and step back a load-more page index.
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            val commentList = VideoCommentBean.arrayVideoCommentBeanFromData(response.getString("retData"))

                            // Page 1 is either the first load or a reload after posting, so
                            // earlier rows are replaced.
                            if (pageIndex == 1) {
                                mVideoCommentAdapter.setNewData(commentList)
                            } else {
                                mVideoCommentAdapter.addData(commentList)
                            }
                            // For example, pageSize 10 with 4 rows returned means the list has
                            // ended; exactly 10 rows keeps load-more on until a short page
                            // arrives.
                            mViewBinding.refreshLayout.setNoMoreData(commentList.size < pageSize)
                        }
                        try {
                            // A missing or non-numeric retCount throws here and is caught, so the
                            // count and the title keep their old values.
                            val totalCount = response.getString("retCount").toLong()
                            if (totalCount != videoBean.commentNum) {
                                videoBean.commentNum = totalCount
                                mViewBinding.tvTitle.text =
                                    videoBean.commentNum.toString() + "条评论"
                                // Fires only on an actual change, so repeated reloads with the
                                // same total do not call back.
                                commentFunc.invoke()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else if (pageIndex > 1) {
                        --pageIndex
                    }
                }
            }

        )
    }

    fun addComment(content: String) {
        val params = HashMap<String, String>()
        params["videoId"] = videoBean.videoId
        params["content"] = content
        NetTools.shared().post(activity as BaseActivity,
            "brand.addComment",
            params,
            null,
            false,
            object : FastResponseHandler() {
                override fun onFailure(statusCode: Int, error_msg: String) {
                    stopLoading()
                }

                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    stopLoading()
                    if (response.getString("retCode") == "200") {
                        if (response.containsKey("retData")) {
                            // Reloading from page 1 replaces the list with fresh data, which shows
                            // the new comment. This happens only for a 200 reply that includes
                            // retData.
                            pageIndex = 1
                            getCommentList()
                        }
                    }
                }
            })
    }

    private val msgTextWatcher: TextWatcher = object : SimpleTextChangedListener() {
        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Reacts to the raw text, so spaces alone enable the button, while onSendEvent ignores
            // them after trimming.
            mViewBinding.btnSendButton.isCanSendState(!s.isEmpty())
        }
    }

    override fun stopLoading() {
        super.stopLoading()
        // Every network callback comes through here, so the load-more spinner stops on success and
        // on failure.
        mViewBinding.refreshLayout.finishLoadMore()
    }

    /**
     * Shows the drawer on the right side. Outside taps close it, dragging is off, and the keyboard
     * is neither opened nor focused on show. The popup moves above the keyboard when it appears.
     * Returns this for chaining.
     */
    fun showDialog(): VideoCommentRightDialog {
        XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true) //销毁弹窗
            .enableDrag(false)
            .popupPosition(PopupPosition.Right)//右边
            .autoFocusEditText(false)
            .autoOpenSoftInput(false)
            .moveUpToKeyboard(true) //是否移动到软键盘上面
            .asCustom(this)
            .show()
        return this
    }
}
