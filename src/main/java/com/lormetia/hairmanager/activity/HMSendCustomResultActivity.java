/*
 * Shows the voucher result for one customer and lets staff share it by SMS, WeChat or QQ. The
 * generated subclass injects the intent extras first, then binds the views and calls fillViews,
 * which fills in the name, phone, voucher count and card grid. fillViews also writes an editable
 * share message and builds the page url from the phone extra. Each share method reads the share
 * box's current text at click time and passes it to a platform share manager. When the result code
 * is 0, it also reports the share through HairApi.shareScore, and every result shows the
 * platform's message as a toast.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.openqqshare.OpenQQShareManager;
import com.dalbeto.openqqshare.bean.OpenQQLinkData;
import com.dalbeto.share.callback.ShareCallback;
import com.dalbeto.smsshare.SmsShareManager;
import com.dalbeto.smsshare.model.DataItem;
import com.dalbeto.wechatshare.WechatShareManager;
import com.dalbeto.wechatshare.bean.WechatAuthParams;
import com.dalbeto.wechatshare.bean.WechatMediaShareData;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.CardListAdapter;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The generated subclass passes this layout to setContentView after onCreate.
 */
@EActivity( R.layout.hairmanager_sendcustomresultactivity )
public class HMSendCustomResultActivity extends HMBaseActivity
{

	@ViewById( R.id.jktvName )
	JKTextView nameText;
	@ViewById( R.id.jktvNum )
	JKTextView numberText;
	@ViewById( R.id.jkgvCardNumber )
	JKGridView cardGrid;
	
	@ViewById( R.id.etShare )
	EditText shareInput;
	
	@ViewById( R.id.tvUse )
	TextView useText;
	@ViewById( R.id.vlInfo )
	LinearLayout infoLayout;
	
	/**
	 * These initial values stay whenever the intent lacks the key, because injectExtras_ in the
	 * subclass only assigns keys that are present.
	 */
	@Extra( "Used" )
	boolean used = false;
	@Extra( "Share" )
	boolean share = false;
	@Extra( "CardNum" )
	int cardNum = 0;
	@Extra( "Name" )
	String name = "";
	@Extra( "Phone" )
	String phone = "";
	
	/**
	 * When the "CardList" extra is present, the list from the Bundle replaces this empty list.
	 */
	@Extra( "CardList" )
	ArrayList<String> cardList = new ArrayList<String>();
	
	/**
	 * Stays empty until fillViews runs; openWebPage and the WeChat and QQ payloads read it
	 * afterwards.
	 */
	private String url = "";
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// This return ends only this method: the generated onCreate still calls setContentView
		// afterwards, so the views are bound anyway.
		if( false == JKDebug.CheckStatus( this ) )
			return;
	}
	
	/**
	 * Called at the end of the generated onViewChanged, after every field is bound and the extras
	 * are injected, so name, phone and cardNum hold their final values here.
	 */
	@AfterViews
	void fillViews()
	{
		nameText.setText( name + "    " + phone );
		// For example, with cardNum 3 the line ends with the number 3 followed by the count word.
		numberText.setText( "十分有礼代金券" + cardNum + "张。" );
		
		// When getMendian returns "", a generic shop word is used instead. The user can edit this
		// text, and the share methods send whatever text the box holds when they run.
		shareInput.setText( "亲爱的用户你好,为了表达你对" + 
				( UserSessionManager.getInstance().getMendian().equals( "" ) ? "本店" : UserSessionManager.getInstance().getMendian() ) 
				+ "的支持与厚爱,赠送给您十分有礼活动代金券" + cardNum + "张，有机会抽中Iphone哦~，更多豪礼等着您！如有疑问，可联系："
				+ UserSessionManager.getInstance().getUsername() + "。参与地址：http://short.example/raffle" );
		
		// Tag 写死的
		url = "http://www.raffle.example/index.php?g=Wap&m=Raffle&a=index&tel=" + phone;
		
		// 设置公共属性
		if( used )
		{
			// A used voucher gets a grey, disabled label. A disabled view does not fire its click
			// listener, so openWebPage cannot be reached.
			useText.setText( "已使用" );
			useText.setTextColor( Color.GRAY );
			useText.setEnabled( false );
		}
		// When share is true, the info block is removed from the layout entirely (GONE, not just
		// hidden).
		if( share )
			infoLayout.setVisibility( View.GONE );
		
		// Tag 设置Adapter
		CardListAdapter cardAdapter = new CardListAdapter( this, cardList );
		// The adapter takes cardList itself, so the grid shows whatever list the extras injected.
		cardGrid.setAdapter( cardAdapter );
	}
	
	// 打开网页
	@Click( R.id.tvUse )
	void openWebPage()
	{
		// Targets the generated HMWebViewActivity_ so that its extra injection picks up "Url".
		Intent intent = new Intent( this, HMWebViewActivity_.class );
		intent.putExtra( "Url", url );
		StartActivity( intent );
	}
	
	// 关闭
	@Click( R.id.jkivBack )
	void close()
	{
		finish();
	}
	
	// 短信
	@Click( R.id.vlSMSShare )
	void shareBySms()
	{
		// The SMS payload carries a fixed title, the share box text, the value 1 and the
		// customer's phone.
		SmsShareManager.getInstance().share(
				new ShareCallback()
				{
					
					@Override
					public void onShareResult( int code, String message, int from )
					{
						// Only code 0 reports the share to the server, and both of that callback's
						// methods do nothing.
						if( code == 0 )
							HairApi.shareScore( new HttpResultCallback()
							{
								
								@Override
								public void onSuccess(
										Map<String, String> header,
										String content, byte[] binary )
								{
								}
								
								@Override
								public void onFailure( int status )
								{
								}
							} );
						// Runs for every result code, so both failures and successes show the
						// manager's message.
						ToastUtils.showToast( message, 1 );
					}
				}, DataItem.create(
						"0元领走Iphone，不信你就来~",
						shareInput.getText().toString(), 1,
						phone ) );
	}
	
	// 微信
	@Click( R.id.vlWechatShare )
	void shareByWechat()
	{
		// 设置微信应用
		WechatShareManager manager = WechatShareManager.getInstance();
		// The auth params are set on the shared manager before shareLink, so the link is shared
		// under this app id.
		manager.setAuthParams( WechatAuthParams.create( "YOUR_WECHAT_APP_ID" ) );
		// 微信分享
		manager.shareLink( new ShareCallback()
		{
			
			@Override
			public void onShareResult( int code, String message, int from )
			{
				// Same rule as the SMS path: only code 0 calls shareScore, and the toast always
				// follows.
				if( code == 0 )
					HairApi.shareScore( new HttpResultCallback()
					{
						
						@Override
						public void onSuccess(
								Map<String, String> header,
								String content, byte[] binary )
						{
						}
						
						@Override
						public void onFailure( int status )
						{
						}
					} );
				ToastUtils.showToast( message, 1 );
			}
		}, WechatMediaShareData.create( "0元领走Iphone，不信你就来~",
				shareInput.getText().toString(), JKConvert.toString( R.mipmap.ic_launcher ), 2, url, "com.lormetia.hairmanager.beta.wxapi.WXEntryActivity", 0, "YOUR_WECHAT_APP_ID" ) );
	}
	
	// Q-Q
	@Click( R.id.vlQQShare )
	void shareByQq()
	{
		// 分享
		OpenQQShareManager manager = OpenQQShareManager.getInstance();
		// Sends the same title, share text, launcher icon and url as the WeChat path, with the QQ
		// app id.
		manager.share( new ShareCallback()
		{
			
			@Override
			public void onShareResult( int code, String message, int from )
			{
				// Only code 0 reports the share; the message toast appears whatever the code.
				if( code == 0 )
					HairApi.shareScore( new HttpResultCallback()
					{
						
						@Override
						public void onSuccess(
								Map<String, String> header,
								String content, byte[] binary )
						{
						}
						
						@Override
						public void onFailure( int status )
						{
						}
					} );
				ToastUtils.showToast( message, 1 );
			}
		},
				OpenQQLinkData.create( "0元领走Iphone，不信你就来~",
						shareInput.getText().toString(),
						JKConvert.toString( R.mipmap.ic_launcher ),
						2, url, 0, "YOUR_QQ_APP_ID" ) );
	}
	
}
