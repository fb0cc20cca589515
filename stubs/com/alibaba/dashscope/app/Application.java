// Stand-in for DashScope's com.alibaba.dashscope.app.Application: the cloud AI service can't be reached
// here, so streamCall returns a Flowable that fails at once with "cloud AI service not available here".
package com.alibaba.dashscope.app;

import io.reactivex.Flowable;

public class Application {

    public Flowable<ApplicationResult> streamCall(ApplicationParam param) {
        return Flowable.error(new IllegalStateException("cloud AI service not available here"));
    }
}
