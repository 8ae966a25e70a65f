// Stand-in for JMessage's cn.jpush.im.android.api.event.NotificationClickEvent (Jiguang IM SDK, not
// served): the user opened the notification shown for an incoming message.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class NotificationClickEvent {
    private final Message message;

    public NotificationClickEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
