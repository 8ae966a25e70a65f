/*
 * Binds the question screen's back button and pager into HMScalpQuestionActivity's fields and
 * reads its "Test" extra. init_ registers the activity with this notifier and reads extras before
 * super.onCreate. setContentView then triggers onViewChanged, which binds the views and calls
 * loadQuestions. onActivityResult passes request code 1 on to handleResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewPager;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMScalpQuestionActivity_
  extends HMScalpQuestionActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Extras are read here, before the layout is set, so testMode already holds the intent's value
    // when loadQuestions builds the adapter.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.hairmanager_scalpquestionactivity);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
    // loadQuestions does not null-check questionPager, so the layout must contain jkvpMain.
    questionPager = ((JKViewPager) hasViews.findViewById(R.id.jkvpMain));
    if (backButton!= null) {
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          goBack();
        }
      });
    }
    // Runs after both views are bound and the back listener is attached.
    loadQuestions();
  }

  private void readExtras() {
    // A key that is absent leaves the field at its default; a null bundle leaves every field
    // unchanged.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("Test")) {
        testMode = extras_.getBoolean("Test");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // testMode is updated for the new intent, but an adapter that already exists keeps the value
    // it was built with.
    readExtras();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 is routed; every other code is handled by the superclass alone.
    switch (requestCode) {
      case 1:
      handleResult(resultCode, data);
      break;
      default:
      break;
    }
  }

}
