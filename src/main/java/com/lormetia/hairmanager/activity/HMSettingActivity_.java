/*
 * Subclass that connects the layout to HMSettingActivity. It looks up the views, stores them in
 * the parent's fields, attaches a click listener for each handler, and then calls initViews. All
 * of this runs from onViewChanged, which viewNotifier calls after any of the three setContentView
 * overloads. So the fields are filled and initViews runs after the layout is set, which onCreate
 * does as its last step.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKToggleButton;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMSettingActivity_ extends HMSettingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped for this instance's own while super.onCreate runs, so
        // this activity registers with viewNotifier. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means the base class has finished creating before the views are
        // looked up and initViews runs.
        setContentView(R.layout.hairmanager_settingactivity);
    }

    private void registerViewNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the superclass has added the views, so findViewById can see
        // them.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These assignments fill the fields that initViews and the click handlers read from the
        // parent class.
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        cleanCacheLayout = ((LinearLayout) hasViews.findViewById(R.id.vlCleanCache));
        cacheSizeText = ((TextView) hasViews.findViewById(R.id.tvCacheSize));
        versionText = ((TextView) hasViews.findViewById(R.id.tvVersion));
        messageToggle = ((JKToggleButton) hasViews.findViewById(R.id.jktbMessage));
        {
            View view = hasViews.findViewById(R.id.vlLogout);
            View view1 = hasViews.findViewById(R.id.vlFeedback);
            View view2 = hasViews.findViewById(R.id.vlCheckUpdate);
            // A view missing from the layout simply gets no listener; no error is raised.
            if (backButton != null) {
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackClicked();
                    }
                });
            }
            if (messageToggle != null) {
                messageToggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleMessagePush();
                    }
                });
            }
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logout();
                    }
                });
            }
            if (view1 != null) {
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openFeedback();
                    }
                });
            }
            if (cleanCacheLayout != null) {
                cleanCacheLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cleanCache();
                    }
                });
            }
            if (view2 != null) {
                view2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkUpdate();
                    }
                });
            }
        }
        // initViews runs last, after every field has been bound.
        initViews();
    }
}
