/*
 * Builds a list-item view for one bespeak entry by inflating hairmanager_bespeaklistholder into
 * itself, then pointing the inherited timeView, nameView, productView and remarkView fields at the
 * inflated children. The constructor registers the instance with its own notifier. build then
 * calls onFinishInflate, whose inflation fires that notifier and so calls onViewChanged, which
 * means the lookups run only after the children exist.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BespeakListHolder
  extends BespeakListItemView
  implements HasViews, OnViewChangedListener
{
  /**
   * Guards inflation so the layout is added once even when onFinishInflate is called again.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  public BespeakListHolder(Context context)
  {
    super(context);
    init();
  }
  
  public static BespeakListItemView build(Context context)
  {
    BespeakListHolder holder = new BespeakListHolder(context);
    holder.onFinishInflate();
    return holder;
  }
  
  private void init()
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public void onFinishInflate()
  {
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.hairmanager_bespeaklistholder, this);
      this.viewNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    this.timeView = ((JKTextView)hasViews.findViewById(R.id.jktvTime));
    this.nameView = ((JKTextView)hasViews.findViewById(R.id.jktvName));
    this.productView = ((JKTextView)hasViews.findViewById(R.id.jktvProduct));
    this.remarkView = ((JKTextView)hasViews.findViewById(R.id.jktvRemark));
    // Runs after all four fields are set, so initViews can rely on them.
    initViews();
  }
}
