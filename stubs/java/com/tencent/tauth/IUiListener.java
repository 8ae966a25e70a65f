// Stand-in for the QQ open SDK's com.tencent.tauth.IUiListener (Tencent's closed QQ SDK, not served).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
