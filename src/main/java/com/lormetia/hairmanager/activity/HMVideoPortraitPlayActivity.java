/*
 * Plays the video at the Path extra in a VideoView and shows a spinning loading image until
 * playback is prepared. It follows the same flow as HMVideoPlayActivity, except every call to
 * JKSystem.GetScreenOrientation passes 1 instead of 0. setupPlayer sets the URI, the
 * MediaController and a prepared listener that positions the video and hides the loading layout.
 * onStart restarts playback each time the activity becomes visible. The spinner is scheduled on
 * the first window focus, and the scheduler's executeAll runs on destroy.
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
public class HMVideoPortraitPlayActivity extends HMBaseActivity {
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
     * Focus can come back many times; this flag keeps the spinner from being scheduled more than
     * once per instance.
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
        // Until preparation the view sits at the x value from JKSystem.GetScreenOrientation(1);
        // the prepared listener moves it afterwards.
        videoView.setX(JKSystem.GetScreenOrientation(1).x);
        // Shown again on every start because the prepared listener hides it once the video is
        // ready.
        loadingLayout.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(path));
        videoView.start();
    }

    @AfterViews
    void setupPlayer() {
        videoView.setX(JKSystem.GetScreenOrientation(1).x);
        videoView.setVideoURI(Uri.parse(path));
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                int width = videoView.getWidth();
                // An unmeasured view reports width 0, so it is pinned to the left edge instead of
                // being centred.
                if (width == 0)
                    videoView.setX(0);
                else
                    videoView.setX((JKSystem.GetScreenOrientation(1).x - width) / 2);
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
