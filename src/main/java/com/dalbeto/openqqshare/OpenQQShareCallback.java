package com.dalbeto.openqqshare;

/**
 * 分享结果回调类
 */
public class OpenQQShareCallback extends com.dalbeto.callback.BaseCallback{
	private com.dalbeto.callback.listener.ResultListener listener=null;
	
	private static OpenQQShareCallback instance=null;
	
	/**
	 * 获取OpenQQShareCallback对象
	 * @return 返回OpenQQShareCallback对象
	 */
	public static OpenQQShareCallback getInstance(){
		if(instance==null){
			instance=new OpenQQShareCallback();
		}
		return instance;
	}
	
	
	/**
	 * If no listener is set, the result is dropped but the flag is still set.
	 */
	void notifyResult(int type, String message, com.dalbeto.callback.bean.ResultData data){
		// the result is delivered only once
		if(notified==false){
			notified=true;
			if(listener!=null){
				listener.onResult(type,message,data);
			}
		}
	}
}
