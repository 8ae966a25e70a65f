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

/**
 * Subclass that binds views and click handlers from the layout and reads the "Test" extra before
 * the base onCreate runs.
 */
public final class HMColorDesigMainActivity_
  extends HMColorDesigMainActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle bundle)
  {
    // This activity's notifier is made current so the listener registered in init_ attaches to it.
    // The previous one is restored after super.onCreate.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Inflating the layout fires onViewChanged, so views and click handlers exist only from here
    // on.
    setContentView(R.layout.hairmanager_colordesignmainactivity);
  }
  
  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readTestExtra();
  }
  
  /**
   * Every setContentView overload notifies, so binding runs again whenever the content is
   * replaced.
   */
  public void setContentView(int i)
  {
    super.setContentView(i);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
  {
    super.setContentView(view, layoutParams);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  /**
   * Three views open the season picker and three open the question screen. Views absent from the
   * layout are skipped. onViewsReady runs last, after all handlers are set.
   */
  public void onViewChanged(HasViews paramHasViews)
  {
    this.backButton = ((JKImageView)paramHasViews.findViewById(R.id.jkivBack));
    View localView1 = paramHasViews.findViewById(R.id.tvSelectSeason);
    View localView2 = paramHasViews.findViewById(R.id.jkivImage2);
    View localView3 = paramHasViews.findViewById(R.id.jkivPic2);
    View localView4 = paramHasViews.findViewById(R.id.tvTest);
    View localView5 = paramHasViews.findViewById(R.id.jkivText1);
    View localView6 = paramHasViews.findViewById(R.id.jkivImage1);
    if (localView1 != null) {
      localView1.setOnClickListener(new HMColorDesigMainActivity_$1(this));
    }
    if (localView2 != null) {
      localView2.setOnClickListener(new HMColorDesigMainActivity_$2(this));
    }
    if (localView3 != null) {
      localView3.setOnClickListener(new HMColorDesigMainActivity_$3(this));
    }
    if (localView4 != null) {
      localView4.setOnClickListener(new HMColorDesigMainActivity_$4(this));
    }
    if (localView5 != null) {
      localView5.setOnClickListener(new HMColorDesigMainActivity_$5(this));
    }
    if (localView6 != null) {
      localView6.setOnClickListener(new HMColorDesigMainActivity_$6(this));
    }
    if (this.backButton != null) {
      this.backButton.setOnClickListener(new HMColorDesigMainActivity_$7(this));
    }
    onViewsReady();
  }
  
  /**
   * A missing bundle or key leaves test at its current value.
   */
  private void readTestExtra()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("Test")) {
        this.test = localBundle.getBoolean("Test");
      }
      return;
    }
  }
  
  /**
   * Extras are read again so the new intent's "Test" value replaces the old one.
   */
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    readTestExtra();
  }
  
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Only request code 1 reaches handleResult; other codes get just the base handling.
    switch (paramInt1)
    {
    case 1:
      handleResult(paramInt2, paramIntent);
      break;
    default:
      break;
    }
  }
}
