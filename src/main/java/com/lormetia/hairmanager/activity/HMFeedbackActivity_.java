/*
 * Subclass of HMFeedbackActivity that carries out its annotations: it sets
 * hairmanager_feedbackactivity as the layout, binds etFeedback to feedbackText, and wires jkivBack
 * to onBackClicked and tvSend to onSubmitClicked. onCreate makes this instance's notifier current
 * while it registers itself and runs the parent onCreate, then restores the prior notifier before
 * setting the layout. Each setContentView variant fires the notifier after the parent attaches
 * content, which runs onViewChanged and then initViews.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMFeedbackActivity_
        extends HMFeedbackActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Only listeners registered while this notifier is current, which here means this activity
     * from init_, are called back when content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping first makes the registration in init_ land on this instance's notifier; the
        // previous one is put back after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged through the overridden setContentView, which
        // binds feedbackText before any click can reach onSubmitClicked.
        setContentView(R.layout.hairmanager_feedbackactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // If etFeedback is missing from the layout, feedbackText stays null.
        this.feedbackText = ((EditText) hasViews.findViewById(R.id.etFeedback));
        View view_back = hasViews.findViewById(R.id.jkivBack);
        View view_send = hasViews.findViewById(R.id.tvSend);
        // The back and send views are used only for listeners, so they stay local; a null lookup
        // skips its listener.
        if (view_back!= null)
        {
            view_back.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClicked();
                }

            }
            );
        }
        if (view_send!= null)
        {
            view_send.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSubmitClicked();
                }

            }
            );
        }
        // initViews runs last, after the field and both listeners are in place; in
        // HMFeedbackActivity its body is empty.
        initViews();
    }

}
