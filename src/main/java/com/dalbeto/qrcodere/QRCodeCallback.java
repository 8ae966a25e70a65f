package com.dalbeto.qrcodere;

/**
 * Receives the outcome of a scan started by QRCodeReActivity.
 */
public interface QRCodeCallback {

	/**
	 * 返回识别结果
	 * 
	 * @param result
	 *            当识别失败时，该参数的值为null
	 */
	void onResult(String result);
}
