/*
 * Builds the hair filter screen from a subclass that wires views, clicks and launch extras before
 * the base screen's own setup code runs. onCreate first reads the "Index" extra into fromIndex,
 * then inflates the layout. Each setContentView variant then notifies this object's onViewChanged.
 * That method looks up every view field, attaches the click and item handlers, and calls
 * initViews. The order matters: a handler can fire only after onViewChanged has attached it, and
 * the fields it uses are assigned just before.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMCleanHistoryListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairFifterActivity_
  extends HMHairFifterActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this instance's notifier the current one, so the listener registered inside init_ is
    // attached to onViewChangedNotifier_ rather than to whatever notifier was current before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the previous notifier so that registrations made by other objects later are not
    // routed to this screen.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating the layout after init_ means fromIndex is already set when onViewChanged runs and
    // calls initViews.
    setContentView(R.layout.hairmanager_hairfifteractivity);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    finishWithKeywords();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after super.setContentView guarantees the layout is attached, so the findViewById
    // lookups in onViewChanged can find their views.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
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
    // A lookup returns null when the layout has no view with that id. Only the clickable views are
    // null-checked below, so the other fields simply stay null in that case.
    statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
    searchInput = ((JKEditText) hasViews.findViewById(R.id.jketSearch));
    backImage = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
    longHairImage = ((JKImageView) hasViews.findViewById(R.id.jkivLongHair));
    midHairImage = ((JKImageView) hasViews.findViewById(R.id.jkivMidHair));
    shortHairImage = ((JKImageView) hasViews.findViewById(R.id.jkivShortHair));
    straightHairImage = ((JKImageView) hasViews.findViewById(R.id.jkivZhiHair));
    curlHairImage = ((JKImageView) hasViews.findViewById(R.id.jkivJuanHair));
    braidHairImage = ((JKImageView) hasViews.findViewById(R.id.jkivBianHair));
    searchButton = ((TextView) hasViews.findViewById(R.id.tvSearch));
    searchMoreText = ((TextView) hasViews.findViewById(R.id.tvSearchMore));
    hairModeGroup = ((RadioGroup) hasViews.findViewById(R.id.rgHairMode));
    sexGroup = ((RadioGroup) hasViews.findViewById(R.id.rgSex));
    faceType1Group = ((RadioGroup) hasViews.findViewById(R.id.rgFaceType1));
    faceType2Group = ((RadioGroup) hasViews.findViewById(R.id.rgFaceType2));
    juanLevelGroup = ((RadioGroup) hasViews.findViewById(R.id.rgJuanLevel));
    style1Group = ((RadioGroup) hasViews.findViewById(R.id.rgStyle1));
    style2Group = ((RadioGroup) hasViews.findViewById(R.id.rgStyle2));
    style3Group = ((RadioGroup) hasViews.findViewById(R.id.rgStyle3));
    typeGroup = ((RadioGroup) hasViews.findViewById(R.id.rgType));
    historyList = ((HMCleanHistoryListView) hasViews.findViewById(R.id.hmchlvHistory));
    if (searchMoreText != null) {
      // The "search more" text calls onSearchClick, while tvSearch below calls
      // onFilterSearchClick; the two handlers are separate.
      searchMoreText.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMHairFifterActivity_.this.onSearchClick();
        }
      });
    }
    if (backImage != null) {
      backImage.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMHairFifterActivity_.this.onBackClick();
        }
      });
    }
    if (longHairImage != null) {
      longHairImage.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMHairFifterActivity_.this.onLongHairClick();
        }
      });
    }
    if (midHairImage != null) {
      midHairImage.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMHairFifterActivity_.this.onMidHairClick();
        }
      });
    }
    if (shortHairImage != null) {
      shortHairImage.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMHairFifterActivity_.this.onShortHairClick();
        }
      });
    }
    if (straightHairImage != null) {
      straightHairImage.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMHairFifterActivity_.this.onStraightHairClick();
        }
      });
    }
    if (curlHairImage != null) {
      curlHairImage.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMHairFifterActivity_.this.onCurlHairClick();
        }
      });
    }
    if (braidHairImage != null) {
      braidHairImage.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMHairFifterActivity_.this.onBraidHairClick();
        }
      });
    }
    if (searchButton != null) {
      searchButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMHairFifterActivity_.this.onFilterSearchClick();
        }
      });
    }
    if (historyList != null) {
      historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
          // Casts the adapter item to String, so the history list's adapter must hold String items
          // or this click throws ClassCastException.
          HMHairFifterActivity_.this.onHistoryItemClick(((String) parent.getAdapter().getItem(index)));
        }
      });
    }
    // Runs once every view field is assigned and every handler attached; it runs again each time
    // any setContentView overload is called.
    initViews();
  }

  /**
   * Leaves fromIndex at its previous value when the intent has no extras or no "Index" key. It
   * only overwrites the field when the key is present.
   */
  private void finishWithKeywords() {
    //跳转参数接收
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("Index")) {
        // Bundle.getBoolean returns false if the stored value is not a boolean.
        this.fromIndex = extras_.getBoolean("Index");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reads the extras after super.setIntent, because getIntent only returns the new intent
    // once the call above has replaced it.
    super.setIntent(newIntent);
    finishWithKeywords();
  }

}
