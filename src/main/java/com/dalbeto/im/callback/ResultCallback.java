/*
 * Receives whether an instant-messaging operation succeeded, with a message text.
 */
package com.dalbeto.im.callback;

//即时通讯操作结果
public interface ResultCallback {
    void onResult(boolean succeed, String message);
}
