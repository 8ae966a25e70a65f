/*
 * Connects HMSendCardDialog to its layout and intent: init_ loads the Name, Phone, Sid and Num
 * extras, super.onCreate sizes the window, and setContentView then fires onViewChanged. That
 * callback finds the message text, wires the cancel, use and share buttons and fills the text
 * through setupContent. The per-instance notifier replaces the static one only while init_ and
 * super.onCreate run, which is how this activity is registered as its listener.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMSendCardDialog_
  extends HMSendCardDialog
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set last so the extras are already loaded when setupContent reads them.
    setContentView(R.layout.hairmanager_sendcarddialog);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Lookups for ids absent from the layout return null, leaving the field null or skipping that
    // listener.
    this.sendContent = ((TextView)hasViews.findViewById(R.id.tvSendContent));
    View cancelText = hasViews.findViewById(R.id.tvCancel);
    View useText = hasViews.findViewById(R.id.tvUse);
    View shareText = hasViews.findViewById(R.id.tvShare);
    if (cancelText != null) {
      cancelText.setOnClickListener(new CloseClick(this));
    }
    if (useText != null) {
      useText.setOnClickListener(new UseCardClick(this));
    }
    if (shareText != null) {
      shareText.setOnClickListener(new ShareCardClick(this));
    }
    setupContent();
  }
  
  private void loadExtras()
  {
    // Each field changes only if its key is present; otherwise name, phone and sid stay null and
    // num stays 0.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("Name")) {
        this.name = extras.getString("Name");
      }
      if (extras.containsKey("Phone")) {
        this.phone = extras.getString("Phone");
      }
      if (extras.containsKey("Sid")) {
        this.sid = extras.getString("Sid");
      }
      if (extras.containsKey("Num")) {
        this.num = extras.getInt("Num");
      }
    }
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // A new intent refreshes the fields but not the displayed text, which setupContent built
    // earlier.
    loadExtras();
  }
  
  /**
   * Each click class keeps the dialog and calls one of its handlers, ignoring the clicked view.
   */
  static class CloseClick
    implements View.OnClickListener
  {
    final HMSendCardDialog_ dialog;
    
    CloseClick(HMSendCardDialog_ cardDialog)
    {
      this.dialog = cardDialog;
    }
    
    @Override
    public void onClick(View view)
    {
      this.dialog.close();
    }
  }
  
  static class UseCardClick
    implements View.OnClickListener
  {
    final HMSendCardDialog_ dialog;
    
    UseCardClick(HMSendCardDialog_ cardDialog)
    {
      this.dialog = cardDialog;
    }
    
    @Override
    public void onClick(View view)
    {
      this.dialog.useCard();
    }
  }
  
  static class ShareCardClick
    implements View.OnClickListener
  {
    final HMSendCardDialog_ dialog;
    
    ShareCardClick(HMSendCardDialog_ cardDialog)
    {
      this.dialog = cardDialog;
    }
    
    @Override
    public void onClick(View view)
    {
      this.dialog.shareCard();
    }
  }
}
