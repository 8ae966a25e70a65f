/*
 * Counts down the delay before a verification code can be resent during registration, writing the
 * remaining whole seconds into the activity's label on each tick and, at the end, switching that
 * activity's view switcher back to its first child.
 */
package com.lormetia.hairmanager.activity;

import android.os.CountDownTimer;

import com.dalbeto.algorithm.JKConvert;

class RegisterCountDownTimer extends CountDownTimer
{

    final HMRegister2Activity registerActivity;

    public RegisterCountDownTimer(HMRegister2Activity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        registerActivity = activity;

    }

    @Override
    public void onTick(long millisUntilFinished)
    {

        // Integer division truncates, so 4999 ms remaining is shown as 4.
        registerActivity.verifyCodeText.setText(JKConvert.toString(millisUntilFinished/1000)+"秒后重发");
    }

    @Override
    public void onFinish()
    {
        registerActivity.verifyCodeSwitcher.setDisplayedChild(0);
    }


}
