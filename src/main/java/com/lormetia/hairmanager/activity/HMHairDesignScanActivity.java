package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * 脸型扫描: shows the chosen photo with a scan line running over it, measures the face in the
 * photo and opens the face-shape result (Select 0 瓜子脸, 1 圆脸, 2 鹅蛋脸, 3 方脸).
 */
@EActivity(R.layout.hairmanager_hairdesignscanactivity)
public class HMHairDesignScanActivity extends HMBaseActivity
{
	@ViewById(R.id.jkivBack)
	JKImageView backButton;
	@ViewById(R.id.jkivImage)
	JKImageView imageView;
	@ViewById(R.id.jkivScanline)
	JKImageView scanLine;

	@Extra("Test")
	boolean testMode = false;
	//照片路径
	@Extra("Path")
	String imagePath;

	//扫描线来回次数
	private final int scanCount = 2;
	//量脸时照片缩到的宽度
	private final int sampleWidth = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(!JKDebug.CheckStatus(this))
			return;
	}

	@Override
	public void finish()
	{
		super.Finish();
	}

	@AfterViews
	void startScan()
	{
		imageView.setImagePath(imagePath);

		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
		animation.setDuration(1000);
		animation.setRepeatCount(scanCount * 2 - 1);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				openResult();
			}
		});
		scanLine.startAnimation(animation);
	}

	/**
	 * Opens the result for the measured face; a photo without a face shows a message and closes.
	 */
	void openResult()
	{
		if(isFinishing())
			return;
		int select = measureFace(JKPicture.LoadBitmap(imagePath));
		if(select < 0)
		{
			ToastUtils.showToast("未能识别脸型,请换一张正面照片", 1);
			finish();
			return;
		}
		Intent intent = new Intent(this, HMHairDesignResultActivity_.class);
		intent.putExtra("Select", select);
		intent.putExtra("Test", testMode);
		StartActivityForResult(intent, 1);
	}

	/**
	 * Finds the skin-coloured face region row by row, from its top down to the chin (the narrowest
	 * row under the widest before the neck). Its height to its widest row gives long or round, the
	 * width of its lowest fifth (the jaw) gives pointed or square. -1 when no face.
	 */
	int measureFace(Bitmap bitmap)
	{
		if(bitmap == null)
			return -1;
		int w = sampleWidth;
		int h = Math.max(1, bitmap.getHeight() * w / bitmap.getWidth());
		Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
		int[] pixels = new int[w * h];
		small.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] rowWidth = new int[h];
		int maxWidth = 0;
		for(int y = 0; y < h; y++)
		{
			for(int x = 0; x < w; x++)
			{
				if(isSkin(pixels[y * w + x]))
					rowWidth[y]++;
			}
			maxWidth = Math.max(maxWidth, rowWidth[y]);
		}
		// 脸至少要占照片宽度的五分之一
		if(maxWidth < w / 5)
			return -1;
		int top = -1, widest = 0;
		for(int y = 0; y < h; y++)
		{
			if(top < 0 && rowWidth[y] * 4 >= maxWidth)
				top = y;
			if(rowWidth[y] == maxWidth)
				widest = y;
		}
		// 脸在下巴处结束：从最宽的一行往下，宽度再变大（脖子）或不足最宽的四分之一就停
		int bottom = widest;
		while(bottom + 1 < h && rowWidth[bottom + 1] <= rowWidth[bottom] && rowWidth[bottom + 1] * 4 >= maxWidth)
			bottom++;
		int faceHeight = bottom - top + 1;
		int jawRows = Math.max(1, faceHeight / 5);
		int jawSum = 0;
		for(int y = bottom - jawRows + 1; y <= bottom; y++)
			jawSum += rowWidth[y];
		float ratio = (float)faceHeight / maxWidth;
		float jaw = (float)jawSum / jawRows / maxWidth;
		if(jaw >= 0.8f)
			return 3;
		if(ratio < 1.2f)
			return 1;
		if(jaw < 0.55f)
			return 0;
		return 2;
	}

	private boolean isSkin(int color)
	{
		int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
		int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
		return r > 95 && g > 40 && b > 20 && max - min > 15 && r - g > 15 && r > b;
	}

	@Click(R.id.jkivBack)
	void onBackClicked()
	{
		finish();
	}

	/**
	 * Only RESULT_OK passes the result on and closes this screen, as on the other test screens.
	 */
	@OnActivityResult(1)
	void onScanResult(int resultCode, Intent data)
	{
		if(resultCode == RESULT_OK)
		{
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
