/*
 * Subclass of MoreHairView that inflates hairmanager_morehairholder itself and binds the child
 * views by ID. build creates it and calls onFinishInflate, which inflates once and fires this
 * view's notifier. That reaches onViewChanged, which fills the fields and attaches listeners that
 * forward clicks to onPreviewClicked and onUseClicked.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreHairViewBuilder extends MoreHairView
  implements HasViews, OnViewChangedListener
{
  /**
   * Limits inflation to one time even when onFinishInflate is called again.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public MoreHairViewBuilder(Context context)
  {
    super(context);
    setupNotifier();
  }

  public static MoreHairView build(Context context)
  {
    MoreHairViewBuilder view = new MoreHairViewBuilder(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.hairmanager_morehairholder, this);
      this.viewNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void setupNotifier()
  {
    // Makes this view's notifier current only while registering, so the listener lands on it; the
    // old notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.bgLayout = ((LinearLayout)hasViews.findViewById(R.id.vlBg));
    this.image = ((JKImageView)hasViews.findViewById(R.id.jkivImage));
    this.downloadIcon = ((JKImageView)hasViews.findViewById(R.id.jkivDown));
    this.descText = ((TextView)hasViews.findViewById(R.id.tvDesc));
    // The null checks skip a listener whenever that ID is absent from the inflated layout.
    if (this.bgLayout != null)
      this.bgLayout.setOnClickListener(new MoreHairPreviewClickListener(this));
    if (this.downloadIcon != null)
      this.downloadIcon.setOnClickListener(new MoreHairUseClickListener(this));
  }
}
