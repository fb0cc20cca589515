/*
 * Chat screen for an AI assistant. On start it shows the current user's stored history, and
 * messages come either from the send button or from a tap on a shortcut chip. Each message becomes
 * a user item and an empty assistant placeholder; both are stored at once. A streamed completion
 * request is then sent, built from SessionMessagesManager's message list, and each streamed chunk
 * is appended to the placeholder, written to the database and redrawn. The session list gains the
 * user message before the request and the assistant reply only when the stream completes.
 */
package com.pritatec.mlmanager.utils.ai;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.pritatec.mlmanager.base.ViewBindingActivity;
import com.pritatec.mlmanager.databinding.ActivityAiChatBinding;
import com.pritatec.mlmanager.db.utils.AiChatHistoryDBUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AiChatActivity extends ViewBindingActivity<ActivityAiChatBinding> {
    /**
     * Collects every stream subscription so onDestroy can cancel them all together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private AiChatAdapter mAiChatAdapter = new AiChatAdapter();
    private LinearLayoutManager linearLayoutManager;
    private AiClent mAiClent = new AiClent();
    private ShortcutMenuAdapter mShortcutMenuAdapter = new ShortcutMenuAdapter();

    @Override
    public ActivityAiChatBinding getViewBinding() {
        return ActivityAiChatBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleLayout("AI 客服");

        mViewBinding.layoutBottomBar.setRadiusAndShadow(
                SizeUtils.dp2px(15), SizeUtils.dp2px(4), 0.8f);
        //聊天
        mViewBinding.rvChat.setHasFixedSize(true);
        mViewBinding.rvChat.setAdapter(mAiChatAdapter);
        linearLayoutManager = new LinearLayoutManager(this);
        // Lays items out from the bottom, so a short conversation sits next to the input bar.
        linearLayoutManager.setStackFromEnd(true);
        mViewBinding.rvChat.setLayoutManager(linearLayoutManager);

        // History loaded here is only shown in the adapter; it is not added to the session list,
        // so earlier conversations are not sent as context.
        List<AiChatHistoryData> list = AiChatHistoryDBUtils.getInstance().getListByUserId();
        if (ObjectUtils.isNotEmpty(list)) {
            mAiChatAdapter.setNewData(list);
            if (mAiChatAdapter.getItemCount() > 1) {
                // Scrolls to the last index, for example to position 4 when there are 5 items.
                mViewBinding.rvChat.scrollToPosition(mAiChatAdapter.getItemCount() - 1);
            }
        }

        //菜单
        mViewBinding.rvMeun.setAdapter(mShortcutMenuAdapter);
        mViewBinding.rvMeun.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tapping a chip sends its text exactly as if it had been typed.
        mShortcutMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = mShortcutMenuAdapter.getItem(position);
            createMessage(item);
        });
        mShortcutMenuAdapter.addData("pro版本的优势");
        mShortcutMenuAdapter.addData("邀请好友奖励");
        mShortcutMenuAdapter.addData("瑜伽馆活动怎么做");
        mShortcutMenuAdapter.addData("如何创建员工");
        mShortcutMenuAdapter.addData("如何添加排课表");
        mShortcutMenuAdapter.addData("会员卡延期");
        mShortcutMenuAdapter.addData("排课统计在哪");
        mShortcutMenuAdapter.addData("如何创建角色");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mViewBinding.ivSend.setOnClickListener(v -> {
            String s = mViewBinding.edInput.getText().toString().trim();
            // The field is cleared even when the trimmed text is empty and nothing gets sent.
            mViewBinding.edInput.setText("");
            createMessage(s);
        });
    }

    private void createMessage(String s) {
        // Null, empty or whitespace-only input (already trimmed by the caller) produces no
        // message.
        if (ObjectUtils.isEmpty(s)) {
            return;
        }
        AiChatHistoryData rightTextItem = AiChatHistoryData.createUserText(s);

        mAiChatAdapter.addData(rightTextItem);

        postMessage(rightTextItem);
    }

    private void postMessage(AiChatHistoryData rightTextItem) {
        // The assistant item starts out empty and is filled in as chunks arrive.
        AiChatHistoryData leftTextItem = AiChatHistoryData.createAssistantText();
        mAiChatAdapter.addData(leftTextItem);
        if (mAiChatAdapter.getItemCount() > 1) {
            mViewBinding.rvChat.scrollToPosition(mAiChatAdapter.getItemCount() - 1);
        }
        // The user message goes into the session list before the request is built; the assistant
        // entry is added once its reply has completed.
        SessionMessagesManager.getInstance().addMessage(rightTextItem);
        // Inserting gives both items their row ids, which the later upData calls need to rewrite
        // the placeholder row.
        AiChatHistoryDBUtils.getInstance().insert(rightTextItem);
        AiChatHistoryDBUtils.getInstance().insert(leftTextItem);
        try {
            // Sending again cancels the previous stream; a cancelled stream never completes, so
            // its partial reply is not added to the session list.
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            ChatCompletionRequest chatCompletionRequest = new ChatCompletionRequest("qwen-turbo",
                    SessionMessagesManager.getInstance().getMessageList(), 2000, 1f, 1);
            // The subscription is kept in mDisposable so the next send can cancel it, and in the
            // composite so onDestroy can cancel it.
            Disposable disposable = mDisposable = mAiClent.ChatCompletionStream(chatCompletionRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                                try {
                                    // Chunks without choices carry no text and are skipped.
                                    if (response.getChoices().isEmpty()) {
                                        return;
                                    }

                                    for (ChatCompletionStreamChoice choice : response.getChoices()) {
                                        // 追加返回的文本
                                        leftTextItem.appendMsg(choice.getDelta().getContent());
                                        //刷新
                                        AiChatHistoryDBUtils.getInstance().upData(leftTextItem);
                                        // Each chunk triggers a database write and a full list
                                        // refresh.
                                        mAiChatAdapter.notifyDataSetChanged();
                                        if (mAiChatAdapter.getItemCount() > 1) {
                                            mViewBinding.rvChat.scrollToPosition(mAiChatAdapter.getItemCount() - 1);
                                        }
                                        if (choice.getFinishReason() != null) {
                                            // The finish reason is only logged; completion is
                                            // handled in the onComplete callback.
                                            Log.e("AiChatActivity", "finish reason: " + choice.getFinishReason());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            },
                            e -> {
                                e.printStackTrace();
                                // The failure notice is appended after any partial text already
                                // received, and onComplete does not run after an error, so this
                                // reply never enters the session list.
                                leftTextItem.appendMsg("请求失败，请稍后重试");
                                AiChatHistoryDBUtils.getInstance().upData(leftTextItem);
                                mAiChatAdapter.notifyDataSetChanged();
                            },
                            () -> {
                                // Only a fully received reply is added, so the next request
                                // carries it as context.
                                SessionMessagesManager.getInstance().addMessage(leftTextItem);
                            }
                    );
            disposables.add(disposable);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Latest stream subscription; null until the first message is sent.
     */
    Disposable mDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        // All streams are cancelled and the session list is reset on exit, while stored rows stay
        // in the database.
        SessionMessagesManager.getInstance().cleanData();
    }
}
