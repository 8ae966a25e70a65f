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

/**
 * Subclass that reads the "Test" extra, binds the back button, title and pager, then runs
 * loadQuestions.
 */
public final class HMColorQuestionActivity_
  extends HMColorQuestionActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle bundle)
  {
    // Making this notifier current lets init_ register the listener on it. The previous notifier
    // comes back after super.onCreate.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Inflating fires onViewChanged, which calls loadQuestions, so questionText and viewPager are
    // bound before it uses them.
    setContentView(R.layout.hairmanager_colorquestionactivity);
  }
  
  private void init_(Bundle paramBundle)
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
  
  public void onViewChanged(HasViews paramHasViews)
  {
    this.backButton = ((JKImageView)paramHasViews.findViewById(R.id.jkivBack));
    this.questionText = ((TextView)paramHasViews.findViewById(R.id.tvQuestion));
    this.viewPager = ((JKViewPager)paramHasViews.findViewById(R.id.jkvpMain));
    if (this.backButton != null) {
      this.backButton.setOnClickListener(new BackClick(this));
    }
    // Runs after all three views are looked up, since loadQuestions uses them directly.
    loadQuestions();
  }
  
  /**
   * With no bundle or no "Test" key, test keeps its default of false.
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
   * The new intent's extras are read again so test follows it.
   */
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    readTestExtra();
  }
  
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Request code 1 matches the @OnActivityResult(1) handler; other codes are ignored here.
    switch (paramInt1)
    {
    case 1:
      finishWithResult(paramInt2, paramIntent);
      break;
    default:
      break;
    }
  }
  
  /**
   * Back button handler; closes the question screen through onBackClicked.
   */
  static class BackClick
    implements View.OnClickListener
  {
    final HMColorQuestionActivity_ activity;
    
    BackClick(HMColorQuestionActivity_ paramHMColorQuestionActivity_)
    {
      this.activity = paramHMColorQuestionActivity_;
    }
    
    public void onClick(View paramView)
    {
      this.activity.onBackClicked();
    }
  }
}
