/*
 * Shows a scalp result and a hair result chosen by index from the asset JSON
 * "Question/hairtest_rst". The user can then send the combined result back to the caller or store
 * it with a customer. type indexes toupiRsts and health indexes hairRsts. In test mode, saving
 * returns the text to the caller in the "Result" extra. Otherwise saving needs a logged-in session
 * and opens either the new-customer screen or the customer-manager screen, with the "HairResult"
 * and "SaveResult" extras.
 */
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
import com.lormetia.hairmanager.bean.HMScalpResultData;
import com.lormetia.hairmanager.manager.UserSessionManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_scalpresultactivity)
public class HMScalpResultActivity extends HMBaseActivity {

	/**
	 * Must be a valid index into resultData.toupiRsts when loadResult reads it.
	 */
	@Extra("Type")
	int type=0;
	/**
	 * Must be a valid index into resultData.hairRsts when loadResult reads it.
	 */
	@Extra("Health")
	int health=0;

	@Extra("Test")
	boolean testMode=false;
	/**
	 * When false, the save text is hidden and its action cannot be reached.
	 */
	@Extra("ShowTest")
	boolean showTest=true;

	@ViewById(R.id.tvType)
	TextView typeText;
	@ViewById(R.id.tvSol)
	TextView solutionText;
	@ViewById(R.id.tvHairType)
	TextView hairTypeText;
	@ViewById(R.id.tvHairSol)
	TextView hairSolutionText;
	@ViewById(R.id.tvSaveUser)
	TextView saveUserText;

	@ViewById(R.id.jkivBack)
	JKImageView backButton;

	private HMScalpResultData resultData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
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
		String s=JKFile.ReadAssetsFile("Question/hairtest_rst");
		resultData=JsonHelper.fromJson(s, HMScalpResultData.class);

		if(resultData!=null)
		{
			typeText.setText(resultData.toupiRsts.get(type).type);
			// Each solution is shown under a fixed label, followed by a CR-LF line break.
			solutionText.setText("护理方案:\r\n"+resultData.toupiRsts.get(type).solution);
			hairTypeText.setText(resultData.hairRsts.get(health).type);
			hairSolutionText.setText("护理方案:\r\n"+resultData.hairRsts.get(health).solution);
		}

		// Applied even when the result data failed to load.
		if(!showTest)
			saveUserText.setVisibility(View.GONE);
	}

	@Click(R.id.jkivBack)
	void goBack()
	{
		finish();
	}

	@Click(R.id.jkivHome)
	void goHome()
	{
		StartActivity(new Intent(this, HMMainActivity_.class));
	}

	@Click(R.id.tvSaveUser)
	void saveResult()
	{
		if(testMode)
		{
			Intent intent=new Intent();
			// Joins the two displayed type texts with the ideographic comma, e.g. "A" and "B" give
			// "A、B".
			intent.putExtra("Result", typeText.getText()+"、"+hairTypeText.getText());
			setResult(RESULT_OK, intent);
			finish();
		}
		else {
			if(UserSessionManager.getInstance().isLoggedIn())
			{
				// Choosing index 0 opens the new-customer screen; any other index opens the
				// customer manager. Both receive the same extras.
				DialogUtils.showListDialog(this, "选择保存方式", new String[]{"新建顾客档案","添加到已有顾客档案"}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						if(which==0)
						{
							Intent intent=new Intent(HMScalpResultActivity.this, HMAddCustomActivity_.class);
							intent.putExtra("HairResult", typeText.getText()+"、"+hairTypeText.getText());
							intent.putExtra("SaveResult", true);
							StartActivity(intent);
						}
						else {
							Intent intent=new Intent(HMScalpResultActivity.this, HMCustomManagerActivity_.class);
							intent.putExtra("HairResult", typeText.getText()+"、"+hairTypeText.getText());
							intent.putExtra("SaveResult", true);
							StartActivity(intent);
						}
					}
				});
			}
			else {
				// Without a login the login screen opens and this activity stays open.
				StartActivity(new Intent(this, HMLoginActivity_.class));
			}
		}
	}
}
