/*
 * Gson reads these private fields directly; getDelta substitutes an empty assistant message when a
 * chunk has no delta, so callers can append getContent without null checks.
 */
package com.pritatec.mlmanager.utils.ai;

import com.google.gson.annotations.SerializedName;

/**
 * 流式返回的一段：delta 是新增的文字，结束时 finish_reason 不为空
 */
public class ChatCompletionStreamChoice {

    private int index;
    private ChatCompletionMessage delta;
    @SerializedName("finish_reason")
    private String finishReason;

    public int getIndex() {
        return index;
    }

    public ChatCompletionMessage getDelta() {
        return delta == null ? new ChatCompletionMessage("assistant", "") : delta;
    }

    public String getFinishReason() {
        return finishReason;
    }
}
