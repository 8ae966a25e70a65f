/*
 * Plays the video at the Path extra in a VideoView and shows a spinning loading image until
 * playback is prepared. setupPlayer runs after the views are bound. It sets the URI, attaches a
 * MediaController and adds a prepared listener that positions the video horizontally and hides the
 * loading layout. onStart shows the loading layout, sets the URI and starts playback each time the
 * activity becomes visible. The spinner is scheduled on the first window focus, and the
 * scheduler's executeAll runs on destroy.
 */
package com.lormetia.hairmanager.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.scheduler.SequenceRunner;
import com.dalbeto.scheduler.TaskScheduler;
import com.dalbeto.animation.RotateAnimation;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_videotestactivity)
public class HMVideoPlayActivity extends HMBaseActivity {
    @ViewById(R.id.jkvvVideo)
    VideoView videoView;
    @ViewById(R.id.jkivImage)
    JKImageView imageView;
    @ViewById(R.id.vlLoading)
    LinearLayout loadingLayout;
    @Extra("Path")
    String path;
    /**
     * Holds the spinner sequence from the first focus until onDestroy calls executeAll.
     */
    private TaskScheduler animator = new TaskScheduler(null);
    /**
     * Window focus can come back many times, for example after a dialog or on returning from the
     * background; this flag keeps the spinner from being scheduled more than once per instance.
     */
    private boolean animationStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this)) {
        } else {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !animationStarted) {
            animationStarted = true;
            // Spin the loading image once the window is shown
            SequenceRunner runner = new SequenceRunner();
            runner.addStep(new RotateAnimation(imageView, 0f, 360f, 0.5f, 0.5f, 1000));
            runner.addRange(1, 1, 9999);
            animator.schedule(runner);
        }
    }

    @Override
    public void onDestroy() {
        animator.executeAll();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Until preparation the view sits at the x value from JKSystem.GetScreenOrientation(0);
        // the prepared listener then moves it to its final position.
        videoView.setX(JKSystem.GetScreenOrientation(0).x);
        // The loading layout is shown again on each start because the prepared listener hides it
        // once playback is ready.
        loadingLayout.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(path));
        videoView.start();
    }

    @AfterViews
    void setupPlayer() {
        videoView.setX(JKSystem.GetScreenOrientation(0).x);
        videoView.setVideoURI(Uri.parse(path));
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                int width = videoView.getWidth();
                // A width of 0 means the view has no measured size yet, so it is pinned to the
                // left edge instead of being centred against an unmeasured width.
                if (width == 0)
                    videoView.setX(0);
                else
                    videoView.setX((JKSystem.GetScreenOrientation(0).x - width) / 2);
                loadingLayout.setVisibility(View.INVISIBLE);
            }
        });
        videoView.start();
    }

    @Click(R.id.jkivBack)
    void onBackClicked() {
        finish();
    }
}
