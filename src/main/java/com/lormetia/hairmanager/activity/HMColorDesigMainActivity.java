/*
 * Entry screen for the colour design flow: it opens the season-select or questionnaire screen,
 * passes on its Test flag, and waits for a result. Both screens are started with request code 1,
 * so handleResult handles either one.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.control.JKImageView;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_colordesignmainactivity)
public class HMColorDesigMainActivity
  extends HMBaseActivity
{
  @ViewById(R.id.jkivBack)
  JKImageView backButton;
  /**
   * Defaults to false when the launching intent has no Test extra.
   */
  @Extra("Test")
  boolean test = false;
  private final int mode = 1;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (!JKDebug.CheckStatus(this)) {}
  }
  
  @Override
  public void finish()
  {
    super.Finish();
  }
  
  @AfterViews
  void onViewsReady() {}
  
  @Click({R.id.tvSelectSeason, R.id.jkivImage2, R.id.jkivPic2})
  void openSeasonSelect()
  {
    Intent intent = new Intent(this, HMColorSeasonSelectActivity_.class);
    intent.putExtra("Test", this.test);
    StartActivityForResult(intent, 1);
  }
  
  @Click({R.id.tvTest, R.id.jkivText1, R.id.jkivImage1})
  void openQuestion()
  {
    Intent intent = new Intent(this, HMColorQuestionActivity_.class);
    intent.putExtra("Test", this.test);
    StartActivityForResult(intent, 1);
  }
  
  @Click({R.id.jkivBack})
  void goBack()
  {
    finish();
  }
  
  @OnActivityResult(1)
  void handleResult(int resultCode, Intent intent)
  {
    // -1 is RESULT_OK: the child's result intent is passed up to this screen's caller and this
    // screen closes, while any other code leaves it open.
    if (resultCode == -1)
    {
      setResult(-1, intent);
      finish();
    }
  }
}
