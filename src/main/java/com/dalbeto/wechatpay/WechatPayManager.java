/*
 * Lazily created single manager that passes a payment result to its stored callback. The notified
 * flag is set before the callback runs, so later results are dropped while the flag stays set.
 */
package com.dalbeto.wechatpay;

import com.dalbeto.manager.BaseManager;
import com.dalbeto.manager.callback.ResultCallback;
import com.dalbeto.wechatpay.bean.WechatPayBean;

public class WechatPayManager extends BaseManager {
	private static WechatPayManager instance = null;
	public static WechatPayManager getInstance() {
		if (instance == null) {
			instance = new WechatPayManager();
		}
		return instance;
	}
	
	private WechatPayBean data = null;
	private ResultCallback callback = null;
	
	/**
	 * 支付结果返回，该函数只允许调用一次，即回调一次
	 * @param code	结果代码，0表示成功，1表示失败，2表示用户取消
	 * @param status	结果状态描述
	 * @param data	结果数据
	 */
	void notifyResult(int code, String status, String data) {
		// Setting the flag before the callback also drops a nested notifyResult made from inside
		// the callback.
		if (!notified) {
			notified = true;
			if (callback != null) {
				callback.onResult(code, status, data);
			}
		}
	}
}
