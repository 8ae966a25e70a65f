/*
 * Runs on its Looper's thread and turns upload Messages into TransferListener calls. A what of 0
 * means success, 1 means progress with current and total bytes in arg1 and arg2, and 2 means
 * failure with the code in arg1. A null listener is skipped.
 */
package com.dalbeto.http;

import android.os.Handler;
import android.os.Message;

import com.dalbeto.callback.TransferListener;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ResponseHandler extends Handler {
	
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 0: {
				Object[] array=(Object[])msg.obj;
				Map<String,String> head=new HashMap<String,String>();
				Headers headers=((Response)array[3]).headers();
				Map<String,List<String>> map=headers.toMultimap();
				// Flattens the header multimap into one value per name, so for a repeated header
				// the last value listed wins.
				for (Map.Entry<String, List<String>> entry : map.entrySet()) {
					List<String> list = entry.getValue();
					for (int i=0; i<list.size(); i++) {
						head.put(entry.getKey(),list.get(i));
					}
				}
				TransferListener transferListener=(TransferListener)array[2];
				if (transferListener!=null) {
					transferListener.onSuccess(head,(String)array[1],(byte[])array[0]);
				}
				break;
			}
			case 1: {
				Object[] array=(Object[])msg.obj;
				// Progress and failure messages carry only the listener, at index 0.
				TransferListener transferListener=(TransferListener)array[0];
				if (transferListener!=null) {
					transferListener.onProgress(msg.arg1,msg.arg2);
				}
				break;
			}
			case 2: {
				int code=msg.arg1;
				Object[] array=(Object[])msg.obj;
				TransferListener transferListener=(TransferListener)array[0];
				if (transferListener!=null) {
					transferListener.onFailure(code);
				}
				break;
			}
		}
	}
}
