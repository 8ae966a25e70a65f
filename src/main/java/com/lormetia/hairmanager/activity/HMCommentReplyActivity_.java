/*
 * Connects the comment reply activity to its layout through AndroidAnnotations' view-change
 * notifier. During onCreate it registers itself on its own notifier and reads the photo id, parent
 * id, title and index extras before the parent onCreate runs. Setting the layout afterwards
 * triggers onViewChanged, which fills the back, content and title fields, wires the back and
 * submit clicks, and calls initViews to show the title.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMCommentReplyActivity_
  extends HMCommentReplyActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier keeps later registrations from landing on this instance's
    // notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.hairmanager_commentreplyactivity);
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
    this.contentEdit = ((JKEditText)hasViews.findViewById(R.id.jketContent));
    // titleView must be bound before initViews runs, because initViews writes the title text into
    // it.
    this.titleView = ((TextView)hasViews.findViewById(R.id.tvTitle));
    View rightView = hasViews.findViewById(R.id.tvRight);
    if (this.backImage != null) {
      this.backImage.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HMCommentReplyActivity_.this.onBackClick();
        }
      });
    }
    // The submit handler is attached to tvRight without keeping a field for that view; if the view
    // is missing, submit stays unwired.
    if (rightView != null) {
      rightView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HMCommentReplyActivity_.this.onSubmitClick();
        }
      });
    }
    initViews();
  }
  
  private void readExtras()
  {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null)
    {
      // Each extra overwrites its field only when its key is present, so absent ones keep earlier
      // values: null for the strings and false for index on first creation.
      if (extras_.containsKey("PhotoID")) {
        this.photoId = extras_.getString("PhotoID");
      }
      if (extras_.containsKey("ParentID")) {
        this.parentId = extras_.getString("ParentID");
      }
      if (extras_.containsKey("Title")) {
        this.title = extras_.getString("Title");
      }
      if (extras_.containsKey("Index")) {
        this.index = extras_.getBoolean("Index");
      }
    }
  }
  
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Re-reading on a new intent refreshes the ids used by the next submit, but the title already
    // shown is not redrawn.
    readExtras();
  }
}
