/*
 * Base activity that starts a WeChat payment and reports its outcome to WechatPayManager. onCreate
 * reads the payment fields and the app id from the intent and sends the PayReq. The SDK's reply
 * comes back through onNewIntent and ends in onResp, which maps the reply to a result code. The
 * started flag and a delayed handler message catch a return to this screen with no reply and
 * report it as a cancel.
 */
package com.dalbeto.wechatpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.wechatpay.bean.WechatPayPostData;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public abstract class BaseWXPayEntryActivity extends JKBaseActivity implements IWXAPIEventHandler {
	private IWXAPI api;
	
	private Handler handler = new Handler();
	
	private boolean started = false;
	
	private String appId = "";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored instance counts as already started, so its next onStart arms the cancel timer
		// instead of only setting the flag.
		started = savedInstanceState != null;
		
		WechatPayPostData wppdata = (WechatPayPostData)getIntent().getParcelableExtra("WechatParameter");
		appId = getIntent().getStringExtra("AppID");
		if (savedInstanceState != null) {
			appId = savedInstanceState.getString("AppID");
		}
		api = WXAPIFactory.createWXAPI(this, appId);
		
		if (api != null) {
			api.handleIntent(getIntent(), this);
			if (wppdata != null) {
				PayReq req = new PayReq();
				req.appId = wppdata.appId;
				req.partnerId = wppdata.partnerId;
				req.prepayId = wppdata.prepayId;
				req.packageValue = "Sign=WXPay";
				req.nonceStr = wppdata.nonceStr;
				req.timeStamp = wppdata.timeStamp;
				req.sign = wppdata.sign;
				// Sending only when there is no saved state keeps a recreated activity from
				// issuing the payment twice.
				if (savedInstanceState == null) {
					api.sendReq(req);
				}
			}
			else {
				finish();
			}
		}
		else {
			// Result 3 means the API could not be created; no request is sent.
			WechatPayManager.getInstance().notifyResult(3, "未能打开微信", "");
			finish();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("AppID", appId);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Pressing back reports result 2, the same code used for a cancel reported by the SDK.
		handler.removeMessages(0);
		WechatPayManager.getInstance().notifyResult(2, "支付取消", "");
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The first onStart only sets the flag. A later one means the user came back from the
		// payment screen, so message 0 is sent after 1000 ms; it reports result 2 and finishes
		// unless onResp clears it first.
		if (started) {
			handler = new Handler() {
				@Override
				public void dispatchMessage(Message msg) {
					if (!BaseWXPayEntryActivity.this.isFinishing()) {
						WechatPayManager.getInstance().notifyResult(2, "支付取消", "");
						finish();
					}
				}
			};
			handler.sendEmptyMessageDelayed(0, 1000);
		}
		else {
			started = true;
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		handler.removeMessages(0);
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes handleIntent parse the SDK's reply and not the
		// original launch intent.
		setIntent(intent);
		api.handleIntent(getIntent(), this);
	}
	
	public void onReq(BaseReq req) {}
	
	public void onResp(BaseResp resp) {
		int result = 0;
		String status = "";
		// Clearing started and the pending message stops the one-second timer from also reporting
		// a cancel.
		started = false;
		handler.removeMessages(0);
		// 5: pay response type
		if (resp.getType() == 5) {
			// errCode 0, -1 and -2 map to results 0, 1 and 2; any other code gives -1 with the
			// failure text.
			switch (resp.errCode) {
				case 0:
					result = 0;
					status = "支付成功";
					break;
				case -1:
					result = 1;
					status = "支付失败";
					break;
				case -2:
					result = 2;
					status = "支付取消";
					break;
				default:
					result = -1;
					status = "支付失败";
					break;
			}
			WechatPayManager.getInstance().notifyResult(result, status, "");
		}
		// This line runs for every reply type, so a reply that is not a payment closes the screen
		// without reporting anything.
		finish();
	}
}
