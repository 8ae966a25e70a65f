/*
 * Subclass that binds HMStyleResultActivity's views, routes clicks to its handlers and copies
 * three intent extras into its fields. onCreate installs this instance's OnViewChangedNotifier,
 * registers itself and reads extras before the parent's onCreate. It then restores the previous
 * notifier and inflates the layout. Each setContentView overload fires onViewChanged, which
 * assigns the eleven view fields and attaches listeners to back, the two tab buttons, home, both
 * save buttons and both fit-hair buttons. It ends by calling loadResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMStyleResultActivity_ extends HMStyleResultActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_'s registration attach to this instance's notifier, the one the
        // setContentView overrides notify; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read first so selectedIndex, testMode and showSaveButton hold the intent's
        // values before the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here calls the overridden setContentView and so onViewChanged, which is when
        // loadResult fills the screen.
        setContentView(R.layout.hairmanager_styleresultactivity);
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
        // saveUserText is kept as a field because loadResult may hide it; tvSaveUser1 is looked up
        // only locally for its listener.
        saveUserText = ((TextView) hasViews.findViewById(R.id.tvSaveUser));
        styleNameText = ((TextView) hasViews.findViewById(R.id.tvFengGe));
        styleFeatureText = ((TextView) hasViews.findViewById(R.id.tvFGTeZheng));
        designElementText = ((TextView) hasViews.findViewById(R.id.tvYaoDianDes));
        designFitText = ((TextView) hasViews.findViewById(R.id.tvYaoDianFit));
        avoidText = ((TextView) hasViews.findViewById(R.id.tvHuiBi));
        dyeAdviceText = ((TextView) hasViews.findViewById(R.id.tvRFJianYi));
        switcher = ((com.dalbeto.control.JKViewSwitcher) hasViews.findViewById(R.id.jkvsSwitcher));
        starGrid = ((com.dalbeto.control.JKGridView) hasViews.findViewById(R.id.jkgvMx));
        colorGrid = ((com.dalbeto.control.JKGridView) hasViews.findViewById(R.id.jkgvRF));
        // Views without a field are looked up only to attach listeners; an id missing from the
        // layout yields null and its listener is skipped.
        View view_rbInfo = hasViews.findViewById(R.id.rbInfo);
        View view_rbYaodian = hasViews.findViewById(R.id.rbYaodian);
        View view_jkivHome = hasViews.findViewById(R.id.jkivHome);
        View view_tvSaveUser1 = hasViews.findViewById(R.id.tvSaveUser1);
        View view_tvFitHairs = hasViews.findViewById(R.id.tvFitHairs);
        View view_tvFitHairs1 = hasViews.findViewById(R.id.tvFitHairs1);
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
        if (view_rbInfo != null) {
            view_rbInfo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showInfoPage();
                }
            }
            );
        }
        if (view_rbYaodian != null) {
            view_rbYaodian.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showYaodianPage();
                }
            }
            );
        }
        if (view_jkivHome != null) {
            view_jkivHome.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openMainActivity();
                }
            }
            );
        }
        {
            // tvSaveUser and tvSaveUser1 both go to onSaveClicked, just as tvFitHairs and
            // tvFitHairs1 both go to onFitHairClicked.
            View view = saveUserText;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onSaveClicked();
                    }
                }
                );
            }
        }
        if (view_tvSaveUser1 != null) {
            view_tvSaveUser1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSaveClicked();
                }
            }
            );
        }
        if (view_tvFitHairs != null) {
            view_tvFitHairs.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onFitHairClicked();
                }
            }
            );
        }
        if (view_tvFitHairs1 != null) {
            view_tvFitHairs1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onFitHairClicked();
                }
            }
            );
        }
        // Called after every field is assigned, since loadResult writes into the text views and
        // grids and reads showSaveButton.
        loadResult();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each extra overwrites its field only when present; otherwise selectedIndex stays 0,
            // testMode false and showSaveButton true.
            if (extras_.containsKey("Select")) {
                selectedIndex = extras_.getInt("Select");
            }
            if (extras_.containsKey("Test")) {
                testMode = extras_.getBoolean("Test");
            }
            if (extras_.containsKey("ShowTest")) {
                showSaveButton = extras_.getBoolean("ShowTest");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the three fields in step with a replacement intent; the displayed result is not
        // reloaded here.
        loadExtras();
    }

}
