/*
 * Reports image loading as percentage progress, then an end notice whatever the outcome.
 */
package com.dalbeto.callback;

/**
 * 图片加载回调:加载进度(百分比)和加载结束(成功、失败或取消)
 */
public interface ImageLoadCallback {
	void onLoadEnd();
	void onProgress(int progress);
}
