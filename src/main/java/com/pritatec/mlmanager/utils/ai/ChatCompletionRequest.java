/*
 * Request body whose public fields become JSON keys by name, except maxTokens, which is written as
 * max_tokens; the constructor leaves stream at its default false until it is set.
 */
package com.pritatec.mlmanager.utils.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 对话请求（OpenAI 兼容格式，用 Gson 序列化）
 */
public class ChatCompletionRequest {

    public String model;
    public List<ChatCompletionMessage> messages;
    @SerializedName("max_tokens")
    public int maxTokens;
    public float temperature;
    public int n;
    /** 是否流式返回，由 AiClent 设置 */
    public boolean stream;

    public ChatCompletionRequest(String model, List<ChatCompletionMessage> messages, int maxTokens, float temperature, int n) {
        this.model = model;
        this.messages = messages;
        this.maxTokens = maxTokens;
        this.temperature = temperature;
        this.n = n;
    }
}
