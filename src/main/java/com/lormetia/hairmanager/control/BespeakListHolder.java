package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates hairmanager_bespeaklistholder into itself and fills the four text fields of
 * BespeakListItemView. Create instances through build.
 */
public final class BespeakListHolder
  extends BespeakListItemView
  implements HasViews, OnViewChangedListener
{
  private boolean inflated = false;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  public BespeakListHolder(Context paramContext)
  {
    super(paramContext);
    init();
  }
  
  /**
   * The constructor alone does not inflate. build calls onFinishInflate so the returned view
   * already has its children.
   */
  public static BespeakListItemView build(Context paramContext)
  {
    BespeakListHolder localBespeakListHolder = new BespeakListHolder(paramContext);
    localBespeakListHolder.onFinishInflate();
    return localBespeakListHolder;
  }
  
  private void init()
  {
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }
  
  public void onFinishInflate()
  {
    // The flag stops a second inflate when the framework also calls onFinishInflate.
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.hairmanager_bespeaklistholder, this);
      this.viewNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  public void onViewChanged(HasViews paramHasViews)
  {
    this.timeView = ((JKTextView)paramHasViews.findViewById(R.id.jktvTime));
    this.nameView = ((JKTextView)paramHasViews.findViewById(R.id.jktvName));
    this.productView = ((JKTextView)paramHasViews.findViewById(R.id.jktvProduct));
    this.remarkView = ((JKTextView)paramHasViews.findViewById(R.id.jktvRemark));
    // Runs only after all four fields are assigned, so it can use them.
    initViews();
  }
}
