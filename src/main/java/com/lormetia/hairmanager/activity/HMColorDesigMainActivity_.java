/*
 * Wires the colour-design main screen to its layout and input. On creation it reads the boolean
 * "Test" extra and inflates the layout. It then looks up the back button and six clickable views
 * and gives each a listener that calls into the parent class: three views lead to
 * openSeasonSelect, three to openQuestion and the back button to goBack. Binding runs from
 * onViewChanged, which the notifier fires after each setContentView. A result for request code 1
 * goes to handleResult.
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

public final class HMColorDesigMainActivity_
  extends HMColorDesigMainActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier; it collects the listener registered in init_ and later fires
   * onViewChanged whenever a content view is set on this activity.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle bundle)
  {
    // Making this instance's notifier current while init_ and the parent onCreate run means
    // registerOnViewChangedListener lands on it rather than on whatever notifier was current
    // before; the previous one is put back right after.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // The layout is set only after the old notifier is restored; this call fires onViewChanged, so
    // the view fields are still null throughout super.onCreate.
    setContentView(R.layout.hairmanager_colordesignmainactivity);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before super.onCreate, so the parent already sees the passed value of test.
    readTestExtra();
  }
  
  /**
   * Each setContentView overload forwards to the platform and then notifies, so replacing the
   * content view in any of the three ways rebinds the fields and listeners.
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
   * Called once per setContentView; each call replaces backButton, attaches fresh listener objects
   * and ends with onViewsReady.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.backButton = ((JKImageView)hasViews.findViewById(R.id.jkivBack));
    View localView1 = hasViews.findViewById(R.id.tvSelectSeason);
    View localView2 = hasViews.findViewById(R.id.jkivImage2);
    View localView3 = hasViews.findViewById(R.id.jkivPic2);
    View localView4 = hasViews.findViewById(R.id.tvTest);
    View localView5 = hasViews.findViewById(R.id.jkivText1);
    View localView6 = hasViews.findViewById(R.id.jkivImage1);
    // A view whose id is absent from the layout is skipped instead of failing, so that action
    // simply has no trigger.
    if (localView1 != null) {
      localView1.setOnClickListener(new SelectSeasonLabelClick(this));
    }
    if (localView2 != null) {
      localView2.setOnClickListener(new SecondImageClick(this));
    }
    if (localView3 != null) {
      localView3.setOnClickListener(new SecondPictureClick(this));
    }
    if (localView4 != null) {
      localView4.setOnClickListener(new TestLabelClick(this));
    }
    if (localView5 != null) {
      localView5.setOnClickListener(new FirstTextImageClick(this));
    }
    if (localView6 != null) {
      localView6.setOnClickListener(new FirstImageClick(this));
    }
    if (this.backButton != null) {
      this.backButton.setOnClickListener(new BackClick(this));
    }
    // Runs only after every field and listener above is in place, so the parent hook can rely on
    // them.
    onViewsReady();
  }
  
  /**
   * Leaves test untouched when there are no extras or the "Test" key is absent; an intent with no
   * extras keeps whatever value the field already holds.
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
   * A replacement intent also updates test; the views are not rebound.
   */
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    readTestExtra();
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    super.onActivityResult(requestCode, resultCode, intent);
    // Only request code 1 is routed; any other code stops after the platform call.
    switch (requestCode)
    {
    case 1:
      handleResult(resultCode, intent);
      break;
    default:
      break;
    }
  }
  
  /**
   * Each listener class holds the activity and forwards a click to one parent method; the clicked
   * view is ignored.
   */
  static class SelectSeasonLabelClick
    implements View.OnClickListener
  {
    final HMColorDesigMainActivity_ activity;
    
    SelectSeasonLabelClick(HMColorDesigMainActivity_ hostActivity)
    {
      this.activity = hostActivity;
    }
    
    public void onClick(View view)
    {
      this.activity.openSeasonSelect();
    }
  }
  
  static class SecondImageClick
    implements View.OnClickListener
  {
    final HMColorDesigMainActivity_ activity;
    
    SecondImageClick(HMColorDesigMainActivity_ hostActivity)
    {
      this.activity = hostActivity;
    }
    
    public void onClick(View view)
    {
      this.activity.openSeasonSelect();
    }
  }
  
  static class SecondPictureClick
    implements View.OnClickListener
  {
    final HMColorDesigMainActivity_ activity;
    
    SecondPictureClick(HMColorDesigMainActivity_ hostActivity)
    {
      this.activity = hostActivity;
    }
    
    public void onClick(View view)
    {
      this.activity.openSeasonSelect();
    }
  }
  
  static class TestLabelClick
    implements View.OnClickListener
  {
    final HMColorDesigMainActivity_ activity;
    
    TestLabelClick(HMColorDesigMainActivity_ hostActivity)
    {
      this.activity = hostActivity;
    }
    
    public void onClick(View view)
    {
      this.activity.openQuestion();
    }
  }
  
  static class FirstTextImageClick
    implements View.OnClickListener
  {
    final HMColorDesigMainActivity_ activity;
    
    FirstTextImageClick(HMColorDesigMainActivity_ hostActivity)
    {
      this.activity = hostActivity;
    }
    
    public void onClick(View view)
    {
      this.activity.openQuestion();
    }
  }
  
  static class FirstImageClick
    implements View.OnClickListener
  {
    final HMColorDesigMainActivity_ activity;
    
    FirstImageClick(HMColorDesigMainActivity_ hostActivity)
    {
      this.activity = hostActivity;
    }
    
    public void onClick(View view)
    {
      this.activity.openQuestion();
    }
  }
  
  static class BackClick
    implements View.OnClickListener
  {
    final HMColorDesigMainActivity_ activity;
    
    BackClick(HMColorDesigMainActivity_ hostActivity)
    {
      this.activity = hostActivity;
    }
    
    public void onClick(View view)
    {
      this.activity.goBack();
    }
  }
}
