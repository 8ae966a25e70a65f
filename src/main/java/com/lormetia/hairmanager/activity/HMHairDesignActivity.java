/*
 * Hair design entry screen with two routes. One picks a photo and then opens the scan screen with
 * its path; the other opens the selection screen. Both start their screen with request code 1 and
 * pass the Test flag along. An OK result from either is copied to this activity's result, and the
 * activity finishes. The pendingScan flag marks a picture choice in progress. It is saved with
 * instance state, so after recreation onResume can fetch the last chosen path from JKFile.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.PictureChoiceListener;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_hairdesignactivity)
public class HMHairDesignActivity
  extends HMBaseActivity
{
  private final int requestCode = 1;
  @ViewById(R.id.jkivBack)
  JKImageView backView;
  @Extra("Test")
  boolean testMode = false;
  /**
   * True from the moment a picture source is chosen until the choice callback or onResume clears
   * it.
   */
  boolean pendingScan = false;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  @AfterViews
  void initViews() {}
  
  public void onResume()
  {
    super.onResume();
    // the activity may have been recreated while a picture was being chosen
    if (this.pendingScan)
    {
      // Cleared before reading the path, so a later resume does not start the scan again.
      this.pendingScan = false;
      String path = JKFile.GetLastChoice();
      if (path != null)
      {
        Intent intent = new Intent(this, HMHairDesignScanActivity_.class);
        intent.putExtra("Test", this.testMode);
        intent.putExtra("Path", path);
        StartActivityForResult(intent, 1);
      }
    }
  }
  
  @Click({R.id.jkivBack})
  void onBackClick()
  {
    finish();
  }
  
  public void finish()
  {
    Finish();
  }
  
  public void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);
    // Restored before onResume runs, which lets onResume pick up a choice made before the activity
    // was recreated.
    this.pendingScan = savedInstanceState.getBoolean("pendingScan", false);
  }
  
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putBoolean("pendingScan", this.pendingScan);
  }
  
  @Click({R.id.tvFaceTest1, R.id.jkivImage1})
  void showAvatarDialog()
  {
    String[] items = {
      "拍照", 
      "从手机相册选择" };
    DialogUtils.showListDialog(this, "头像选择", items, new AvatarDialogClick(this));
  }
  
  @Click({R.id.tvFaceTest2, R.id.jkivView2})
  void onSelectClick()
  {
    Intent intent = new Intent(this, HMHairDesignSelectActivity_.class);
    intent.putExtra("Test", this.testMode);
    StartActivityForResult(intent, 1);
  }
  
  @OnActivityResult(1)
  void finishWithResult(int resultCode, Intent intent)
  {
    // -1 is Activity.RESULT_OK; any other result, such as a cancel, leaves this screen open.
    if (resultCode == -1)
    {
      setResult(-1, intent);
      finish();
    }
  }
  
  static class AvatarDialogClick
    implements DialogInterface.OnClickListener
  {
    final HMHairDesignActivity activity;
    
    AvatarDialogClick(HMHairDesignActivity activity)
    {
      this.activity = activity;
    }
    
    /**
     * Item 0 (take a photo) becomes mode 1 and item 1 (choose from the album) becomes mode 0.
     */
    public void onClick(DialogInterface dialog, int which)
    {
      ((HMHairDesignActivity)this.activity).pendingScan = true;
      // the dialog item index is inverted into the picture source mode
      JKFile.ChoicePicture( 1 - which, new PictureChoiceCallback(this));
    }
  }
  
  static class PictureChoiceCallback
    implements PictureChoiceListener
  {
    final AvatarDialogClick dialogListener;
    
    PictureChoiceCallback(AvatarDialogClick dialogListener)
    {
      this.dialogListener = dialogListener;
    }
    
    /**
     * A null path means no picture was obtained; the flag is still cleared first, so onResume will
     * not retry.
     */
    public void onChosen(String path)
    {
      ((HMHairDesignActivity)this.dialogListener.activity).pendingScan = false;
      if (path != null)
      {
        Intent intent = new Intent(this.dialogListener.activity, HMHairDesignScanActivity_.class);
        intent.putExtra("Test", this.dialogListener.activity.testMode);
        intent.putExtra("Path", path);
        this.dialogListener.activity.StartActivityForResult(intent, 1);
      }
    }
  }
}
