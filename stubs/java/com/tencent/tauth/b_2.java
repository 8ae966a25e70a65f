// Stand-in for the QQ open SDK's IUiListener under the shrunk name com.tencent.tauth.b_2 that
// OpenQQLoginActivity uses (Tencent's closed QQ SDK, not served).
package com.tencent.tauth;

public interface b_2 {
    void onComplete(Object response);

    void onError(d error);

    void onCancel();
}
