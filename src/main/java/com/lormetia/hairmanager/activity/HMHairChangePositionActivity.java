/*
 * Screen where the user lines a photo up beneath a hair cover overlay. setupImage loads the
 * picture named by the "Path" extra and, for an asset picture, applies a starting matrix. Button
 * taps then rotate, scale and move the image in small steps. The Next button hands the bitmap and
 * current matrix to HairRenderer before opening the preview screen, and a flag toggles the cover
 * overlay together with its button label.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.config.CacheFile;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMHairCoverImage;
import com.lormetia.hairmanager.control.HMScaleImage;
import com.lormetia.hairmanager.manager.HairRenderer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_hairchangepositionactivity)
public class HMHairChangePositionActivity extends HMBaseActivity {
    @ViewById(R.id.jkivBack)
    JKImageView backImage;

    @ViewById(R.id.tvBg)
    TextView bgToggleText;

    @ViewById(R.id.tvFinetuning)
    TextView finetuningText;

    @ViewById(R.id.tvNext)
    TextView nextText;

    @ViewById(R.id.vlTune)
    LinearLayout tuneLayout;

    @ViewById(R.id.hmsiImage)
    HMScaleImage scaleImage;

    @ViewById(R.id.hmhcISolid)
    HMHairCoverImage coverImage;

    /**
     * A value starting with "/" is loaded as a file path; any other value is loaded from the
     * assets.
     */
    @Extra("Path")
    String picturePath = "";

    /**
     * Starts false, matching the cover being visible when the screen opens.
     */
    private boolean bgHidden = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void setupImage() {
        if (picturePath.startsWith("/")) {
            scaleImage.setBitmap2(JKPicture.LoadBitmap(picturePath));
        } else {
            scaleImage.setBitmap2(JKPicture.LoadAssetsBitmap(picturePath));
            // Worked example: if GetScreenOrientation(1).x is 720, scale2 is 1.5; with a 480-wide
            // bitmap from init(), scale is 1.208 × 1.5 × 1 = 1.812, and the translate is (-79.5,
            // 36).
            float scale2 = JKSystem.GetScreenOrientation(1).x / 480.0f;
            float scale = 1.208f * scale2 * (480.0f / scaleImage.init().getWidth());
            Matrix matrix = scaleImage.getImageMatrix();
            // Resetting first makes the scale and translate start from an identity matrix rather
            // than stack on an earlier transform.
            matrix.reset();
            matrix.postScale(scale, scale);
            matrix.postTranslate(-53.0f * scale2, 24.0f * scale2);
            scaleImage.setImageMatrix(matrix);
        }

        // Show the fitting hint only until it has been seen once
        CacheFile cf = new CacheFile(JKFile.GetPublicPath()+"/APK/Config");
        // A stored value that is empty or "0" counts as not yet shown; "1" is written before the
        // dialog opens, so the message appears at most once for this config file.
        if (cf.get("HAIRCHANGE_HAIRCHANGEPOSITION").equals("") || cf.get("HAIRCHANGE_HAIRCHANGEPOSITION").equals("0")) {
            cf.put("HAIRCHANGE_HAIRCHANGEPOSITION","1");
            DialogUtils.showMessage(this,"为保证配发效果，请将脸颊两侧与脸部轮廓线贴合","我知道了");
        }
    }

    @Override
    public void finish() {
        // Routes through the base class Finish rather than the platform finish.
        super.Finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Click(R.id.jkivBack)
    void closeActivity()
    {
        finish();
    }

    @Click(R.id.tvFinetuning)
    void toggleTunePanel()
    {
        // Any state other than VISIBLE, including INVISIBLE, is treated as hidden and switched to
        // VISIBLE.
        if (tuneLayout.getVisibility() == View.VISIBLE) {
            tuneLayout.setVisibility(View.GONE);
        } else {
            tuneLayout.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.tvRotation)
    void rotateRight()
    {
        scaleImage.rotate(1.0f);
    }

    @Click(R.id.tvRotationBack)
    void rotateLeft()
    {
        scaleImage.rotate(-1.0f);
    }

    @Click(R.id.tvScale)
    void zoomIn()
    {
        // Steps multiply, so one zoom in followed by one zoom out gives 1.01 × 0.99 = 0.9999, not
        // exactly the original size.
        scaleImage.scale(1.01f);
    }

    @Click(R.id.tvScaleBack)
    void zoomOut()
    {
        scaleImage.scale(0.99f);
    }

    @Click(R.id.vUp)
    void moveUp()
    {
        scaleImage.translate(0.0f,-1.0f);
    }

    @Click(R.id.vDown)
    void moveDown()
    {
        scaleImage.translate(0.0f,1.0f);
    }

    @Click(R.id.vLeft)
    void moveLeft()
    {
        scaleImage.translate(-1.0f,0.0f);
    }

    @Click(R.id.vRight)
    void moveRight()
    {
        scaleImage.translate(1.0f,0.0f);
    }

    @Click(R.id.tvNext)
    void openPreview()
    {
        // Captures the matrix at the moment of the tap, so every rotation, zoom and move step made
        // so far reaches the renderer.
        HairRenderer.setSource(scaleImage.init(),scaleImage.getImageMatrix());
        StartActivity(new Intent(HMHairChangePositionActivity.this, HMHairChangePreviewActivity_.class));
    }

    @Click(R.id.tvBg)
    void toggleBg()
    {
        // The first tap hides the cover and shows the tHairHideBg text; the next tap restores the
        // cover and the tHairShowBg text.
        if (bgHidden) {
            bgHidden = false;
            coverImage.setVisibility(View.VISIBLE);
            bgToggleText.setText(JKConvert.toResourceString(R.string.tHairShowBg));
        } else {
            bgHidden = true;
            coverImage.setVisibility(View.GONE);
            bgToggleText.setText(JKConvert.toResourceString(R.string.tHairHideBg));
        }
    }
}
