/*
 * Screen that lets the user open a picture, with JKFile.ChoicePicture in mode 0 or mode 1, or go
 * to the model selection screen, and passes the chosen picture to HMPositionActivity_. Before
 * passing it on, openPicture rescales any picture wider than 800 pixels into a cache copy. bInit
 * and imagePath are written to the saved-instance Bundle and read back in onCreate. Because bInit
 * is restored before the views are bound, initAfterViews can tell a first start from a recreated
 * one and reopens the last choice only on a recreation.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;

import com.dalbeto.algorithm.PictureChoiceListener;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.algorithm.RandomString;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_hairchangeenteractivity)
public class HMHairChangeEnterActivity extends HMBaseActivity
{
	@ViewById(R.id.jkivCompare)
	JKImageView compareView;
	@ViewById(R.id.jkivBg)
	JKImageView bgView;

	@ViewById(R.id.jkivSelectModel)
	JKImageView selectModelView;
	@ViewById(R.id.jkivOpenModel)
	JKImageView openModelView;
	@ViewById(R.id.jkivShotModel)
	JKImageView shotModelView;
	@ViewById(R.id.jkivBack)
	JKImageView backView;

	private String imagePath = null;
	private boolean bInit = false;

	/**
	 * Runs before the layout is set and initAfterViews is called, so the restored bInit is already
	 * in place when initAfterViews checks it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		/* 如果SavedInstanceState不为空 */
		if (savedInstanceState != null)
		{
			/* 读取参数 */
			bInit = savedInstanceState.getBoolean("Init", false);
			imagePath = savedInstanceState.getString("ImagePath");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);

		/* 保存参数 */
		savedInstanceState.putBoolean("Init", bInit);
		savedInstanceState.putString("ImagePath", imagePath);
	}

	/**
	 * Sends the framework finish() to the base class's Finish(), so the back button and
	 * closeActivity both close the screen through Finish().
	 */
	@Override
	public void finish()
	{
		/* 调用父类 */
		super.Finish();
	}

	/**
	 * On the first start this only sets the flag. Once bInit is true and has been saved, a
	 * recreated instance reopens JKFile.GetLastChoice(), which again opens the positioning screen;
	 * a null result does nothing.
	 */
	@AfterViews
	void initAfterViews()
	{
		/* 如果未初始化窗口 */
		if (!bInit)
		{
			/* 标记为已初始化 */
			bInit = true;
		}
		else
		{
			/* 获取上一次选择的图片 */
			String strLastImage = JKFile.GetLastChoice();
			/* 如果不为空 */
			if (strLastImage != null)
			{
				/* 打开图片 */
				openPicture(strLastImage);
			}
		}
	}

	/**
	 * Shows the alternate background while a finger is down on the compare view. ACTION_CANCEL is
	 * handled along with ACTION_UP so the normal background comes back even when the gesture is
	 * interrupted.
	 */
	@Touch(R.id.jkivCompare)
	void onBgTouch(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				bgView.setImageResource(R.mipmap.hairmanager_hairenterbgchange_all_0);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				bgView.setImageResource(R.mipmap.hairmanager_hairenterbg_all_0);
				break;
		}
	}

	@Click(R.id.jkivSelectModel)
	void openSelectModel()
	{
		/* 跳转到模型选择界面 */
		StartActivity(new Intent(this, HMSelectChangeModelActivity_.class));
	}

	@Click(R.id.jkivOpenModel)
	void pickBaseImage()
	{
		JKFile.ChoicePicture(0, new PictureChoiceListener()
		{
			@Override
			public void onChosen(String strPaths)
			{
				// A null or empty path, such as a cancelled pick, is ignored.
				if(strPaths != null && strPaths.length() > 0) {openPicture(strPaths);}
			}
		});
	}

	@Click(R.id.jkivShotModel)
	void pickModelImage()
	{
		JKFile.ChoicePicture(1, new PictureChoiceListener()
		{
			@Override
			public void onChosen(String strPaths)
			{
				if(strPaths != null && strPaths.length() > 0) {openPicture(strPaths);}
			}
		});
	}

	@Click(R.id.jkivBack)
	void closeActivity()
	{
		/* 销毁窗口 */
		finish();
	}

	/**
	 * Only the width is compared, so a tall, narrow picture is passed on unscaled. Both axes use
	 * the same factor, which keeps the aspect ratio; for example, a 1600×1200 picture gets fScale
	 * 0.5 and becomes 800×600. The copy gets a random name, keeps the source file's extension and
	 * is written with 50 passed to toByteArray. The original file is left untouched.
	 */
	private void openPicture(String strPicture)
	{
		/* 如果打开的图片超过800像素则进行缩放 */
		Point ptSize = JKPicture.GetBitmapSizeOnly(strPicture);

		/* 最大像素不能超过800,如果超过的话需要进行同比例缩放 */
		if(ptSize.x > 800)
		{
			float fScale = 800f / ptSize.x;
			String strNew = JKFile.GetPublicCachePath() + "/JKCache/JKPictureActivity/cache/" + RandomString.create() + "." + JKFile.GetFileExtension(strPicture);
			JKFile.WriteFile(strNew, JKConvert.toByteArray(JKPicture.Scale(BitmapFactory.decodeFile(strPicture), fScale, fScale, true), 50));
			strPicture = strNew;
		}

		/* 跳转到定位界面 */
		Intent intent = new Intent(this, HMPositionActivity_.class);
		intent.putExtra("ImagePath", strPicture);
		StartActivity(intent);
	}

}
