/*
 * Shows a pager of questions parsed from the asset "Question/hairtest" and passes a result back to
 * its caller. A result for request code 1 with RESULT_OK is forwarded unchanged as this activity's
 * own result, and the activity then closes.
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
import com.lormetia.hairmanager.adapter.HMScalpQuestionAdapter;
import com.lormetia.hairmanager.bean.HMColorQuestionData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_scalpquestionactivity)
public class HMScalpQuestionActivity extends HMBaseActivity {

	@ViewById(R.id.jkvpMain)
	JKViewPager questionPager;
	@ViewById(R.id.jkivBack)
	JKImageView backButton;

	private final int questionType=1;
	/**
	 * Read from the "Test" extra, false by default, and handed to the question adapter.
	 */
	@Extra("Test")
	boolean testMode=false;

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
	void loadQuestions()
	{
		String s=JKFile.ReadAssetsFile("Question/hairtest");
		final HMColorQuestionData[]questions=JsonHelper.fromJson(s, HMColorQuestionData[].class);

		// When parsing gives null, no adapter is set and the pager stays empty.
		if(questions!=null){
			HMScalpQuestionAdapter adapter=new HMScalpQuestionAdapter(this,questionPager,questions,testMode);
			questionPager.setAdapter(adapter);
		}
	}

	@Click(R.id.jkivBack)
	void goBack()
	{
		finish();
	}

	@OnActivityResult(1)
	void handleResult(int resultCode, Intent data)
	{
		// Any result other than RESULT_OK is ignored and this activity stays open.
		if(resultCode==RESULT_OK)
		{
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
