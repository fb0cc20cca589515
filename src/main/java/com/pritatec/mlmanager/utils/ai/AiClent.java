/*
 * Talks to a chat-completion HTTP service through OkHttp. It can make one blocking call that
 * returns a parsed reply, or return an RxJava Flowable that reads the response body line by line.
 * The key and base URL are fixed at construction, and the URL getters build every endpoint from
 * the trimmed base. Each streaming method builds its request only when the Flowable is subscribed,
 * then blocks on execute(). It emits one parsed object per data line and finishes on "[DONE]" or
 * at the end of the body. chatHttpStream also builds signed device and user headers from app-wide
 * state and posts to its own fixed URL.
 */
package com.pritatec.mlmanager.utils.ai;

import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ai.AImsgResultBean;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.tencent.smtt.utils.Apn;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

class AiClent {
    private static final String TAG = "AiClent";


    /**
     * Used as the bearer key by the no-argument constructor.
     */
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String DEFAULT_BASE_URL = "https://dashscope.aliyuncs.com/api/v1/apps/YOUR_APP_ID/completion";
    private static final String CHAT_COMPLETION_SUFFIX = "/chat/completions";
    private static final String MODELS_SUFFIX = "/models";
    private static final String FILES_SUFFIX = "/files";
    /**
     * Sent as the bearer token by ListModels, ChatCompletion and ChatCompletionStream;
     * chatHttpStream does not use it.
     */
    private String apiKey;
    /**
     * Stored without one trailing slash so the suffix getters can append "/models" and "/files"
     * directly.
     */
    private String baseUrl;

    /**
     * Shared by every request method; each request gets its own Call from it.
     */
    private OkHttpClient mOkHttpClient;


    /**
     * Chains to the one-argument constructor with API_KEY and the default URL, then creates the
     * HTTP client.
     */
    public AiClent() {
        this(API_KEY);
        mOkHttpClient = new OkHttpClient();
    }

    public AiClent(String apiKey) {
        this(apiKey, DEFAULT_BASE_URL);
    }

    public AiClent(String apiKey, String baseUrl) {
        this.apiKey = apiKey;
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
    }

    /**
     * Returns the base URL itself with no suffix appended, so the chat endpoint is exactly the
     * base that was given.
     */
    public String getChatCompletionUrl() {
        return baseUrl;
    }

    public String getModelsUrl() {
        return baseUrl + MODELS_SUFFIX;
    }

    public String getFilesUrl() {
        return baseUrl + FILES_SUFFIX;
    }

    public String getApiKey() {
        return apiKey;
    }

    /**
     * Sends a GET with bearer auth to the models URL and maps the whole body with Gson; an
     * IOException from the call or the body read is printed and rethrown to the caller.
     */
    public ModelsList ListModels() throws IOException {
        Request request = new Request.Builder()
                .url(getModelsUrl())
                .addHeader("Authorization", "Bearer " + getApiKey())
                .build();
        try {
            // execute() blocks the calling thread until the response arrives, so this must not run
            // on Android's main thread.
            String resBody = mOkHttpClient.newCall(request)
                    .execute()
                    .body()
                    .string();

            return new Gson().fromJson(resBody, ModelsList.class);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    // http 方式请求
    public ChatCompletionResponse ChatCompletion(ChatCompletionRequest chatCompletionRequest) throws IOException {
        // Forced to false before serialising, which also changes the caller's request object.
        chatCompletionRequest.stream = false;

        // Gson serialises the request object as it is, so its field names become the JSON keys
        // sent.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(chatCompletionRequest));

        Request request = new Request.Builder()
                .url(getChatCompletionUrl())
                .addHeader("Authorization", "Bearer " + getApiKey())
                .addHeader("Content-Type", "application/json")
                .post(jsonBody)
                .build();

        try {
            String resBody = mOkHttpClient.newCall(request)
                    .execute()
                    .body()
                    .string();
            return new Gson().fromJson(resBody, ChatCompletionResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }


    // http 流式请求返回
    public Flowable<ChatCompletionStreamResponse> ChatCompletionStream(ChatCompletionRequest chatCompletionRequest) throws IOException {

        // Nothing is sent until subscription, and each subscriber triggers its own HTTP call;
        // BUFFER keeps every parsed chunk queued if the consumer is slower than the network.
        return Flowable.create(emitter -> {
            // Set inside the lambda, so it is applied to the shared request each time the Flowable
            // is subscribed.
            chatCompletionRequest.stream = true;

            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"),
                    new Gson().toJson(chatCompletionRequest));

            Request request = new Request.Builder()
                    .url(getChatCompletionUrl())
                    .addHeader("Authorization", "Bearer " + getApiKey())
                    .addHeader("Content-Type", "application/json")
                    .post(jsonBody)
                    .build();

            Call call = mOkHttpClient.newCall(request);
            // Blocks the subscribing thread for the whole stream, so subscribe on a background
            // scheduler.
            Response response = call.execute();

            // An exception thrown here escapes the lambda, and Flowable.create delivers it to the
            // subscriber as onError.
            if (response.code() != 200) {
                throw new RuntimeException("Failed to start stream: " + response.body().string());
            }

            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                emitter.onError(new RuntimeException("Response body is null"));
                return;
            }

            try {
                while (true) {

                    // Reads one line at a time from the body; null means the server closed the
                    // stream.
                    String line = responseBody.source().readUtf8Line();
                    if (line == null) {
                        break;
                    }

                    // Strips the event prefix, e.g. "data: {\"id\":1}" becomes "{\"id\":1}"; lines
                    // without the prefix are kept as they are.
                    if (line.startsWith("data:")) {
                        line = line.substring(5).trim();
                    }

                    // The end marker completes the stream before the body is exhausted.
                    if (Objects.equals(line, "[DONE]")) {
                        emitter.onComplete();
                        return;
                    }

                    line = line.trim();
                    // Blank separator lines between events are skipped rather than parsed.
                    if (line.isEmpty()) {
                        continue;
                    }

                    // Each remaining line must be one complete JSON object; a parse failure falls
                    // into the catch and ends the stream with an error.
                    ChatCompletionStreamResponse streamResponse = new Gson().fromJson(line, ChatCompletionStreamResponse.class);
                    emitter.onNext(streamResponse);


                    Log.e("AiChatActivity", "--------------------发送数据: " + line);
                }
                // Reached when the body ends without a "[DONE]" line.
                emitter.onComplete();



            } catch (Exception e) {
                e.printStackTrace();
                // Cancels the call and closes the response and source so the connection is
                // released before the error is reported.
                call.cancel();
                response.close();
                responseBody.source().close();
                // onError is skipped once the subscriber has cancelled, so nothing is delivered to
                // a disposed downstream.
                if (!emitter.isCancelled()) emitter.onError(e);
            }
        }, BackpressureStrategy.BUFFER);
    }



    /**
     * 请求 ai 处理，返回流处理结果
     * @param jsonData 请求体参数
     * @return
     * @throws IOException
     */
    public Flowable<AImsgResultBean> chatHttpStream(Map<String, Object> jsonData) throws IOException {
        // Uses the same line-by-line streaming as ChatCompletionStream, but adds signed app
        // headers, posts to a fixed URL and parses chunks with fastjson into AImsgResultBean.
        return Flowable.create(emitter -> {


            // Without a network connection, a toast is shown and the lambda returns before any
            // request is built.
            if (!Apn.isNetworkAvailable(MyApplication.getInstance().getApplicationContext())) {
                ToastUtils.showShort("网络连接异常，请检查网络设置");
                return;
            }
            // mapKey holds the header values; mapParam gets a trimmed copy that is used only to
            // compute the signature.
            Map<String, String> mapParam = new HashMap<String, String>();
            Map<String, String> mapKey = new HashMap<String, String>();
            Request.Builder builder = new Request.Builder();
            //添加 urlMap 和 参数 头
            mapKey.put("mili-method", "place.postAiChat");
            //设置平台为android
            mapKey.put("mili-platform", "APP_ANDROID");
            mapKey.put("mili-appid", MyApplication.getInstance().getAppId());
            //设备id
            mapKey.put("mili-deviceid", NetTools.getUUID());
            mapKey.put("mili-devicename", android.os.Build.MODEL.replace(" ", ""));
            mapKey.put("mili-appversion", AppUtils.getAppVersionName());
            mapKey.put("mili-androidversion", Build.VERSION.RELEASE);
            mapKey.put("mili-devicebrand", Build.BRAND);
            mapKey.put("mili-operateuserid", MyApplication.getUserId_2());
            //设置场馆id
            mapKey.put("mili-placeid", MyApplication.getPlaceValue("id"));
            //设置品牌id
            mapKey.put("mili-brandid", MyApplication.getBrandValue("brandId"));
            //处理登陆token，测试用id
            if (MyApplication.base_public_url.contains("test")) {
                mapKey.put("mili-logintoken", MyApplication.getUserValue("id"));
            } else {
                mapKey.put("mili-logintoken", MyApplication.getUserValue("loginToken"));
            }


            // Copied before mili-sign is added, so the signature covers every other header but not
            // itself; every value must be non-null, since trim() is called on each.
            for (Map.Entry<String, String> entity : mapKey.entrySet()) {
                mapParam.put(entity.getKey(), entity.getValue().trim());
            }
            // The signature is the MD5 of the app key, the serialised parameter map and the app
            // key again.
            mapKey.put("mili-sign", NetTools.MD5(MyApplication.app_key + NetTools.getMapToString(mapParam) + MyApplication.app_key));

            for (Map.Entry<String, String> entry : mapKey.entrySet()) {
                try {

                    // Values are URL-encoded as UTF-8 after signing, so each header carries the
                    // encoded untrimmed value while the signature used the raw trimmed one.
                    builder.addHeader(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
//------------------------------- 设置请求体 ---------------------------------------//

            String chatJson = new Gson().toJson(jsonData);
            // jsonData is serialised with Gson, so its keys and values become the JSON body as
            // given.
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), chatJson);

            Request request = builder.url("https://test-api.example/chains/place.ai/chat")
                    .addHeader("Content-Type", "application/json")
                    .post(jsonBody)
                    .build();

            Call call = mOkHttpClient.newCall(request);
            Response response = call.execute();

            if (response.code() != 200) {
                // 响应体只能读取一次
                String errorBody = response.body().string();
                Log.e(TAG, "chatCompletionStream: ----------------------------:" + errorBody);
                // Thrown inside the lambda, so Flowable.create hands it to the subscriber as
                // onError.
                throw new RuntimeException("Failed to start stream: " + errorBody);
            }

            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                emitter.onError(new RuntimeException("Response body is null"));
                return;
            }

            try {
                while (true) {

                    String line = responseBody.source().readUtf8Line();
                    if (line == null) {
                        break;
                    }

                    if (line.startsWith("data:")) {
                        line = line.substring(5).trim();
                    }

                    if (Objects.equals(line, "[DONE]")) {
                        emitter.onComplete();
                        return;
                    }

                    line = line.trim();
                    if (line.isEmpty()) {
                        continue;
                    }

                    // Parsed with fastjson rather than Gson; the prefix, "[DONE]" and blank-line
                    // handling match ChatCompletionStream.
                    AImsgResultBean streamResponse = JSONObject.parseObject(line, AImsgResultBean.class);
                    emitter.onNext(streamResponse);

                    Log.e("AiChatActivity", "--------------------发送数据: " + line);
                }
                emitter.onComplete();

            } catch (Exception e) {
                // Releases the call, response and source, then reports the error unless the
                // subscriber has already cancelled.
                e.printStackTrace();
                call.cancel();
                response.close();
                responseBody.source().close();
                if (!emitter.isCancelled()) emitter.onError(e);
            }
        }, BackpressureStrategy.BUFFER);
    }







}
