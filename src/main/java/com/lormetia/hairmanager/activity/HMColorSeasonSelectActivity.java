/*
 * Lets the user pick one of four seasons, each opening the result screen with Select set from 1 to
 * 4 and the current test flag passed along. The result screen is started for request code 1. When
 * it returns code -1 (RESULT_OK), its intent is handed unchanged to this screen's caller and this
 * screen closes, so a test-mode result travels back up the chain.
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

@EActivity(R.layout.hairmanager_colorseasonselectactivity)
public class HMColorSeasonSelectActivity
  extends HMBaseActivity
{
  @ViewById(R.id.jkivBack)
  JKImageView backButton;
  @Extra("Test")
  boolean test = false;
  /**
   * Holds 1, the code used by every StartActivityForResult call here and by handleActivityResult.
   */
  private final int requestCode;
  
  public HMColorSeasonSelectActivity()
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
  
  public void finish()
  {
    super.Finish();
  }
  
  @AfterViews
  void onViewsReady() {}
  
  @Click({R.id.tvSpring})
  void openSeasonResult1()
  {
    Intent intent = new Intent(this, HMColorResultActivity_.class);
    intent.putExtra("Select", 1);
    // Forwarding test keeps the result screen in the same mode, which decides whether its save
    // action returns the season or starts the save flow.
    intent.putExtra("Test", this.test);
    StartActivityForResult(intent, 1);
  }
  
  @Click({R.id.tvSummer})
  void openSeasonResult2()
  {
    Intent intent = new Intent(this, HMColorResultActivity_.class);
    intent.putExtra("Select", 2);
    intent.putExtra("Test", this.test);
    StartActivityForResult(intent, 1);
  }
  
  @Click({R.id.tvAutumn})
  void openSeasonResult3()
  {
    Intent intent = new Intent(this, HMColorResultActivity_.class);
    intent.putExtra("Select", 3);
    intent.putExtra("Test", this.test);
    StartActivityForResult(intent, 1);
  }
  
  @Click({R.id.tvWinter})
  void openSeasonResult4()
  {
    Intent intent = new Intent(this, HMColorResultActivity_.class);
    intent.putExtra("Select", 4);
    intent.putExtra("Test", this.test);
    StartActivityForResult(intent, 1);
  }
  
  @OnActivityResult(1)
  void handleActivityResult(int resultCode, Intent intent)
  {
    // Other result codes, such as a cancel, leave this screen open for another choice.
    if (resultCode == -1)
    {
      setResult(-1, intent);
      finish();
    }
  }
  
  @Click({R.id.jkivBack})
  void onBackClicked()
  {
    finish();
  }
}
