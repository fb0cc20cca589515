/*
 * Gson fills the private fields of one streamed chunk; getChoices returns an empty list rather
 * than null when the chunk has no choices.
 */
package com.pritatec.mlmanager.utils.ai;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式对话返回的一行数据
 */
public class ChatCompletionStreamResponse {

    private String id;
    private String model;
    private long created;
    private List<ChatCompletionStreamChoice> choices;

    public String getId() {
        return id;
    }

    public List<ChatCompletionStreamChoice> getChoices() {
        return choices == null ? new ArrayList<>() : choices;
    }
}
