/*
 * Drives a chat screen that sends a typed prompt or an analysis request to the server, then
 * streams the AI reply through mAliAiclient into rvChat with a typewriter effect. postAiFirst
 * registers the turn and adds the user item; postMsgToAliAi then adds an empty AI item, collects
 * streamed text in currentAiStreamBuffer and lets a Handler loop on the main looper reveal it a
 * few characters per frame. The buffer, the AI item and the loop Runnable are shared state:
 * syncAiStreamBufferToMessage copies the whole buffer into the item, and clearAiStreamState drops
 * all three, so a new send, stop, reset or destroy ends the old stream first. A drawer lists past
 * sessions, which can be reopened or deleted, and a scroll listener decides whether streaming
 * keeps the list pinned to the bottom.
 */
package com.pritatec.mlmanager.module.ai

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemLongClickListener
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.pritatec.mlmanager.R
import com.pritatec.mlmanager.base.MyApplication
import com.pritatec.mlmanager.base.ViewBindingActivity
import com.pritatec.mlmanager.bean.ActivityBean
import com.pritatec.mlmanager.bean.AiForewordBean
import com.pritatec.mlmanager.bean.AiSessionBean
import com.pritatec.mlmanager.bean.AiSessionDetailBean
import com.pritatec.mlmanager.bean.CardNameBean
import com.pritatec.mlmanager.bean.StaffBean
import com.pritatec.mlmanager.customview.BenefitView
import com.pritatec.mlmanager.customview.Divider
import com.pritatec.mlmanager.customview.SimpleTextChangedListener
import com.pritatec.mlmanager.databinding.ActivityAiMainBinding
import com.pritatec.mlmanager.dialog.OnSelectCoach
import com.pritatec.mlmanager.dialog.OnSelectMemberListener
import com.pritatec.mlmanager.dialog.OnSelectViperCard
import com.pritatec.mlmanager.dialog.SelectCoachDialog
import com.pritatec.mlmanager.dialog.SelectMemberDialog
import com.pritatec.mlmanager.dialog.SelectViperCardDialog
import com.pritatec.mlmanager.extend.scrollToBottom
import com.pritatec.mlmanager.module.ai.adapter.AiChatListAdapter
import com.pritatec.mlmanager.module.ai.adapter.AiForewordAdapter
import com.pritatec.mlmanager.module.ai.adapter.SessionListAdapter
import com.pritatec.mlmanager.module.ai.weiget.AiSendButton
import com.pritatec.mlmanager.utils.net.FastResponseHandler
import com.pritatec.mlmanager.utils.net.NetTools
import com.mylhyl.circledialog.CircleDialog
import com.qmuiteam.qmui.kotlin.onClick

class AIMainActivity: ViewBindingActivity<ActivityAiMainBinding>() {

    /**
     * Created in initView and null only before that, so every use goes through a safe call.
     */
    internal var voiceListAdapter: AiChatListAdapter? = null
    private var mSessionListAdapter = SessionListAdapter()
    private var mAiForewordAdapter = AiForewordAdapter()
    /**
     * One client for the screen's life; its sessionId marks the open conversation, and its
     * isStreamCalling flag switches the scroll listener between streaming and idle behaviour.
     */
    private val mAliAiclient = AliAiclient()
    /**
     * Decides what the quota dialog in postAiFirst opens. It starts as "pay" and takes the server
     * value each time getAiForeword succeeds; any value other than the two checked ones makes the
     * positive button do nothing.
     */
    private var modeType: String = "pay"

    /**
     * AI 流式内容逐字显示（打字机）。
     * [syncAiStreamBufferToMessage] / [clearAiStreamState] 由 finish、complete、发消息重置、列表变更等多路径调用。
     */
    internal val aiTypewriterHandler = Handler(Looper.getMainLooper())
    /** 为 true 时流式打字、发送后贴底等逻辑会 [RecyclerView.scrollToBottom]；用户上滑看历史时置 false，不抢滚动 */
    internal var typewriterAutoScrollEnabled = true
    /**
     * Set by a drag during streaming, so onScrolled re-evaluates auto-scroll only for user
     * gestures and not for the scrollToBottom calls the typewriter makes itself.
     */
    private var userScrollingChat = false

    /**
     * Holds every chunk received so far for the reply in progress; the loop compares it by
     * identity with its own buffer, so replacing or nulling this field stops an older loop.
     */
    internal var currentAiStreamBuffer: StringBuilder? = null
    /**
     * The AI list item that the typewriter and the stream callbacks write into; null when no reply
     * is streaming.
     */
    internal var currentAiStreamItem: VoiceItem? = null
    /**
     * Kept only so the running Runnable can be removed from aiTypewriterHandler.
     */
    private var aiTypewriterLoop: Runnable? = null

    /** 有字时可发送 */
    private val msgTextWatcher = object : SimpleTextChangedListener() {
        // Sets the send button's ready state on every edit; text made only of spaces counts as
        // non-empty here, while onSendEvent trims it before sending.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            mViewBinding.btnSendButton.isCanSendState(s.isNotEmpty())
        }
    }

    private val drawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }

        // Refetches the session list when the drawer opens, but at most once per 3000 ms.
        // lastDrawerHistoryFetchMs starts at 0, so the first open always fetches; an open 2000 ms
        // after the last fetch is skipped. The fetch made in initView does not set the timestamp.
        override fun onDrawerOpened(drawerView: View) {
            val now = System.currentTimeMillis()
            if (now - lastDrawerHistoryFetchMs < DRAWER_HISTORY_MIN_INTERVAL_MS) return
            lastDrawerHistoryFetchMs = now
            getAiHistoryList()
        }

        override fun onDrawerClosed(drawerView: View) {
        }

        override fun onDrawerStateChanged(newState: Int) {
        }

    }

    /**
     * Works in two modes keyed on isStreamCalling: while streaming it tracks whether the user has
     * left the bottom and pauses auto-scroll; otherwise it only refreshes the new-session and
     * go-to-bottom buttons.
     */
    private val chatScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (mAliAiclient.isStreamCalling) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> userScrollingChat = true
                    // When scrolling settles, auto-scroll resumes only if the list ended at the
                    // bottom. The drag flag is cleared last, so scroll steps during the fling
                    // after a drag still count as user scrolling.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        typewriterAutoScrollEnabled = isChatAtBottom()
                        if (typewriterAutoScrollEnabled) {
                            mViewBinding.rvChat.scrollToBottom()
                        }
                        updateStreamingScrollUi()
                        userScrollingChat = false
                    }
                }
            } else {
                updateNewSessionVisibility()
            }
        }

        // Re-evaluates on each scroll step only while userScrollingChat is set, so programmatic
        // scrolls during streaming leave typewriterAutoScrollEnabled unchanged.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (mAliAiclient.isStreamCalling) {
                if (userScrollingChat) {
                    typewriterAutoScrollEnabled = isChatAtBottom()
                    updateStreamingScrollUi()
                }
            } else {
                updateNewSessionVisibility()
            }
        }
    }

    /**
     * Cancels a queued typewriter frame but keeps the Runnable, the buffer and the item, so each
     * caller decides separately whether to drop the stream state.
     */
    internal fun stopAiTypewriterLoop() {
        aiTypewriterLoop?.let { aiTypewriterHandler.removeCallbacks(it) }
    }

    /**
     * Stops the typewriter and writes the whole buffer into the item at once, so text not yet
     * revealed appears immediately. It does not notify the adapter; callers that need the row
     * redrawn call notifyItemChanged themselves.
     */
    internal fun syncAiStreamBufferToMessage() {
        stopAiTypewriterLoop()
        val buffer = currentAiStreamBuffer
        val item = currentAiStreamItem
        if (buffer != null && item != null) {
            item.content = buffer.toString()
        }
    }

    /**
     * Must run after any sync, because it nulls the references the sync reads; a loop frame that
     * still runs afterwards exits on its buffer identity check.
     */
    internal fun clearAiStreamState() {
        stopAiTypewriterLoop()
        aiTypewriterLoop = null
        currentAiStreamBuffer = null
        currentAiStreamItem = null
    }

    override fun getViewBinding(): ActivityAiMainBinding {
        return ActivityAiMainBinding.inflate(layoutInflater)
    }

    /**
     * Builds the chat list with its empty view of suggestions and its footer, the drawer's session
     * list and the bottom bar styling, then loads the session history once.
     */
    override fun initView() {
        super.initView()
        setWhiteTheme()
        voiceListAdapter = AiChatListAdapter(this)
        mViewBinding.tvTitle.text = "新对话"
        mViewBinding.rvChat.setHasFixedSize(true)
        // With no item animator, the frequent payload updates from the typewriter run without
        // change animations.
        mViewBinding.rvChat.itemAnimator = null
        mViewBinding.rvChat.adapter = voiceListAdapter
        mViewBinding.rvChat.layoutManager = LinearLayoutManager(this@AIMainActivity)

        // The empty view shown while there are no messages has its own RecyclerView of
        // suggestions, filled by getAiForeword.
        var emptyView = layoutInflater.inflate(R.layout.empty_ai_chat,null)
        voiceListAdapter?.setEmptyView(emptyView)
        voiceListAdapter?.setFooterView(layoutInflater.inflate(R.layout.ai_chat_footer,null))

        val mRecyclerView = emptyView.findViewById<RecyclerView>(R.id.rvAiForeword)
        mRecyclerView.addItemDecoration(
            Divider.builder()
                .height(SizeUtils.dp2px(10F))
                .width(SizeUtils.dp2px(10F))
                .color(Color.TRANSPARENT)
                .build()
        )
        mRecyclerView.adapter = mAiForewordAdapter
        // Flexbox with wrapping rows places the suggestion chips left to right and breaks them
        // onto new lines as needed.
        mRecyclerView.layoutManager = FlexboxLayoutManager(this@AIMainActivity).apply {
            setFlexDirection(FlexDirection.ROW)
            setFlexWrap(FlexWrap.WRAP)
            setJustifyContent(JustifyContent.FLEX_START)
            setAlignItems(AlignItems.CENTER)
        }
        // A suggestion is sent as a plain message only when the place has the ai_analyse power and
        // the item text is not empty.
        mAiForewordAdapter.setOnItemClickListener { adapter, view, position ->
            if (!MyApplication.placeHasPower("ai_analyse")){
                showMsg("权限不足")
                return@setOnItemClickListener
            }
            val item = adapter.getItem(position) as AiForewordBean.ListDTO
            if (item.content.isNotEmpty()){
                postAiFirst(item.content,"","")
            }
        }

        mViewBinding.rvSessionList.adapter = mSessionListAdapter
        mViewBinding.rvSessionList.layoutManager = LinearLayoutManager(this@AIMainActivity)

        // Initial bar shadow; the focus listener later re-applies the same radius and elevation
        // with a color chosen by focus.
        mViewBinding.llBottomBar.setRadiusAndShadow(
            SizeUtils.dp2px(15f), 0,
            SizeUtils.dp2px(10f),
            ColorUtils.getColor(R.color.black), 0.8F
        )

        getAiHistoryList()

    }

    /**
     * Suggestions, remaining count and modeType are reloaded on every resume, which includes the
     * return from a recharge screen.
     */
    override fun onResume() {
        super.onResume()
        getAiForeword()
    }

    override fun initEvent() {
        super.initEvent()
        mViewBinding.ivClose.onClick {
            finish()
        }
        mViewBinding.ivMenu.onClick {
            mViewBinding.drawerLayout.openDrawer(GravityCompat.START)

        }
        // Each analysis type checks the ai_analyse power, then opens a picker. The chosen id is
        // sent with the type name and no text, so the user bubble shows the content the server
        // returns in postAiFirst.
        mViewBinding.btnAnalyseType.setOnSendListener {
            var dialog =  AnalyseTypeDialog(this@AIMainActivity)
            dialog.showDialog(mViewBinding.btnAnalyseType).onAnalyseTypeListener = OnAnalyseTypeListener { analyseType ->
                if (!MyApplication.placeHasPower("ai_analyse")){
                    showMsg("权限不足")
                    return@OnAnalyseTypeListener
                }
                when(analyseType){
                    // The activity choice leaves this screen and comes back through
                    // onActivityResult with REQUEST_CODE_POSTER_ACTIVITY.
                    AnalyseType.ACTIVITY -> {
                        var intent = Intent(this@AIMainActivity,com.pritatec.mlmanager.module.home.poster.PosterActionActivity::class.java)
                        intent.putExtra("isChooseAndGoBack",true)
                        pushNextWithResult(intent, REQUEST_CODE_POSTER_ACTIVITY)
                    }
                    AnalyseType.USER -> {
                        SelectMemberDialog(this@AIMainActivity).showDialog().onSelectMemberListener = OnSelectMemberListener { bean ->
                            bean?.run {
                                postAiFirst("",analyseType.typeName,bean.puserId)
                            }
                        }
                    }
                    AnalyseType.CARD_TYPE -> {
                        SelectViperCardDialog(this@AIMainActivity,false).showDialog().onSelectViperCard = (object : OnSelectViperCard{
                            override fun onSelectCard(cardBean: CardNameBean) {
                                postAiFirst("",analyseType.typeName,cardBean.id)
                            }
                        })
                    }
                    AnalyseType.COACH -> {
                        SelectCoachDialog(mContext,"老师", object : OnSelectCoach{
                            override fun onSelectCoach(coachBean: StaffBean) {
                                postAiFirst("",analyseType.typeName,coachBean.employeId)
                            }
                        },false).showDialog()
                    }
                    else -> {}
                }
            }
        }
        mViewBinding.btnSendButton.setOnSendListener(object : AiSendButton.OnSendListener{
            override fun onSendEvent() {
                // The field is cleared and the keyboard hidden before the empty check, so a blank
                // entry is simply discarded.
                val msgStr = mViewBinding.etMsg.text.toString().trim()
                KeyboardUtils.hideSoftInput(this@AIMainActivity)
                mViewBinding.etMsg.setText("")
                if (msgStr.isNotEmpty()){
                    postAiFirst(msgStr,"","")
                }
            }

            // Order matters: the buffer is flushed into the item and the row redrawn before
            // clearAiStreamState nulls currentAiStreamItem, and only then is the client request
            // stopped. The buttons return to their send state at once.
            override fun onStopEvent() {
                mViewBinding.btnSendButton.isSendOfStopState = true
                mViewBinding.btnAnalyseType.isShowState = true
                syncAiStreamBufferToMessage()
                voiceListAdapter?.let { adapter ->
                    currentAiStreamItem?.let { cur ->
                        val index = adapter.data.indexOf(cur)
                        if (index >= 0) {
                            adapter.notifyItemChanged(index, "UPDATE_TEXT")
                        }
                    }
                }
                clearAiStreamState()
                mAliAiclient.stopRequest()
            }
        })
        mViewBinding.etMsg.addTextChangedListener(msgTextWatcher)
        mViewBinding.etMsg.setOnFocusChangeListener { v, hasFocus ->
            mViewBinding.llBottomBar.isActivated = hasFocus
            // Re-applies the bar shadow with the color chosen by focus.
            val strokeColor =
                if (hasFocus) {
                    Color.parseColor("#0000ff")
                } else {
                    ColorUtils.getColor(R.color.black)
                }

            mViewBinding.llBottomBar.setRadiusAndShadow(
                SizeUtils.dp2px(15f), 0,
                SizeUtils.dp2px(10f),
                strokeColor, 0.8F
            )


        }
        mViewBinding.llNewSession.onClick {
            resetChatList()
        }
        // The drawer's own new-session entry closes the drawer before clearing the chat.
        mViewBinding.llNewSession2.onClick {
            mViewBinding.drawerLayout.closeDrawers()
            resetChatList()
        }
        mViewBinding.ivAiOrder.onClick {
            ActivityUtils.startActivity(Bundle().also { it.putBoolean("isShowBrandDetail",false) }, AiOrderListActivity::class.java)
        }
        // Tapping the open session only closes the drawer; any other session is loaded with
        // getAiDetail.
        mSessionListAdapter.setOnSessionClickListener {
            if (it.chatSessionId == mAliAiclient.sessionId){
                mViewBinding.drawerLayout.closeDrawers()
            }else{
                getAiDetail(it)

            }
        }
        // A long press asks for confirmation before deletion and returns true to mark the long
        // press as handled.
        mSessionListAdapter.onItemLongClickListener = OnItemLongClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as AiSessionBean
            CircleDialog.Builder()
                .setTitle("删除对话?")
                .setWidth(0.7F)
                .setText(item.content)
                .setPositive("确定") {
                    removeAiHistory(item)
                }.setNegative("取消", null).show(supportFragmentManager)
            return@OnItemLongClickListener true
        }
        mViewBinding.drawerLayout.addDrawerListener(drawerListener)

        // Turns auto-scroll back on before jumping, so a streaming reply keeps following the
        // bottom afterwards.
        mViewBinding.llGotoBottom.onClick {
            typewriterAutoScrollEnabled = true
            mViewBinding.rvChat.scrollToBottom()
            mViewBinding.llGotoBottom.visibility = View.GONE
        }
        mViewBinding.rvChat.addOnScrollListener(chatScrollListener)
    }


    /**
     * Only an OK result with data from the activity picker starts an analysis. API 33 and above
     * use the typed getSerializableExtra; older versions cast, and a wrong type becomes null and
     * sends nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null){
            if (requestCode == REQUEST_CODE_POSTER_ACTIVITY){
                val bean = if (Build.VERSION.SDK_INT >= 33) {
                    data.getSerializableExtra("data", ActivityBean::class.java)
                } else {
                    data.getSerializableExtra("data") as? ActivityBean
                }
                bean?.run {
                    postAiFirst("",AnalyseType.ACTIVITY.typeName,bean.id)
                }
            }
        }
    }

    /**
     * Registers a turn with the server before streaming. Only non-empty arguments go into the
     * request map, so a typed message sends just content and an analysis sends just analyseType
     * and analyseId. On success the turn id and remaining count are read; with an empty msg, e.g.
     * postAiFirst("", typeName, "42"), the bubble shows and streams the content the server
     * returned.
     */
    fun postAiFirst(msg: String, analyseType: String, analyseId: String) {
        mViewBinding.rvChat.scrollToBottom()
        val map = HashMap<String,String>()
        if (msg.isNotEmpty()){
            map["content"] = msg
        }
        if (analyseType.isNotEmpty()){
            map["analyseType"] = analyseType
        }
        if (analyseId.isNotEmpty()){
            map["analyseId"] = analyseId
        }
        NetTools.shared().post(this,
            "place.postAiFirst",map,null,true,
            object : FastResponseHandler(){
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (!isActivityAlive()) return
                    if (response.getString("retCode") == RET_CODE_OK){
                        val id = response.getJSONObject("retData").getString("id")
                        val surplus = response.getJSONObject("retData").getString("surplus")
                        mViewBinding.tvResidueDegree.text = "剩余：${surplus}次"
                        val content = if (msg.isEmpty()){
                            response.getJSONObject("retData").getString("content")
                        }else{
                            msg
                        }
                        val userItem = VoiceItem.createUserChatText(content,id)
                        voiceListAdapter?.addData(userItem)
                        postMsgToAliAi(content,id)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    if (!isActivityAlive()) return
                    // Only HTTP_STATUS_AI_QUOTA opens a dialog, which touches outside it do not
                    // close; other failures show nothing here.
                    if (statusCode == HTTP_STATUS_AI_QUOTA) {
                        CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7F)
                            .setCanceledOnTouchOutside(false)
                            .setText("次数不足，请前往充值")
                            .setPositive("确定") {
                                // The screen may be gone by the time the button is pressed, so
                                // liveness is checked again.
                                if (!isActivityAlive()) return@setPositive
                                if (modeType == "pay"){
                                    ActivityUtils.startActivity(CreateAiOrderActivity::class.java)
                                }else if (modeType == "customer_service"){
                                    BenefitView.shared().showWindow(this@AIMainActivity,true,null)
                                }
                            }.setNegative("取消", null).show(supportFragmentManager)
                    }
                }
            })
    }

    /**
     * Starts a reply: drops old stream state, adds an empty AI item and switches the buttons to
     * stop mode. receive appends chunks to streamBuffer, and a main-thread loop reveals them every
     * TYPEWRITER_FRAME_MS. complete flushes the text and saves the conversation; finish redraws
     * the item and restores the buttons.
     */
    fun postMsgToAliAi(msg: String,msgId: String) {
        clearAiStreamState()
        typewriterAutoScrollEnabled = true
        mViewBinding.btnSendButton.isSendOfStopState = false
        mViewBinding.btnAnalyseType.isShowState = false

        val aiReplyItem = VoiceItem.createAIChatText()
        voiceListAdapter?.addData(aiReplyItem)

        val streamBuffer = StringBuilder()
        currentAiStreamBuffer = streamBuffer
        currentAiStreamItem = aiReplyItem

        // Both locals are captured by the loop and the listener: the count of characters on screen
        // and whether a frame is already queued.
        var displayedLen = 0
        var typewriterPending = false

        val typewriterLoop = object : Runnable {
            override fun run() {
                if (!isActivityAlive()) return
                val buf = currentAiStreamBuffer ?: return
                // A loop started for an earlier reply stops here once a newer postMsgToAliAi or
                // clearAiStreamState has replaced or nulled the shared buffer.
                if (buf !== streamBuffer) return

                val targetLen = streamBuffer.length
                // Once caught up, the pending flag is cleared so the next receive posts the loop
                // again.
                if (displayedLen >= targetLen) {
                    typewriterPending = false
                    return
                }

                // The step grows with the backlog so long replies catch up: 250 unshown characters
                // give 5 per 18 ms frame, about 278 per second, while 10 give 1 per frame, about
                // 56 per second.
                val backlog = targetLen - displayedLen
                val step = when {
                    backlog > 200 -> 5
                    backlog > 80 -> 3
                    backlog > 25 -> 2
                    else -> 1
                }
                displayedLen = (displayedLen + step).coerceAtMost(targetLen)
                aiReplyItem.content = streamBuffer.substring(0, displayedLen)

                val adapter = voiceListAdapter ?: return
                // Redraws the last data row with the UPDATE_TEXT payload, which treats the reply
                // item as the last entry. While the RecyclerView is computing layout the redraw is
                // skipped, and the next frame shows the text.
                val index = adapter.data.size - 1
                if (index >= 0 && !mViewBinding.rvChat.isComputingLayout) {
                    adapter.notifyItemChanged(index, "UPDATE_TEXT")
                }

                if (typewriterAutoScrollEnabled) {
                    mViewBinding.rvChat.scrollToBottom()
                }

                // Reschedules itself until displayedLen reaches the buffer length.
                typewriterPending = true
                aiTypewriterHandler.postDelayed(this, TYPEWRITER_FRAME_MS)
            }
        }
        aiTypewriterLoop = typewriterLoop

        mAliAiclient.onAiListener = (object : OnAiListener {
            // The item takes the latest requestId. The loop is posted only when no frame is
            // queued, so a burst of chunks never starts a second loop chain.
            override fun receive(requestId: String, message: String, isRefresh: Boolean) {
                aiReplyItem.id = requestId
                streamBuffer.append(message)
                if (!typewriterPending) {
                    typewriterPending = true
                    aiTypewriterHandler.post(typewriterLoop)
                }
            }

            // On a stream error the server gets postAiBack with the turn id from postAiFirst.
            override fun onError() {
                if (!isActivityAlive()) return
                postAiBack(msgId)
            }

            // The buffer is flushed into the item first, so postAiUpdate serializes the full reply
            // and not just the part shown so far.
            override fun complete() {
                if (!isActivityAlive()) return
                syncAiStreamBufferToMessage()
                postAiUpdate()
            }

            // Writes the full text directly and clears shared state. The row is found by indexOf,
            // so nothing is redrawn when a reset has already removed the item.
            override fun finish() {
                if (!isActivityAlive()) return
                stopAiTypewriterLoop()
                typewriterPending = false
                aiReplyItem.content = streamBuffer.toString()
                clearAiStreamState()
                voiceListAdapter?.let { adapter ->
                    val index = adapter.data.indexOf(aiReplyItem)
                    if (index >= 0) {
                        adapter.notifyItemChanged(index, "UPDATE_TEXT")
                    }
                }
                mViewBinding.btnSendButton.isSendOfStopState = true
                mViewBinding.btnAnalyseType.isShowState = true
                if (typewriterAutoScrollEnabled) {
                    mViewBinding.rvChat.scrollToBottom()
                }
                updateNewSessionVisibility()
            }
        })
        mAliAiclient.postMessage(msg)
        // Both floating buttons are hidden while a reply streams; updateStreamingScrollUi and
        // finish decide when they return.
        mViewBinding.llNewSession.visibility = View.GONE
        mViewBinding.llGotoBottom.visibility = View.GONE
    }


    /**
     * Stream state is cleared before the list is emptied, so no queued typewriter frame writes
     * into the emptied adapter. The client is then reset and both floating buttons hidden.
     */
    private fun resetChatList(){
        clearAiStreamState()
        typewriterAutoScrollEnabled = true
        userScrollingChat = false
        mViewBinding.tvTitle.text = "新对话"
        voiceListAdapter?.let { adapter ->
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }
        mViewBinding.etMsg.setText("")
        mAliAiclient.reSet()
        mViewBinding.llNewSession.visibility = View.GONE
        mViewBinding.llGotoBottom.visibility = View.GONE
    }

    /**
     * A positive direction asks whether the list can move further down; false means the last item
     * is fully in view.
     */
    private fun isChatAtBottom(): Boolean = !mViewBinding.rvChat.canScrollVertically(1)

    /** 流式输出时：不在底部显示「回到底部」 */
    private fun updateStreamingScrollUi() {
        // Acts only while streaming; otherwise updateNewSessionVisibility sets llGotoBottom.
        if (!mAliAiclient.isStreamCalling) return
        mViewBinding.llGotoBottom.visibility = if (isChatAtBottom()) View.GONE else View.VISIBLE
    }

    /**
     * The footer or empty view set in initView adds one to itemCount, so a count above 1 means at
     * least one message. Both buttons are changed only when llNewSession's visibility changes, so
     * repeated scroll events do no extra work.
     */
    internal fun updateNewSessionVisibility() {
        if (!isActivityAlive()) return
        val adapter = mViewBinding.rvChat.adapter ?: return
        val hasMessages = adapter.itemCount > 1
        // Only the sign of the argument matters: a positive value checks downward, and 10 is not a
        // distance.
        val isAtBottom = !mViewBinding.rvChat.canScrollVertically(10)
        /** 有消息且在底部时显示「新对话」 */
        if (hasMessages && isAtBottom) {
            if (mViewBinding.llNewSession.visibility != View.VISIBLE) {
                mViewBinding.llNewSession.visibility = View.VISIBLE
                mViewBinding.llGotoBottom.visibility = View.GONE
            }
        } else {
            if (mViewBinding.llNewSession.visibility != View.GONE) {
                mViewBinding.llNewSession.visibility = View.GONE
                mViewBinding.llGotoBottom.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reports a failed stream for the given turn id; the response is not acted on.
     */
    internal fun postAiBack(id: String){
        val map = HashMap<String,String>()
        map["id"] = id
        NetTools.shared().post(this,
            "place.postAiBack",map,null,false,
            object : FastResponseHandler(){
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (!isActivityAlive()) return
                    if (response.getString("retCode") == RET_CODE_OK){

                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {

                }
            })
    }

    /**
     * Replaces the drawer list and tells the adapter which session the client has open.
     */
    private fun getAiHistoryList(){
        val map = HashMap<String,String>()
        NetTools.shared().post(this,
            "place.getAiHistoryList",map,null,false,
            object : FastResponseHandler(){
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (!isActivityAlive()) return
                    if (response.getString("retCode") == RET_CODE_OK){
                        val list= JSON.parseArray(response.getString("retData"),AiSessionBean::class.java)
                        mSessionListAdapter.setNewData(list)
                        mSessionListAdapter.chatSessionId = mAliAiclient.sessionId
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {

                }
            })
    }

    /**
     * The drawer closes whatever the retCode is. On success the chat is reset first and only then
     * given the session's title and id, because resetChatList sets the title back to its default.
     */
    private fun getAiDetail(session: AiSessionBean){
        val map = HashMap<String,String>()
        map["chatSessionId"] = session.chatSessionId
        NetTools.shared().post(this,
            "place.getAiDetail",map,null,true,
            object : FastResponseHandler(){
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (!isActivityAlive()) return
                    mViewBinding.drawerLayout.closeDrawers()
                    if (response.getString("retCode") == RET_CODE_OK){
                        resetChatList()
                        mViewBinding.tvTitle.text = session.content
                        mAliAiclient.sessionId = session.chatSessionId
                        var bean = JSON.parseObject(response.getString("retData"),AiSessionDetailBean::class.java)
                        voiceListAdapter?.setNewData(bean.chatItemList)
                        voiceListAdapter?.notifyDataSetChanged()
                        updateNewSessionVisibility()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {

                }
            })
    }

    /**
     * Saves the whole conversation: the list is serialized with fastjson as chatData, and the
     * first item's content is sent as content. An empty list sends nothing.
     */
    internal fun postAiUpdate(){
        val list = voiceListAdapter?.data ?: return
        if (list.isEmpty()){
            return
        }
        val map = HashMap<String,String>()
        map["chatSessionId"] = mAliAiclient.sessionId
        map["content"] = list[0].content
        val chatData = JSON.toJSONString(list)
        map["chatData"] = chatData
        NetTools.shared().post(this,
            "place.postAiUpdate",map,null,false,
            object : FastResponseHandler(){
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (!isActivityAlive()) return
                    if (response.getString("retCode") == RET_CODE_OK){

                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {

                }
            })
    }

    /**
     * The history is reloaded only when the server reports success, but the open chat is reset
     * whenever the deleted session is the current one, whatever the retCode.
     */
    private fun removeAiHistory(data: AiSessionBean){
        var map = HashMap<String,String>()
        map.put("chatSessionId",data.chatSessionId)
        NetTools.shared().post(this,
            "place.removeAiHistory",map,null,false,
            object : FastResponseHandler(){
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (!isActivityAlive()) return
                    if (response.getString("retCode") == RET_CODE_OK){
                        getAiHistoryList()
                    }
                    if (data.chatSessionId == mAliAiclient.sessionId){
                        mViewBinding.drawerLayout.closeDrawers()
                        resetChatList()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {

                }
            })
    }


    /**
     * One response fills the suggestion chips, the remaining count and modeType.
     */
    private fun getAiForeword(){
        var map = HashMap<String,String>()
        NetTools.shared().post(this,
            "place.getAiForeword",map,null,false,
            object : FastResponseHandler(){

                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    if (!isActivityAlive()) return
                    if (response.getString("retCode") == RET_CODE_OK){
                        val bean = JSON.parseObject(response.getString("retData"),AiForewordBean::class.java)
                        mAiForewordAdapter.setNewData(bean.list)
                        mViewBinding.tvResidueDegree.text = "剩余：${bean.surplus}次"
                        modeType = bean.modeType
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                }
            })
    }

    /**
     * Stream state is cleared before the client is released, so no queued typewriter frame runs
     * against a destroyed screen; the listeners added in initEvent are removed here.
     */
    override fun onDestroy() {
        clearAiStreamState()
        mViewBinding.etMsg.removeTextChangedListener(msgTextWatcher)
        mViewBinding.drawerLayout.removeDrawerListener(drawerListener)
        mViewBinding.rvChat.removeOnScrollListener(chatScrollListener)
        mAliAiclient.release()
        super.onDestroy()
    }

    /**
     * Time of the last drawer-triggered history fetch, in milliseconds from
     * System.currentTimeMillis.
     */
    private var lastDrawerHistoryFetchMs = 0L

    companion object {
        /**
         * Pairs the poster activity launch with its result in onActivityResult.
         */
        private const val REQUEST_CODE_POSTER_ACTIVITY = 1000
        private const val RET_CODE_OK = "200"
        /**
         * Failure status that postAiFirst treats as an exhausted quota.
         */
        private const val HTTP_STATUS_AI_QUOTA = 231
        private const val DRAWER_HISTORY_MIN_INTERVAL_MS = 3000L
        /**
         * Delay between typewriter frames; the loop's step sizes count characters per frame.
         */
        private const val TYPEWRITER_FRAME_MS = 18L
    }

}
