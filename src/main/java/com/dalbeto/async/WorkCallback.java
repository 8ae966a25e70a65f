package com.dalbeto.async;

/**
 * 	Thread进程处理接口
 *  配合BackgroundWorker用于异步后台工作
 * @see BackgroundWorker
 */
public interface WorkCallback {
	
	//后台处理时所干活
	public void runInBackground();
	
	//后台运行结束
	public void onFinished();
}
