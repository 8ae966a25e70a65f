/*
 * Binds the question screen's views and extras. On creation it reads the "Test" extra and sets the
 * layout. onViewChanged then assigns the back button, title text and pager before calling
 * loadQuestions, so the questions load only once those fields are set. Back clicks go to
 * onBackClicked, and results for request code 1 go to finishWithResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewPager;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMColorQuestionActivity_
  extends HMColorQuestionActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle bundle)
  {
    // Making this instance's notifier current while init_ and the parent onCreate run means the
    // registration in init_ lands here; the old notifier is restored before the layout is set.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, so the pager and text view are null until this line.
    setContentView(R.layout.hairmanager_colorquestionactivity);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readTestExtra();
  }
  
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
   * Each setContentView reruns this, which reparses the asset and builds a new adapter.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.backButton = ((JKImageView)hasViews.findViewById(R.id.jkivBack));
    this.questionText = ((TextView)hasViews.findViewById(R.id.tvQuestion));
    this.viewPager = ((JKViewPager)hasViews.findViewById(R.id.jkvpMain));
    if (this.backButton != null) {
      this.backButton.setOnClickListener(new BackClick(this));
    }
    loadQuestions();
  }
  
  /**
   * Changes test only when the "Test" key is present, so without it the false default stays.
   */
  private void readTestExtra()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("Test")) {
        this.test = extras.getBoolean("Test");
      }
      return;
    }
  }
  
  /**
   * A replacement intent updates test but does not rebuild the pager, whose adapter keeps the
   * value it was given.
   */
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    readTestExtra();
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    super.onActivityResult(requestCode, resultCode, intent);
    switch (requestCode)
    {
    case 1:
      finishWithResult(resultCode, intent);
      break;
    default:
      break;
    }
  }
  
  static class BackClick
    implements View.OnClickListener
  {
    final HMColorQuestionActivity_ activity;
    
    BackClick(HMColorQuestionActivity_ questionActivity)
    {
      this.activity = questionActivity;
    }
    
    public void onClick(View view)
    {
      this.activity.onBackClicked();
    }
  }
}
