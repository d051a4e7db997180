/*
 * Sends each request as a form POST on one shared OkHttp client and reports back on the main
 * thread. Parameter values are turned into text with String.valueOf, so a null value is sent as
 * "null". The call is queued off the main thread. Both a connection failure and each received body
 * are posted to a main-thread handler, and deliver then parses the body and picks onSuccess or
 * onFailure by its code field.
 */
package com.zy.yeque.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.zy.yeque.data.Constant;
import com.zy.yeque.json.FastJsonUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts forms to the backend. Every answer is {"code":200,"msg":"...","data":...}; the system
 * property api.host (e.g. http://127.0.0.1:8090), when set, replaces the scheme and host of each URL.
 */
public class ApiClient {
    /**
     * One client serves all calls, so connections and threads are pooled.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void requestNetPost(Context context, String url, String loadingText, Map<String, Object> params, final ResultListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        String host = System.getProperty("api.host");
        if (host != null && !host.isEmpty()) {
            // Only the leading scheme-and-host part is swapped; path and query stay, so the host
            // value must carry no path of its own.
            url = url.replaceFirst("^https?://[^/]+", host);
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> listener.onFailure("网络连接失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every HTTP status reaches this method, so a 404 with an empty body goes on to
                // parsing and ends with the parse-failure message.
                final String body = response.body().string();
                handler.post(() -> deliver(body, listener));
            }
        });
    }

    private static void deliver(String body, ResultListener listener) {
        JSONObject json;
        try {
            // A body that is not JSON either throws or yields null, and both lead to the
            // parse-failure branch.
            json = FastJsonUtil.getObject(body, JSONObject.class);
        } catch (RuntimeException e) {
            json = null;
        }
        if (json == null) {
            listener.onFailure("数据解析失败");
        } else if (json.getIntValue("code") == Constant.CODESUCCESS) {
            // data is passed on as JSON text, so "data":null reaches the listener as a null
            // string.
            listener.onSuccess(json.getString("data"), body);
        } else {
            listener.onFailure(json.getString("msg"));
        }
    }
}
