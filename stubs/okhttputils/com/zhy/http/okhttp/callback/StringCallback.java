// Stand-in for the OkHttpUtils helper library (com.zhy.http.okhttp): callback taking the reply as text.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
