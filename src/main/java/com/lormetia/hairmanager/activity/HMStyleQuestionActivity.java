/*
 * Hosts the style questionnaire. Once the views are bound, it loads the question set from the
 * "Question/styletest" asset as JSON and hands it, together with testMode, to an
 * HMStyleQuestionAdapter on the view pager. A successful result for request code 1 is passed back
 * to this activity's caller, and then the activity closes.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewPager;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.json.JsonHelper;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMStyleQuestionAdapter;
import com.lormetia.hairmanager.bean.HMColorQuestionData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_stylequestionactivity)
public class HMStyleQuestionActivity extends HMBaseActivity
{
	@ViewById(R.id.jkivBack)
	JKImageView backButton;

	@ViewById(R.id.jkvpMain)
	JKViewPager viewPager;

	//getting test mode
	@Extra("Test")
	boolean testMode = false;

	private final int questionType = 1;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(JKDebug.CheckStatus(this) == false)
		{
			return;
		}
	}

	@Override
	public void finish() {
		// Closing is routed through the base class's Finish, so the back button and result
		// forwarding both end there.
		super.Finish();
	}


	@AfterViews
	void loadQuestions()
	{
		HMColorQuestionData[] dataSet = JsonHelper.fromJson(JKFile.ReadAssetsFile("Question/styletest"), HMColorQuestionData[].class);
		// If the asset cannot be read or parsed into an array, the pager is left with no adapter.
		if(dataSet != null)
		{
			HMStyleQuestionAdapter adapter = new HMStyleQuestionAdapter(this, viewPager, dataSet, testMode);
			viewPager.setAdapter(adapter);
		}
	}

	@Click(R.id.jkivBack)
	void onBackClicked()
	{
		finish();
	}


	@OnActivityResult(1)
	void handleActivityResult(int resultCode, Intent data)
	{
		// Any other result code, such as a cancel, keeps the questionnaire open.
		if(resultCode == RESULT_OK)
		{
			setResult(RESULT_OK, data);
			finish();
		}
	}



}
