/*
 * First step of a phone verification flow: the user enters a phone number, asks the server for an
 * SMS code, then has the server check the code before moving on. A successful code request starts
 * a countdown timer sized by the server's reply and registers an SMS listener that fills the code
 * field from a matching message. A successful check opens HMForgot2Activity_ for a result, passing
 * the phone and code, and this screen closes with RESULT_OK only when that screen returns
 * RESULT_OK. onDestroy unregisters the SMS receiver and cancels the timer so neither outlives the
 * activity.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.holder.IntHolder;
import com.dalbeto.smsshare.sms.SmsListener;
import com.dalbeto.smsshare.sms.SmsReceiverManager;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_forgotactivity)
public class HMForgotActivity extends HMBaseActivity
{
    @ViewById(R.id.jkivBack)
    JKImageView backView;
    @ViewById(R.id.jkvsVerifyCode)
    JKViewSwitcher verifyCodeSwitcher;
    @ViewById(R.id.jketLogin)
    JKEditText phoneEdit;
    @ViewById(R.id.jketCode)
    JKEditText codeEdit;
    @ViewById(R.id.tvVerifyCode)
    TextView verifyCodeText;
    @ViewById(R.id.tvCountDown)
    TextView countDownText;

    /**
     * Set to true once the system restores saved instance state.
     */
    private boolean restored=false;
    private String savedPhone=null;
    /**
     * Created on each successful code request and cancelled in onDestroy, so it must be non-null
     * only after a request has succeeded.
     */
    private ForgotCountDownTimer countDownTimer=null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // When the status check fails the method returns early; super.onCreate has already run by
        // then, so the activity still exists.
        if(!JKDebug.CheckStatus(this))
            return;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        restored=true;
    }

    @Override
    public void onDestroy()
    {
        // Unregistering here keeps the SMS listener from writing into codeEdit after the activity
        // is gone, and cancelling the timer stops its ticks from touching destroyed views.
        SmsReceiverManager.unregister();
        if(countDownTimer!=null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void finish()
    {
        // Delegates to the base class's Finish (capital F) rather than the platform finish, so the
        // back button and the result handler both go through it.
        super.Finish();
    }

    @Click(R.id.jkivBack)
    void onBackClick()
    {
        finish();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Send Code
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Click(R.id.tvCountDown)
    void onSendCodeClick()
    {
        // Only emptiness is checked here; no phone format check is made before the request is
        // sent.
        if(phoneEdit.GetText().length()==0)
        {
            ToastUtils.showToast("手机号不能为空",1);
            return;
        }
        // Shows switcher child 1 while the request is pending; both the error and the network
        // failure paths switch back to child 0.
        verifyCodeSwitcher.setDisplayedChild(1);
        verifyCodeText.setText("正在获取...");
        HairApi.getPhoneCode(new HttpResultCallback()
        {
            @Override
            public void onSuccess(Map<String,String> headers,String response,byte[] RawBuffer)
            {
                IntHolder countHolder=new IntHolder(0);
                // The parser writes the resend delay in seconds into countHolder and returns an
                // empty string on success or an error message otherwise.
                String error=ResponseParser.parseVerifyCodeRequest(response,countHolder);
                if(error.equals(""))
                {
                    // The server's seconds become milliseconds with a 500 ms tick, e.g. 60 gives a
                    // 60000 ms timer that ticks every half second.
                    countDownTimer=new ForgotCountDownTimer(HMForgotActivity.this,countHolder.value*1000, 500L);
                    // Sets the first label at once, e.g. "60秒后重发", so the text is right before the
                    // timer's first tick.
                    verifyCodeText.setText(String.valueOf(countHolder.value)+"秒后重发");
                    countDownTimer.start();
                    // The listener is registered only after the server has accepted the request.
                    SmsReceiverManager.register(new SmsListener()
                    {
                        @Override
                        public void onSmsReceived(String msg)
                        {
                            // Fill in the verification code taken from the incoming SMS
                            Pattern ptn=Pattern.compile("^.+酷剪.+?([0-9]{4,6}).+");
                            Matcher mth=ptn.matcher(msg);
                            // matches() needs the whole message to fit; the lazy gap picks the
                            // first run of 4 to 6 digits after the app name, and the trailing .+
                            // needs at least one character after it, e.g. "【酷剪】验证码123456，五分钟内有效"
                            // yields 123456.
                            if(mth.matches())
                                codeEdit.setText(mth.group(1));
                        }
                    });
                }
                else
                {
                    // On a server-reported error no timer or SMS listener is set up, and the
                    // switcher returns to child 0 so a new request can be made.
                    ToastUtils.showToast(error,1);
                    verifyCodeSwitcher.setDisplayedChild(0);
                }
            }

            @Override
            public void onFailure(int error)
            {
                ToastUtils.showToast("网络异常",1);
                verifyCodeSwitcher.setDisplayedChild(0);
            }
        }, phoneEdit.GetText(), 1);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Input Enter Listener
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @AfterViews
    void setupKeyListener()
    {
        // Lets the Enter key on the code field submit the same way as tapping Next.
        codeEdit.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view,int keyCode,KeyEvent keyEvent)
            {
                // Acting only on ACTION_UP fires once per key press; Enter is consumed and every
                // other key returns false so normal typing still works.
                if(keyCode==KeyEvent.KEYCODE_ENTER&&keyEvent.getAction()==KeyEvent.ACTION_UP)
                    onNextClick();
                else
                    return false;
                return true;
            }
        });
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Next Step
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private final int requestCode=1;

    /**
     * The literal 1 must match requestCode, which onNextClick passes to StartActivityForResult;
     * the subclass's onActivityResult routes on the same value.
     */
    @OnActivityResult(1)
    void onResultOk(int resultCode,Intent data)
    {
        // Any result other than RESULT_OK leaves the user on this screen to try again.
        if(resultCode==RESULT_OK)
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Click(R.id.tvNext)
    void onNextClick()
    {
        // Blocks input while the code is checked; both callbacks unlock it, so each new exit path
        // must also call UnlockScreen.
        LockScreen("正在验证...");
        HairApi.checkPhoneCode(new HttpResultCallback()
        {
            @Override
            public void onSuccess(Map<String,String> headers,String response,byte[] RawBuffer)
            {
                String error=ResponseParser.parseVerifyCodeCheck(response);
                if(error.equals(""))
                {
                    // The next screen gets the phone and the code as extras under the keys "Phone"
                    // and "Code".
                    Intent intent=new Intent(HMForgotActivity.this,HMForgot2Activity_.class);
                    intent.putExtra("Phone",phoneEdit.GetText());
                    intent.putExtra("Code",codeEdit.GetText());
                    StartActivityForResult(intent,requestCode);
                }
                else
                    ToastUtils.showToast(error,1);
                // Runs after either launching the next screen or showing the error, so the screen
                // is never left locked on a parsed reply.
                UnlockScreen();
            }

            @Override
            public void onFailure(int error)
            {
                ToastUtils.showToast("网络异常",1);
                UnlockScreen();
            }
        },phoneEdit.GetText(),codeEdit.GetText());
    }
}
