/*
 * Binds the result screen's views into HMScalpResultActivity's fields, wires back, home and save
 * clicks, and reads four intent extras. Extras are read in init_ before super.onCreate, so
 * loadResult sees them once setContentView triggers onViewChanged. onViewChanged binds the views,
 * attaches listeners only to those found and then calls loadResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMScalpResultActivity_
  extends HMScalpResultActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Registration and reading the extras both happen while this activity's notifier is current
    // and before the layout exists.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.hairmanager_scalpresultactivity);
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
    // loadResult uses the text views without null checks, so the layout must contain tvType,
    // tvSol, tvHairType, tvHairSol and tvSaveUser.
    backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
    typeText = ((TextView) hasViews.findViewById(R.id.tvType));
    solutionText = ((TextView) hasViews.findViewById(R.id.tvSol));
    hairTypeText = ((TextView) hasViews.findViewById(R.id.tvHairType));
    hairSolutionText = ((TextView) hasViews.findViewById(R.id.tvHairSol));
    saveUserText = ((TextView) hasViews.findViewById(R.id.tvSaveUser));
    // The home view is kept only locally because nothing besides its click listener uses it.
    View view_jkivHome = hasViews.findViewById(R.id.jkivHome);
    if (backButton!= null) {
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          goBack();
        }
      });
    }
    if (view_jkivHome!= null) {
      view_jkivHome.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          goHome();
        }
      });
    }
    // The listener is attached even if loadResult hides this view afterwards.
    if (saveUserText!= null) {
      saveUserText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          saveResult();
        }
      });
    }
    // Runs last, so the texts are filled in after every view is bound.
    loadResult();
  }

  private void readExtras() {
    // Each key is read only if present; a missing key keeps its default: type 0, health 0,
    // testMode false, showTest true.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("Type")) {
        type = extras_.getInt("Type");
      }
      if (extras_.containsKey("Health")) {
        health = extras_.getInt("Health");
      }
      if (extras_.containsKey("Test")) {
        testMode = extras_.getBoolean("Test");
      }
      if (extras_.containsKey("ShowTest")) {
        showTest = extras_.getBoolean("ShowTest");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Updates the fields for the new intent, but texts already set by loadResult are not refreshed
    // here.
    readExtras();
  }

}
