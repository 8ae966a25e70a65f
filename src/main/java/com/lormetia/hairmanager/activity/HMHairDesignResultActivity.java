package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.json.JsonHelper;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMHairDesignResultData;
import com.lormetia.hairmanager.manager.UserSessionManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 脸型测试结果: shows the face-shape result at selectedIndex from an asset file (0 瓜子脸, 1 圆脸,
 * 2 鹅蛋脸, 3 方脸). In test mode the face type goes back to the caller; otherwise it can be saved
 * to a new or an existing customer record.
 */
@EActivity(R.layout.hairmanager_hairdesignresultactivity)
public class HMHairDesignResultActivity extends HMBaseActivity
{
	//返回按钮
	@ViewById(R.id.jkivBack)
	JKImageView backButton;

	//保存到顾客档案
	@ViewById(R.id.tvSaveUser)
	TextView saveUserText;

	//脸型
	@ViewById(R.id.tvType)
	TextView typeText;

	//脸型示例
	@ViewById(R.id.tvTypeDemo)
	TextView typeDemoText;

	//脸型说明
	@ViewById(R.id.tvTypeDesc)
	TextView typeDescText;

	@ViewById(R.id.jkivType)
	JKImageView typeImage;

	//脸型特征
	@ViewById(R.id.tvTzDesc)
	TextView featureText;

	@ViewById(R.id.jkivTz)
	JKImageView featureImage;

	//设计要点
	@ViewById(R.id.tvDesignDesc)
	TextView designText;

	@ViewById(R.id.jkivDesign)
	JKImageView designImage;

	//适合发型
	@ViewById(R.id.tvFitDesc)
	TextView fitText;

	@ViewById(R.id.jkivFit)
	JKImageView fitImage;

	/**
	 * Parsed results, or null when parsing fails.
	 */
	HMHairDesignResultData[] results;

	/**
	 * Index into results. It is 0 when the "Select" extra is absent.
	 */
	@Extra("Select")
	int selectedIndex = 0;

	@Extra("Test")
	boolean testMode = false;

	/**
	 * From the "ShowTest" extra. When false, the save button is hidden.
	 */
	@Extra("ShowTest")
	boolean showSaveButton = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(!JKDebug.CheckStatus(this))
			return;
	}

	@Override
	public void finish() {
		super.Finish();
	}

	@AfterViews
	void loadResult()
	{
		results = JsonHelper.fromJson(JKFile.ReadAssetsFile("Question/hairdesign_rst"), HMHairDesignResultData[].class);

		if(results != null)
		{
			HMHairDesignResultData result = results[selectedIndex];
			typeText.setText(result.type);
			typeDemoText.setText(result.typedemo);
			typeDescText.setText("    " + result.typedesc);
			typeImage.setAssetsImagePathAsync("Question/imgs/" + result.typeimage);
			featureText.setText("    " + result.tzdesc);
			featureImage.setAssetsImagePathAsync("Question/imgs/" + result.tzimage);
			designText.setText("    " + result.designdesc);
			designImage.setAssetsImagePathAsync("Question/imgs/" + result.designimage);
			fitText.setText("    " + result.fitdesc);
			fitImage.setAssetsImagePathAsync("Question/imgs/" + result.fitimage);
		}

		if(!showSaveButton)
		{
			saveUserText.setVisibility(View.GONE);
		}
	}

	@Click(R.id.jkivBack)
	void onBackClicked()
	{
		finish();
	}

	@Click(R.id.jkivHome)
	void openMainActivity()
	{
		StartActivity(new Intent(this, HMMainActivity_.class));
	}

	@Click(R.id.tvSaveUser)
	void onSaveClicked()
	{
		// In test mode the face type goes back to the caller under "Result" and the screen closes.
		if(testMode)
		{
			Intent intent = new Intent();
			intent.putExtra("Result", results[selectedIndex].type);
			setResult(RESULT_OK, intent);
			finish();
		}
		else if(UserSessionManager.getInstance().isLoggedIn())
		{
			// which 0 creates a new customer record and any other index adds to an existing one.
			DialogUtils.showListDialog(this, "选择保存方式", new String[]{"新建顾客档案", "添加到已有顾客档案"}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent;
					if(which == 0)
					{
						intent = new Intent(HMHairDesignResultActivity.this, HMAddCustomActivity_.class);
					}
					else
					{
						intent = new Intent(HMHairDesignResultActivity.this, HMCustomManagerActivity_.class);
					}
					intent.putExtra("FaceResult", results[selectedIndex].type);
					intent.putExtra("SaveResult", true);
					StartActivity(intent);
				}
			});
		}
		else
		{
			StartActivity(new Intent(this, HMLoginActivity_.class));
		}
	}
}
