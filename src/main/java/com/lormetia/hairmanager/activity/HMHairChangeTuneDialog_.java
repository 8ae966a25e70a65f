/*
 * Generated subclass that binds the dialog's root layout after inflation. onCreate registers this
 * instance with a private notifier, runs the superclass onCreate, then inflates the layout. Each
 * setContentView overload triggers onViewChanged, which assigns dialogLayout, attaches the close
 * listener and calls initViews.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairChangeTuneDialog_
  extends HMHairChangeTuneDialog
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is swapped back after super.onCreate, so only this activity's
    // registration goes to the private notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.hairmanager_changetunedialog);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    this.dialogLayout = ((LinearLayout)hasViews.findViewById(R.id.vlTuneDialog));
    // If the layout lacks vlTuneDialog, the field stays null and no close listener is set;
    // initViews still runs.
    if (this.dialogLayout != null) {
      this.dialogLayout.setOnClickListener(new CloseClick(this));
    }
    initViews();
  }
  
  /**
   * Holds the dialog and forwards any click to onCloseClick, which ends in the animated finish.
   */
  static class CloseClick
    implements View.OnClickListener
  {
    final HMHairChangeTuneDialog_ dialog;
    
    CloseClick(HMHairChangeTuneDialog_ dialog)
    {
      this.dialog = dialog;
    }
    
    public void onClick(View view)
    {
      this.dialog.onCloseClick();
    }
  }
}
