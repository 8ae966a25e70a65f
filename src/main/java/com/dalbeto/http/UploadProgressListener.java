/*
 * Receives the running count of body bytes written so far.
 */
package com.dalbeto.http;

public interface UploadProgressListener {
	public void onProgress(long currentBytes);
}
