/*
 * Sends vouchers to a friend's account by phone number. The number can be typed in, or picked in
 * HMSelectContactsActivity_ (request code 1) and normalized into the input. submit rejects an
 * empty number, locks the screen and calls HairApi.sendVoucherToUser with the number and cardNum.
 * An empty message from ResponseParser means success: a toast, the first record's web page if any,
 * then RESULT_OK and finish. A non-empty message, or a network failure, leaves the screen open.
 */
package com.lormetia.hairmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMExchangeRecordData;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;
import com.lormetia.hairmanager.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

// 发放代金券给亲朋好友
@EActivity( R.layout.hairmanager_sendfriendactivity )
public class HMSendFriendActivity extends HMBaseActivity
{

	private final int unitCount = 1;
	
	@ViewById( R.id.tvTitle )
	TextView titleView;
	
	@ViewById( R.id.etNumber )
	EditText numberInput;
	
	@Extra( "Title" )
	String title;
	@Extra( "CardNum" )
	int cardNum = 0;
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		if( false == JKDebug.CheckStatus( this ) )
			return;
	}
	
	@AfterViews
	void showTitle()
	{
		titleView.setText( title );
	}
	
	// 关闭
	@Click( R.id.jkivBack )
	void close()
	{
		finish();
	}
	
	// 点击联系人
	@Click( R.id.jkivContacts )
	void pickContact()
	{
		// Request code 1 must match the @OnActivityResult value and the switch case in the
		// generated subclass.
		StartActivityForResult( new Intent( this, HMSelectContactsActivity_.class ), 1 );
	}
	
	// 获取用户的电话号码
	@OnActivityResult( 1 )
	void onPhonePicked( int resultCode, Intent data )
	{
		// Any other result code, such as a cancel, leaves the current input unchanged.
		if( Activity.RESULT_OK == resultCode )
		{
			// 获取选择的手机号
			String phone = data.getStringExtra( "Phone" );
			// The input shows the normalized number, not the raw one from the picker.
			numberInput.setText( PhoneNumberFormatter.normalizePhone( phone ) );
		}
	}
	
	// 点击发送代金券给好朋友
	@Click( R.id.tvSendFriend )
	void submit()
	{
		final String phoneNumber = numberInput.getText().toString();
		// Only an empty string is rejected; spaces or a malformed number go on to the server.
		if( phoneNumber.length() == 0 )
		{
			ToastUtils.showToast( "请填写对方注册帐号", 1 );
			return;
		}
		// 发放代金券给用户
		LockScreen( "正在提交..." );
		HairApi.sendVoucherToUser( new HttpResultCallback()
		{
			
			@Override
			public void onSuccess( Map<String, String> header, String content, byte[] binary )
			{
				// 解析发放结果
				ArrayList<HMExchangeRecordData> recordList = new ArrayList<HMExchangeRecordData>();
				// Fills recordList and returns "" on success; any other text is shown as the
				// error.
				String message = ResponseParser.parseGiftFriendResult( content, recordList );
				// Unlocks before branching, so the screen is unlocked on both outcomes.
				UnlockScreen();
				if( message.equals( "" ) )
				{
					ToastUtils.showToast( "代金券已发放成功！", 1 );
					// 获取List成功
					if( recordList.size() > 0 )
					{
						// 打开详情网页
						Intent intent = new Intent( HMSendFriendActivity.this, HMWebViewActivity_.class );
						// Only the first record's url is used, even when several come back.
						intent.putExtra( "Url", recordList.get( 0 ).record_url );
						intent.putExtra( "Title", "十分有礼代金券详情" );
						// 有分享信息
						if( cardNum > 0 )
						{
							// The share extras are added only when cardNum > 0; with 0 the page
							// opens without any share fields.
							intent.putExtra( "Icon", "http://images.example/share_sfyl.jpg" );
							intent.putExtra( "ShareTitle", "0元领走宝马，iPhone6，不信你就来！" );
							intent.putExtra( "ShareMessage", "为了表达您对" + ( UserSessionManager.getInstance().getMendian().equals( "" ) ? "我们" : UserSessionManager.getInstance().getMendian() ) + "的支持，送您十分有礼代金券" + cardNum + "张，有机会中大奖哦！" );
							intent.putExtra( "ShareUrl", recordList.get( 0 ).share_url );
						}
						// 开始进行Activity
						StartActivity( intent );
					}
					// RESULT_OK is set even when the list is empty and no page opened, so the
					// caller sees success either way.
					setResult( Activity.RESULT_OK );
					finish();
				}
				else
					ToastUtils.showToast( message, 1 );
			}
			
			@Override
			public void onFailure( int status )
			{
				// Also unlocks the screen, so the user can retry after a network error.
				ToastUtils.showToast( "网络异常", 1 );
				UnlockScreen();
			}
		}, numberInput.getText().toString(), cardNum );
	}
}
