/*
 * Callbacks a WebView host receives when a page finishes loading or returns a result.
 */
package com.lormetia.hairmanager.activity;

import android.webkit.WebView;

public interface WebViewCallback
{
    void onPageFinished(WebView view, String url);

    void onPageResult(WebView view, String title, String imgpath, String content, String callback);
}
