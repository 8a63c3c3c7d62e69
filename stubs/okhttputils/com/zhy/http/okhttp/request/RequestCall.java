// Stand-in for the OkHttpUtils helper library (com.zhy.http.okhttp): runs a built request.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Runs on okhttp's threads; the callback is called on the main thread with request id 0. */
    public void execute(final StringCallback callback) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(call, e, null, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // No check for a cancelled call comes before the body is read here, unlike
                // OkHttpUtils, whose callback reports a cancelled call to onError with a
                // "Canceled!" IOException.
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is: " + response.code());
                    }
                    post(call, null, response.body().string(), callback);
                } catch (Exception e) {
                    post(call, e, null, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void post(final Call call, final Exception e, final String body, final StringCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    callback.onError(call, e, 0);
                } else {
                    callback.onResponse(body, 0);
                }
            }
        });
    }
}
