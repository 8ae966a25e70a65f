/*
 * Subclass that fills HMVideoPortraitPlayActivity's path from the intent and binds its views and
 * back button once the layout is set. onCreate makes its own OnViewChangedNotifier current while
 * registering itself and reading the Path extra, then restores the previous notifier and sets the
 * layout. Each setContentView overload notifies that notifier, and onViewChanged assigns the views
 * and calls setupPlayer.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMVideoPortraitPlayActivity_
    extends HMVideoPortraitPlayActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to the current notifier, so this instance's notifier is swapped in
        // first and restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // path is loaded here, before the layout is set, so setupPlayer sees it when onViewChanged
        // runs.
        injectExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged and so the player setup.
        setContentView(R.layout.hairmanager_videotestactivity);
    }

    private void injectExtras_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadPathExtra();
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
        videoView = ((VideoView) hasViews.findViewById(R.id.jkvvVideo));
        imageView = ((JKImageView) hasViews.findViewById(R.id.jkivImage));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.vlLoading));
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        if (view_jkivBack!= null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClicked();
                }

            }
            );
        }
        // setupPlayer needs videoView and loadingLayout assigned above and path already loaded.
        setupPlayer();
    }

    private void loadPathExtra() {
        // A missing bundle or a missing Path key leaves path as it was, which is null on a fresh
        // instance.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("Path")) {
                path = extras_.getString("Path");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading path on setIntent keeps it in step with the new intent, and the next onStart
        // plays from it.
        loadPathExtra();
    }

}
