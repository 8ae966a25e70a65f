/*
 * Shows the result for one style type. Once the views are bound, it parses the
 * "Question/styletest_rst" asset into an array and fills the text fields, color grid and star grid
 * from the entry at selectedIndex. Two tab buttons switch the JKViewSwitcher between its first and
 * second child. In test mode, saving returns the type to the caller. Otherwise a logged-in user
 * can open a new or existing customer record with the type attached, and a logged-out user is sent
 * to the login screen. The "ShowTest" extra controls whether tvSaveUser is shown.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.json.JsonHelper;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.ColorAdapter;
import com.lormetia.hairmanager.adapter.StarAdapter;
import com.lormetia.hairmanager.bean.HMStyleResultData;
import com.lormetia.hairmanager.manager.UserSessionManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_styleresultactivity)
public class HMStyleResultActivity extends HMBaseActivity
{
	//返回按钮
	@ViewById(R.id.jkivBack)
	JKImageView backButton;

	//保存到顾客档案
	@ViewById(R.id.tvSaveUser)
	TextView saveUserText;

	//风格分型
	@ViewById(R.id.tvFengGe)
	TextView styleNameText;

	//风格特征
	@ViewById(R.id.tvFGTeZheng)
	TextView styleFeatureText;

	//要点设计
	@ViewById(R.id.tvYaoDianDes)
	TextView designElementText;

	//要点施数
	@ViewById(R.id.tvYaoDianFit)
	TextView designFitText;

	//发型设计禁忌
	@ViewById(R.id.tvHuiBi)
	TextView avoidText;

	//染发建议
	@ViewById(R.id.tvRFJianYi)
	TextView dyeAdviceText;

	//视图切换器
	@ViewById(R.id.jkvsSwitcher)
	JKViewSwitcher switcher;

	//明星网格
	@ViewById(R.id.jkgvMx)
	JKGridView starGrid;

	//色彩网格
	@ViewById(R.id.jkgvRF)
	JKGridView colorGrid;

	/**
	 * Entries parsed from the asset; selectedIndex picks the one on screen. Stays null if parsing
	 * fails.
	 */
	HMStyleResultData[] results;

	ColorAdapter colorAdapter;

	StarAdapter starAdapter;

	/**
	 * Index into results, used as-is everywhere, so it must lie within the array's length.
	 */
	@Extra("Select")
	int selectedIndex = 0;

	//getting test mode
	@Extra("Test")
	boolean testMode = false;

	@Extra("ShowTest")
	boolean showSaveButton = true;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void finish() {
		super.Finish();
	}


	@AfterViews
	void loadResult()
	{
		results = JsonHelper.fromJson(JKFile.ReadAssetsFile("Question/styletest_rst"), HMStyleResultData[].class);

		if(results != null)
		{
			// The type gets the suffix 型 for display. Feature, design-element and dye text are
			// indented with four spaces, while fit and avoid text are shown as-is.
			styleNameText.setText(results[selectedIndex].type + "型");
			styleFeatureText.setText("    " + results[selectedIndex].feature);
			designElementText.setText("    " + results[selectedIndex].designYaoSu);
			designFitText.setText(results[selectedIndex].designFit);
			avoidText.setText(results[selectedIndex].designX);
			dyeAdviceText.setText("    " + results[selectedIndex].dye);
			colorAdapter = new ColorAdapter(this, results[selectedIndex].colors);
			colorGrid.setAdapter(colorAdapter);
			starAdapter = new StarAdapter(this, results[selectedIndex].stars);
			starGrid.setAdapter(starAdapter);
		}

		// Only tvSaveUser is hidden; tvSaveUser1 stays visible and still triggers onSaveClicked.
		if(showSaveButton == false)
		{
			saveUserText.setVisibility(View.GONE);
		}
	}

	@Click(R.id.jkivBack)
	void onBackClicked()
	{
		finish();
	}

	@Click(R.id.rbInfo)
	void showInfoPage()
	{
		switcher.setDisplayedChild(0);
	}

	@Click(R.id.rbYaodian)
	void showYaodianPage()
	{
		switcher.setDisplayedChild(1);
	}

	@Click(R.id.jkivHome)
	void openMainActivity()
	{
		Intent intent = new Intent(this, HMMainActivity_.class);
		StartActivity(intent);
	}

	@Click({R.id.tvSaveUser, R.id.tvSaveUser1})
	void onSaveClicked()
	{
		// In test mode the type string is returned under "Result" with RESULT_OK and the screen
		// closes; no login check is made.
		if(testMode == true)
		{
			Intent intent = new Intent();
			intent.putExtra("Result", results[selectedIndex].type);
			setResult(RESULT_OK, intent);
			finish();
		}
		else
		{
			if(UserSessionManager.getInstance().isLoggedIn() == true)
			{
				// Choice 0 opens the new-customer screen and any other choice opens the customer
				// manager. Both pass the type as "StyleResult" and set "SaveResult" to true.
				DialogUtils.showListDialog(this, "选择保存方式", new String[]{"新建顾客档案", "添加到已有顾客档案"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which == 0)
						{
							Intent intent = new Intent(HMStyleResultActivity.this, HMAddCustomActivity_.class);
							intent.putExtra("StyleResult", results[selectedIndex].type);
							intent.putExtra("SaveResult", true);
							StartActivity(intent);
						}
						else
						{
							Intent intent = new Intent(HMStyleResultActivity.this, HMCustomManagerActivity_.class);
							intent.putExtra("StyleResult", results[selectedIndex].type);
							intent.putExtra("SaveResult", true);
							StartActivity(intent);
						}
					}
				});
			}
			else
			{
				// A logged-out user is only sent to the login screen; nothing is saved or
				// returned.
				Intent intent = new Intent(this, HMLoginActivity_.class);
				StartActivity(intent);
			}
		}

	}

	@Click({R.id.tvFitHairs, R.id.tvFitHairs1})
	void onFitHairClicked()
	{
		if(UserSessionManager.getInstance().isLoggedIn() == false)
		{
			Intent rintent = new Intent(this, HMLoginActivity_.class);
			StartActivity(rintent);
		}
		else
		{
			//Go to have fit hair page
			Intent intent = new Intent(this, HMFitHair2Activity_.class);
			// The title reuses the display form of the type; for example, type "A" gives "A型".
			intent.putExtra("Title", results[selectedIndex].type + "型");
			StartActivity(intent);
		}
	}
}
