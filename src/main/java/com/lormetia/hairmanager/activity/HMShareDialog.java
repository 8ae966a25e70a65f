/*
 * Shows a bottom popup of share targets over this activity and, when a target is tapped, passes
 * title, message, path and url to the Wechat or QQ share manager. The Type extra picks the share
 * form: 3 sends image-text, 4 sends a link and also reveals a copy-url button, and any other value
 * hides that button and makes icon taps do nothing. A share reporting errcode 0 also calls
 * HairApi.shareScore and parses its reply. Popup dismissal and finish() call into each other, so
 * every way out (cancel, share result, outside touch) dismisses the popup before the activity
 * closes.
 */
package com.lormetia.hairmanager.activity;

import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.openqqshare.OpenQQShareManager;
import com.dalbeto.openqqshare.bean.OpenQQImageTextData;
import com.dalbeto.openqqshare.bean.OpenQQLinkData;
import com.dalbeto.share.callback.ShareCallback;
import com.dalbeto.wechatshare.WechatShareManager;
import com.dalbeto.wechatshare.bean.WechatAuthParams;
import com.dalbeto.wechatshare.bean.WechatLinkShareData;
import com.dalbeto.wechatshare.bean.WechatMediaShareData;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.ShareIconAdapter;
import com.lormetia.hairmanager.bean.HMShareIconData;
import com.lormetia.hairmanager.manager.ShareIconManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_sharedialog)
public class HMShareDialog extends HMBaseActivity
{
	/**
	 * Anchor view for showAtLocation; it is bound by the generated subclass before the window
	 * first gains focus.
	 */
	@ViewById(R.id.vlParent)
	LinearLayout parentLayout;
	/**
	 * The window can gain focus many times, for example on coming back from a share app, and this
	 * flag lets the popup be shown only on the first gain.
	 */
	private boolean popupShown=false;
	/**
	 * Built in setupViews and null until then, which is why finish() checks for null before using
	 * it.
	 */
	PopupWindow popupWindow;
	private ShareIconAdapter adapter;
	/**
	 * Runs only after extras are loaded, so type here already holds the Type extra or its default
	 * of 3.
	 */
	@AfterViews
	void setupViews()
	{
		// The same list backs the adapter and the click handler, so a grid position indexes the
		// tapped icon directly.
		final ArrayList<HMShareIconData> icons=ShareIconManager.getIcons();
		LinearLayout popLayout=(LinearLayout)getLayoutInflater().inflate(R.layout.hairmanager_sharepopwindow,null);
		JKGridView gvShare=(JKGridView)popLayout.findViewById(R.id.jkgvShare);
		TextView tvCancel=(TextView)popLayout.findViewById(R.id.tvCancel);
		TextView tvCopyUrl=(TextView)popLayout.findViewById(R.id.tvCopyUrl);
		adapter=new ShareIconAdapter(this,icons);
		gvShare.setAdapter(adapter);
		// The copy button belongs to link shares only; for any other type it is removed from the
		// layout, not just hidden.
		if(type!=4)
		{
			tvCopyUrl.setVisibility(View.GONE);
		}
		popupWindow=new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT
					,ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A transparent background drawable; on older Android versions a PopupWindow needs one set
        // before outside touches and the back key can dismiss it.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.PopwindowBottom);
		gvShare.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Each target and type pair builds its own data object but gives it the same
				// callback: request score on success, toast the returned message, then finish. A
				// target matched by no case does nothing.
				final HMShareIconData icon=icons.get(position);
				switch(icon.hmstType)
				{
					// FRIEND and WECHAT make the same Wechat calls and differ only in the int
					// passed to the data factories: 1 here, 0 under WECHAT.
					case FRIEND:
					WechatShareManager wsm=WechatShareManager.getInstance();
					switch(type)
					{
						case 3:
						// Auth params are set right before every Wechat share call; the QQ
						// branches set none.
						wsm.setAuthParams(WechatAuthParams.create("YOUR_WECHAT_APP_ID"));
						wsm.shareImageText(new ShareCallback()
						{
							@Override
							public void onShareResult(int errcode, String errmsg, int extflag)
							{
								// Only errcode 0 requests share points, and a failed score request
								// has no effect; the toast and finish below run for every result.
								if(errcode==0)
								{
									HairApi.shareScore(new HttpResultCallback()
									{
										@Override
										public void onSuccess(Map<String, String> map, String result, byte[] bytes)
										{
											ResponseParser.parseSharePointsResult(result);
										}

										@Override
										public void onFailure(int progress)
										{

										}
									});
								}
								ToastUtils.showToast(errmsg,1);
								// Goes through the overridden finish(): the popup is dismissed
								// first, its listener calls finish() again, and that second call
								// closes the activity.
								finish();
							}
						}, WechatLinkShareData.create(title, message, path, pathType, "com.lormetia.hairmanager.beta.wxapi.WXEntryActivity", 1, "YOUR_WECHAT_APP_ID"));
						break;
						// Type 4 also passes url, the same value the copy button puts on the
						// clipboard.
						case 4:
						wsm.setAuthParams(WechatAuthParams.create("YOUR_WECHAT_APP_ID"));
						wsm.shareLink(new ShareCallback()
						{
							@Override
							public void onShareResult(int errcode, String errmsg, int extflag)
							{
								if(errcode==0)
								{
									HairApi.shareScore(new HttpResultCallback()
									{
										@Override
										public void onSuccess(Map<String, String> map, String result, byte[] bytes)
										{
											ResponseParser.parseSharePointsResult(result);
										}

										@Override
										public void onFailure(int progress)
										{

										}
									});
								}
								ToastUtils.showToast(errmsg,1);
								finish();
							}
						}, WechatMediaShareData.create(title, message, path, pathType, url, "com.lormetia.hairmanager.beta.wxapi.WXEntryActivity", 1, "YOUR_WECHAT_APP_ID"));
						break;
					}
					break;
					case WECHAT:
					WechatShareManager wsm1=WechatShareManager.getInstance();
					switch(type)
					{
						case 3:
						wsm1.setAuthParams(WechatAuthParams.create("YOUR_WECHAT_APP_ID"));
						wsm1.shareImageText(new ShareCallback()
						{
							@Override
							public void onShareResult(int errcode, String errmsg, int extflag)
							{
								if(errcode==0)
								{
									HairApi.shareScore(new HttpResultCallback()
									{
										@Override
										public void onSuccess(Map<String, String> map, String result, byte[] bytes)
										{
											ResponseParser.parseSharePointsResult(result);
										}

										@Override
										public void onFailure(int progress)
										{

										}
									});
								}
								ToastUtils.showToast(errmsg,1);
								finish();
							}
						}, WechatLinkShareData.create(title, message, path, pathType, "com.lormetia.hairmanager.beta.wxapi.WXEntryActivity", 0, "YOUR_WECHAT_APP_ID"));
						break;
						case 4:
						wsm1.setAuthParams(WechatAuthParams.create("YOUR_WECHAT_APP_ID"));
						wsm1.shareLink(new ShareCallback()
						{
							@Override
							public void onShareResult(int errcode, String errmsg, int extflag)
							{
								if(errcode==0)
								{
									HairApi.shareScore(new HttpResultCallback()
									{
										@Override
										public void onSuccess(Map<String, String> map, String result, byte[] bytes)
										{
											ResponseParser.parseSharePointsResult(result);
										}

										@Override
										public void onFailure(int progress)
										{

										}
									});
								}
								ToastUtils.showToast(errmsg,1);
								finish();
							}
						}, WechatMediaShareData.create(title, message, path, pathType, url, "com.lormetia.hairmanager.beta.wxapi.WXEntryActivity", 0, "YOUR_WECHAT_APP_ID"));
						break;
					}
					break;
					// QQ and QZONE use the same QQ manager calls and differ only in the int flag:
					// 0 here, 1 under QZONE.
					case QQ:
					OpenQQShareManager oqsm=OpenQQShareManager.getInstance();
					switch(type)
					{
						case 3:
						oqsm.shareImageText(new ShareCallback()
						{
							@Override
							public void onShareResult(int errcode, String errmsg, int extflag)
							{
								if(errcode==0)
								{
									HairApi.shareScore(new HttpResultCallback()
									{
										@Override
										public void onSuccess(Map<String, String> map, String result, byte[] bytes)
										{
											ResponseParser.parseSharePointsResult(result);
										}

										@Override
										public void onFailure(int progress)
										{

										}
									});
								}
								ToastUtils.showToast(errmsg,1);
								finish();
							}
						}, OpenQQImageTextData.create(title, message, path, pathType, 0, "YOUR_QQ_APP_ID"));
						break;
						case 4:
						oqsm.shareLink(new ShareCallback()
						{
							@Override
							public void onShareResult(int errcode, String errmsg, int extflag)
							{
								if(errcode==0)
								{
									HairApi.shareScore(new HttpResultCallback()
									{
										@Override
										public void onSuccess(Map<String, String> map, String result, byte[] bytes)
										{
											ResponseParser.parseSharePointsResult(result);
										}

										@Override
										public void onFailure(int progress)
										{

										}
									});
								}
								ToastUtils.showToast(errmsg,1);
								finish();
							}
						}, OpenQQLinkData.create(title, message, path, pathType, url, 0, "YOUR_QQ_APP_ID"));
						break;
					}
					break;
					case QZONE:
					OpenQQShareManager oqsm1=OpenQQShareManager.getInstance();
					switch(type)
					{
						case 3:
						oqsm1.shareImageText(new ShareCallback()
						{
							@Override
							public void onShareResult(int errcode, String errmsg, int extflag)
							{
								if(errcode==0)
								{
									HairApi.shareScore(new HttpResultCallback()
									{
										@Override
										public void onSuccess(Map<String, String> map, String result, byte[] bytes)
										{
											ResponseParser.parseSharePointsResult(result);
										}

										@Override
										public void onFailure(int progress)
										{

										}
									});
								}
								ToastUtils.showToast(errmsg,1);
								finish();
							}
						}, OpenQQImageTextData.create(title, message, path, pathType, 1, "YOUR_QQ_APP_ID"));
						break;
						case 4:
						oqsm1.shareLink(new ShareCallback()
						{
							@Override
							public void onShareResult(int errcode, String errmsg, int extflag)
							{
								if(errcode==0)
								{
									HairApi.shareScore(new HttpResultCallback()
									{
										@Override
										public void onSuccess(Map<String, String> map, String result, byte[] bytes)
										{
											ResponseParser.parseSharePointsResult(result);
										}

										@Override
										public void onFailure(int progress)
										{

										}
									});
								}
								ToastUtils.showToast(errmsg,1);
								finish();
							}
						}, OpenQQLinkData.create(title, message, path, pathType, url, 1, "YOUR_QQ_APP_ID"));
						break;
					}
					break;
				}
			}
		});
		tvCopyUrl.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The popup stays open after copying, so a target can still be picked.
				JKSystem.Copy(url);
				ToastUtils.showToast("已复制至剪贴板",1);
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Dismissal fires the listener below, which finishes the activity.
				popupWindow.dismiss();
			}
		});
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				// Every dismissal ends here, whether from cancel, an outside touch, the back key
				// or finish() itself; finish() then finds the popup closed and runs the exit
				// animation.
				finish();
			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		android.view.WindowManager.LayoutParams params = getWindow()
				.getAttributes();
		// Sets the window width to the x of the Point returned by this call; the height is left as
		// it was.
		Point point = JKSystem.GetScreenOrientation(1);
		params.width = point.x;
		getWindow().setAttributes(params);
		// A touch outside the activity window also leads to finish().
		setFinishOnTouchOutside(true);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// showAtLocation needs the anchor to be attached to a window, and waiting for the first
		// focus gain makes sure it is; popupShown stops later focus gains from showing the popup
		// again.
		if(hasFocus&&!popupShown)
		{
			popupShown=true;
			popupWindow.showAtLocation(parentLayout,Gravity.BOTTOM,0,0);
		}
	}
	/**
	 * The generated subclass assigns each extra only when its key is present, so a missing key
	 * keeps the default: null for the strings, 0 for PathType, 3 for Type.
	 */
	@Extra("Path")
	String path;
	@Extra("Title")
	String title;
	@Extra("Message")
	String message;
	@Extra("Url")
	String url;
	@Extra("PathType")
	int pathType=0;
	@Extra("Type")
	int type=3;
	@Override
	public void finish()
	{
		// A popup still showing is dismissed first; its dismiss listener calls back into finish().
		if(popupWindow!=null&&popupWindow.isShowing())
		{
			popupWindow.dismiss();
			return;
		}
		// Reached only when no popup is showing; the base class closes the activity with these
		// enter and exit animations.
		super.Finish(R.anim.null_enter_200,R.anim.null_exit_200);
	}
}
