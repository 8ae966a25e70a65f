package com.dalbeto.callback;

import java.util.Map;

/**
 * 文件上传回调,在创建上传器的线程上调用。
 * onProgress给出已写入字节数和总字节数;失败码: -1 未知主机, -2 其它错误, -3 超时, -4 连接已关闭, 其它为Http状态码。
 */
public interface TransferListener {
	void onSuccess(Map<String, String> headers, String response, byte[] data);
	void onProgress(int current, int total);
	void onFailure(int errorCode);
}
