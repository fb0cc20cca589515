/*
 * Keeps one process-wide, in-memory list of chat messages for the current session, reached through
 * a lazily created singleton. Messages are appended directly or converted from history records,
 * and cleanData empties the list to start a new session.
 */
package com.pritatec.mlmanager.utils.ai;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SessionMessagesManager {

    private static final String TAG = "SessionMessagesManager";

    private SessionMessagesManager() {}

    /**
     * The holder class is loaded on the first getInstance() call, which gives lazy, thread-safe
     * creation without locking.
     */
    private static class Holder {
        private static final SessionMessagesManager mSessionMessagesManager = new SessionMessagesManager();
    }

    public static SessionMessagesManager getInstance() {
        return Holder.mSessionMessagesManager;
    }




    private final List<ChatCompletionMessage> currentSessionMessages = new ArrayList<>();


    /**
     * Returns the live list, not a copy, so changes made by callers affect the stored session;
     * each message is logged first.
     */
    public List<ChatCompletionMessage> getMessageList() {
        for (ChatCompletionMessage msg : currentSessionMessages) {
            Log.e(TAG, "getMessageList  msg: " + msg.toString());
        }
        return currentSessionMessages;
    }
    public void addMessage(ChatCompletionMessage msg) {
        currentSessionMessages.add(msg);
    }
    public void addMessage(AiChatHistoryData historyData) {

        Log.e(TAG, "addMessage AiChatHistoryData: " + historyData.toString() );

        // Only the role and the content of the history record are kept.
        ChatCompletionMessage message = new ChatCompletionMessage(historyData.getChatMessageRole(), historyData.getContentMsg());
        currentSessionMessages.add(message);
    }

    public void cleanData() {
        currentSessionMessages.clear();
    }




}
