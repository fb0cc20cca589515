// Stand-in for DashScope's com.alibaba.dashscope.app.ApplicationOutput: one chunk of an application's answer.
package com.alibaba.dashscope.app;

public class ApplicationOutput {
    private final String text;
    private final String sessionId;

    public ApplicationOutput(String text, String sessionId) {
        this.text = text;
        this.sessionId = sessionId;
    }

    public String getText() {
        return text;
    }

    public String getSessionId() {
        return sessionId;
    }
}
