// Stand-in for JMessage's cn.jpush.im.android.api.model.Message (Jiguang IM SDK, not served).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;

public class Message {
    private final String fromID;
    private final String targetID;
    private final MessageContent content;

    /** fromID is null until JMessageClient.sendMessage stamps the sender on the copy it delivers. */
    public Message(String fromID, String targetID, MessageContent content) {
        this.fromID = fromID;
        this.targetID = targetID;
        this.content = content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageContent getContent() {
        return content;
    }

    public String getFromID() {
        return fromID;
    }

    public String getTargetID() {
        return targetID;
    }
}
