// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (old WeChat open SDK package,
// not served under this name). errCode: 0 ok, -1 failed, -2 cancelled, -4 denied.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
