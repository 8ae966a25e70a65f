/*
 * Volley request that reads its body, form params and headers from the owning CachedHttpRequest
 * each time Volley asks for them, so the owner's fields at send time decide what goes on the wire.
 */
package com.dalbeto.http;

import com.android.volley.Response;

import java.util.Map;

//Volley请求，Body、参数和请求头取自所属的请求对象
class CachedVolleyRequest extends ByteArrayRequest {
    final CachedHttpRequest owner;

    CachedVolleyRequest(CachedHttpRequest owner, int method, String u, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, u, listener, errorListener);

        this.owner = owner;
    }

    //检查是否有参数
    @Override
    public byte[] getBody() {
        // With bodyType 1 the params are form-encoded in Volley's params encoding, and a null or
        // empty map yields no body; any other bodyType sends owner.body as it is.
        byte[] body = null;

        //参数类型的区别
        if (owner.bodyType == 1)
        {
            //参数模式
            Map<String, String> params = getParams();
            if (params != null && params.size() > 0)
                body = owner.encodeParams(params, getParamsEncoding());
        }
        else
        {
            //模型模式
            body = owner.body;
        }

        return body;
    }

    @Override
    protected Map<String, String> getParams() {
        return owner.params;
    }

    @Override
    public Map<String, String> getHeaders() {
        //手动添加http请求头
        return owner.headers;
    }
}
