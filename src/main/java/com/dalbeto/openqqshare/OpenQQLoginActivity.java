/*
 * Runs a login in a screen with no content of its own and reports the outcome through
 * OpenQQShareCallback.getInstance(): code 0 with the login info, 1 with an error message, or 2 on
 * cancellation. onCreate starts the call, and results come back through onActivityResult into
 * loginListener. The listener saves a successful login via LoginStorage, and every listener path
 * finishes the screen. When the screen is resumed again and nothing has finished it within a
 * second, a delayed message reports cancellation.
 */
package com.dalbeto.openqqshare;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.json.JsonResponse;
import com.dalbeto.openqqshare.storage.LoginStorage;
import com.dalbeto.openqqshare.bean.OpenQQLoginInfo;
import com.tencent.tauth.c_2;

import org.json.JSONObject;

import java.util.ArrayList;

public class OpenQQLoginActivity extends JKBaseActivity {

	//登陆信息
	String				appId;
	ArrayList<String> 	scope; 
	
	//动态计时器
	private Handler timeoutHandler = new Handler();
	//是否resume
	private boolean resumed = false;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		//获取appId
		appId = this.getIntent().getStringExtra("AppID");
		//若是恢复的界面
		if(arg0 != null)
		{
			//恢复数据
			appId = arg0.getString("AppID");
			// A restored instance only keeps appId and closes at once, so the login is started
			// only on the first launch, never a second time.
			finish();	//销毁空界面
		}
		//第一次进入
		else
		{
			//加载登陆登陆数据
			OpenQQLoginInfo myLoginInfo = LoginStorage.loadLogin();
			// The scope list is kept in the field because onComplete stores it in the saved login
			// info.
			scope = this.getIntent().getStringArrayListExtra("Scope");
		
			//组合Scope成字符串
			StringBuffer strScope = new StringBuffer();
			// Joins the scopes with commas, for example ["a","b"] becomes "a,b"; an empty list
			// gives "".
			for(int i = 0; i < scope.size(); ++i)
			{
				if(i != 0)
					strScope.append(",");
				strScope.append(scope.get(i));
			}
			
			//创建登陆接口
			c_2 qqAuth = c_2.a(appId, JKDebug.hContext);

			//保存Token信息
			if(myLoginInfo != null)
			{
				// A stored openid and token, when present, are applied before the login call
				// below.
				qqAuth.a(myLoginInfo.getOpenId());
				qqAuth.a(myLoginInfo.getAccessToken(), myLoginInfo.getExpires());
			}

			//调用登陆
			qqAuth.a(JKSystem.GetCurrentActivity(), strScope.toString(), loginListener);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("AppID", appId); //appid
	}
	
	@Override
    public void onBackPressed()
	{
        // The pending delayed message is removed so that it cannot report a second cancellation
        // after this one.
        super.onBackPressed();

        //解除异步
		timeoutHandler.removeMessages(0);
        
        //关闭窗口
		OpenQQShareCallback.getInstance().notifyResult(
				2,
				"登录取消",
				null
				);
    }
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		//若启动
		if (resumed)
		{
			// The first resume only sets the flag. Later resumes, after returning from the opened
			// login screen, arm a fresh handler for the delayed check.
			timeoutHandler = new Handler()
			{
				@Override
				public void dispatchMessage(Message msg)
				{
					// Reaching here means no listener callback has called finish(). This happens
					// when the user came back without a result, so the login counts as cancelled.
					if(!isFinishing())
					{
						OpenQQShareCallback.getInstance().notifyResult(
								2,
								"登录取消",
								null
								);
							finish();
					}
				}
			};
			// The one-second delay gives onActivityResult, which runs before onResume, time to
			// deliver a result and finish the screen first.
			timeoutHandler.sendEmptyMessageDelayed(0, 1000);	//创建模拟异步
		}
		else
			resumed = true;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		
		//解除异步
		timeoutHandler.removeMessages(0);
	}
	
	//登录结果回传
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only this request and result code pair is passed to the listener; any other result is
		// left to the superclass.
		if (requestCode == 10100)
		{
			if (resultCode == 11101) 
					com.tencent.tauth.c_2.a(data, loginListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	//登录回调接口
	com.tencent.tauth.b_2 loginListener = new com.tencent.tauth.b_2()
	{
		@Override
		public void onError(com.tencent.tauth.d error)
		{
			// Each known error code maps to its own code-1 message, and any other code gets the
			// generic failure text.
			switch (error.a)
			{
				case 100044:
					OpenQQShareCallback.getInstance().notifyResult(
							1,
							"错误的sign",
							null
							);
					break;
				case 100500:
					OpenQQShareCallback.getInstance().notifyResult(
							1,
							"获取用户授权信息失败",
							null
							);
					break;
				case 110201:
					OpenQQShareCallback.getInstance().notifyResult(
							1,
							"未登陆",
							null
							);
					break;
				case 110401:
					OpenQQShareCallback.getInstance().notifyResult(
							1,
							"请求的应用不存在",
							null
							);
					break;
				case 110404:
					OpenQQShareCallback.getInstance().notifyResult(
							1,
							"请求参数缺少appid",
							null
							);
					break;
				case 110405:
					OpenQQShareCallback.getInstance().notifyResult(
							1,
							"登录请求被限制",
							null
							);
					break;
				case 110406:
					OpenQQShareCallback.getInstance().notifyResult(
							1,
							"应用没有通过审核",
							null
							);
					break;
				case 110407:
					OpenQQShareCallback.getInstance().notifyResult(
							1,
							"应用已经下架",
							null
							);
					break;
				case 110501:
					OpenQQShareCallback.getInstance().notifyResult(
							1,
							"获取应用的授权信息失败",
							null
							);
					break;
				case 110502:
					OpenQQShareCallback.getInstance().notifyResult(
							1,
							"设置用户授权失败",
							null
							);
					break;
				case 110503:
					OpenQQShareCallback.getInstance().notifyResult(
							1,
							"获取token失败",
							null
							);
					break;
				case 110504:
					OpenQQShareCallback.getInstance().notifyResult(
							1,
							"系统内部错误",
							null
							);
					break;
				default:
					OpenQQShareCallback.getInstance().notifyResult(
							1,
							"登录失败",
							null
							);
					break;
			}
			// Every error ends the screen after the result has been reported.
			finish();
		}

		@Override
		public void onComplete(final Object value)
		{
			if (value instanceof JSONObject)
			{
				JSONObject newValue = (JSONObject) value;
				JsonResponse wParser = new JsonResponse();
				wParser.parse(newValue.toString());
				
				String appid 		= appId;
				String access_token = wParser.getString("access_token");
				String openid 		= wParser.getString("openid");
				String expires_in 	= wParser.getString("expires_in");
				long   currentTime	= System.currentTimeMillis();
				// expires_in is a count of seconds turned into an absolute time in ms. For
				// example, "3600" at time T gives T + 3,600,000.
				long   expires_time = currentTime + JKConvert.toLong(wParser.getString("expires_in")) * 1000;
				

				OpenQQLoginInfo myLoginInfo = OpenQQLoginInfo.create(appid, access_token, openid, expires_in, expires_time, scope);
				
				//保存登录信息
				LoginStorage.saveLogin(myLoginInfo);
				
				//用户信息
				OpenQQShareCallback.getInstance().notifyResult(
						0,
						"登录成功",
						myLoginInfo
						);

			}
			else
				OpenQQShareCallback.getInstance().notifyResult(
						1,
						"登录失败",
						null
						);
			// Success and failure both close the screen, which marks it as finishing and stops the
			// delayed cancellation report.
			finish();
		}

		@Override
		public void onCancel()
		{
			final String toastHint = "登录取消";
			// Uses the same code 2 and message as the back key and the timeout path.
			OpenQQShareCallback.getInstance().notifyResult(
					2,
					toastHint,
					null
					);
			finish();
		}
	};
}
