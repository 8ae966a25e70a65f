package com.dalbeto.http;

import java.util.Map;

/**
 * Http请求结果回调,在主线程上调用。
 * 成功时给出响应头、响应文本和原始字节;失败时给出错误码:
 * -1 无网络或离线缓存未命中, -2 没有响应, -3 超时或连接失败, -4 已取消, 其它为Http状态码。
 */
public interface HttpResultCallback {
	void onSuccess(Map<String, String> headers, String response, byte[] data);
	void onFailure(int errorCode);
}
