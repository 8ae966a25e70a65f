/*
 * Counts down the delay before a verification code can be resent on the forgot-password screen,
 * showing the whole seconds left in the activity's label on each tick and switching that
 * activity's view switcher back to its first child when the time runs out.
 */
package com.lormetia.hairmanager.activity;

import android.os.CountDownTimer;

import com.dalbeto.algorithm.JKConvert;

class ForgotCountDownTimer extends CountDownTimer
{

    final HMForgotActivity forgotActivity;

    public ForgotCountDownTimer(HMForgotActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        forgotActivity = activity;

    }

    @Override
    public void onTick(long millisUntilFinished)
    {

        // Integer division drops the fraction, so 59500 ms left shows 59 and any last partial
        // second shows 0.
        forgotActivity.verifyCodeText.setText(JKConvert.toString(millisUntilFinished/1000)+"秒后重发");
    }

    @Override
    public void onFinish()
    {
        forgotActivity.verifyCodeSwitcher.setDisplayedChild(0);
    }


}
