/*
 * Serves as the QQ share backend, reached through one lazily created instance. Each share method
 * stores the caller's callback, checks that the payload is the matching OpenQQ bean and that its
 * platform type is supported, and otherwise answers at once with status 3. A valid payload is
 * copied into an OpenQQSharePostData, which is passed under "OpenQQParameter", with the app id
 * under "AppID", to OpenQQShareActivity started from the current activity. reportResult later
 * forwards a single outcome to the stored callback, and authorization always succeeds immediately.
 */
package com.dalbeto.openqqshare;

import android.content.Intent;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.config.JKSystem;
import com.dalbeto.share.ShareBase;
import com.dalbeto.share.data.ListItemBase;
import com.dalbeto.share.data.SelectableItem;
import com.dalbeto.share.bean.AuthParamsBase;
import com.dalbeto.share.data.ValueItem;
import com.dalbeto.share.callback.ShareCallback;
import com.dalbeto.share.callback.AuthCallback;
import com.dalbeto.openqqshare.bean.OpenQQImageTextData;
import com.dalbeto.openqqshare.bean.OpenQQLinkData;
import com.dalbeto.openqqshare.bean.OpenQQSharePostData;
import com.dalbeto.openqqshare.bean.OpenQQTextData;

public class OpenQQShareManager extends ShareBase {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static OpenQQShareManager instance = null;
	/**
	 * Callback of the most recent share call; each share method overwrites it, so a later
	 * reportResult reaches only the last requester.
	 */
	private ShareCallback callback = null;

	public static OpenQQShareManager getInstance() {
		if (instance == null) {
			instance = new OpenQQShareManager();
		}
		return instance;
	}

	/**
	 * Sets the reported flag before calling back, so any further calls do nothing while that flag
	 * stays true; a null callback still consumes the one report.
	 */
	public void reportResult(int status, String message, int type) {
		if (reported == false) {
			reported = true;
			if (callback != null) {
				callback.onShareResult(status, message, type);
			}
		}
	}

	@Override
	protected void shareText(ValueItem data, ShareCallback callback) {
		this.callback = callback;
		if (!(data instanceof OpenQQTextData)) {
			// 报错
			if (callback != null) {
				// Status 3 means bad input. The last argument is the share kind (0 text, 2
				// image-text, 3 link) and matches shareType in the post data.
				callback.onShareResult(3, "缺少参数", 0);
			}
		} else {
			OpenQQTextData text = (OpenQQTextData) data;
			// Text shares accept only platform types 2 and 3; any other type, including the
			// default 0, gets status 3.
			switch (text.getType()) {
				case 2:
				case 3: {
					// With no current activity nothing is launched and no callback fires, so the
					// caller never gets a result.
					JKBaseActivity a = JKSystem.GetCurrentActivity();
					if (a != null) {
						Intent intent = new Intent(a, OpenQQShareActivity.class);
						OpenQQSharePostData oqspd = new OpenQQSharePostData();
						oqspd.appId = text.getAppId();
						oqspd.title = text.getTitle();
						oqspd.description = text.getContent();
						// shareType 0 marks a text share, and platform carries the caller's type
						// through to the activity.
						oqspd.shareType = 0;
						oqspd.platform = text.getType();
						intent.putExtra("OpenQQParameter", oqspd);
						intent.putExtra("AppID", text.getAppId());
						a.StartActivity(intent);
					}
					break;
				}
				default: {
					// 报错
					if (callback != null) {
						callback.onShareResult(3, "暂不支持文本分享", 0);
					}
					break;
				}
			}
		}
	}

	@Override
	protected void shareImageText(ListItemBase data, ShareCallback callback) {
		this.callback = callback;
		if (!(data instanceof OpenQQImageTextData)) {
			// 报错
			if (callback != null) {
				callback.onShareResult(3, "缺少参数", 2);
			}
		} else {
			OpenQQImageTextData image = (OpenQQImageTextData) data;
			// Image-text shares accept platform types 0 through 3.
			switch (image.getType()) {
				case 0:
				case 1:
				case 2:
				case 3: {
					JKBaseActivity a = JKSystem.GetCurrentActivity();
					if (a != null) {
						Intent intent = new Intent(a, OpenQQShareActivity.class);
						OpenQQSharePostData oqspd = new OpenQQSharePostData();
						oqspd.appId = image.getAppId();
						oqspd.imagePath = image.getImagePath();
						// The style string is parsed as the image source; a non-numeric style
						// throws NumberFormatException before any activity starts.
						oqspd.imageSource = Integer.parseInt(image.getStyle());
						oqspd.title = image.getName();
						oqspd.description = image.getDescription();
						// shareType 2 marks image-text, matching the type argument used in this
						// method's error callbacks.
						oqspd.shareType = 2;
						oqspd.platform = image.getType();
						intent.putExtra("OpenQQParameter", oqspd);
						intent.putExtra("AppID", image.getAppId());
						a.StartActivity(intent);
					}
					break;
				}
				default: {
					// 报错
					if (callback != null) {
						callback.onShareResult(3, "暂不支持图文分享", 2);
					}
					break;
				}
			}
		}
	}

	@Override
	protected void shareLink(SelectableItem data, ShareCallback callback) {
		this.callback = callback;
		if (!(data instanceof OpenQQLinkData)) {
			// 报错
			if (callback != null) {
				callback.onShareResult(3, "缺少参数", 3);
			}
		} else {
			OpenQQLinkData link = (OpenQQLinkData) data;
			// Link shares accept only platform types 0 and 1.
			switch (link.getType()) {
				case 0:
				case 1: {
					JKBaseActivity a = JKSystem.GetCurrentActivity();
					if (a != null) {
						Intent intent = new Intent(a, OpenQQShareActivity.class);
						OpenQQSharePostData oqspd = new OpenQQSharePostData();
						oqspd.appId = link.getAppId();
						oqspd.imagePath = link.getUrl();
						oqspd.targetUrl = link.getThumbUrl();
						oqspd.title = link.getName();
						oqspd.description = link.getDescription();
						// The link's flag is passed through as the image source, and shareType 3
						// marks a link.
						oqspd.imageSource = link.getFlag();
						oqspd.shareType = 3;
						oqspd.platform = link.getType();
						intent.putExtra("OpenQQParameter", oqspd);
						intent.putExtra("AppID", link.getAppId());
						a.StartActivity(intent);
					}
					break;
				}
				default: {
					// 报错
					if (callback != null) {
						callback.onShareResult(3, "暂不支持链接分享", 3);
					}
					break;
				}
			}
		}
	}

	@Override
	protected boolean isAuthorized() {
		// Always true, so callers never need to run authorize before sharing.
		return true;
	}

	@Override
	protected void authorize(AuthCallback result, AuthParamsBase o) {
		// Answers synchronously with status 0; result is dereferenced without a check, so it must
		// be non-null.
		result.onAuthResult(0, "分享授权成功");
	}
}
