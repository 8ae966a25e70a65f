/*
 * Sends one GET or POST through a Volley queue that all instances share, and reports to an
 * HttpResultCallback: onSuccess gets the body as a string and as bytes, onFailure gets a code.
 * Callers call configure first, then add form params or set a raw body, then call execute. When
 * JKSystem.IsNetwork() is false and caching is on, execute answers from a file cache keyed by URL
 * plus encoded body. saveCache writes under that same key using the request built by execute, so
 * it must follow execute.
 */
package com.dalbeto.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.dalbeto.algorithm.Base64Decoder;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.config.CacheFile;
import com.dalbeto.config.JKSystem;
import com.dalbeto.debug.JKDebug;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CachedHttpRequest{

	private static final RequestQueue queue;
	private int method=0;
	/**
	 * -1 means no body, 0 a raw body from setBody and 1 form params from addParam; whichever of
	 * the two was called last decides.
	 */
	int bodyType=-1;
	private int timeoutMs=-1;
	byte[] body=null;
	private boolean useCache=true;
	String label="";
	private String url="";
	private HttpResultCallback listener=null;
	Map<String, String> headers = new HashMap<String, String>();
	Map<String,String> params=new HashMap<String,String>();
	ByteArrayRequest request=null;
	
	static {
		// Runs once when the class loads, so the cache folder exists before any offline lookup or
		// saveCache.
		JKFile.CreateDir(JKFile.GetPublicCachePath()+"/"+"JKCache/JKHttpSocket/cache/");
        queue = Volley.newRequestQueue(JKDebug.hContext);
    }

	public int configure(String method,String url)
	{
		// Any method other than POST, in any letter case, becomes GET. It returns 0 for a URL
		// starting with "http" and 1 otherwise, and stores the URL in both cases.
		if(method.toUpperCase().equals("POST"))
			this.method=1;
		else
			this.method=0;
		this.url=url;
		if(url.startsWith("http"))
			return 0;
		else
			return 1;
	}
	public void addParam(String param,String value)
	{
		this.bodyType=1;
		params.put(param, value);
	}
	
	public void setBody(String body)
	{
		this.bodyType=0;
		this.body=JKConvert.toByteArray(body);
	}
	
	public void execute(HttpResultCallback listener)
	{
		this.listener=listener;
		request = new ByteArrayRequest(method==0?Request.Method.GET:Request.Method.POST, url, 
				new Response.Listener<byte[]>() {
					public void onResponse(byte[] response) {
						if (listener != null) {
							listener.onSuccess(new HashMap<String, String>(), JKConvert.toString(response), response);
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						if (listener != null) {
							// Failure codes are -3 for a timeout or no connection, -2 when no HTTP
							// response arrived, and otherwise the HTTP status.
							if ((error instanceof TimeoutError)||(error instanceof NoConnectionError)){
								listener.onFailure(-3);
							} else {
								if(error.networkResponse==null) {
									listener.onFailure(-2);
								} else {
									listener.onFailure(error.networkResponse.statusCode);
								}
								
							}
						}
					}
				}) {

					@Override
					protected Map<String, String> getParams() {
						return params;
					}

					@Override
					public byte[] getBody() throws AuthFailureError {
						// With no body type set, Volley's default body is built from getParams(),
						// which returns this instance's params map.
						if(bodyType==0) {
							return body;
						} else if(bodyType==1) {
							return encodeParams(params, getParamsEncoding());
						} else
							return super.getBody();
					}

					@Override
					public String getBodyContentType() {
						if(bodyType==1)
							return super.getBodyContentType();
						else {
							return "application/octet-stream; charset=" + getParamsEncoding();
						}
					}

					@Override
					public Map<String, String> getHeaders() {
						return headers;
					}

				};
				// A negative timeoutMs, which is the default, gives 10000 ms, and there are zero
				// retries, so each execute makes at most one attempt.
				request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs<0?10000:timeoutMs, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		try {
			if (!JKSystem.IsNetwork() && useCache) {
				byte[] requestBody=request.getBody();
				// A null body is keyed as the bytes of "null", so a body-less request to a URL
				// still has one stable key; saveCache repeats these steps.
				String data=JKConvert.toString(Base64Decoder.encode(requestBody==null?JKConvert.toByteArray("null"):requestBody));
				String content=new CacheFile(JKFile.GetPublicCachePath()+"/"+"JKCache/JKHttpSocket/cache/"+Base64Decoder.toFileName(url+data)).get(data);
				// An empty string from the cache file counts as a miss and is reported as -1.
				if(content.equals("")) {
					if (listener != null) {
						listener.onFailure(-1);
					}
				} else {
					byte[] contentBytes=Base64Decoder.decode(JKConvert.toByteArray(content));
					content=JKConvert.toString(contentBytes);
					if (listener != null) {
						listener.onSuccess(new HashMap<String, String>(), content, contentBytes);
					}
				}
			} else {
				// Volley's own cache is off, so the only stored data read back is the CacheFile
				// entries that saveCache writes.
				request.setShouldCache(false);
				queue.add(request);
			}
		} catch (com.android.volley.AuthFailureError authFailureError) {
			authFailureError.printStackTrace();
		}
	}
	
	public void cancel()
	{
		// Only the first cancel of a live request reports -4, and later calls do nothing.
		if(request!=null&&!request.isCanceled()) {
			request.cancel();
			if(listener!=null)
				listener.onFailure(-4);
		}
	}
	
	public synchronized void saveCache(byte[] data) {
		try {
			byte[] requestBody=request.getBody();
			String param=JKConvert.toString(Base64Decoder.encode(requestBody==null?JKConvert.toByteArray("null"):requestBody));
			new CacheFile(JKFile.GetPublicCachePath()+"/"+"JKCache/JKHttpSocket/cache/"+Base64Decoder.toFileName(url+param)).put(param,JKConvert.toString(Base64Decoder.encode(data)));
		} catch (com.android.volley.AuthFailureError authFailureError) {
			authFailureError.printStackTrace();
		}
	}
	/**
	 * Joins each pair as key=value with URL encoding and ends every pair with '&'. For {a: "1 2"}
	 * in UTF-8 this gives "a=1+2&", and an empty map gives no bytes.
	 */
	byte[] encodeParams(Map<String, String> params, String paramsEncoding) {
		StringBuilder encodedParams = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
				encodedParams.append('=');
				encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
				encodedParams.append('&');
			}
			return encodedParams.toString().getBytes(paramsEncoding);
		} catch (UnsupportedEncodingException uee) {
			throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
		}
	}
}
