/*
 * A Volley request whose result is the raw response body. parseNetworkResponse keeps the response
 * headers and returns the bytes. deliverResponse then passes them to the listener through
 * deliverBytes, which a subclass can override to change delivery.
 */
package com.dalbeto.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public class ByteArrayRequest extends Request<byte[]> {

	protected final Response.Listener<byte[]> listener;
	private Map<String, String> responseHeaders;

	public ByteArrayRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	protected void deliverBytes(byte[] bytes) {
		listener.onResponse(bytes);
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		responseHeaders = response.headers;
		// The cache entry comes from the response's HTTP cache headers, though callers can still
		// turn Volley caching off.
		return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
	}

    @Override
	protected void deliverResponse(byte[] response) {
		deliverBytes(response);
	}
}
