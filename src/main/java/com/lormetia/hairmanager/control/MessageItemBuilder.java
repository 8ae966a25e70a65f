/*
 * Builds a MessageHolder whose children come from the hairmanager_messageholder layout. The
 * constructor registers the view with its own OnViewChangedNotifier. onFinishInflate, called by
 * build or by the framework, inflates the layout once and fires that notifier. This reaches
 * onViewChanged, which fills the inherited view fields and calls setupViews.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageItemBuilder
  extends MessageHolder
  implements HasViews, OnViewChangedListener
{
  /**
   * Stops onFinishInflate from adding the layout a second time when build and the framework both
   * call it.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  public MessageItemBuilder(Context context)
  {
    super(context);
    setupNotifier();
  }
  
  /**
   * Returns a holder whose children are already inflated and bound, because build calls
   * onFinishInflate itself.
   */
  public static MessageHolder build(Context context)
  {
    MessageItemBuilder holder = new MessageItemBuilder(context);
    holder.onFinishInflate();
    return holder;
  }
  
  @Override
  public void onFinishInflate()
  {
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.hairmanager_messageholder, this);
      this.viewNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  private void setupNotifier()
  {
    // Makes this view's notifier current only for the static register call, so the listener
    // attaches to it, then restores the previous notifier for other views.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // setupViews runs only after all five fields are looked up, so it sees the inflated children.
    this.avatarView = ((JKImageView)hasViews.findViewById(R.id.jkivHead));
    this.nameView = ((JKTextView)hasViews.findViewById(R.id.jktvName));
    this.contentView = ((JKTextView)hasViews.findViewById(R.id.jktvContent));
    this.timeView = ((TextView)hasViews.findViewById(R.id.tvTime));
    this.numView = ((TextView)hasViews.findViewById(R.id.tvNum));
    setupViews();
  }
}
