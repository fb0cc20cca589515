// Stand-in for DashScope's com.alibaba.dashscope.app.ApplicationResult: one streamed result (none is ever
// produced here, since the cloud service is not available).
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
