package com.dalbeto.callback;

/**
 * 文件下载回调,在创建下载器的线程上调用。
 * onProgress给出已下载字节数和总字节数;onStatus给出状态: 0 开始下载, 1 完成, 2 大小不符,
 * -1 未知主机, -2 其它错误, -3 超时, -4 连接已关闭。
 */
public interface DownloadCallback {
	void onProgress(int current, int total);
	void onStatus(int status);
}
