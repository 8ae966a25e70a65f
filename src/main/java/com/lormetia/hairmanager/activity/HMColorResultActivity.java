/*
 * Shows one colour-season result from the asset "Question/colortest_rst"; the 1-based select extra
 * picks the entry whose type, description and colour list fill the screen. Saving works in one of
 * three ways. In test mode the season text goes back to the caller as the "Result" extra.
 * Otherwise a logged-in user chooses between a new customer record and an existing one, and a user
 * who is not logged in is sent to the login screen. Home and start open other screens without
 * closing this one.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.json.JsonHelper;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.ColorAdapter;
import com.lormetia.hairmanager.bean.HMColorResultData;
import com.lormetia.hairmanager.manager.UserSessionManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_colorresultactivity)
public class HMColorResultActivity
  extends HMBaseActivity
{
  @ViewById(R.id.jkivBack)
  JKImageView backButton;
  ColorAdapter adapter;
  @ViewById(R.id.tvDesc)
  TextView descText;
  @ViewById(R.id.jkgvGrid)
  JKGridView gridView;
  /**
   * These defaults hold when the intent lacks the extras: the save text is shown, the first entry
   * is chosen and test mode is off.
   */
  @Extra("ShowTest")
  boolean showTest = true;
  @ViewById(R.id.tvSaveUser)
  TextView saveUserText;
  @Extra("Select")
  int select = 1;
  @ViewById(R.id.tvSeasonType)
  TextView seasonText;
  @Extra("Test")
  boolean test = false;
  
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
  void loadResults()
  {
    HMColorResultData[] results = JsonHelper.fromJson(JKFile.ReadAssetsFile("Question/colortest_rst"), HMColorResultData[].class);
    if (results != null)
    {
      // select is 1-based and must lie between 1 and the array length; select 1 reads results[0]
      // and select 4 reads results[3].
      this.seasonText.setText(results[(this.select - 1)].type);
      this.descText.setText(results[(this.select - 1)].desc);
      this.adapter = new ColorAdapter(this, results[(this.select - 1)].colors);
      this.gridView.setAdapter(this.adapter);
      this.adapter.notifyDataSetChanged();
      ViewGroup.LayoutParams gridParams = this.gridView.getLayoutParams();
      // Height is 12 dp plus half of (the x value from GetScreenOrientation(1) minus 76 dp), with
      // integer division; with x = 1080 and the dp values converting to 228 and 36 px, it is 36 +
      // 852 / 2 = 462.
      gridParams.height = (JKConvert.DipToPx(12.0F) + (JKSystem.GetScreenOrientation(1).x - JKConvert.DipToPx(76.0F)) / 2);
      this.gridView.setLayoutParams(gridParams);
    }
    if (!this.showTest) {
      // 8 is View.GONE, so the save text takes no space when ShowTest is false.
      this.saveUserText.setVisibility(8);
    }
  }
  
  @Click({R.id.jkivBack})
  void onBackClicked()
  {
    finish();
  }
  
  @Click({R.id.jkivHome})
  void openMain()
  {
    StartActivity(new Intent(this, HMMainActivity_.class));
  }
  
  @Click({R.id.tvStart})
  void openHairdyeEnter()
  {
    StartActivity(new Intent(this, HMHairdyeEnterActivity_.class));
  }
  
  @Click({R.id.tvSaveUser})
  void onSaveClicked()
  {
    // Test mode returns the season text as "Result" with code -1 (RESULT_OK) and closes, so the
    // calling screen receives the chosen season.
    if (this.test)
    {
      Intent resultIntent = new Intent();
      resultIntent.putExtra("Result", this.seasonText.getText());
      setResult(-1, resultIntent);
      finish();
      return;
    }
    if (UserSessionManager.getInstance().isLoggedIn())
    {
      // A two-item list dialog; which screen follows is decided in SaveMethodChoice.
      DialogUtils.showListDialog(this, "选择保存方式", new String[] { "新建顾客档案", "添加到已有顾客档案" }, new SaveMethodChoice(this));
      return;
    }
    StartActivity(new Intent(this, HMLoginActivity_.class));
  }
  
  static class SaveMethodChoice
    implements DialogInterface.OnClickListener
  {
    final HMColorResultActivity activity;
    
    SaveMethodChoice(HMColorResultActivity resultActivity)
    {
      this.activity = resultActivity;
    }
    
    public void onClick(DialogInterface dialog, int which)
    {
      // Index 0 opens the new-customer screen, and any other index opens the customer list; both
      // get the season text as ColorResult and SaveResult set to true.
      if (which == 0)
      {
        Intent addCustomIntent = new Intent(this.activity, HMAddCustomActivity_.class);
        addCustomIntent.putExtra("ColorResult", this.activity.seasonText.getText());
        addCustomIntent.putExtra("SaveResult", true);
        this.activity.StartActivity(addCustomIntent);
        return;
      }
      Intent customManagerIntent = new Intent(this.activity, HMCustomManagerActivity_.class);
      customManagerIntent.putExtra("ColorResult", this.activity.seasonText.getText());
      customManagerIntent.putExtra("SaveResult", true);
      this.activity.StartActivity(customManagerIntent);
    }
  }
}
