/*
 * Gson fills these public fields from a non-streaming reply and maps finish_reason onto
 * finishReason; getChoices never returns null, even when the JSON holds an explicit null.
 */
package com.pritatec.mlmanager.utils.ai;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 非流式对话的返回
 */
public class ChatCompletionResponse {

    public String id;
    public String model;
    public long created;
    public List<Choice> choices = new ArrayList<>();

    public List<Choice> getChoices() {
        return choices == null ? new ArrayList<>() : choices;
    }

    public static class Choice {
        public int index;
        public ChatCompletionMessage message;
        @SerializedName("finish_reason")
        public String finishReason;
    }
}
