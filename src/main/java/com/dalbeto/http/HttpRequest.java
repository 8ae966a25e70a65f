package com.dalbeto.http;

/**
 * CachedHttpRequest in the form the API classes use: setUrl configures the method and address,
 * and setListener sends the request, whose result reaches the listener on the main thread.
 */
public class HttpRequest extends CachedHttpRequest {

	public int setUrl(String method, String url) {
		return configure(method, url);
	}

	public void setListener(HttpResultCallback listener) {
		execute(listener);
	}
}
