/*
 * Holds a single lazily created OpenQQShareCallback whose notifyResult forwards one result to the
 * listener if one is set.
 */
package com.dalbeto.openqqshare;

/**
 * 分享结果回调类
 */
public class OpenQQShareCallback extends com.dalbeto.login.BaseLoginNotifier{
	private com.dalbeto.login.listener.LoginListener listener=null;
	
	private static OpenQQShareCallback instance=null;
	
	/**
	 * 获取OpenQQShareCallback对象
	 * @return 返回OpenQQShareCallback对象
	 */
	public static OpenQQShareCallback getInstance(){
		// Created on first call and returned unchanged on later calls.
		if(instance==null){
			instance=new OpenQQShareCallback();
		}
		return instance;
	}
	
	
	/**
	 * delivered is inherited from the base class, and later calls are ignored once it is set.
	 */
	void notifyResult(int type, String message, com.dalbeto.login.bean.LoginData data){
		// the result is delivered only once
		if(delivered==false){
			delivered=true;
			if(listener!=null){
				listener.onLoginResult(type,message,data);
			}
		}
	}
}
