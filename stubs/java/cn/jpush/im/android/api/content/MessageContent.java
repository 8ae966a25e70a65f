// Stand-in for JMessage's cn.jpush.im.android.api.content.MessageContent (Jiguang IM SDK, not served).
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent {
    public abstract ContentType getContentType();
}
