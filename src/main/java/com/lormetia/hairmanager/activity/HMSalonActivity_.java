/*
 * Binds the salon screen's layout views into the fields inherited from HMSalonActivity and routes
 * their clicks to that class's handler methods. onCreate installs this activity's notifier and
 * registers the activity with it in init_. It then runs the superclass onCreate, restores the
 * previous notifier and sets the content view. Every setContentView overload notifies listeners,
 * which calls onViewChanged: views are looked up, listeners attached, and afterViews runs last.
 * Because this happens on each setContentView call, the fields are rebound whenever the content is
 * replaced.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMSalonActivity_
  extends HMSalonActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Notifier owned by this activity; a listener registered while it is the current notifier is
   * told each time the content view changes.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The registration in init_ goes to whichever notifier is current, so this activity's notifier
    // is swapped in first and the previous one is put back after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The content is set only after super.onCreate returns, so view lookup and afterViews run
    // after the superclass setup.
    setContentView(R.layout.hairmanager_salonactivity);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Calls onViewChanged on this activity, which registered itself in init_.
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
    // findViewById returns null for an id missing from the layout, so these fields can be null;
    // listeners below are attached only to views that were found.
    startTimeView = ((TextView) hasViews.findViewById(R.id.tvStartTime));
    endTimeView = ((TextView) hasViews.findViewById(R.id.tvEndTime));
    statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
    storeEdit = ((JKEditText) hasViews.findViewById(R.id.jketStore));
    addressEdit = ((JKEditText) hasViews.findViewById(R.id.jketAddress));
    phoneEdit = ((JKEditText) hasViews.findViewById(R.id.jketPhone));
    introduceEdit = ((EditText) hasViews.findViewById(R.id.etIntroduce));
    gridView = ((JKGridView) hasViews.findViewById(R.id.jkgvGrid));
    View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
    View view_jkivSave = hasViews.findViewById(R.id.jkivSave);
    View view_tvSubmit = hasViews.findViewById(R.id.tvSubmit);
    if (view_jkivBack != null) {
      view_jkivBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onBackClick();
        }
      });
    }
    if (startTimeView!= null) {
      startTimeView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onStartTimeClick();
        }
      });
    }
    if (endTimeView!= null) {
      endTimeView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onEndTimeClick();
        }
      });
    }
    if (view_jkivSave!= null) {
      view_jkivSave.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onSaveClick();
        }
      });
    }
    // The save icon and the submit text both call onSaveClick, so either one starts the same save.
    if (view_tvSubmit!= null) {
      view_tvSubmit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onSaveClick();
        }
      });
    }
    if (gridView!= null) {
      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
          // Only the item position is passed on; the row id l is dropped.
          onGridItemClick(i);
        }
      });
      gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
          onGridItemLongClick(i);
          // Returning true consumes the long press, so the view does not go on to handle it as an
          // ordinary click.
          return true;
        }
      });
    }
    // Runs after every field is bound and every listener is attached.
    afterViews();
  }

}
