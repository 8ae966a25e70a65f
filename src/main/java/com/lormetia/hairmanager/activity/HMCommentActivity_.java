/*
 * Attaches view binding, click wiring and extra reading to the comment list activity through
 * AndroidAnnotations' view-change notifier. onCreate installs its own notifier, registers this
 * instance, reads the New extra, runs the parent onCreate and restores the old notifier, then sets
 * the layout. The setContentView overloads fire onViewChanged, which fills the view fields, hooks
 * up the back, retry and row handlers and finally calls initViews.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMCommentActivity_
  extends HMCommentActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after the parent onCreate triggers onViewChanged, and through it the
    // first comment load.
    setContentView(R.layout.hairmanager_commentactivity);
  }
  
  private void registerViewListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readExtras();
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    this.backImage = ((JKImageView)hasViews.findViewById(R.id.jkivBack));
    this.statusSwitcher = ((JKViewSwitcher)hasViews.findViewById(R.id.jkvsStatus));
    this.refreshLayout = ((JKPullToRefresh)hasViews.findViewById(R.id.jkptrRefresh));
    this.listView = ((HMRefreshListView)hasViews.findViewById(R.id.hmrlvList));
    View errorNetView = hasViews.findViewById(R.id.jkivErrorNet);
    if (this.backImage != null) {
      this.backImage.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HMCommentActivity_.this.onBackClick();
        }
      });
    }
    if (errorNetView != null) {
      errorNetView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HMCommentActivity_.this.onRetryClick();
        }
      });
    }
    if (this.listView != null) {
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
        {
          HMCommentActivity_.this.openDetail(position);
        }
      });
    }
    // initViews uses listView, refreshLayout and statusSwitcher directly, so it must come after
    // the lookups above and needs all three present in the layout.
    initViews();
  }
  
  private void readExtras()
  {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null)
    {
      // isNew keeps its false default when the key is absent; it is read before the parent
      // onCreate, so the first request already uses it.
      if (extras_.containsKey("New")) {
        this.isNew = extras_.getBoolean("New");
      }
    }
  }
  
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // A later intent updates isNew, and the next loadComments call passes it to the request.
    readExtras();
  }
}
