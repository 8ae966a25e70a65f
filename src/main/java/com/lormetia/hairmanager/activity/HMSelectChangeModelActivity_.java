/*
 * Binds the model grid and back button into HMSelectChangeModelActivity's fields and creates the
 * injected adapter. init_ registers the activity with this notifier and builds the adapter before
 * super.onCreate. setContentView then triggers onViewChanged, which binds the views, attaches the
 * back and item-click listeners and finally calls setupGrid.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.ModelImageAdapter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMSelectChangeModelActivity_
  extends HMSelectChangeModelActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.hairmanager_selectmodelactivity);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Created before any view exists, so the adapter is already non-null when setupGrid runs.
    adapter = ModelImageAdapter_.newInstance(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
    // setupGrid does not null-check gridView, so the layout must contain jkgvGrid.
    gridView = ((JKGridView) hasViews.findViewById(R.id.jkgvGrid));
    if (backButton!= null) {
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          goBack();
        }
      });
    }
    if (gridView!= null) {
      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
          // Only the position is forwarded to onModelSelected; the row id is dropped.
          onModelSelected(i);
        }
      });
    }
    // Runs last, after both listeners are attached.
    setupGrid();
  }

}
