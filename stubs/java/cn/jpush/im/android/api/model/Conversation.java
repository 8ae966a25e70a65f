// Stand-in for JMessage's cn.jpush.im.android.api.model.Conversation (Jiguang IM SDK, not served).
// A single conversation with targetId; its messages are kept by JMessageClient for the logged-in user.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;

public class Conversation {
    private final ConversationType type;
    private final String targetId;

    private Conversation(ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public static Conversation createConversation(ConversationType type, String targetId) {
        return new Conversation(type, targetId);
    }

    public Message createSendMessage(MessageContent content) {
        return new Message(null, targetId, content);
    }
}
