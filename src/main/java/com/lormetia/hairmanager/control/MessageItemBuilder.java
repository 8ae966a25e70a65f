package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the message item layout into this view and assigns its child views to the fields
 * declared in MessageHolder.
 */
public final class MessageItemBuilder
  extends MessageHolder
  implements HasViews, OnViewChangedListener
{
  private boolean inflated = false;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  public MessageItemBuilder(Context paramContext)
  {
    super(paramContext);
    setupNotifier();
  }
  
  /**
   * The view is built in code rather than from XML, so the framework never calls onFinishInflate;
   * build() calls it to inflate the layout.
   */
  public static MessageHolder build(Context paramContext)
  {
    MessageItemBuilder localMessageItemBuilder = new MessageItemBuilder(paramContext);
    localMessageItemBuilder.onFinishInflate();
    return localMessageItemBuilder;
  }
  
  @Override
  public void onFinishInflate()
  {
    // The flag keeps inflation to one pass even if onFinishInflate is called again.
    if (!this.inflated)
    {
      this.inflated = true;
      inflate(getContext(), R.layout.hairmanager_messageholder, this);
      this.viewNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  /**
   * This instance's notifier is installed only while registering, so the listener lands on
   * viewNotifier; the previous global notifier is then restored.
   */
  private void setupNotifier()
  {
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.avatarView = ((JKImageView)paramHasViews.findViewById(R.id.jkivHead));
    this.nameView = ((JKTextView)paramHasViews.findViewById(R.id.jktvName));
    this.contentView = ((JKTextView)paramHasViews.findViewById(R.id.jktvContent));
    this.timeView = ((TextView)paramHasViews.findViewById(R.id.tvTime));
    this.numView = ((TextView)paramHasViews.findViewById(R.id.tvNum));
    // Runs after all five fields are assigned, so setupViews can rely on them.
    setupViews();
  }
}
