/*
 * Shows one video's detail page: loadVideo fetches the record for the ID passed in the intent,
 * fills the image, ad, title, text, view count and link views, and switches a status view between
 * its loading, content and error pages. Each click handler reads videoData, so taps that arrive
 * before a successful load do nothing. Playing picks a landscape or portrait player from the
 * record's isvertical flag, and on a mobile connection it first asks for confirmation.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMVideoListData;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_videodetailactivity)
public class HMVideoDetailActivity extends HMBaseActivity {
    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusView;
    @ViewById(R.id.jkivImage)
    JKImageView imageView;
    @ViewById(R.id.jkivAD)
    JKImageView adView;
    @ViewById(R.id.jktvUrl)
    JKTextView urlView;
    @ViewById(R.id.jktvTitle)
    JKTextView titleView;
    @ViewById(R.id.jktvContent)
    JKTextView contentView;
    @ViewById(R.id.tvViews)
    TextView viewCountView;

    /**
     * Set only by a successful, non-empty detail response and null until then; the click guards
     * test this null.
     */
    HMVideoListData videoData;
    /**
     * Stays empty when the launching intent carries no ID extra; the subclass fills it before the
     * views are bound, so loadVideo sees the passed value.
     */
    @Extra("ID")
    String videoId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (JKDebug.CheckStatus(this) == false)
            return ;
    }

    @AfterViews
    void initViews() {
        loadVideo();
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.jkivImage)
    void onPlayClick() {
        if (videoData == null) return;
        // The warning dialog appears only when a network exists and it is not Wi-Fi; on Wi-Fi, or
        // when no network is reported, playback starts at once.
        if (JKSystem.IsNetwork() && JKSystem.IsWifi() == false) {
            DialogUtils.showConfirmCancelNoTitle(this, "在3G/4G下播放可能产生流量费用,确定要继续吗?", "继续播放", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Runs from the listener passed with the continue label, and makes the same
                    // player choice as the direct branch below.
                    if (videoData.isvertical == 0) {
                        Intent intent = new Intent(HMVideoDetailActivity.this, HMVideoPlayActivity_.class);
                        intent.putExtra("Path", videoData.mp4_url);
                        StartActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(HMVideoDetailActivity.this, HMVideoPortraitPlayActivity_.class);
                        intent.putExtra("Path", videoData.mp4_url);
                        StartActivity(intent);
                    }
                }
            }, "取消播放");
        }
        else {
            // isvertical 0 selects the landscape player; any other value, e.g. 1, selects the
            // portrait one. Both players receive the mp4 address under the Path key.
            if (videoData.isvertical == 0) {
                Intent intent = new Intent(HMVideoDetailActivity.this, HMVideoPlayActivity_.class);
                intent.putExtra("Path", videoData.mp4_url);
                StartActivity(intent);
            }
            else {
                Intent intent = new Intent(HMVideoDetailActivity.this, HMVideoPortraitPlayActivity_.class);
                intent.putExtra("Path", videoData.mp4_url);
                StartActivity(intent);
            }
        }
    }

    @Click(R.id.jkivAD)
    void onAdClick() {
        if (videoData == null) return;
        // The web page receives the ad address, with the video info and subject as share title and
        // message.
        Intent intent = new Intent(this, HMWebViewActivity_.class);
        intent.putExtra("ShareTitle", videoData.vinfo);
        intent.putExtra("ShareMessage", videoData.vsubject);
        intent.putExtra("Url", videoData.ad_url);
        StartActivity(intent);
    }

    @Click(R.id.jktvUrl)
    void onUrlClick() {
        if (videoData == null) return;
        // Opens the raw vurl string from the record, the same text shown in urlView.
        JKSystem.OpenBrowser(videoData.vurl);
    }

    // Status pages: 0 content, 1 network error, 2 server error, 3 loading
    private void loadVideo() {
        // Index 3 shows the loading page until one of the callbacks replaces it.
        statusView.setDisplayedChild(3);

        HairApi.getVideoDetail(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> header, String result, byte[] bytes) {
                ArrayList<HMVideoListData> list = new ArrayList<>();
                // The parser fills list and returns an error message; an empty string means
                // success, and any other text is toasted below.
                String error = ResponseParser.parseVideoDetail(result, list);
                if (error.equals("")) {
                    // An empty list shows the server error page, leaving videoData as it was.
                    if (list.size() > 0) {
                        videoData = list.get(0);
                        imageView.setImageSource(videoData.purl);
                        adView.setImageSource(videoData.ad_img);
                        titleView.setText(videoData.vsubject);
                        contentView.setText(videoData.vinfo);
                        viewCountView.setText("播放次数：" + JKConvert.toString(videoData.views));
                        urlView.setText(videoData.vurl);
                        // The content page appears only after every view has been filled.
                        statusView.setDisplayedChild(0);
                    }
                    else
                        statusView.setDisplayedChild(2);
                }
                else {
                    ToastUtils.showToast(error, 1);
                    statusView.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(int id) {
                // A transport failure shows the network error page, index 1; videoData keeps any
                // earlier value.
                statusView.setDisplayedChild(1);
            }
        }, videoId);
    }
}
