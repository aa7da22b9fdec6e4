/*
 * Base OkHttp callback with defaults: parsing yields null, errors are logged with the exception,
 * and responses are ignored.
 */
package com.dalverio.jason.irobot.net.callBack;

import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求回调：调用者先自己读取响应体，再调用 super，所以这里不再读取
 */
public class bindRobotInfoCallBack extends Callback<Object> {
    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        // Returning null means onResponse always receives null unless a subclass overrides this.
        return null;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("bindRobotInfoCallBack", "请求失败", e);
    }

    @Override
    public void onResponse(Object response, int id) {
    }
}
