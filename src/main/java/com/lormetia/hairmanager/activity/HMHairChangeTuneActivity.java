/*
 * Shows the hair records passed in from the preview screen as pages of a view pager, starting at
 * the tapped position. It lets the user toggle the background, enter an adjust mode on the current
 * page, reset that page, and share or save a picture of it. The hairList and position extras must
 * be present before initViews builds HMChangeTuneAdapter. bgShown and adjusted drive both the
 * button labels and the adapter, and adjust mode also locks paging. Sharing and saving both
 * capture the current page's view as a bitmap and write it to a file.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.algorithm.RandomString;
import com.dalbeto.async.BackgroundWorker;
import com.dalbeto.async.WorkCallback;
import com.dalbeto.config.CacheFile;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewPager;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMChangeTuneAdapter;
import com.lormetia.hairmanager.bean.HMHairData;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_hairchangetuneactivity)
public class HMHairChangeTuneActivity extends HMBaseActivity
{
    @ViewById(R.id.jkivBack)
    JKImageView backView;
    @ViewById(R.id.jkvpMain)
    JKViewPager viewPager;
    @ViewById(R.id.tvBg)
    TextView bgText;
    @ViewById(R.id.tvAdjust)
    TextView adjustText;

    /**
     * Filled from the intent's HairList extra, which the preview screen's onHairClick sets.
     */
    @Extra("HairList")
    ArrayList<HMHairData> hairList;
    /**
     * Stays 0 if the extra is absent; it is used once, to pick the first page.
     */
    @Extra("Position")
    int position = 0;

    HMChangeTuneAdapter tuneAdapter;

    private boolean bgShown = false;
    /**
     * True while the current page is in adjust mode; paging stays disabled for as long as it is
     * set.
     */
    private boolean adjusted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(!JKDebug.CheckStatus(this))
        {
            return;
        }
    }

    @Override
    public void finish()
    {
        super.Finish();
    }

    @AfterViews
    void initViews()
    {
        tuneAdapter = new HMChangeTuneAdapter(HMHairChangeTuneActivity.this, hairList);
        viewPager.setAdapter(tuneAdapter);
        // Passing false skips the scroll animation, so the pager opens directly on the tapped
        // page.
        viewPager.setCurrentItem(position, false);
        // As on the preview screen, this first call makes bgShown true and switches on the
        // adapter's edit mode.
        toggleBg();
    }

    @Click(R.id.jkivBack)
    void onBackClick()
    {
        finish();
    }

    @Click(R.id.tvBg)
    void toggleBg()
    {
        if(bgShown)
        {
            bgShown = false;
            bgText.setText(JKConvert.toResourceString(R.string.tHairShowBg));
        }
        else
        {
            bgShown = true;
            bgText.setText(JKConvert.toResourceString(R.string.tHairHideBg));
        }
        // Sits after the branch, so the adapter always receives the value just set.
        tuneAdapter.setEditMode(bgShown);
    }

    @Click(R.id.tvAdjust)
    void toggleAdjust()
    {
        if(adjusted)
        {
            adjusted = false;
            adjustText.setText(JKConvert.toResourceString(R.string.tHairTune));
        }
        else
        {
            // The tune guide dialog is shown only the first time
            CacheFile cacheFile = new CacheFile(JKFile.GetPublicPath() + "/APK/Config");
            if(cacheFile.get("HAIRCHANGE_HAIRCHANGETUNE").equals("") ||
                    cacheFile.get("HAIRCHANGE_HAIRCHANGETUNE").equals("0"))
            {
                // Storing 1 before opening the guide means later entries into adjust mode skip it,
                // even if the guide is closed right away.
                cacheFile.put("HAIRCHANGE_HAIRCHANGETUNE", "1");
                StartActivity(new Intent(this, HMHairChangeTuneDialog_.class));
            }
            adjusted = true;
            adjustText.setText(JKConvert.toResourceString(R.string.tHairUntune));
        }
        // Paging is locked while adjusting, so getCurrentItem, passed to the adapter here and in
        // onSaveClick, still names the page being adjusted.
        viewPager.setScrollEnabled(adjusted?false:true);
        tuneAdapter.setItemSelected(adjusted, viewPager.getCurrentItem());
    }

    @Click(R.id.tvShare)
    void showSaveMenu()
    {
        DialogUtils.showListDialogNoTitle(HMHairChangeTuneActivity.this, new String[]{"QQ、微信分享", "保存到手机"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which follows the order of the two-item array above: index 0 shares and index 1
                // saves to the device.
                switch (which)
                {
                    case 0:
                    {
                        // Captured on the UI thread from the page currently shown; if the bitmap
                        // is null, a toast is shown and the case ends.
                        Bitmap bmp = JKPicture.GetScreenBitmap(tuneAdapter.getPageView(viewPager.getCurrentItem()));
                        if(bmp == null)
                        {
                            ToastUtils.showToast("获取图片失败", 1);
                            break;
                        }
                        // A fixed path, so each share overwrites the previous share image.
                        String sPath = JKFile.GetPublicCachePath()+"/APK/HairdyeShare/TuneShare";
                        JKFile.WriteFile(sPath, JKConvert.toByteArray(bmp, -1));
                        Intent intent = new Intent(HMHairChangeTuneActivity.this, HMShareDialog_.class);
                        intent.putExtra("Path", sPath);
                        intent.putExtra("Title", "这个发型还不错吧!\n来自:#" + JKSystem.GetApplicationName() + "#");
                        intent.putExtra("Message", "这个发型还不错吧!\n来自:#" + JKSystem.GetApplicationName() + "#");
                        StartActivity(intent, R.anim.null_enter_200, R.anim.null_exit_200);
                        break;
                    }
                    case 1:
                        if(JKFile.IsSDCardAvailable())
                        {
                            // The page is taken at the tap, so a page turned meanwhile is not the one saved.
                            final View page = tuneAdapter.getPageView(viewPager.getCurrentItem());
                            new BackgroundWorker().execute(new WorkCallback() {
                                // Written on the worker thread and read in onFinished; it stays
                                // false when the capture returns null.
                                private boolean saved = false;

                                @Override
                                public void runInBackground()
                                {
                                    Bitmap bmp = JKPicture.GetScreenBitmap(page);
                                    if(bmp == null)
                                    {
                                        return;
                                    }
                                    // Each save gets a newly generated file name, unlike the fixed
                                    // share path above.
                                    String sPath = JKFile.GetCurrentPath() + "/酷剪/" + RandomString.generate(32) + ".png";
                                    JKFile.WriteFile(sPath, JKConvert.toByteArray(bmp, -1));
                                    JKPicture.AddToGallery(sPath);
                                    saved = true;
                                }

                                @Override
                                public void onFinished()
                                {
                                    if(!saved)
                                    {
                                        ToastUtils.showToast("获取图片失败", 1);
                                        return;
                                    }
                                    ToastUtils.showToast("图片已成功保存至:" + JKFile.GetCurrentPath() + "/酷剪", 1);
                                }
                            });
                        }
                        else
                        {
                            ToastUtils.showToast("该设备无SD卡,无法保存", 1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Click(R.id.vTune)
    void onSaveClick()
    {
        // Leaving adjust mode first re-enables paging and updates the label and the adapter's
        // selection before the page is reset.
        if(adjusted)
        {
            toggleAdjust();
        }
        // Resets the page currently shown; right after leaving adjust mode, that is the page that
        // was being adjusted.
        tuneAdapter.resetItem(viewPager.getCurrentItem());
    }
}
