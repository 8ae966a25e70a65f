package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the add-visit layout's views and click handlers to HMAddVisitActivity. It fills name,
 * customId and phone from the intent extras "Name", "CustomID" and "Phone".
 */
public final class HMAddVisitActivity_
  extends HMAddVisitActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  private void init(Bundle paramBundle)
  {
    // Registers with the notifier currently installed, which onCreate has just set to
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before super.onCreate, so name, customId and phone are filled before any
    // view exists.
    loadTemplates();
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // This instance's notifier is installed while init and super.onCreate run, so the listener
    // registered in init attaches to it. The previous notifier is restored afterwards.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Setting the layout fires onViewChanged, so fields and handlers are bound only from here on,
    // after super.onCreate.
    setContentView(R.layout.hairmanager_addvisitactivity);
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.titleView = ((TextView)paramHasViews.findViewById(R.id.tvTitle));
    this.nameView = ((TextView)paramHasViews.findViewById(R.id.tvName));
    this.reachView = ((TextView)paramHasViews.findViewById(R.id.tvReach));
    this.holidayView = ((TextView)paramHasViews.findViewById(R.id.tvHoliday));
    this.birthdayView = ((TextView)paramHasViews.findViewById(R.id.tvBirthday));
    this.feedbackEdit = ((EditText)paramHasViews.findViewById(R.id.etFeedback));
    this.listView = ((ListView)paramHasViews.findViewById(R.id.lvList));
    View localView = paramHasViews.findViewById(R.id.jkivBack);
    View localView1 = paramHasViews.findViewById(R.id.jkivSMS);
    View localView2 = paramHasViews.findViewById(R.id.jkivWechat);
    View localView3 = paramHasViews.findViewById(R.id.jkivSave);
    // Each handler is attached only when its view exists in the layout. A missing id leaves the
    // field null and the view without a handler.
    if (localView != null) {
      localView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          HMAddVisitActivity_.this.onBackClick();
        }
      });
    }
    if (this.reachView != null) {
      this.reachView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          HMAddVisitActivity_.this.onReachClick();
        }
      });
    }
    if (this.holidayView != null) {
      this.holidayView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          HMAddVisitActivity_.this.onHolidayClick();
        }
      });
    }
    if (this.birthdayView != null) {
      this.birthdayView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          HMAddVisitActivity_.this.onBirthdayClick();
        }
      });
    }
    if (localView1 != null) {
      localView1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          HMAddVisitActivity_.this.onSendSmsClick();
        }
      });
    }
    if (localView2 != null) {
      localView2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          HMAddVisitActivity_.this.onShareWechatClick();
        }
      });
    }
    if (localView3 != null) {
      localView3.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          HMAddVisitActivity_.this.onSaveClick();
        }
      });
    }
    if (this.listView != null)
    {
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong)
        {
          HMAddVisitActivity_.this.onItemClick(paramAnonymousInt);
        }
      });
      this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
      {
        @Override
        public boolean onItemLongClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong)
        {
          HMAddVisitActivity_.this.onItemLongClick(paramAnonymousInt);
          // Returning true consumes the long press, so the list does not also report an item click
          // for it.
          return true;
        }
      });
    }
    // Runs only after every view and handler above is bound.
    init();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    // Every setContentView variant notifies, so each call binds the views again and runs init()
    // again.
    super.setContentView(paramInt);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // A new intent re-reads the extras. Keys the new intent lacks keep their earlier values.
    loadTemplates();
  }
  
  private void loadTemplates()
  {
    Bundle localBundle = getIntent().getExtras();
    // With no extras at all, name, customId and phone stay unchanged.
    if (localBundle != null)
    {
      if (localBundle.containsKey("Name")) {
        this.name = localBundle.getString("Name");
      }
      if (localBundle.containsKey("CustomID")) {
        this.customId = localBundle.getString("CustomID");
      }
      if (localBundle.containsKey("Phone")) {
        this.phone = localBundle.getString("Phone");
      }
    }
  }
}
