/*
 * Extends the send-result activity by filling its fields from the launching intent's extras and
 * binding its views and click handlers once the layout is set. onCreate installs this instance's
 * notifier, registers the activity with it and reads the extras before the parent onCreate runs.
 * It then restores the previous notifier and sets the layout. Setting the layout fires
 * onViewChanged, which looks up the views, attaches the four click handlers and ends with
 * setupViews, so that method sees both the extras and the bound views.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMCaizhuangxiuSendSerialResultActivity_
  extends HMCaizhuangxiuSendSerialResultActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier that every setContentView overload calls, so onViewChanged runs after
   * each layout change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // The static registration in init_ goes to whichever notifier is installed, so this instance's
    // notifier is swapped in first and the previous one is put back once super.onCreate returns.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // The layout is set only after the extras are read, so setupViews, reached through
    // onViewChanged, already has phone, name, cardNum and the other extras.
    setContentView(R.layout.hairmanager_caizhuangxiusendserialresultactivity);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    // findViewById returns null for ids missing from the layout; the fields are assigned
    // regardless, while the clickable views below are null-checked before a listener is attached.
    cardGrid = ((JKGridView)hasViews.findViewById(R.id.jkgvCardNumber));
    tipsText = ((TextView)hasViews.findViewById(R.id.tvTips));
    remarkText = ((TextView)hasViews.findViewById(R.id.tvRemark));
    saveText = ((TextView)hasViews.findViewById(R.id.tvSave));
    resultPhoneText = ((TextView)hasViews.findViewById(R.id.tvPhone));
    resultNameText = ((JKTextView)hasViews.findViewById(R.id.jktvName));
    View localView1 = hasViews.findViewById(R.id.jkivBack);
    View localView2 = hasViews.findViewById(R.id.vlSMSShare);
    View localView3 = hasViews.findViewById(R.id.vlWechatShare);
    View localView4 = hasViews.findViewById(R.id.vlQQShare);
    if (localView1 != null) {
      localView1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          onBackClick();
        }
      });
    }
    if (localView2 != null) {
      localView2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          onSmsShareClick();
        }
      });
    }
    if (localView3 != null) {
      localView3.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          onWechatShareClick();
        }
      });
    }
    if (localView4 != null) {
      localView4.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          onQqShareClick();
        }
      });
    }
    setupViews();
  }
  
  /**
   * Only keys present in the bundle overwrite a field, so an absent key or a missing bundle leaves
   * that field's prior value; CardNum is read as an int, CardList and Used as lists.
   */
  private void loadExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("Phone")) {
        phone = localBundle.getString("Phone");
      }
      if (localBundle.containsKey("Name")) {
        name = localBundle.getString("Name");
      }
      if (localBundle.containsKey("CardNum")) {
        cardNum = localBundle.getInt("CardNum");
      }
      if (localBundle.containsKey("Remark")) {
        remark = localBundle.getString("Remark");
      }
      if (localBundle.containsKey("ShareUrl")) {
        shareUrl = localBundle.getString("ShareUrl");
      }
      if (localBundle.containsKey("ID")) {
        serialId = localBundle.getString("ID");
      }
      if (localBundle.containsKey("ShowTips")) {
        showTips = localBundle.getBoolean("ShowTips");
      }
      if (localBundle.containsKey("CardList")) {
        cardList = localBundle.getStringArrayList("CardList");
      }
      if (localBundle.containsKey("Used")) {
        usedFlags = localBundle.getIntegerArrayList("Used");
      }
    }
  }
  
  /**
   * A new intent refreshes the fields from its extras, but the views are not rebound and
   * setupViews is not called again here.
   */
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    loadExtras();
  }
}
