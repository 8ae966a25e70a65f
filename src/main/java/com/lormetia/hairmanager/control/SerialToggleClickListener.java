package com.lormetia.hairmanager.control;

import android.view.View;

/**
 * Forwards taps on the show toggle to onToggleClick, which switches between the full and masked
 * code.
 */
class SerialToggleClickListener
  implements View.OnClickListener
{
  final MySerialViewBuilder owner;

  SerialToggleClickListener(MySerialViewBuilder paramMySerialViewBuilder)
  {
    this.owner = paramMySerialViewBuilder;
  }

  @Override
  public void onClick(View paramView)
  {
    this.owner.onToggleClick();
  }
}
