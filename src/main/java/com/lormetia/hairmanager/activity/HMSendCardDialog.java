/*
 * Shows a short send message for a contact in a dialog-style window and returns the user's choice
 * to the caller. onCreate widens the window, then setupContent builds colored text from the Name,
 * Phone and Num extras. useCard and shareCard both return Name, Phone and Sid with RESULT_OK,
 * differing only in "Index" being 0 or 1, while close finishes without setting a result.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.lormetia.hairmanager.R;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_sendcarddialog)
public class HMSendCardDialog
  extends HMBaseActivity
{
  @ViewById(R.id.tvSendContent)
  TextView sendContent;
  @Extra("Name")
  String name;
  @Extra("Phone")
  String phone;
  @Extra("Sid")
  String sid;
  @Extra("Num")
  int num;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
    // The width becomes the x of the point JKSystem.GetScreenOrientation(1) returns; the other
    // window attributes are kept.
    localLayoutParams.width = JKSystem.GetScreenOrientation(1).x;
    getWindow().setAttributes(localLayoutParams);
    // Touching outside the window finishes the activity, which leaves the default canceled result.
    setFinishOnTouchOutside(true);
  }
  
  @Override
  public void finish()
  {
    // Finishes through the base activity with the two given animation resources.
    super.Finish(R.anim.null_enter_200, R.anim.scalesmall_exit_200);
  }
  
  @AfterViews
  void setupContent()
  {
    // Three text pieces and three color spans are built in matching order: the middle piece holds
    // name and phone followed by a line break, and the last holds num.
    ArrayList localList1 = new ArrayList<>();
    ArrayList<CharacterStyle> localList = new ArrayList<>();
    localList1.add("发送给");
    localList1.add(this.name + "，" + this.phone + "\n");
    localList1.add("十分有礼代金券" + this.num + "张。");
    localList.add(new ForegroundColorSpan(-13421773));
    localList.add(new ForegroundColorSpan(-11091736));
    localList.add(new ForegroundColorSpan(-13421773));
    this.sendContent.setText(JKConvert.MakeSpannableString(localList1, localList));
  }
  
  @Click(R.id.tvCancel)
  void close()
  {
    finish();
  }
  
  @Click(R.id.tvUse)
  void useCard()
  {
    Intent localIntent = new Intent();
    // The caller tells use from share only by Index being 0 or 1; the other extras are the same.
    localIntent.putExtra("Index", 0);
    localIntent.putExtra("Name", this.name);
    localIntent.putExtra("Phone", this.phone);
    localIntent.putExtra("Sid", this.sid);
    setResult(-1, localIntent);
    finish();
  }
  
  @Click(R.id.tvShare)
  void shareCard()
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("Index", 1);
    localIntent.putExtra("Name", this.name);
    localIntent.putExtra("Phone", this.phone);
    localIntent.putExtra("Sid", this.sid);
    setResult(-1, localIntent);
    finish();
  }
}
