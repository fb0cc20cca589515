/*
 * Plain role and content holder for chat JSON; getContent returns an empty string instead of null,
 * so streamed deltas can be appended without checks.
 */
package com.pritatec.mlmanager.utils.ai;

/**
 * 一条对话消息（OpenAI 兼容格式）：role 为 system/user/assistant。流式返回的 delta 也用这个结构。
 */
public class ChatCompletionMessage {

    private String role;
    private String content;

    public ChatCompletionMessage(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    @Override
    public String toString() {
        return "ChatCompletionMessage{role='" + role + "', content='" + content + "'}";
    }
}
