// Stand-in for the QQ open SDK's com.tencent.tauth.UiError (Tencent's closed QQ SDK, not served; the
// code reads it under its shrunk field names: a = errorCode, b = errorMessage).
package com.tencent.tauth;

public class UiError {
    public int a;
    public String b;

    public UiError(int errorCode, String errorMessage) {
        this.a = errorCode;
        this.b = errorMessage;
    }
}
