// Stand-in for DashScope's com.alibaba.dashscope.app.ApplicationParam: the settings of one application
// (agent) call, made with builder().
package com.alibaba.dashscope.app;

public class ApplicationParam {
    private final String apiKey;
    private final String appId;
    private final String sessionId;
    private final boolean incrementalOutput;
    private final String prompt;

    private ApplicationParam(Builder b) {
        apiKey = b.apiKey;
        appId = b.appId;
        sessionId = b.sessionId;
        incrementalOutput = b.incrementalOutput;
        prompt = b.prompt;
    }

    String getSessionId() {
        return sessionId;
    }

    boolean isIncrementalOutput() {
        return incrementalOutput;
    }

    String getPrompt() {
        return prompt;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String apiKey;
        private String appId;
        private String sessionId;
        private boolean incrementalOutput;
        private String prompt;

        public Builder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder incrementalOutput(Boolean incrementalOutput) {
            this.incrementalOutput = Boolean.TRUE.equals(incrementalOutput);
            return this;
        }

        public Builder prompt(String prompt) {
            this.prompt = prompt;
            return this;
        }

        public ApplicationParam build() {
            return new ApplicationParam(this);
        }
    }
}
