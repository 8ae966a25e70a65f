/*
 * Receives the body text of incoming SMS messages, one call per PDU in a broadcast.
 */
package com.dalbeto.smsshare.sms;

public interface SmsListener {
	void onSmsReceived(String sms);
}
