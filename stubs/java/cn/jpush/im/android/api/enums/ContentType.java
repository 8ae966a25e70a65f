// Stand-in for JMessage's cn.jpush.im.android.api.enums.ContentType (Jiguang IM SDK, not served).
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice
}
