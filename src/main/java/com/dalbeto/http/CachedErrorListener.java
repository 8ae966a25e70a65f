/*
 * Turns a failed Volley request into a single integer code for the HttpResultCallback. An auth
 * failure or no connection gives -1. A network or server error gives the HTTP status when it
 * carries a response, and -2 when it carries none. A timeout gives -3, and any other error, such
 * as a parse failure, gives -2.
 */
package com.dalbeto.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dalbeto.http.HttpResultCallback;

//Http请求回调接口
class CachedErrorListener implements Response.ErrorListener {
    final CachedHttpRequest owner;
    final HttpResultCallback callback;

    CachedErrorListener(CachedHttpRequest owner, HttpResultCallback callback){
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //网络状态
        if (error instanceof AuthFailureError || error instanceof NoConnectionError)
        {
            //没有网络
            if (callback != null)
                callback.onFailure(-1);
        }
        else
        if (error instanceof NetworkError || error instanceof ServerError)
        {
            //服务器返回的错误，但是可能也包含网络错误，这里起始的errorCode是标准的HttpCode
            if (callback != null)
            {
                //表示网络没有正确的返回
                if (error.networkResponse != null)
                    callback.onFailure(error.networkResponse.statusCode);
                else
                    callback.onFailure(-2);
            }
        }
        else
        if (error instanceof TimeoutError)
        {
            //Http请求超时错误
            if (callback != null)
                callback.onFailure(-3);
        }
        else
        {
            //其他错误，如解析错误
            if (callback != null)
                callback.onFailure(-2);
        }
    }
}
