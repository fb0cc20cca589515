// Stand-in for DashScope's com.alibaba.dashscope.app.Application: the cloud AI service can't be reached
// here, so streamCall answers locally. It keeps each session's prompts (a new session id when none is
// given) and streams a plain reply computed from the conversation: the last user message and its turn
// number, in small chunks, each carrying the request id and the session id (only the new text when
// incrementalOutput is set, else the text so far). An empty prompt fails, as the service refuses it.
package com.alibaba.dashscope.app;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Application {
    /** Characters per streamed chunk. */
    private static final int CHUNK = 6;
    /** The prompts of each session, oldest first. */
    private static final Map<String, List<String>> SESSIONS = new ConcurrentHashMap<>();

    public Flowable<ApplicationResult> streamCall(ApplicationParam param) {
        return Flowable.defer(() -> {
            String prompt = param.getPrompt() == null ? "" : param.getPrompt().trim();
            if (prompt.isEmpty()) {
                return Flowable.error(new IllegalArgumentException("prompt must not be empty"));
            }
            String sessionId = param.getSessionId() == null || param.getSessionId().isEmpty()
                    ? UUID.randomUUID().toString().replace("-", "") : param.getSessionId();
            List<String> turns = SESSIONS.computeIfAbsent(sessionId, k -> new ArrayList<>());
            int turn;
            synchronized (turns) {
                turns.add(prompt);
                turn = turns.size();
            }
            String answer = reply(prompt, turn);
            String requestId = UUID.randomUUID().toString();
            List<ApplicationResult> chunks = new ArrayList<>();
            for (int i = 0; i < answer.length(); i += CHUNK) {
                int end = Math.min(answer.length(), i + CHUNK);
                String text = param.isIncrementalOutput() ? answer.substring(i, end) : answer.substring(0, end);
                chunks.add(new ApplicationResult(requestId, new ApplicationOutput(text, sessionId)));
            }
            return Flowable.fromIterable(chunks);
        });
    }

    /** A plain Markdown reply from the last user message and its turn in the session. */
    private static String reply(String prompt, int turn) {
        return "**收到**：" + prompt + "\n\n这是本次对话的第 " + turn + " 个问题。";
    }
}
