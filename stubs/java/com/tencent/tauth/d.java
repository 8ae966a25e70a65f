// Stand-in for the QQ open SDK's UiError under the shrunk name com.tencent.tauth.d that
// OpenQQLoginActivity uses (Tencent's closed QQ SDK, not served): a = errorCode.
package com.tencent.tauth;

public class d {
    public int a;

    public d(int errorCode) {
        this.a = errorCode;
    }
}
