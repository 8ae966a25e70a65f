// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq (old WeChat open SDK package,
// not served under this name).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    /** As in the SDK: sendReq refuses a request whose arguments fail this check. */
    public abstract boolean checkArgs();
}
