/*
 * Wires a color-season selection screen onto its parent activity through AndroidAnnotations'
 * view-change notifier. onCreate installs this instance's notifier, registers itself, reads intent
 * extras, runs the parent onCreate and restores the previous notifier, then sets the layout. Each
 * setContentView overload fires the notifier, so onViewChanged looks up views, attaches click
 * handlers and calls onViewsReady. Results for request code 1 go to the parent's handler.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMColorSeasonSelectActivity_
  extends HMColorSeasonSelectActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // Registration below goes to whichever notifier is current, so this instance's notifier must
    // be installed first; putting the previous one back afterwards keeps later registrations from
    // landing here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after the parent onCreate triggers onViewChanged, so views are bound only
    // once the parent has done its own setup.
    setContentView(R.layout.hairmanager_colorseasonselectactivity);
  }
  
  private void registerViewListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before the parent onCreate runs, so the test flag is already set when it
    // executes.
    readExtras();
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    // Any lookup can return null if the layout lacks that id, and the handlers below are attached
    // only to views that were found.
    this.backButton = ((JKImageView)hasViews.findViewById(R.id.jkivBack));
    View tvSpring = hasViews.findViewById(R.id.tvSpring);
    View tvSummer = hasViews.findViewById(R.id.tvSummer);
    View tvAutumn = hasViews.findViewById(R.id.tvAutumn);
    View tvWinter = hasViews.findViewById(R.id.tvWinter);
    if (tvSpring != null) {
      tvSpring.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HMColorSeasonSelectActivity_.this.openSeasonResult1();
        }
      });
    }
    if (tvSummer != null) {
      tvSummer.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HMColorSeasonSelectActivity_.this.openSeasonResult2();
        }
      });
    }
    if (tvAutumn != null) {
      tvAutumn.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HMColorSeasonSelectActivity_.this.openSeasonResult3();
        }
      });
    }
    if (tvWinter != null) {
      tvWinter.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HMColorSeasonSelectActivity_.this.openSeasonResult4();
        }
      });
    }
    if (this.backButton != null) {
      this.backButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HMColorSeasonSelectActivity_.this.onBackClicked();
        }
      });
    }
    onViewsReady();
  }
  
  private void readExtras()
  {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null)
    {
      // When the key is absent the field keeps its current value; it is not reset to false.
      if (extras_.containsKey("Test")) {
        this.test = extras_.getBoolean("Test");
      }
    }
  }
  
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Re-reading here keeps the test flag in step with an intent replaced after creation.
    readExtras();
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 reaches handleActivityResult; any other code gets only the parent's
    // default handling.
    switch (requestCode)
    {
    case 1: 
      handleActivityResult(resultCode, data);
      break;
    }
  }
}
