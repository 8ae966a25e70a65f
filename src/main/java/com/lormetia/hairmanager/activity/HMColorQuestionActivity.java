/*
 * Shows a pager of colour-test questions parsed from the asset "Question/colortest" and keeps the
 * title text in step with the visible page. Once views are bound, loadQuestions fills the title
 * from the first entry and hands the array and the test flag to the adapter. A result for request
 * code 1 with code -1 (RESULT_OK) is passed on to this screen's caller, and the screen closes.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewPager;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.json.JsonHelper;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMColorQuestionAdapter;
import com.lormetia.hairmanager.bean.HMColorQuestionData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_colorquestionactivity)
public class HMColorQuestionActivity
  extends HMBaseActivity
{
  @ViewById(R.id.jkivBack)
  JKImageView backButton;
  @ViewById(R.id.tvQuestion)
  TextView questionText;
  @ViewById(R.id.jkvpMain)
  JKViewPager viewPager;
  @Extra("Test")
  boolean test = false;
  /**
   * Holds 1, the same code that finishWithResult is registered for.
   */
  private final int requestCode;
  
  public HMColorQuestionActivity()
  {
    this.requestCode = 1;
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (!JKDebug.CheckStatus(this)) {
      return;
    }
  }
  
  /**
   * Every close of this screen, including the back button, goes through the base class's Finish.
   */
  public void finish()
  {
    super.Finish();
  }
  
  @AfterViews
  void loadQuestions()
  {
    // When parsing succeeds the array is expected to have at least one entry, since entry 0
    // supplies the first title.
    HMColorQuestionData[] arrayOfHMColorQuestionData = JsonHelper.fromJson(JKFile.ReadAssetsFile("Question/colortest"), HMColorQuestionData[].class);
    if (arrayOfHMColorQuestionData != null)
    {
      this.questionText.setText(arrayOfHMColorQuestionData[0].title);
      this.viewPager.setAdapter(new HMColorQuestionAdapter(this, this.viewPager, arrayOfHMColorQuestionData, this.test));
    }
    // The listener gets the same array the adapter uses, so page index n shows datas[n].title;
    // selecting page 2 shows the third entry's title.
    this.viewPager.setOnPageChangeListener(new QuestionTitlePageListener(this, arrayOfHMColorQuestionData));
  }
  
  @Click({R.id.jkivBack})
  void onBackClicked()
  {
    finish();
  }
  
  @OnActivityResult(1)
  void finishWithResult(int resultCode, Intent intent)
  {
    // Any other result code, such as a cancel, leaves this screen open.
    if (resultCode == -1)
    {
      setResult(-1, intent);
      finish();
    }
  }
  
  static class QuestionTitlePageListener
    implements ViewPager.OnPageChangeListener
  {
    final HMColorQuestionActivity activity;
    final HMColorQuestionData[] datas;
    
    QuestionTitlePageListener(HMColorQuestionActivity hostActivity, HMColorQuestionData[] questions)
    {
      this.activity = hostActivity;
      this.datas = questions;
    }
    
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    
    public void onPageSelected(int position)
    {
      this.activity.questionText.setText(this.datas[position].title);
    }
    
    public void onPageScrollStateChanged(int state) {}
  }
}
