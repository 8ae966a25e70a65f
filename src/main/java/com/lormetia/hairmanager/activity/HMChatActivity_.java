/*
 * Wires HMChatActivity's fields to the chat layout and to its intent extras. init_ runs before the
 * base onCreate while this instance's notifier is installed. It registers the activity and copies
 * the ID, MID, Title and TargetUrl extras into chatId, messageId, title and targetUrl. Setting the
 * layout fires onViewChanged, which looks up the views, attaches the send, back and retry click
 * handlers, and finally calls onViewsReady.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMPullListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMChatActivity_
  extends HMChatActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Extras are read here, before the base onCreate, so the fields are filled before the views
    // and onViewsReady use them.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the previous notifier is restored; this setContentView call is
    // what triggers onViewChanged.
    setContentView(R.layout.hairmanager_chatactivity);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readExtras();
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
    this.backButton = ((JKImageView)hasViews.findViewById(R.id.jkivBack));
    this.statusSwitcher = ((JKViewSwitcher)hasViews.findViewById(R.id.jkvsStatus));
    this.messageList = ((HMPullListView)hasViews.findViewById(R.id.hmplvList));
    this.inputBox = ((EditText)hasViews.findViewById(R.id.etContent));
    this.titleView = ((JKTextView)hasViews.findViewById(R.id.jktvTitle));
    // The send and retry views are held only as locals, since they need click handlers but no
    // fields.
    View view_tvSend = hasViews.findViewById(R.id.tvSend);
    View view_jkivErrorNet = hasViews.findViewById(R.id.jkivErrorNet);
    if (view_tvSend != null)
    {
      view_tvSend.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HMChatActivity_.this.sendMessage();
        }
      });
    }
    if (this.backButton != null)
    {
      this.backButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HMChatActivity_.this.goBack();
        }
      });
    }
    if (view_jkivErrorNet != null)
    {
      view_jkivErrorNet.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HMChatActivity_.this.retryLoad();
        }
      });
    }
    // This call must stay last, because onViewsReady dereferences titleView, messageList and
    // statusSwitcher, which are assigned only above.
    onViewsReady();
  }
  
  private void readExtras()
  {
    Bundle extras = getIntent().getExtras();
    // With no extras bundle, all four fields keep their current values, and each key is copied
    // only when present, so an absent key never clears a field.
    if (extras != null)
    {
      if (extras.containsKey("ID")) {
        this.chatId = extras.getString("ID");
      }
      if (extras.containsKey("MID")) {
        this.messageId = extras.getString("MID");
      }
      if (extras.containsKey("Title")) {
        this.title = extras.getString("Title");
      }
      if (extras.containsKey("TargetUrl")) {
        this.targetUrl = extras.getString("TargetUrl");
      }
    }
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    // A new intent overwrites only the keys it carries; nothing is reloaded here.
    super.setIntent(newIntent);
    readExtras();
  }
}
