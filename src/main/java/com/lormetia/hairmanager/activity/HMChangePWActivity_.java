/*
 * Binds the password-change screen's views and click handlers for the HMChangePWActivity base
 * class, and delays its keyboard opening. onCreate installs this instance's notifier while the
 * base onCreate runs, then sets the layout. Every setContentView overload then fires the notifier,
 * which calls onViewChanged. That method looks up the back, show-password, old-password,
 * new-password and save views and wires them to onBackClick, onTogglePassword and onSubmit.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMChangePWActivity_
  extends HMChangePWActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier that init_ registers this activity on; each setContentView overload fires it once the
   * content view is in place.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The static current notifier is swapped in so that the registration in init_ lands on this
    // instance's notifier, and the previous one is put back once the base onCreate has returned.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set last, so views are bound and listeners attached only after the base
    // onCreate has finished.
    setContentView(R.layout.hairmanager_changepwactivity);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // A lookup yields null when the layout lacks that id, and the null checks below then skip
    // attaching that listener.
    this.backButton = ((JKImageView)hasViews.findViewById(R.id.jkivBack));
    this.showPwdButton = ((JKImageView)hasViews.findViewById(R.id.jkivShowPwd));
    this.oldPwInput = ((JKEditText)hasViews.findViewById(R.id.jketOldPW));
    this.newPwInput = ((JKEditText)hasViews.findViewById(R.id.jketNewPW));
    View view_tvSave = hasViews.findViewById(R.id.tvSave);
    if (this.backButton != null)
    {
      this.backButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HMChangePWActivity_.this.onBackClick();
        }
      });
    }
    if (this.showPwdButton != null)
    {
      this.showPwdButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HMChangePWActivity_.this.onTogglePassword();
        }
      });
    }
    if (view_tvSave != null)
    {
      view_tvSave.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HMChangePWActivity_.this.onSubmit();
        }
      });
    }
    // Runs after the field assignments above, so it can use the bound input views.
    initEnterKey();
  }
  
  @Override
  void openKeyboard()
  {
    // The base openKeyboard is posted to the UI thread under an empty task id with a 1 ms delay,
    // so it does not run directly in the caller's frame.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        HMChangePWActivity_.super.openKeyboard();
      }
    }, 1L);
  }
}
