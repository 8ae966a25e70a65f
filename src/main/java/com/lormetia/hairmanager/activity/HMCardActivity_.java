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

/**
 * Binds the views and click handlers declared in HMCardActivity, then calls its init.
 */
public final class HMCardActivity_
  extends HMCardActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Setting the layout triggers onViewChanged, which binds the views and then calls init.
    setContentView(R.layout.hairmanager_cardactivity);
  }
  
  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Notify after the content is set, so findViewById finds the views.
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void onViewChanged(HasViews paramHasViews)
  {
    statusSwitcher = ((JKViewSwitcher)paramHasViews.findViewById(R.id.jkvsStatus));
    listSwitcher = ((JKViewSwitcher)paramHasViews.findViewById(R.id.jkvsList));
    totalText = ((TextView)paramHasViews.findViewById(R.id.tvTotal));
    haveText = ((TextView)paramHasViews.findViewById(R.id.tvHave));
    sendText = ((TextView)paramHasViews.findViewById(R.id.tvSend));
    useText = ((TextView)paramHasViews.findViewById(R.id.tvUse));
    myCardText = ((TextView)paramHasViews.findViewById(R.id.tvMycard));
    giveRecordText = ((TextView)paramHasViews.findViewById(R.id.tvGiveRecord));
    lotteryText = ((TextView)paramHasViews.findViewById(R.id.tvLottery));
    numberInput = ((EditText)paramHasViews.findViewById(R.id.etNumber));
    listView = ((HMRefreshListView)paramHasViews.findViewById(R.id.hmrlvList));
    View localView1 = paramHasViews.findViewById(R.id.jkivBack);
    View localView2 = paramHasViews.findViewById(R.id.tvHelp);
    View localView3 = paramHasViews.findViewById(R.id.tvSendTo);
    View localView4 = paramHasViews.findViewById(R.id.tvSendFriend);
    View localView5 = paramHasViews.findViewById(R.id.tvSendCustom);
    // The tab labels are both bound fields and click targets. A null view is skipped instead of
    // throwing.
    if (myCardText != null) {
      myCardText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          selectMyCardTab();
        }
      });
    }
    if (giveRecordText != null) {
      giveRecordText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          selectGiveRecordTab();
        }
      });
    }
    if (lotteryText != null) {
      lotteryText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          selectLotteryTab();
        }
      });
    }
    if (localView1 != null) {
      localView1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          goBack();
        }
      });
    }
    if (localView2 != null) {
      localView2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          openPlaything();
        }
      });
    }
    if (localView3 != null) {
      localView3.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          showSendDialog();
        }
      });
    }
    if (localView4 != null) {
      localView4.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          sendToFriend();
        }
      });
    }
    if (localView5 != null) {
      localView5.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          sendToCustom();
        }
      });
    }
    // Runs after every field and listener is set, since init uses listView, the tabs and the
    // switchers.
    init();
  }
  
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Only request code 1 reaches onSendResult. Other codes go to super alone.
    switch (paramInt1)
    {
    case 1: 
      onSendResult(paramInt2, paramIntent);
    }
  }
}
