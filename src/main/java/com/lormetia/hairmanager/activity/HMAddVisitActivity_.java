/*
 * Subclass of HMAddVisitActivity that binds its layout's views into the parent's fields, forwards
 * clicks to the parent's handlers, and copies the Name, CustomID and Phone intent extras into
 * parent fields. onCreate installs this instance's OnViewChangedNotifier while init registers the
 * activity as a listener, then restores the previous notifier. Each setContentView then fires
 * notifyViewChanged, which runs onViewChanged to look up views, attach listeners and finally call
 * the parent's init(). Extras are read at creation and again whenever setIntent replaces the
 * intent.
 */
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

public final class HMAddVisitActivity_
  extends HMAddVisitActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier; registerOnViewChangedListener attaches to whichever notifier
   * replaceNotifier last installed, so registration must happen while this one is current.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  private void init(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadTemplates();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swap in this instance's notifier so the registration in init lands on it; the previous one
    // is put back right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Runs before super.onCreate, so name, customId and phone are already filled when the parent's
    // onCreate executes.
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set last; its setContentView override triggers onViewChanged, so views and
    // listeners exist only after this line.
    setContentView(R.layout.hairmanager_addvisitactivity);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // findViewById returns null when the layout lacks an id; the null checks below then skip
    // attaching a listener for that view.
    this.titleView = ((TextView)hasViews.findViewById(R.id.tvTitle));
    this.nameView = ((TextView)hasViews.findViewById(R.id.tvName));
    this.reachView = ((TextView)hasViews.findViewById(R.id.tvReach));
    this.holidayView = ((TextView)hasViews.findViewById(R.id.tvHoliday));
    this.birthdayView = ((TextView)hasViews.findViewById(R.id.tvBirthday));
    this.feedbackEdit = ((EditText)hasViews.findViewById(R.id.etFeedback));
    this.listView = ((ListView)hasViews.findViewById(R.id.lvList));
    // These four views only need click handlers, so they are held in locals, not fields.
    View backView = hasViews.findViewById(R.id.jkivBack);
    View smsView = hasViews.findViewById(R.id.jkivSMS);
    View wechatView = hasViews.findViewById(R.id.jkivWechat);
    View saveView = hasViews.findViewById(R.id.jkivSave);
    if (backView != null) {
      backView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HMAddVisitActivity_.this.onBackClick();
        }
      });
    }
    if (this.reachView != null) {
      this.reachView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HMAddVisitActivity_.this.onReachClick();
        }
      });
    }
    if (this.holidayView != null) {
      this.holidayView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HMAddVisitActivity_.this.onHolidayClick();
        }
      });
    }
    if (this.birthdayView != null) {
      this.birthdayView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HMAddVisitActivity_.this.onBirthdayClick();
        }
      });
    }
    if (smsView != null) {
      smsView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HMAddVisitActivity_.this.onSendSmsClick();
        }
      });
    }
    if (wechatView != null) {
      wechatView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HMAddVisitActivity_.this.onShareWechatClick();
        }
      });
    }
    if (saveView != null) {
      saveView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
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
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          HMAddVisitActivity_.this.onItemClick(position);
        }
      });
      this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
      {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
        {
          HMAddVisitActivity_.this.onItemLongClick(position);
          // Returning true consumes the long press, so the ordinary item click does not also fire
          // for it.
          return true;
        }
      });
    }
    // Called only after every view is bound and every listener attached, so init can rely on the
    // fields above.
    init();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies, so views are bound whichever overload is used.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // A replaced intent is re-read; keys it lacks leave the earlier values unchanged.
    loadTemplates();
  }
  
  private void loadTemplates()
  {
    // Null extras change nothing; an intent carrying only Phone updates phone while name and
    // customId keep their previous values.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("Name")) {
        this.name = extras.getString("Name");
      }
      if (extras.containsKey("CustomID")) {
        this.customId = extras.getString("CustomID");
      }
      if (extras.containsKey("Phone")) {
        this.phone = extras.getString("Phone");
      }
    }
  }
}
