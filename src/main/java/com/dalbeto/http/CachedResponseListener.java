/*
 * Handles a successful Volley reply of raw bytes. If the owner's label is not empty, it passes the
 * label and the bytes to JKFile.WriteFile. It then hands the bytes to owner.saveCache on a
 * BackgroundWorker, and finally gives the callback the request's headers, the bytes as a string
 * and the raw bytes. The cache write runs off this thread, so the callback can run before it
 * finishes.
 */
package com.dalbeto.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.async.BackgroundWorker;
import com.dalbeto.async.WorkCallback;
import com.dalbeto.http.HttpResultCallback;

import java.util.HashMap;
import java.util.Map;

//Http请求回调接口
class CachedResponseListener implements Response.Listener<byte[]>{
    final CachedHttpRequest owner;
    final HttpResultCallback callback;

    CachedResponseListener(CachedHttpRequest owner, HttpResultCallback callback){
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(final byte[] response) {
        //查看是否需要进行本地保存
        if (!owner.label.equals(""))
            JKFile.WriteFile(owner.label, response);

        //无论有无callback，都需要进行缓存的操作
        BackgroundWorker worker = new BackgroundWorker();
        // Caching is queued whether or not a callback exists; onFinished is empty, so nothing
        // waits for the cache write or reports its outcome.
        worker.execute(new WorkCallback() {
            @Override
            public void runInBackground() {
                owner.saveCache(response);
            }

            @Override
            public void onFinished() {}
        });

        //回调流程
        if (callback != null)
        {
            //http头文件
            Map<String, String> headers = null;
            try
            {
                // These are the headers of the outgoing request, not of the server reply. If
                // reading them throws AuthFailureError, an empty map is passed instead so the
                // callback still gets a map.
                headers = owner.request.getHeaders();
            }
            catch (AuthFailureError e)
            {
                headers = new HashMap<String, String>();       //切换默认排除错误
            }

            String strResponse = JKConvert.toString(response);

            callback.onSuccess(headers, strResponse,response);
        }
    }
}
