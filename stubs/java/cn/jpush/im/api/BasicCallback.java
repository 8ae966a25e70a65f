// Stand-in for JMessage's cn.jpush.im.api.BasicCallback (Jiguang IM SDK, not served): the result of
// an IM call, 0 for success and the service's error code otherwise.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
