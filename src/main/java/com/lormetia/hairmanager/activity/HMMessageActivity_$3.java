package com.lormetia.hairmanager.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes only the clicked row position to onItemClick; the view and the row id are dropped.
 */
class HMMessageActivity_$3
  implements AdapterView.OnItemClickListener
{
  final HMMessageActivity_ activity;
  
  HMMessageActivity_$3(HMMessageActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.onItemClick(position);
  }
}
