/*
 * Wires up HMForgotActivity: it sets the layout, finds the views, attaches click handlers and
 * routes activity results. onCreate installs this instance's view notifier, runs the parent's
 * onCreate, restores the previous notifier and then sets the layout. Each setContentView variant
 * notifies the listener, so onViewChanged looks up every annotated view, attaches the back,
 * send-code and next handlers, and finally calls setupKeyListener. onActivityResult forwards
 * request code 1 to onResultOk.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMForgotActivity_ extends HMForgotActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the listener registered in init_ goes to it, then
        // puts the previous one back after super.onCreate so other instances are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate; through the override below it triggers view
        // lookup and handler wiring.
        setContentView(R.layout.hairmanager_forgotactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each setContentView rebinds all view fields to the newly set content.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backView = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        verifyCodeSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsVerifyCode));
        phoneEdit = ((JKEditText) hasViews.findViewById(R.id.jketLogin));
        codeEdit = ((JKEditText) hasViews.findViewById(R.id.jketCode));
        verifyCodeText = ((TextView) hasViews.findViewById(R.id.tvVerifyCode));
        countDownText = ((TextView) hasViews.findViewById(R.id.tvCountDown));
        // The Next view is only needed for its click handler, so it is not kept in a field.
        View view_tvNext = hasViews.findViewById(R.id.tvNext);
        // Each listener is attached only when the view exists in the layout, so a missing id skips
        // wiring instead of throwing.
        if (backView!= null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMForgotActivity_.this.onBackClick();
                }
            }

            );
        }
        // Tapping the countdown text is what starts a code request.
        if (countDownText!= null) {
            countDownText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMForgotActivity_.this.onSendCodeClick();
                }
            }

            );
        }
        if (view_tvNext!= null) {
            view_tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMForgotActivity_.this.onNextClick();
                }
            }

            );
        }
        // Called last because setupKeyListener uses codeEdit, which is assigned above.
        setupKeyListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent runs first; only request code 1 is dispatched, and any other code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                onResultOk(resultCode, data);
                break;
            default:
                break;
        }
    }

}
