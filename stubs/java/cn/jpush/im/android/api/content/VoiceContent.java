// Stand-in for JMessage's cn.jpush.im.android.api.content.VoiceContent (Jiguang IM SDK, not served).
// Only text messages are sent here, so no voice content is ever made.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class VoiceContent extends MessageContent {
    private String localPath;
    private int duration;

    public String getLocalPath() {
        return localPath;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.voice;
    }
}
