/*
 * Subclass that binds HMStyleQuestionActivity's back button and view pager from its layout and
 * fills testMode from the intent. onCreate swaps in this instance's OnViewChangedNotifier,
 * registers itself and reads extras before the parent's onCreate runs. It then restores the
 * previous notifier and inflates the layout. Each setContentView overload fires onViewChanged,
 * which assigns the view fields, attaches the back listener and calls loadQuestions. Results with
 * request code 1 are passed to handleActivityResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMStyleQuestionActivity_ extends HMStyleQuestionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier first makes the registration inside init_ land on it; the
        // previous notifier is put back after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Extras are already loaded here, so testMode holds the intent's value during the parent's
        // onCreate.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation triggers onViewChanged through the overridden setContentView.
        setContentView(R.layout.hairmanager_stylequestionactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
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
        backButton = ((com.dalbeto.control.JKImageView) hasViews.findViewById(R.id.jkivBack));
        // viewPager must be bound here, ahead of loadQuestions, which sets its adapter.
        viewPager = ((com.dalbeto.control.JKViewPager) hasViews.findViewById(R.id.jkvpMain));
        {
            View view = backButton;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onBackClicked();
                    }
                }
                );
            }
        }
        // Runs last, so both view fields are assigned before the questions are loaded.
        loadQuestions();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("Test")) {
                // testMode keeps its default of false when the extra is missing.
                testMode = extras_.getBoolean("Test");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so testMode follows the new intent.
        loadExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  1 :
                handleActivityResult(resultCode, data);
                break;
            default:
                break;
        }
    }

}
