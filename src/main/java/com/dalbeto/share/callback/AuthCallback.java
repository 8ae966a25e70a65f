package com.dalbeto.share.callback;

/**
 * 分享授权结果回调. code 0 表示授权成功.
 */
public interface AuthCallback {
    void onAuthResult(int code, String message);
}
