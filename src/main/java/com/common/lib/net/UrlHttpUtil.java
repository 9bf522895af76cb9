/*
 * Builds a form-encoded POST from a map and queues it on one shared OkHttpClient. Whichever
 * outcome OkHttp reports from its own thread is posted again onto the main looper, so CallBackUtil
 * methods may touch views.
 */
package com.common.lib.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends form POSTs off the main thread and hands the outcome back on the main thread.
 */
public class UrlHttpUtil {
    private static final OkHttpClient client = new OkHttpClient();

    public static void post(String url, Map<String, String> params, final CallBackUtil callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is sent as an empty field rather than left out.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // Bound to the main looper, whatever thread post was called from.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Network failures always report code -1. String.valueOf turns a null
                        // message into the text null.
                        callBack.onFailure(-1, String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int status = response.code();
                final boolean successful = response.isSuccessful();
                // The body is read on OkHttp's thread, before posting, because string() blocks and
                // consumes it. Error bodies are read too but then dropped.
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (successful) {
                            callBack.onResponse(body);
                        } else {
                            // Any non-2xx status becomes a failure; for example, 404 gives
                            // onFailure(404, "HTTP 404").
                            callBack.onFailure(status, "HTTP " + status);
                        }
                    }
                });
            }
        });
    }
}
