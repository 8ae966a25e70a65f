package com.dalbeto.share;

import com.dalbeto.share.bean.AuthParamsBase;
import com.dalbeto.share.callback.AuthCallback;
import com.dalbeto.share.callback.ShareCallback;
import com.dalbeto.share.data.ListItemBase;
import com.dalbeto.share.data.SelectableItem;
import com.dalbeto.share.data.ValueItem;

/**
 * Base of the share channels (WeChat, QQ, SMS). A share first makes sure the channel is authorized
 * (authorizing it with the params set by setAuthParams when it is not) and then hands the data to
 * the channel's shareText, shareImageText or shareLink. reported is cleared at the start of each
 * share so that the channel reports one result for it. An authorization failure is reported to the
 * share callback with its code and message.
 */
public abstract class ShareBase {
    protected boolean reported = false;
    private AuthParamsBase authParams = null;

    public void setAuthParams(AuthParamsBase params) {
        authParams = params;
    }

    //按数据类型分享: 文本, 链接, 其他为图文
    public void share(ShareCallback callback, ListItemBase data) {
        if (data instanceof ValueItem)
            shareText(callback, (ValueItem) data);
        else if (data instanceof SelectableItem)
            shareLink(callback, (SelectableItem) data);
        else
            shareImageText(callback, data);
    }

    public void shareText(final ShareCallback callback, final ValueItem data) {
        start(callback, 0, new Runnable() {
            @Override
            public void run() {
                shareText(data, callback);
            }
        });
    }

    public void shareImageText(final ShareCallback callback, final ListItemBase data) {
        start(callback, 2, new Runnable() {
            @Override
            public void run() {
                shareImageText(data, callback);
            }
        });
    }

    public void shareLink(final ShareCallback callback, final SelectableItem data) {
        start(callback, 3, new Runnable() {
            @Override
            public void run() {
                shareLink(data, callback);
            }
        });
    }

    private void start(final ShareCallback callback, final int type, final Runnable share) {
        reported = false;

        if (isAuthorized()) {
            share.run();
            return;
        }

        authorize(new AuthCallback() {
            @Override
            public void onAuthResult(int code, String message) {
                if (code == 0)
                    share.run();
                else if (callback != null)
                    callback.onShareResult(code, message, type);
            }
        }, authParams);
    }

    protected abstract void shareText(ValueItem data, ShareCallback callback);

    protected abstract void shareImageText(ListItemBase data, ShareCallback callback);

    protected abstract void shareLink(SelectableItem data, ShareCallback callback);

    protected abstract boolean isAuthorized();

    protected abstract void authorize(AuthCallback callback, AuthParamsBase params);
}
