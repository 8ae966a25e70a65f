/*
 * Screen that renders each HMHairData passed in the "HairList" extra to a bitmap and shows the
 * results two ways. In sequential mode they are stacked in seqLayout inside a scroll view. In free
 * mode HMFreeJoinView places them over a chosen background image. sdJigsaw is the shared state:
 * its bitmap list is filled once in initJigsaw, and its center, size and angle lists are refilled
 * by loadJigsawParams for the current iJigsawStyle, which takes values 1 to 5. The radio buttons
 * switch between the two modes. shareJigsaw captures whichever mode is checked and then shares the
 * image or saves it to storage.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.algorithm.RandomString;
import com.dalbeto.async.BackgroundWorker;
import com.dalbeto.async.WorkCallback;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.json.JsonResponse;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.JigsawThumbAdapter;
import com.lormetia.hairmanager.bean.HMHairData;
import com.lormetia.hairmanager.bean.HMJigsawData;
import com.lormetia.hairmanager.control.HMFreeJoinView;
import com.lormetia.hairmanager.control.HMHairCoverImage;
import com.lormetia.hairmanager.control.HMScrollView;
import com.lormetia.hairmanager.manager.HairRenderer;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_changejigsawactivity)
public class HMHairChangeJigsawActivity extends HMBaseActivity
{
	@ViewById(R.id.jkivBack)
	JKImageView	backView;
	@ViewById(R.id.jkivBg)
	JKImageView	bgView;
	@ViewById(R.id.jkhlvBg)
	JKHorizontalListView bgListView;
	@ViewById(R.id.rgType)
	RadioGroup typeGroup;
	@ViewById(R.id.tvSelectBg)
	TextView selectBgLabel;
	@ViewById(R.id.hmfjvView)
	HMFreeJoinView freeJoinView;
	@ViewById(R.id.vrMain)
	RelativeLayout mainLayout;
	@ViewById(R.id.rbSeq)
	RadioButton seqRadio;
	@ViewById(R.id.rbFree)
	RadioButton freeRadio;
	@ViewById(R.id.vlSeq)
	LinearLayout seqLayout;
	@ViewById(R.id.hmsvSeqJoin)
	HMScrollView seqScrollView;

	@Bean
	JigsawThumbAdapter bgAdapter;

	/**
	 * Index of the background asset that initJigsaw loads first.
	 */
	private int iCurrentBg = 0;
	/**
	 * Layout style used for free mode; prevStyle and nextStyle keep it within 1..5.
	 */
	private int iJigsawStyle = 1;

	@Extra("ShowBg")
	boolean bShowBg = false;

	@Extra("HairList")
	ArrayList<HMHairData> a_sdHair = new ArrayList<HMHairData>();

	private HMJigsawData sdJigsaw = new HMJigsawData();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		/* 调用父类 */
		super.onCreate(savedInstanceState);
	}

	/**
	 * The bitmap width is capped at 480 and the height is 1.3 times the width. For example, a
	 * width of 720 gives 480×624, and a width of 360 gives 360×468. The bitmaps must exist and the
	 * params must be loaded before setData hands sdJigsaw to freeJoinView.
	 */
	@AfterViews
	public void initJigsaw()
	{
		// 将发型转换为位图并保存
		int nWidth = JKSystem.GetScreenOrientation(1).x;
		if(nWidth > 480) {nWidth = 480;}

		// 比例为1:1.3
		int nHeight = (int)(nWidth * 1.3f);

		// 转换所有发型
		for(int i = 0; i < a_sdHair.size(); ++i)
		{
			sdJigsaw.a_btBitmap.add(HairRenderer.render(a_sdHair.get(i), a_sdHair.get(i).getIndex(), nWidth, nHeight));
		}

		// 读取拖拽排列参数
		loadJigsawParams();

		// 设置拖拽排列数据
		freeJoinView.setData(sdJigsaw);

		// 加载背景
		loadBackground(iCurrentBg);

		// 设置顺序拼接列表
		for(int i = 0; i < sdJigsaw.a_btBitmap.size(); ++i)
		{
			HMHairCoverImage pView = new HMHairCoverImage(this);
			pView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			pView.setImageBitmap(sdJigsaw.a_btBitmap.get(i));
			seqLayout.addView(pView);
		}

		// 初始化背景列表
		bgListView.setAdapter(bgAdapter);
		// 显示顺序拼接
		seqRadio.performClick();
	}

	@Override
	public void finish()
	{
		/* 调用父类 */
		super.Finish();
	}

	@Click(R.id.jkivBack)
	void closeActivity()
	{
		/* 销毁窗口 */
		finish();
	}

	/**
	 * When the background list is open, Back only closes it and shows the mode buttons again;
	 * otherwise the activity closes.
	 */
	@Override
	public void onBackPressed()
	{
		if(bgListView.getVisibility() == View.VISIBLE)
		{
			bgListView.setVisibility(View.GONE);
			typeGroup.setVisibility(View.VISIBLE);
			selectBgLabel.setSelected(false);
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Click(R.id.tvSelectBg)
	void showBgList()
	{
		bgListView.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the radio group's space, so the layout does not shift
		// while the background list is open.
		typeGroup.setVisibility(View.INVISIBLE);
		selectBgLabel.setSelected(true);
	}

	@Click(R.id.jkivSelectPrev)
	void prevStyle()
	{
		// Wraps at both ends, so going back from style 1 gives 5 and going forward from 5 gives 1;
		// the six slots are then reread and pushed to the view.
		--iJigsawStyle;
		if(iJigsawStyle < 1) {iJigsawStyle = 5;}

		// 读取拖拽排列参数
		loadJigsawParams();

		// 刷新数据
		freeJoinView.updateData(sdJigsaw);
	}

	@Click(R.id.jkivSelectNext)
	void nextStyle()
	{
		++iJigsawStyle;
		if(iJigsawStyle > 5) {iJigsawStyle = 1;}

		// 读取拖拽排列参数
		loadJigsawParams();

		// 刷新数据
		freeJoinView.updateData(sdJigsaw);
	}

	@ItemClick(R.id.jkhlvBg)
	void selectBg(int nIndex)
	{
		loadBackground(nIndex);
	}

	@Click(R.id.jkivSave)
	void shareJigsaw()
	{
		// Declared final so the dialog listener can use the same captured bitmap in either branch.
		final Bitmap bitmap = captureJigsaw();
		if(bitmap == null)
		{
			ToastUtils.showToast("获取图片失败", 1);
			return;
		}

		DialogUtils.showListDialogNoTitle(
				this,
				new String[]{"QQ、微信分享", "保存到手机"},
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						switch (which)
						{
							case 0:
							{
								// QQ、微信分享
								String strPath = JKFile.GetPublicCachePath() + "/APK/HairdyeShare/JigsawShare";
								JKFile.WriteFile(strPath, JKConvert.toByteArray(bitmap, -1));

								Intent intent = new Intent(HMHairChangeJigsawActivity.this, HMShareDialog_.class);
								intent.putExtra("Path", strPath);
								intent.putExtra("Title", "这个发型还不错吧!\n来自:#" + JKSystem.GetApplicationName() + "#");
								intent.putExtra("Message", "这个发型还不错吧!\n来自:#" + JKSystem.GetApplicationName() + "#");
								StartActivity(intent, R.anim.null_enter_200, R.anim.null_exit_200);
							}
							break;
							case 1:
							{
								// 保存图片至SD卡
								if(JKFile.IsSDCardAvailable())
								{
									new BackgroundWorker().execute(new WorkCallback()
									{
										@Override
										public void runInBackground()
										{
											// The file gets a random 32-character name, so
											// repeated saves do not overwrite each other. The file
											// write and the gallery registration run off the UI
											// thread, and the toast appears in onFinished once
											// they are done.
											String strPicture = JKFile.GetCurrentPath() + "/酷剪/" + RandomString.generate(32) + ".png";
											JKFile.WriteFile(strPicture, JKConvert.toByteArray(bitmap, -1));
											JKPicture.AddToGallery(strPicture);
										}

										@Override
										public void onFinished()
										{
											ToastUtils.showToast("图片已成功保存至:" + JKFile.GetCurrentPath() + "/酷剪", 1);
										}
									});
								}
								else
								{
									ToastUtils.showToast("该设备无SD卡,无法保存", 1);
								}
							}
							break;
						}
					}
				}
		);
	}

	@Click(R.id.rbFree)
	void showFreeJoin()
	{
		seqScrollView.setVisibility(View.GONE);
		selectBgLabel.setVisibility(View.VISIBLE);
		mainLayout.setVisibility(View.VISIBLE);
	}

	@Click(R.id.rbSeq)
	void showSeqJoin()
	{
		seqScrollView.setVisibility(View.VISIBLE);
		selectBgLabel.setVisibility(View.GONE);
		mainLayout.setVisibility(View.GONE);
	}

	private void loadBackground(int nIndex)
	{
		// The asset name is built from the index, so list position n maps to
		// Jigsaw/splice_bg_n.jpg; the adapter is also told which position to mark as selected.
		bgView.setAssetsImagePath("Jigsaw/splice_bg_" + nIndex + ".jpg");
		bgAdapter.setSelectedIndex(nIndex);
	}

	private void loadJigsawParams()
	{
		JsonResponse res = new JsonResponse();
		res.load("Database/freejoin_params");

		// Clearing first means each call leaves exactly six entries in each list, all for the
		// current style.
		sdJigsaw.a_ptCenter.clear();
		sdJigsaw.a_ptSize.clear();
		sdJigsaw.a_fAngle.clear();

		// 读取当前样式中6个位置的中心点、尺寸和角度
		for(int i = 1; i <= 6; ++i)
		{
			// Each JSON value is divided by 1.5 and then converted from dip to pixels; for
			// example, a centerX of 300 becomes 200 dip. The angle is stored without scaling.
			// Slots are read under keys "Root<style>[1]" through "Root<style>[6]".
			sdJigsaw.a_ptCenter.add(new PointF(
					JKConvert.DipToPx(JKConvert.toFloat(res.getString("Root" + iJigsawStyle + "[" + i + "]/centerX")) / 1.5f),
					JKConvert.DipToPx(JKConvert.toFloat(res.getString("Root" + iJigsawStyle + "[" + i + "]/centerY")) / 1.5f)
			));
			sdJigsaw.a_ptSize.add(new PointF(
					JKConvert.DipToPx(JKConvert.toFloat(res.getString("Root" + iJigsawStyle + "[" + i + "]/maxWidth")) / 1.5f),
					JKConvert.DipToPx(JKConvert.toFloat(res.getString("Root" + iJigsawStyle + "[" + i + "]/maxHeight")) / 1.5f)
			));
			sdJigsaw.a_fAngle.add(JKConvert.toFloat(res.getString("Root" + iJigsawStyle + "[" + i + "]/angle")));
		}
	}

	/**
	 * Free mode snapshots mainLayout. Sequential mode builds a bitmap whose width is the first
	 * child's width divided by the child count and whose height is the first child's height. Each
	 * child's snapshot is scaled to width/count by height/count and drawn at y = height/count × i.
	 * For example, three children with the first at 720×936 give a 240×936 bitmap with tiles of
	 * 240×312 at y 0, 312 and 624. Integer division can leave a few unfilled pixel rows at the
	 * bottom.
	 */
	private Bitmap captureJigsaw()
	{
		Bitmap bitmap = null;
		if(freeRadio.isChecked())
		{
			bitmap = JKPicture.GetScreenBitmap(mainLayout);
		}
		else
		{
			HMHairCoverImage pView = (HMHairCoverImage)seqLayout.getChildAt(0);
			bitmap = Bitmap.createBitmap(pView.getWidth() / seqLayout.getChildCount(), pView.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);

			for(int i = 0; i < seqLayout.getChildCount(); ++i)
			{
				canvas.drawBitmap(JKPicture.Scale(JKPicture.GetScreenBitmap(seqLayout.getChildAt(i)),
						pView.getWidth() / seqLayout.getChildCount(),
						pView.getHeight() / seqLayout.getChildCount(),
						false
				), 0, pView.getHeight() / seqLayout.getChildCount() * i, null);
			}
		}
		return bitmap;
	}

}
