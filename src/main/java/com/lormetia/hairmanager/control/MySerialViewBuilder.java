/*
 * Subclass of MySerialView that inflates hairmanager_myserialholder itself and binds codeText,
 * titleText and showToggle by ID. It routes the toggle's click to onToggleClick through
 * SerialToggleClickListener. build constructs the view and calls onFinishInflate, so callers get a
 * view whose children are already bound.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MySerialViewBuilder extends MySerialView
  implements HasViews, OnViewChangedListener
{
  /**
   * Prevents a second inflation when onFinishInflate runs more than once.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public MySerialViewBuilder(Context context)
  {
    super(context);
    setupNotifier();
  }

  public static MySerialView build(Context context)
  {
    MySerialViewBuilder view = new MySerialViewBuilder(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.hairmanager_myserialholder, this);
      this.viewNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void setupNotifier()
  {
    // This view's notifier is current only during registration, which ties the listener to it; the
    // previous notifier is then restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.codeText = ((TextView)hasViews.findViewById(R.id.tvCode));
    this.titleText = ((TextView)hasViews.findViewById(R.id.tvTitle));
    this.showToggle = ((JKImageView)hasViews.findViewById(R.id.jkivShow));
    if (this.showToggle != null)
      this.showToggle.setOnClickListener(new SerialToggleClickListener(this));
    // initViews runs only after the three fields are assigned.
    initViews();
  }
}
