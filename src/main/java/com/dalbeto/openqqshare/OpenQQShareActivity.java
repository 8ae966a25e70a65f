/*
 * Starts a share through the Tencent SDK from intent extras and reports its outcome to
 * OpenQQShareManager.reportResult before finishing. onCreate takes the app id and an
 * OpenQQSharePostData and applies any stored login. It then picks a Bundle layout by shareType,
 * platform and imageSource and passes it, with the shared listener, to one of tencent's a, b, c or
 * d methods. Results come back through onActivityResult into that listener, which reports a code
 * with the static shareType and finishes. The resumed flag is kept across recreation, so the
 * second onResume arms a one-second timer that reports code 2 unless onPause or onBackPressed
 * removes it first.
 */
package com.dalbeto.openqqshare;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.config.JKSystem;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.callback.DownloadCallback;
import com.dalbeto.http.HttpDownloader;
import com.dalbeto.openqqshare.storage.LoginStorage;
import com.dalbeto.openqqshare.bean.OpenQQLoginInfo;
import com.dalbeto.openqqshare.bean.OpenQQSharePostData;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class OpenQQShareActivity extends JKBaseActivity {
	
	/**
	 * Static, so the anonymous callbacks and a recreated instance read whatever onCreate last
	 * stored; it stays -1 until post data is seen, and reports sent before then carry -1.
	 */
	static int shareType = -1;
	
	/**
	 * Starts as a plain Handler so onPause and onBackPressed can call removeMessages before any
	 * timer exists; onResume replaces it once the activity comes back a second time.
	 */
	private Handler h=new Handler();
	
	/**
	 * False until the first onResume; saving it in onSaveInstanceState keeps a recreated activity
	 * from treating its next resume as the first one.
	 */
	private boolean resumed = false;
	
	Tencent tencent=null;
	
	/**
	 * Each callback acts only while the activity is not finishing, so once one result has finished
	 * the activity, later calls into this listener report nothing more.
	 */
	IUiListener listener=new IUiListener() {
		@Override
		public void onError(UiError arg0) {
			if(OpenQQShareActivity.this.isFinishing()==false){
				// The message from arg0.b is preferred when present; otherwise a fixed message is
				// sent, both with code 1.
				if(arg0.b!=null){
					OpenQQShareManager.getInstance().reportResult(1,arg0.b,shareType);
				}else{
					OpenQQShareManager.getInstance().reportResult(1,"\u5206\u4eab\u5931\u8d25",shareType);
				}
				OpenQQShareActivity.this.finish();
			}
		}
		
		@Override
		public void onComplete(Object arg0) {
			if(OpenQQShareActivity.this.isFinishing()==false){
				OpenQQShareManager.getInstance().reportResult(0,"\u5206\u4eab\u6210\u529f",shareType);
				OpenQQShareActivity.this.finish();
			}
		}
		
		@Override
		public void onCancel() {
			if(OpenQQShareActivity.this.isFinishing()==false){
				OpenQQShareManager.getInstance().reportResult(2,"\u5206\u4eab\u53d6\u6d88",shareType);
				OpenQQShareActivity.this.finish();
			}
		}
	};
	
	/**
	 * Filled from the intent extra, then overwritten by saved state on recreation.
	 */
	private String AppID="";
	
	/**
	 * Used for any shareType/platform pair without a branch; it reports code 1 with a fixed
	 * message and finishes.
	 */
	private void finishUnsupported(){
		OpenQQShareManager.getInstance().reportResult(1,"\u5206\u4eab\u5931\u8d25",shareType);
		this.finish();
	}
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		resumed=false;
		
		AppID = getIntent().getStringExtra("AppID");

		// On recreation the saved "AppID" replaces the intent extra, and the saved flag restores
		// whether a resume already happened.
		if (arg0 != null) {
			AppID = arg0.getString("AppID");
			resumed = arg0.getBoolean("resumed", false);
		}
		
		// A null result skips the credential calls below, and the share proceeds without them.
		OpenQQLoginInfo l=LoginStorage.loadLogin();
		
		OpenQQSharePostData d=getIntent().getParcelableExtra("OpenQQParameter");
		
		tencent= Tencent.createInstance(AppID,JKDebug.hContext);
		
		if(l!=null){
			tencent.a(l.getOpenId());
			tencent.a(l.getAccessToken(), l.getExpires());
		}
		
		// On recreation the share has already been started, so it is not launched again.
		if(arg0 != null && d != null){
			shareType=d.shareType;
			return;
		}
		
		// Without post data, fresh or recreated, the activity finishes without calling
		// reportResult.
		if(d!=null){
			shareType=d.shareType;
			// Unmatched pairs fall to finishUnsupported; for example shareType 1 with platform 2
			// has no branch and ends there.
			switch(d.shareType){
			case 0:
				// shareType 0 carries only title and description, with no image keys.
				if(d.platform==2){
					Bundle b=new Bundle();
					b.putString("title",d.title);
					b.putString("description",d.description);
					tencent.d(this,b,listener);
				}else if(d.platform==3){
					Bundle b=new Bundle();
					b.putString("app_name", JKSystem.GetApplicationName());
					b.putString("title",d.title);
					b.putInt("req_type", 6);
					b.putString("description", d.description);
					tencent.c(this, b, listener);
				}else{
					finishUnsupported();
				}
				break;
			case 1:
				if(d.platform==0){
					Bundle b=new Bundle();
					b.putInt("req_type", 5);
					
					// A path starting with "/" is used as is. Any other path is read as an asset
					// name and copied into the cache, so "img/logo.png" becomes
					// GetPublicCachePath()+"/JKCache/JKShare/cache/img/logo.png".
					if(d.imageSource==0){
						if(d.imagePath.startsWith("/")){
		        			b.putString("imageLocalUrl", d.imagePath);
		        		}else{
		        			String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
		        			JKFile.WriteFile(s, JKFile.ReadAssets(d.imagePath));
		        			b.putString("imageLocalUrl", s);
		        		}
					}else if(d.imageSource==1){
						// imageSource 1 is sent as a remote address under "imageUrl" without
						// downloading; an imageSource other than 0 to 2 adds no image key, but the
						// share is still sent.
						b.putString("imageUrl", d.imagePath);
					}else if(d.imageSource==2){
	        			// imageSource 2 parses imagePath as an integer resource id, decodes it to
	        			// a bitmap and writes its bytes to a cache file named by that same string.
	        			String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
	        			JKFile.WriteFile(s, JKConvert.toByteArray(BitmapFactory.decodeResource(JKDebug.hContext.getResources(), JKConvert.toInt(d.imagePath))));
	        			b.putString("imageLocalUrl", s);
					}
					
					tencent.a(this,b,listener);
				}else if(d.platform==1){
					Bundle b=new Bundle();
					b.putInt("req_type", 5);
					// Identical to the platform 0 bundle apart from cflag 1.
					b.putInt("cflag", 1);
					
					if(d.imageSource==0){
	        			if(d.imagePath.startsWith("/")){
	        				b.putString("imageLocalUrl", d.imagePath);
	        			}else{
	        				String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
	        				JKFile.WriteFile(s, JKFile.ReadAssets(d.imagePath));
	        				b.putString("imageLocalUrl", s);
	        			}
					}else if(d.imageSource==1){
						b.putString("imageUrl", d.imagePath);
					}else if(d.imageSource==2){
	        			String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
	        			JKFile.WriteFile(s, JKConvert.toByteArray(BitmapFactory.decodeResource(JKDebug.hContext.getResources(), JKConvert.toInt(d.imagePath))));
	        			b.putString("imageLocalUrl", s);
					}
					tencent.a(this,b,listener);
				}else if(d.platform==3){
					Bundle b = new Bundle();
					b.putString("app_name", JKSystem.GetApplicationName());
					b.putInt("req_type", 5);
					// Platform 3 takes its image as a one-item list under "file_data", together
					// with the application name.
					ArrayList<String> m=new ArrayList<String>();
					if(d.imageSource==0){
						if(d.imagePath.startsWith("/")){
		        			m.add(d.imagePath);
		        			b.putStringArrayList("file_data", m);
		        		}else{
		        			String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
		        			JKFile.WriteFile(s, JKFile.ReadAssets(d.imagePath));
		        			m.add(s);
		        			b.putStringArrayList("file_data", m);
		        		}
					}else if(d.imageSource==1){
						// Here an imageSource 1 address goes into the list directly, unlike
						// shareType 2 platforms 0 to 2, which download it first.
						m.add(d.imagePath);
	        			b.putStringArrayList("file_data", m);
					}else if(d.imageSource==2){
	        			String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
	        			JKFile.WriteFile(s, JKConvert.toByteArray(BitmapFactory.decodeResource(JKDebug.hContext.getResources(), JKConvert.toInt(d.imagePath))));
	        			m.add(s);
	        			b.putStringArrayList("file_data", m);
					}
					tencent.c(this, b, listener);
				}else{
					finishUnsupported();
				}
				break;
			case 2:
				if(d.platform==0){
					Bundle b=new Bundle();
					b.putInt("req_type", 5);
					
					if(d.imageSource==0){
						if(d.imagePath.startsWith("/")){
		        			b.putString("imageLocalUrl", d.imagePath);
		        		}else{
		        			String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
		        			JKFile.WriteFile(s, JKFile.ReadAssets(d.imagePath));
		        			b.putString("imageLocalUrl", s);
		        		}
					}else{
						// For shareType 2 on platforms 0 to 2, a remote image is downloaded into
						// the cache before sharing, and the share call moves into the download
						// callback.
						if(d.imageSource==1){
							// The screen stays locked until the callback reaches status 1 or a
							// failure status; status 0 leaves it locked.
							LockScreen("\u6b63\u5728\u83b7\u53d6\u5206\u4eab\u56fe\u7247...");
							
							// The cache file is named after the last path segment, so
							// "a/b/pic.png" gives ".../cache/pic.png"; with no "/", lastIndexOf
							// returns -1 and the whole string is used.
							final String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath.substring(d.imagePath.lastIndexOf("/")+1);
							final Bundle b2=b;
		        			
		        			HttpDownloader h=new HttpDownloader();
		        			h.setUrl(d.imagePath);
		        			h.download(new DownloadCallback() {
								
								@Override
								public void onStatus(int status) {
									// Status 0 is ignored and status 1 starts the share. Any other
									// status reports failure with shareType, then
									// finishes.
									if(status!=0&&status!=1){
										OpenQQShareManager.getInstance().reportResult(1,"\u83b7\u53d6\u5206\u4eab\u56fe\u7247\u5931\u8d25",shareType);
										UnlockScreen();
										OpenQQShareActivity.this.finish();
									}else if(status==1){
										b2.putString("imageLocalUrl", s);
										tencent.a(OpenQQShareActivity.this,b2,listener);
										UnlockScreen();
									}
								}
								
								@Override
								public void onProgress(int current, int total) {
									
								}
							},s, false);
							
							// Returning here keeps the synchronous tencent.a below from firing
							// before the image exists.
							return ;
						}else if(d.imageSource==2){
		        			String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
		        			JKFile.WriteFile(s, JKConvert.toByteArray(BitmapFactory.decodeResource(JKDebug.hContext.getResources(), JKConvert.toInt(d.imagePath))));
		        			b.putString("imageLocalUrl", s);
						}
					}
					
					tencent.a(this,b,listener);
				}else if(d.platform==1){
					Bundle b=new Bundle();
					b.putInt("req_type", 5);
					b.putInt("cflag", 1);
					
					if(d.imageSource==0){
	        			if(d.imagePath.startsWith("/")){
	        				b.putString("imageLocalUrl", d.imagePath);
	        			}else{
	        				String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
	        				JKFile.WriteFile(s, JKFile.ReadAssets(d.imagePath));
	        				b.putString("imageLocalUrl", s);
	        			}
					}else{
						if(d.imageSource==1){
							LockScreen("\u6b63\u5728\u83b7\u53d6\u5206\u4eab\u56fe\u7247...");
							
							final String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath.substring(d.imagePath.lastIndexOf("/")+1);
							final Bundle b2=b;
		        			
		        			HttpDownloader h=new HttpDownloader();
		        			h.setUrl(d.imagePath);
		        			h.download(new DownloadCallback() {
								
								@Override
								public void onStatus(int status) {
									// Same status handling as the platform 0 download, with the
									// cflag bundle.
									if(status!=0&&status!=1){
										OpenQQShareManager.getInstance().reportResult(1,"\u83b7\u53d6\u5206\u4eab\u56fe\u7247\u5931\u8d25",shareType);
										UnlockScreen();
										OpenQQShareActivity.this.finish();
									}else if(status==1){
										b2.putString("imageLocalUrl", s);
										tencent.a(OpenQQShareActivity.this,b2,listener);
										UnlockScreen();
									}
								}
								
								@Override
								public void onProgress(int current, int total) {
									
								}
							},s,false);
							
							return ;
						}else if(d.imageSource==2){
		        			String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
		        			JKFile.WriteFile(s, JKConvert.toByteArray(BitmapFactory.decodeResource(JKDebug.hContext.getResources(), JKConvert.toInt(d.imagePath))));
		        			b.putString("imageLocalUrl", s);
						}
					}
					
					tencent.a(this,b,listener);
				}else if(d.platform==2){
					// Platform 2 sends title, description and a "file_data" list through tencent.d
					// rather than tencent.a.
					Bundle b=new Bundle();
					b.putString("title", d.title);
					b.putString("description", d.description);
					ArrayList<String> m=new ArrayList<String>();

					if(d.imageSource==0){
						if(d.imagePath.startsWith("/")){
		        			m.add(d.imagePath);
		        			b.putStringArrayList("file_data", m);
		        		}else{
		        			String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
		        			JKFile.WriteFile(s, JKFile.ReadAssets(d.imagePath));
		        			m.add(s);
		        			b.putStringArrayList("file_data", m);
		        		}
					}else{
						if(d.imageSource==1){
							LockScreen("\u6b63\u5728\u83b7\u53d6\u5206\u4eab\u56fe\u7247...");
						
							final String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath.substring(d.imagePath.lastIndexOf("/")+1);
							final Bundle b2=b;
							final ArrayList<String> j=m;
		        			
		        			HttpDownloader h=new HttpDownloader();
		        			h.setUrl(d.imagePath);
		        			h.download(new DownloadCallback() {
								
								@Override
								public void onStatus(int status) {
									if(status!=0&&status!=1){
										OpenQQShareManager.getInstance().reportResult(1,"\u83b7\u53d6\u5206\u4eab\u56fe\u7247\u5931\u8d25",shareType);
										UnlockScreen();
										OpenQQShareActivity.this.finish();
									}else if(status==1){
										// j is the same list as m and is still empty, so the list
										// holds exactly the downloaded file.
										j.add(s);
										b2.putStringArrayList("file_data", j);
										tencent.d(OpenQQShareActivity.this,b2,listener);
										UnlockScreen();
									}
								}
								
								@Override
								public void onProgress(int current, int total) {
									
								}
							},s, false);
							
							return ;
						}else if(d.imageSource==2){
		        			String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
		        			JKFile.WriteFile(s, JKConvert.toByteArray(BitmapFactory.decodeResource(JKDebug.hContext.getResources(), JKConvert.toInt(d.imagePath))));
		        			m.add(s);
		        			b.putStringArrayList("file_data", m);
						}
					}
					tencent.d(this, b, listener);
				}else if(d.platform==3){
					// Same layout as the shareType 1 platform 3 bundle, plus title and
					// description.
					Bundle b = new Bundle();
					b.putString("app_name", JKSystem.GetApplicationName());
					b.putString("title", d.title);
					b.putString("description", d.description);
					b.putInt("req_type", 5);
					ArrayList<String> m=new ArrayList<String>();
					if(d.imageSource==0){
						if(d.imagePath.startsWith("/")){
		        			m.add(d.imagePath);
		        			b.putStringArrayList("file_data", m);
		        		}else{
		        			String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
		        			JKFile.WriteFile(s, JKFile.ReadAssets(d.imagePath));
		        			m.add(s);
		        			b.putStringArrayList("file_data", m);
		        		}
					}else if(d.imageSource==1){
						m.add(d.imagePath);
	        			b.putStringArrayList("file_data", m);
					}else if(d.imageSource==2){
	        			String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
	        			JKFile.WriteFile(s, JKConvert.toByteArray(BitmapFactory.decodeResource(JKDebug.hContext.getResources(), JKConvert.toInt(d.imagePath))));
	        			m.add(s);
	        			b.putStringArrayList("file_data", m);
					}
					tencent.c(this, b, listener);
				}else{
					finishUnsupported();
				}
				break;
			case 3:
				if(d.platform==0){
					Bundle b=new Bundle();
					// shareType 3 adds a link: the description is sent as "summary", along with
					// "targetUrl" and req_type 1.
					b.putInt("req_type", 1);
					b.putString("title", d.title);
					b.putString("summary", d.description);
					b.putString("targetUrl", d.targetUrl);
	
					if(d.imageSource==0){
	        			if(d.imagePath.startsWith("/")){
	        				b.putString("imageLocalUrl", d.imagePath);
	        			}else{
	        				String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
	        				JKFile.WriteFile(s, JKFile.ReadAssets(d.imagePath));
	        				b.putString("imageLocalUrl", s);
	        			}
					}else if(d.imageSource==1){
						b.putString("imageUrl", d.imagePath);
					}else if(d.imageSource==2){
	        			String s=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
	        			JKFile.WriteFile(s, JKConvert.toByteArray(BitmapFactory.decodeResource(JKDebug.hContext.getResources(), JKConvert.toInt(d.imagePath))));
	        			b.putString("imageLocalUrl", s);
					}
					
					tencent.a(this,b,listener);
				}else if(d.platform==1){
					Bundle b=new Bundle();
					b.putInt("req_type", 1);
					b.putString("title", d.title);
					b.putString("summary", d.description);
					b.putString("targetUrl", d.targetUrl);
					// For platform 1 the image goes under "imageUrl" as a list rather than a
					// string, and is sent through tencent.b; here s is the list and m the cache
					// path.
					ArrayList<String> s=new ArrayList<String>();
					if(d.imageSource==0){
	        			if(d.imagePath.startsWith("/")){
	        				s.add(d.imagePath);
	        				b.putStringArrayList("imageUrl", s);
	        			}else{
	        				String m=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
	        				JKFile.WriteFile(m, JKFile.ReadAssets(d.imagePath));
	        				s.add(m);
	        				b.putStringArrayList("imageUrl", s);
	        			}
					}else if(d.imageSource==1){
						s.add(d.imagePath);
	        			b.putStringArrayList("imageUrl", s);
					}else if(d.imageSource==2){
	        			String m=JKFile.GetPublicCachePath()+"/JKCache/JKShare/cache/"+d.imagePath;
	        			JKFile.WriteFile(m, JKConvert.toByteArray(BitmapFactory.decodeResource(JKDebug.hContext.getResources(), JKConvert.toInt(d.imagePath))));
						s.add(m);
	        			b.putStringArrayList("imageUrl", s);
					}
					tencent.b(this, b, listener);
				}else{
					finishUnsupported();
				}
				break;
			default:
				finishUnsupported();
				break;
			}
		}else{
			// No post data means nothing was started, so the activity finishes without reporting.
			this.finish();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle arg0) {
		super.onSaveInstanceState(arg0);
		// Both values are read back in onCreate when the activity is recreated.
		arg0.putString("AppID", AppID);
		arg0.putBoolean("resumed", resumed);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Drops any pending timer message so it cannot send a second cancel report after this one.
		h.removeMessages(0);
		OpenQQShareManager.getInstance().reportResult(2,"\u5206\u4eab\u53d6\u6d88",shareType);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Android delivers onActivityResult before onResume, so a result handled there has
		// normally finished the activity, and this timer then reports nothing.
		if(resumed==true){
			// dispatchMessage is overridden, so any message sent to this handler reports code 2,
			// not just message 0.
			h=new Handler(){
				@Override
				public void dispatchMessage(Message msg) {
					if(OpenQQShareActivity.this.isFinishing()==false){
						OpenQQShareManager.getInstance().reportResult(2,"\u5206\u4eab\u53d6\u6d88",shareType);
						OpenQQShareActivity.this.finish();
					}
				};
			};
			// One second after coming back, code 2 is reported unless a result has already
			// finished the activity or onPause removed the message.
			h.sendEmptyMessageDelayed(0, 1000);
		}else{
			resumed=true;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Leaving again within the second cancels the pending cancel report.
		h.removeMessages(0);
	}
	
	@Override
	public void onDestroy() {
		if(tencent!=null){
			tencent.a();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// Every result goes to onActivityResultData; for request codes 10103 or 10104 with result
		// code -1 (RESULT_OK), the data is also passed to handleResultData with the same listener.
		Tencent.onActivityResultData(arg0, arg1, arg2,listener);
		
		if((arg0 == 10104 || arg0 == 10103) && arg1 == -1) {
			Tencent.handleResultData(arg2, listener);
		}
	}
}
