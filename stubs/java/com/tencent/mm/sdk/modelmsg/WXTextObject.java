// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXTextObject (old WeChat open SDK
// package, not served under this name).
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;

    @Override
    public boolean checkArgs() {
        return text != null && text.length() > 0 && text.length() <= 10240;
    }
}
