/*
 * Extends HMCardActivity by looking up its views, wiring click listeners for the tabs and the
 * back, help and send buttons, and forwarding activity results. onCreate installs this instance's
 * notifier around the parent onCreate so that the registration in init_ lands on it, then sets the
 * layout. Setting any layout fires onViewChanged, which assigns every view field before attaching
 * listeners and calling init. No intent extras are read here.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMCardActivity_
  extends HMCardActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notified by each setContentView overload so onViewChanged rebinds after every layout change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the previous notifier is restored, yet the notification still
    // reaches this activity because it goes through the instance field directly.
    setContentView(R.layout.hairmanager_cardactivity);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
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
  
  /**
   * All view fields are assigned before init is called at the end, since init uses listView,
   * statusSwitcher, listSwitcher and the tab text views.
   */
  public void onViewChanged(HasViews hasViews)
  {
    statusSwitcher = ((JKViewSwitcher)hasViews.findViewById(R.id.jkvsStatus));
    listSwitcher = ((JKViewSwitcher)hasViews.findViewById(R.id.jkvsList));
    totalText = ((TextView)hasViews.findViewById(R.id.tvTotal));
    haveText = ((TextView)hasViews.findViewById(R.id.tvHave));
    sendText = ((TextView)hasViews.findViewById(R.id.tvSend));
    useText = ((TextView)hasViews.findViewById(R.id.tvUse));
    myCardText = ((TextView)hasViews.findViewById(R.id.tvMycard));
    giveRecordText = ((TextView)hasViews.findViewById(R.id.tvGiveRecord));
    lotteryText = ((TextView)hasViews.findViewById(R.id.tvLottery));
    numberInput = ((EditText)hasViews.findViewById(R.id.etNumber));
    listView = ((HMRefreshListView)hasViews.findViewById(R.id.hmrlvList));
    View backView = hasViews.findViewById(R.id.jkivBack);
    View helpView = hasViews.findViewById(R.id.tvHelp);
    View sendToView = hasViews.findViewById(R.id.tvSendTo);
    View sendFriendView = hasViews.findViewById(R.id.tvSendFriend);
    View sendCustomView = hasViews.findViewById(R.id.tvSendCustom);
    // The tab text views double as click targets; a view absent from the layout gets no listener
    // rather than a null dereference.
    if (myCardText != null) {
      myCardText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          selectMyCardTab();
        }
      });
    }
    if (giveRecordText != null) {
      giveRecordText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          selectGiveRecordTab();
        }
      });
    }
    if (lotteryText != null) {
      lotteryText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          selectLotteryTab();
        }
      });
    }
    if (backView != null) {
      backView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          goBack();
        }
      });
    }
    if (helpView != null) {
      helpView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          openPlaything();
        }
      });
    }
    if (sendToView != null) {
      sendToView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          showSendDialog();
        }
      });
    }
    if (sendFriendView != null) {
      sendFriendView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          sendToFriend();
        }
      });
    }
    if (sendCustomView != null) {
      sendCustomView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          sendToCustom();
        }
      });
    }
    // init runs again whenever a layout is set, building a new adapter and requesting the counts
    // again.
    init();
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    // Only request code 1 is routed, to onSendResult, after the parent has seen the result; other
    // codes reach only the parent.
    super.onActivityResult(requestCode, resultCode, intent);
    switch (requestCode)
    {
    case 1: 
      onSendResult(resultCode, intent);
    }
  }
}
