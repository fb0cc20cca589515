// Stand-in for DashScope's com.alibaba.dashscope.app.ApplicationResult: one streamed result of a call.
package com.alibaba.dashscope.app;

public class ApplicationResult {
    private final String requestId;
    private final ApplicationOutput output;

    public ApplicationResult(String requestId, ApplicationOutput output) {
        this.requestId = requestId;
        this.output = output;
    }

    public String getRequestId() {
        return requestId;
    }

    public ApplicationOutput getOutput() {
        return output;
    }
}
