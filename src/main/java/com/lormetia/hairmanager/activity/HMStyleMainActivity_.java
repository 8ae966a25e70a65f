/*
 * Wires the style main screen's views to handler methods in its parent class and copies the "Test"
 * intent extra into testMode. onCreate installs this instance's OnViewChangedNotifier, registers
 * itself and reads the extras. It then runs the parent's onCreate, restores the previous notifier
 * and inflates the layout. Every setContentView overload notifies the listeners, so onViewChanged
 * runs once the layout exists: it binds backButton, attaches the click listeners and finally calls
 * initViews. Results for request code 1 go to onSelectResult.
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

public final class HMStyleMainActivity_ extends HMStyleMainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so that registerOnViewChangedListener attaches
        // this activity to this instance's notifier, the one the setContentView overrides notify;
        // the previous notifier is put back once the parent's onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are loaded before super.onCreate so testMode already holds the intent's value
        // when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating goes through the overridden setContentView, which triggers onViewChanged;
        // until this call no view fields are bound.
        setContentView(R.layout.hairmanager_stylemainactivity);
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
        // Any lookup can return null when the layout lacks that id; each listener below is
        // attached only if its view exists, so a missing view is skipped.
        backButton = ((com.dalbeto.control.JKImageView) hasViews.findViewById(R.id.jkivBack));
        View view_tvSelectStyle = hasViews.findViewById(R.id.tvSelectStyle);
        View view_jkivImage2 = hasViews.findViewById(R.id.jkivImage2);
        View view_jkivPic2 = hasViews.findViewById(R.id.jkivPic2);
        View view_tvTest = hasViews.findViewById(R.id.tvTest);
        View view_jkivText1 = hasViews.findViewById(R.id.jkivText1);
        View view_jkivImage1 = hasViews.findViewById(R.id.jkivImage1);
        // Three views (tvSelectStyle, jkivImage2, jkivPic2) share openSelectStyle, and three
        // others (tvTest, jkivText1, jkivImage1) share openQuestion.
        if (view_tvSelectStyle!= null) {
            view_tvSelectStyle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openSelectStyle();
                }

            }
            );
        }
        if (view_jkivImage2 != null) {
            view_jkivImage2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openSelectStyle();
                }

            }
            );
        }

        if (view_jkivPic2 != null) {
            view_jkivPic2 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openSelectStyle();
                }

            }
            );
        }
        if (view_tvTest != null) {
            view_tvTest .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openQuestion();
                }
            }
            );
        }
        if (view_jkivText1 != null) {
            view_jkivText1 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openQuestion();
                }
            }
            );
        }

        if (view_jkivImage1 != null) {
            view_jkivImage1 .setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openQuestion();
                }
            }
            );
        }
        {
            View view = backButton;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onBackClick();
                    }
                }
                );
            }
        }
        // Runs only after every lookup and listener is in place, so backButton is already bound
        // when it executes.
        initViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // testMode keeps its prior value when this key is absent or when the intent has no
            // extras at all.
            if (extras_.containsKey("Test")) {
                testMode = extras_.getBoolean("Test");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so testMode follows the replacement intent.
        loadExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is routed to a handler; any other code gets just the parent's
        // handling.
        switch (requestCode) {
            case  1 :
                onSelectResult(resultCode, data);
                break;
            default:
                break;
        }
    }

}
