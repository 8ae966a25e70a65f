/*
 * Runs a WeChat share or login requested by the launching intent and turns WeChat's reply into a
 * result callback. onCreate reads the "Type" extra. A value of 0 sends a text, image or webpage
 * message built from the post data, 1 sends an auth request with a random state, and any other
 * value finishes at once. Replies reach onResp through handleIntent in onCreate and onNewIntent.
 * onResp reports to WechatShareManager or LoginResultNotifier and, after a successful login,
 * exchanges the code for tokens and saves them. Static fields keep the app ID, secret, auth state
 * and action and content types for an instance started without "Type".
 */
package com.dalbeto.wechatshare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.RandomString;
import com.dalbeto.async.BackgroundWorker;
import com.dalbeto.async.WorkCallback;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.json.JsonResponse;
import com.dalbeto.http.CachedHttpRequest;
import com.dalbeto.wechatshare.bean.WechatLoginData;
import com.dalbeto.wechatshare.bean.WechatSharePostData;
import com.dalbeto.wechatshare.login.WechatLoginStorage;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

public class BaseWXEntryActivity extends JKBaseActivity implements IWXAPIEventHandler
{
	/**
	 * Share content kind copied from postData.type (0 text, 1 or 2 image, 3 webpage) and passed
	 * with every share callback; -1 until a share starts.
	 */
	static int contentType;
	/**
	 * 0 for share and 1 for login; onBackPressed, the delayed cancel and onResp use it to choose
	 * which notifier gets the result.
	 */
	static int actionType;
	/**
	 * Taken from the "Secret" extra when a login starts, or restored from saved state, and sent in
	 * the token request.
	 */
	private static String appSecret;
	/**
	 * Random state of the pending login; onResp accepts a login reply only if its state equals
	 * this value, then clears it.
	 */
	private static String authState;
	/**
	 * Set from the "AppID" extra or the saved bundle; used to create the API, in the token request
	 * and in the stored login data.
	 */
	static String appId;
	IWXAPI api;
	/**
	 * Replaced in onResume by a handler that reports a cancel; message 0 is removed in
	 * onBackPressed, onStop and onResp.
	 */
	private Handler handler;
	/**
	 * Written on the background thread by the URL image loader and read back in onFinished.
	 */
	Bitmap shareBitmap;
	/**
	 * False after onCreate; the first onResume sets it, a later onResume arms the cancel timer,
	 * and onResp clears it.
	 */
	private boolean awaitingResult;
	WechatSharePostData postData;
	
	static
	{
		contentType = -1;
		actionType = -1;
		appSecret = "";
		authState = null;
		appId = "";
	}

	public BaseWXEntryActivity()
	{
		super();
		api = null;
		handler = new Handler();
		shareBitmap = null;
		awaitingResult = false;
		postData = null;
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		awaitingResult = false;
		postData = (WechatSharePostData)getIntent().getParcelableExtra("WechatParameter");
		// Only a start request carries "Type"; without it the static appId and actionType of the
		// pending action are left unchanged.
		int type = getIntent().getIntExtra("Type", -1);
		if (type != -1)
		{
			appId = getIntent().getStringExtra("AppID");
			actionType = type;
		}
		// After recreation the saved bundle overrides the intent's app ID and brings back the
		// secret.
		if (bundle != null)
		{
			appId = bundle.getString("AppID");
			appSecret = bundle.getString("AppSecret");
		}
		// The API must exist before handleIntent, which passes any WeChat reply carried by this
		// intent to onReq or onResp.
		api = WXAPIFactory.createWXAPI(this, appId);
		api.handleIntent(getIntent(), this);
		switch (type)
		{
		case 0:
			// Without post data the activity closes without any callback.
			if (postData != null)
			{
				contentType = postData.type;
				switch (postData.type)
				{
				case 1:
				case 2:
					Bitmap decodeFile;
					final WXMediaMessage wxMediaMessage = new WXMediaMessage();
					// imageSource 0 is a file path when the string starts with "/" and otherwise
					// an asset path, 1 is a URL, and 2 is a resource ID written as a string.
					if (postData.imageSource == 0)
					{
						if (postData.image.indexOf("/") == 0)
						{
							decodeFile = BitmapFactory.decodeFile(postData.image);
							if (decodeFile == null)
							{
								// Share callback codes used here: 0 success, 1 failure, 2 cancel,
								// 3 WeChat could not be opened.
								WechatShareManager.getInstance().dispatchCallback(1, "获取分享图片失败", contentType);
								finish();
								// Leaves the inner switch, so nothing is sent below.
								break;
							}
							else
							{
								WXImageObject wxImageObject = new WXImageObject();
								// For a file, the image object refers to the path, and the decoded
								// bitmap only feeds the thumbnail.
								wxImageObject.setImagePath(postData.image);
								wxMediaMessage.mediaObject = wxImageObject;
								Bitmap bitmap = decodeFile;
								// The thumbnail is 120 px wide with height scaled to keep the
								// aspect ratio; for example, 600x400 gives 120/600*400 = 80, so
								// 120x80, and the int cast truncates fractions.
								int thumbWidth = 120;
								float thumbHeight = 120.0f / decodeFile.getWidth() * decodeFile.getHeight();
								bitmap = Bitmap.createScaledBitmap(bitmap, thumbWidth, (int)thumbHeight, true);
								wxMediaMessage.setThumbImage(bitmap);


							}
						}
						else
						{
							decodeFile = decodeAsset(postData.image);
							if (decodeFile == null)
							{
								WechatShareManager.getInstance().dispatchCallback(1, "获取分享图片失败", contentType);
								finish();
								break;
							}
							else
							{
								wxMediaMessage.mediaObject = new WXImageObject(decodeFile);
								Bitmap bitmap = decodeFile;
								int thumbWidth = 120;
								float thumbHeight = 120.0f / decodeFile.getWidth() * decodeFile.getHeight();
								bitmap = Bitmap.createScaledBitmap(bitmap, thumbWidth, (int)thumbHeight, true);
								wxMediaMessage.setThumbImage(bitmap);


							}
						}
					}
					else if (postData.imageSource == 1)
					{
						// The screen stays locked during the download; each path in onFinished
						// that handles a bitmap result unlocks it.
						LockScreen("正在获取分享图片...");
						// The image is loaded in the background; sending continues in onFinished
						new BackgroundWorker().execute(new WorkCallback()
						{
							@Override
							public void runInBackground()
							{
								shareBitmap = ImageLoader.getInstance().loadImageSync(postData.image);
							}

							@Override
							public void onFinished()
							{
								// If the activity is already finishing, for example after back was
								// pressed, the loaded image is not sent.
								if (!isFinishing())
								{
									if (shareBitmap == null)
									{
										WechatShareManager.getInstance().dispatchCallback(1, "获取分享图片失败", contentType);
										UnlockScreen();
										finish();
									}
									else
									{
										WXImageObject wxImageObject2 = new WXImageObject(shareBitmap);
										wxMediaMessage.mediaObject = wxImageObject2;
										Bitmap bitmap2 = shareBitmap;
										int thumbWidth = 120;
										float thumbHeight = 120.0f / shareBitmap.getWidth() * shareBitmap.getHeight();
										bitmap2 = Bitmap.createScaledBitmap(bitmap2, thumbWidth, (int)thumbHeight, true);
										wxMediaMessage.setThumbImage(bitmap2);
										wxMediaMessage.description = postData.content;
										SendMessageToWX.Req req2 = new SendMessageToWX.Req();
										// Transaction ID is 10 random characters followed by the
										// current time in milliseconds.
										req2.transaction = RandomString.generate(10) + System.currentTimeMillis();
										req2.message = wxMediaMessage;
										// Scene 0 stays 0 (chat session), and any other value
										// becomes 1 (timeline).
										req2.scene = ((postData.scene == 0) ? 0 : 1);
										boolean sent = api.sendReq(req2);
										UnlockScreen();
										// When the request goes out, the activity stays open to
										// wait for onResp.
										if (!sent)
										{
											WechatShareManager.getInstance().dispatchCallback(3, "未能打开微信", contentType);
											finish();
										}
									}
								}
							}
						});
						// The send happens in onFinished, so the synchronous send after this
						// branch must be skipped.
						break;
					}
					else if (postData.imageSource == 2)
					{
						// The image string is converted to an int and used as a drawable resource
						// ID.
						decodeFile = BitmapFactory.decodeResource(getResources(), JKConvert.toInt(postData.image));
						if (decodeFile == null)
						{
							WechatShareManager.getInstance().dispatchCallback(1, "获取分享图片失败", contentType);
							finish();
							break;
						}
						else
						{
							wxMediaMessage.mediaObject = new WXImageObject(decodeFile);
							Bitmap bitmap = decodeFile;
							int thumbWidth = 120;
							float thumbHeight = 120.0f / decodeFile.getWidth() * decodeFile.getHeight();
							bitmap = Bitmap.createScaledBitmap(bitmap, thumbWidth, (int)thumbHeight, true);
							wxMediaMessage.setThumbImage(bitmap);


						}
					}
					// Image sources 0 and 2 reach here with the media object and thumbnail already
					// set.
					wxMediaMessage.description = postData.content;
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = RandomString.generate(10) + System.currentTimeMillis();
					req.message = wxMediaMessage;
					req.scene = ((postData.scene == 0) ? 0 : 1);
					if (!api.sendReq(req))
					{
						WechatShareManager.getInstance().dispatchCallback(3, "未能打开微信", contentType);
						finish();
					}
					break;
				// For a webpage the request is built first, and the image only supplies its
				// thumbnail, so the same req3 is sent here or in onFinished.
				case 3:
					WXWebpageObject wxWebpageObject = new WXWebpageObject();
					wxWebpageObject.webpageUrl = postData.url;
					final WXMediaMessage wxMediaMessage3 = new WXMediaMessage();
					wxMediaMessage3.mediaObject = wxWebpageObject;
					wxMediaMessage3.title = postData.title;
					wxMediaMessage3.description = postData.content;
					final SendMessageToWX.Req req3 = new SendMessageToWX.Req();
					req3.transaction = "url" + System.currentTimeMillis();
					req3.message = wxMediaMessage3;
					req3.scene = ((postData.scene == 0) ? 0 : 1);
					if (postData.imageSource == 0)
					{
						if (postData.image.indexOf("/") == 0)
						{
							Bitmap decodeFile3 = BitmapFactory.decodeFile(postData.image);
							if (decodeFile3 == null)
							{
								// Literal 3 matches contentType, which was just set from
								// postData.type.
								WechatShareManager.getInstance().dispatchCallback(1, "获取分享图片失败", 3);
								finish();
								break;
							}
							else
							{
								Bitmap bitmap3 = decodeFile3;
								int thumbWidth = 120;
								float thumbHeight = 120.0f / decodeFile3.getWidth() * decodeFile3.getHeight();
								bitmap3 = Bitmap.createScaledBitmap(bitmap3, thumbWidth, (int)thumbHeight, true);
								wxMediaMessage3.setThumbImage(bitmap3);


							}
						}
						else
						{
							Bitmap decodeStream = decodeAsset(postData.image);
							if (decodeStream == null)
							{
								WechatShareManager.getInstance().dispatchCallback(1, "获取分享图片失败", 3);
								finish();
								break;
							}
							else
							{
								Bitmap bitmap4 = decodeStream;
								int thumbWidth = 120;
								float thumbHeight = 120.0f / decodeStream.getWidth() * decodeStream.getHeight();
								bitmap4 = Bitmap.createScaledBitmap(bitmap4, thumbWidth, (int)thumbHeight, true);
								wxMediaMessage3.setThumbImage(bitmap4);


							}
						}
					}
					else if (postData.imageSource == 1)
					{
						LockScreen("正在获取分享图片...");
						// The thumbnail is loaded in the background; sending continues in onFinished
						new BackgroundWorker().execute(new WorkCallback()
						{
							@Override
							public void runInBackground()
							{
								shareBitmap = ImageLoader.getInstance().loadImageSync(postData.image);
							}

							@Override
							public void onFinished()
							{
								if (!isFinishing())
								{
									if (shareBitmap == null)
									{
										WechatShareManager.getInstance().dispatchCallback(1, "获取分享图片失败", 3);
										UnlockScreen();
										finish();
									}
									else
									{
										Bitmap bitmap5 = shareBitmap;
										int thumbWidth = 120;
										float thumbHeight = 120.0f / shareBitmap.getWidth() * shareBitmap.getHeight();
										bitmap5 = Bitmap.createScaledBitmap(bitmap5, thumbWidth, (int)thumbHeight, true);
										wxMediaMessage3.setThumbImage(bitmap5);
										boolean sent = api.sendReq(req3);
										UnlockScreen();
										if (!sent)
										{
											WechatShareManager.getInstance().dispatchCallback(3, "未能打开微信", 3);
											finish();
										}
									}
								}
							}
						});
						// The send happens in onFinished after the thumbnail loads.
						break;
					}
					else if (postData.imageSource == 2)
					{
						Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), JKConvert.toInt(postData.image));
						if (decodeResource == null)
						{
							WechatShareManager.getInstance().dispatchCallback(1, "获取分享图片失败", 3);
							finish();
							break;
						}
						else
						{
							Bitmap bitmap6 = decodeResource;
							int thumbWidth = 120;
							float thumbHeight = 120.0f / decodeResource.getWidth() * decodeResource.getHeight();
							bitmap6 = Bitmap.createScaledBitmap(bitmap6, thumbWidth, (int)thumbHeight, true);
							wxMediaMessage3.setThumbImage(bitmap6);


						}
					}
					// Sources 0 and 2 send here after their thumbnail was set.
					if (!api.sendReq(req3))
					{
						WechatShareManager.getInstance().dispatchCallback(3, "未能打开微信", 3);
						finish();
					}
					break;
				case 0:
					// The text is used both as the text object and as the message description.
					WXTextObject wxTextObject = new WXTextObject();
					wxTextObject.text = postData.content;
					WXMediaMessage wxMediaMessage5 = new WXMediaMessage();
					wxMediaMessage5.mediaObject = wxTextObject;
					wxMediaMessage5.description = postData.content;
					SendMessageToWX.Req req5 = new SendMessageToWX.Req();
					req5.transaction = RandomString.generate(10) + System.currentTimeMillis();
					req5.message = wxMediaMessage5;
					req5.scene = ((postData.scene == 0) ? 0 : 1);
					if (!api.sendReq(req5))
					{
						WechatShareManager.getInstance().dispatchCallback(3, "未能打开微信", 0);
						finish();
					}
					break;
				}
			}
			else
			{
				finish();
			}
			break;
		case 1:
			// If the app cannot be registered with WeChat, the login fails at once with code 3.
			if (api.registerApp(appId))
			{
				ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("Scope");
				// Scopes are joined with commas, so ["a", "b"] becomes "a,b", and a single scope
				// stays as it is.
				StringBuffer sb = new StringBuffer();
				for (int index = 0; index < stringArrayListExtra.size(); ++index)
				{
					if (index != 0)
					{
						sb.append(",");
					}
					sb.append(stringArrayListExtra.get(index));
				}
				appSecret = getIntent().getStringExtra("Secret");
				SendAuth.Req req7 = new SendAuth.Req();
				req7.scope = sb.toString();
				// A fresh random state is stored statically so onResp can match the reply against
				// it.
				authState = RandomString.generate(10);
				req7.state = authState;
				api.sendReq(req7);
			}
			else
			{
				LoginResultNotifier.getInstance().deliverResult(3, "未能打开微信", null);
				finish();
			}
			break;
		default:
			finish();
			break;
		}
	}

	/**
	 * Decodes a bitmap from an asset stream and closes the stream in finally, ignoring close
	 * errors; returns null when BitmapFactory cannot decode the data.
	 */
	private static Bitmap decodeAsset(String path)
	{
		InputStream in = JKFile.ReadAssets(path);
		try
		{
			return BitmapFactory.decodeStream(in);
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	/**
	 * Only the app ID and secret go into the bundle; the other values of the pending action live
	 * in static fields.
	 */
	@Override
	public void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);
		bundle.putString("AppID", appId);
		bundle.putString("AppSecret", appSecret);
	}

	/**
	 * Pressing back counts as a cancel (code 2) for the pending share or login and stops any
	 * pending delayed cancel.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		handler.removeMessages(0);
		switch (actionType)
		{
		case 0:
			WechatShareManager.getInstance().dispatchCallback(2, "分享取消", contentType);
			break;
		case 1:
			LoginResultNotifier.getInstance().deliverResult(2, "登录取消", null);
			break;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The first resume follows onCreate's send; a later resume with no reply yet means the
		// user came back from WeChat.
		if (awaitingResult)
		{
			// Coming back without a response from WeChat is treated as a cancel after one second
			handler = new Handler()
			{
				@Override
				public void dispatchMessage(Message message)
				{
					// dispatchMessage is overridden, so message 0 runs this cancel; onResp removes
					// that message, so a reply that arrives within the second takes its place.
					if (!isFinishing())
					{
						switch (actionType)
						{
						case 0:
							WechatShareManager.getInstance().dispatchCallback(2, "分享取消", contentType);
							break;
						case 1:
							LoginResultNotifier.getInstance().deliverResult(2, "登录取消", null);
							break;
						}
						finish();
					}
				}
			};
			handler.sendEmptyMessageDelayed(0, 1000L);
		}
		else
		{
			awaitingResult = true;
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Drops the pending cancel while the activity is not visible; awaitingResult stays true,
		// so the next onResume arms a new one.
		handler.removeMessages(0);
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent comes first because handleIntent reads the reply from getIntent().
		setIntent(intent);
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req)
	{
		// Requests coming from WeChat are ignored.
		switch (req.getType())
		{
		}
	}

	@Override
	public void onResp(BaseResp resp)
	{
		// Clearing the flag and message 0 first keeps the delayed cancel from reporting a second
		// result.
		awaitingResult = false;
		handler.removeMessages(0);
		// errCode -4 is auth denied, -2 is user cancel, and 0 is success; any other code is
		// reported as a failure.
		switch (resp.errCode)
		{
		case -4:
			switch (actionType)
			{
			case 0:
				WechatShareManager.getInstance().dispatchCallback(1, "分享授权不合法", contentType);
				break;
			case 1:
				LoginResultNotifier.getInstance().deliverResult(1, "登录拒绝", null);
				break;
			}
			break;
		case -2:
			switch (actionType)
			{
			case 0:
				WechatShareManager.getInstance().dispatchCallback(2, "分享取消", contentType);
				break;
			case 1:
				LoginResultNotifier.getInstance().deliverResult(2, "登录取消", null);
				break;
			}
			break;
		case 0:
			switch (actionType)
			{
			case 0:
				WechatShareManager.getInstance().dispatchCallback(0, "分享成功", contentType);
				break;
			case 1:
				// actionType 1 means the pending request was a SendAuth request, so the response
				// is an auth response.
				SendAuth.Resp resp2 = (SendAuth.Resp)resp;
				// A missing or different state fails the login; clearing authState on a match
				// makes a repeated reply with the same state fail.
				if (authState == null || !authState.equals(resp2.state))
				{
					LoginResultNotifier.getInstance().deliverResult(1, "登录失败", null);
					break;
				}
				authState = null;
				LockScreen("正在获取用户信息");
				final CachedHttpRequest cachedHttpRequest = new CachedHttpRequest();
				// Exchanges the returned code, with the app ID and secret, for an access token at
				// the WeChat OAuth endpoint.
				cachedHttpRequest.configure("Get", "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appId + "&secret=" + appSecret + "&code=" + resp2.code + "&grant_type=authorization_code");
				cachedHttpRequest.execute(new HttpResultCallback()
				{
					@Override
					public void onSuccess(Map<String, String> map, String s, byte[] array)
					{
						JsonResponse jsonResponse = new JsonResponse();
						jsonResponse.parse(s);
						// WeChat errors come back as JSON with errcode, and errmsg is passed on as
						// the information text.
						if (jsonResponse.has("errcode"))
						{
							LoginResultNotifier.getInstance().deliverResult(1, jsonResponse.getString("errmsg"), null);
						}
						else
						{
							// The refresh token is kept for 30 days
							WechatLoginData create = WechatLoginData.create(appId, jsonResponse.getString("access_token"), jsonResponse.getString("refresh_token"), jsonResponse.getString("openid"), jsonResponse.getString("expires_in"), System.currentTimeMillis() + JKConvert.toLong(jsonResponse.getString("expires_in")) * 1000L, System.currentTimeMillis() + 2592000000L, JKAnalysis.Split(jsonResponse.getString("scope"), ","));
							// Login data is saved before the listener hears of the success.
							WechatLoginStorage.saveLoginData(create);
							LoginResultNotifier.getInstance().deliverResult(0, "登录成功", create);
						}
						UnlockScreen();
					}

					@Override
					public void onFailure(int errorCode)
					{
						// The HTTP error code is not passed on; the listener only gets a generic
						// failure.
						UnlockScreen();
						LoginResultNotifier.getInstance().deliverResult(1, "登录失败", null);
					}
				});
				break;
			}
			break;
		default:
			switch (actionType)
			{
			case 0:
				WechatShareManager.getInstance().dispatchCallback(1, "分享失败", contentType);
				break;
			case 1:
				LoginResultNotifier.getInstance().deliverResult(1, "登录失败", null);
				break;
			}
			break;
		}
		// Every response ends the activity, including a login whose token request is still
		// running.
		finish();
	}
}
