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

/**
 * Binds views and click listeners into HMSendCardDialog and reads its Name, Phone, Sid and Num
 * extras.
 */
public final class HMSendCardDialog_
  extends HMSendCardDialog
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // This notifier is made current while init_ and super.onCreate run, so this activity registers
    // on it; the previous notifier is restored afterwards.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    init_(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    setContentView(R.layout.hairmanager_sendcarddialog);
  }
  
  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are loaded before setContentView, so setupContent already sees name, phone and num.
    loadExtras();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.sendContent = ((TextView)paramHasViews.findViewById(R.id.tvSendContent));
    View localView1 = paramHasViews.findViewById(R.id.tvCancel);
    View localView2 = paramHasViews.findViewById(R.id.tvUse);
    View localView3 = paramHasViews.findViewById(R.id.tvShare);
    if (localView1 != null) {
      localView1.setOnClickListener(new CloseClick(this));
    }
    if (localView2 != null) {
      localView2.setOnClickListener(new UseCardClick(this));
    }
    if (localView3 != null) {
      localView3.setOnClickListener(new ShareCardClick(this));
    }
    setupContent();
  }
  
  /**
   * Missing keys leave the strings null and num at 0.
   */
  private void loadExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("Name")) {
        this.name = localBundle.getString("Name");
      }
      if (localBundle.containsKey("Phone")) {
        this.phone = localBundle.getString("Phone");
      }
      if (localBundle.containsKey("Sid")) {
        this.sid = localBundle.getString("Sid");
      }
      if (localBundle.containsKey("Num")) {
        this.num = localBundle.getInt("Num");
      }
    }
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    loadExtras();
  }
  
  /**
   * Click listener for the cancel text; every click goes to close.
   */
  static class CloseClick
    implements View.OnClickListener
  {
    final HMSendCardDialog_ dialog;
    
    CloseClick(HMSendCardDialog_ paramHMSendCardDialog_)
    {
      this.dialog = paramHMSendCardDialog_;
    }
    
    @Override
    public void onClick(View paramView)
    {
      this.dialog.close();
    }
  }
  
  /**
   * Click listener for the use text; every click goes to useCard.
   */
  static class UseCardClick
    implements View.OnClickListener
  {
    final HMSendCardDialog_ dialog;
    
    UseCardClick(HMSendCardDialog_ paramHMSendCardDialog_)
    {
      this.dialog = paramHMSendCardDialog_;
    }
    
    @Override
    public void onClick(View paramView)
    {
      this.dialog.useCard();
    }
  }
  
  /**
   * Click listener for the share text; every click goes to shareCard.
   */
  static class ShareCardClick
    implements View.OnClickListener
  {
    final HMSendCardDialog_ dialog;
    
    ShareCardClick(HMSendCardDialog_ paramHMSendCardDialog_)
    {
      this.dialog = paramHMSendCardDialog_;
    }
    
    @Override
    public void onClick(View paramView)
    {
      this.dialog.shareCard();
    }
  }
}
