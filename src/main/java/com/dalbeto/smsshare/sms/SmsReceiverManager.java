/*
 * Routes incoming SMS broadcasts to a single registered listener. register stores the listener and
 * attaches one shared receiver to the application context. unregister detaches that receiver, and
 * register calls it first, so the receiver is never attached twice.
 */
package com.dalbeto.smsshare.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.dalbeto.debug.JKDebug;

public class SmsReceiverManager {
	static SmsListener listener = null;
	
	private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();        //获取intent里面的Bundle对象
            if (bundle != null) {
                // Each entry under "pdus" is one raw PDU byte array. A multi-part message arrives
                // as several entries, and each part's body goes to the listener as a separate
                // call.
                Object[] pdusObj = (Object[]) bundle.get("pdus"); // 获取短信内容
                if (pdusObj == null) {
                	return;
                }
                SmsMessage[] messages = new SmsMessage[pdusObj.length];
                for (int i = 0; i < pdusObj.length; i++) {
                    messages[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                }
                for (SmsMessage message : messages) {
                    String content = message.getDisplayMessageBody(); // 获取消息内容
                    if (listener != null)
                    	listener.onSmsReceived(content);				
                }
            }
        }
	};
	
	public static void register(SmsListener l) {
		if (listener != null)
			unregister();
		listener = l;
		IntentFilter smsFilter = new IntentFilter();  
		// Priority 1000 puts this receiver early among the ordered-broadcast receivers for the
		// same action.
		smsFilter.setPriority(1000);
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		JKDebug.hContext.registerReceiver(receiver, smsFilter);
	}
	
	public static void unregister() {
		if (listener != null) {
			listener = null;
			JKDebug.hContext.unregisterReceiver(receiver);
		}
	}
}
