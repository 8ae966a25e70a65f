/*
 * Shows the image paths passed in the "List" extra as swipeable pages, with a "current/total"
 * counter that fades out after each page change. Once the views are bound, initViews sets the
 * adapter and a page listener; each page change rewrites the counter and hands a fade sequence to
 * the shared animator. The more button opens a two-item dialog. Its first item launches the share
 * screen with the current page's path. Its second item copies that image from ImageLoader's disk
 * cache to external storage on a background thread and adds it to the gallery.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.animation.AlphaAnimation;
import com.dalbeto.animation.SleepAnimation;
import com.dalbeto.async.BackgroundWorker;
import com.dalbeto.async.WorkCallback;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewPager;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.scheduler.SequenceRunner;
import com.dalbeto.scheduler.TaskScheduler;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMHairDetailPreviewAdapter;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 缩略图详情查看界面
 *
 */
@EActivity(R.layout.hairmanager_hairdetailpreviewactivity)
public class HMHairDetailPreviewActivity extends HMBaseActivity{

	@ViewById(R.id.jkivBack)
	JKImageView backImage;
	@ViewById(R.id.jkvpMain)
	JKViewPager pager;
	@ViewById(R.id.tvProgess)
	TextView progressText;
	@ViewById(R.id.jkivMore)
	JKImageView moreImage;
	
	/**
	 * The field initializer leaves an empty list when the intent has no "List" key. Share and save
	 * both index this list by the pager's current item, so they assume at least one path.
	 */
	@Extra("List")
	ArrayList<String> paths = new ArrayList<String>();
	
	/**
	 * One scheduler receives every fade sequence, both the first one from initViews and the one
	 * built on each page change.
	 */
	TaskScheduler animator = new TaskScheduler(null);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the check fails, nothing further happens here, but super.onCreate has already run.
		if (!JKDebug.CheckStatus(this)) {
			return;
		}

	}

	@Override
	public void finish() {
		// Closing is routed through the base class's Finish rather than the plain Activity.finish.
		super.Finish();
	}

	@Click(R.id.jkivBack)
	void onBackClick() {
		this.finish();
	}

	@Click(R.id.jkivMore)
	void onMoreClick() {
		// The dialog's item order must match the switch below: index 0 shares and index 1 saves.
		DialogUtils.showListDialogNoTitle(HMHairDetailPreviewActivity.this, new String[] { "QQ、微信分享", "保存到手机" }, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					onShareClick();
					break;
				case 1:
					// 保存到手机
					if (JKFile.IsSDCardAvailable()) {
						// The copy runs off the UI thread; the current page is read at click time,
						// before the background step starts.
						final String path = paths.get(pager.getCurrentItem());
						new BackgroundWorker().execute(new WorkCallback() {
							public void runInBackground() {
								// The source is the copy ImageLoader already holds on disk for
								// this URL, so saving does not download the image again.
								String filePath = ImageLoader.getInstance().getDiskCache().get(path).getAbsolutePath();
								// The target is the current path plus "/酷剪/" plus the URL's file
								// name, so a path ending in "a.jpg" is saved as
								// "<current>/酷剪/a.jpg".
								String targetPath = JKFile.GetCurrentPath()+"/酷剪/"+JKFile.GetUrlFileName(path);
								JKFile.CopyFile(filePath, targetPath);
								// Registering the copy lets the saved image appear in the device
								// gallery.
								JKPicture.AddToGallery(targetPath);
							}

							public void onFinished() {
								ToastUtils.showToast("图片已成功保存至:"+JKFile.GetCurrentPath()+"/酷剪", Toast.LENGTH_LONG);
							};
						});
					}else {
						ToastUtils.showToast("该设备无SD卡,无法保存", Toast.LENGTH_LONG);
					}
					break;

				default:
					break;
				}
			}
		});
	}
	
	@Click(R.id.jkivShare)
	void onShareClick() {
		Intent intent = new Intent(HMHairDetailPreviewActivity.this,HMShareDialog_.class);
		// The extra holds the path of the page on screen when the button is tapped, and the title
		// and message carry the same text.
		intent.putExtra("Path", paths.get(pager.getCurrentItem()));
		intent.putExtra("PathType", 1);
		intent.putExtra("Title", "这个发型还不错吧!\n来自:#"+JKSystem.GetApplicationName()+"#");
		intent.putExtra("Message", "这个发型还不错吧!\n来自:#"+JKSystem.GetApplicationName()+"#");
		StartActivity(intent, R.anim.null_enter_200,R.anim.null_exit_200);
	}
	
	@AfterViews
	void initViews() {
		// The pager opens on the first page, so the counter starts at "1/N"; with five paths it
		// shows "1/5".
		progressText.setText("1"+"/"+paths.size());
		HMHairDetailPreviewAdapter adapter = new HMHairDetailPreviewAdapter(this, paths);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				// The position is zero-based, so selecting position 2 of 5 paths shows "3/5".
				progressText.setText(position+1+"/"+paths.size());
				// Each selection queues three steps in order: an alpha step toward 1f over 400, a
				// 2000 sleep, then an alpha step from 1f to 0f over 400.
				SequenceRunner runner = new SequenceRunner();
				AlphaAnimation anim1 = new AlphaAnimation(progressText,1f,false,400);
				SleepAnimation anim2 = new SleepAnimation(2000);
				AlphaAnimation anim3 = new AlphaAnimation(progressText,1f,0f,400);
				runner.addStep(anim1);
				runner.addStep(anim2);
				runner.addStep(anim3);
				animator.schedule(runner);
			}
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		// The counter starts fully opaque, so the first sequence has no fade-in step; it only
		// waits 2000 and then fades from 1f to 0f.
		progressText.setAlpha(1f);
		SequenceRunner runner = new SequenceRunner();
		SleepAnimation anim2 = new SleepAnimation(2000);
		AlphaAnimation anim3 = new AlphaAnimation(progressText,1f,0f,400);
		runner.addStep(anim2);
		runner.addStep(anim3);
		animator.schedule(runner);
	}
	
}
