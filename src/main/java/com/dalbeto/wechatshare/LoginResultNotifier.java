/*
 * Singleton created on the first getInstance call; the WeChat entry activity reports each login
 * outcome through deliverResult.
 */
package com.dalbeto.wechatshare;

import com.dalbeto.login.BaseLoginNotifier;
import com.dalbeto.login.bean.LoginData;
import com.dalbeto.login.listener.LoginListener;

public class LoginResultNotifier extends BaseLoginNotifier
{
	private static LoginResultNotifier instance;
	private LoginListener listener;
	
	static
	{
		instance = null;
	}
	
	public LoginResultNotifier()
	{
		listener = null;
	}
	
	public static LoginResultNotifier getInstance()
	{
		if ( instance == null )
		{
			instance = new LoginResultNotifier();
		}
		return instance;
	}
	
	/**
	 * Sets the inherited delivered flag before calling the listener, so later calls do nothing;
	 * without a listener the result is dropped, but the flag is still set.
	 */
	void deliverResult ( int code , String information , LoginData result )
	{
		// Only the first result is delivered
		if ( !delivered )
		{
			delivered = true;
			if ( listener != null )
			{
				listener.onLoginResult(code, information, result);
			}
		}
	}
}
