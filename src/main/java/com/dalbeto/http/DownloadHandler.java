package com.dalbeto.http;

import android.os.Handler;
import android.os.Message;

import com.dalbeto.callback.DownloadCallback;

/**
 * Runs download callbacks on the Looper of the thread that created the HttpDownloader. what 0 maps
 * to onProgress(downloaded, total) and what 1 maps to onStatus(result code).
 */
class DownloadHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 0:
                Object[] objProgress = (Object[])msg.obj;

                if (((DownloadCallback)objProgress[0]) != null)
                    ((DownloadCallback)objProgress[0]).onProgress(msg.arg1, msg.arg2);
                break;
            case 1:
                int result = msg.arg1;
                Object[] objResult = (Object[])msg.obj;

                if (((DownloadCallback)objResult[0]) != null)
                    ((DownloadCallback)objResult[0]).onStatus(result);
                break;
        }
    }
}
