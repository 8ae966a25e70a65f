/*
 * Shared relay between QRCodeReActivity and whoever wants scan results: a caller sets a listener,
 * and each scan outcome, or null on failure, is passed through dispatchResult.
 */
package com.dalbeto.qrcodere;

public class QRCodeResultDispatcher {

	private QRCodeCallback listener = null;
	private static QRCodeResultDispatcher instance = null;

	public static QRCodeResultDispatcher getInstance() {
		if (instance == null) {
			instance = new QRCodeResultDispatcher();
		}
		return instance;
	}

	/**
	 * The caller's listener for the next results; null drops them.
	 */
	public void setListener(QRCodeCallback listener) {
		this.listener = listener;
	}

	/**
	 * With no listener the result is dropped; the listener stays set afterwards, so it also
	 * receives later scans.
	 */
	public void dispatchResult(String result) {
		if (listener != null) {
			listener.onResult(result);
		}
	}

}
