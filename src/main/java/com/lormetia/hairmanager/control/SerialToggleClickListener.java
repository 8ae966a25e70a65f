/*
 * Forwards a click on the show toggle to MySerialViewBuilder.onToggleClick, which masks or reveals
 * the code.
 */
package com.lormetia.hairmanager.control;

import android.view.View;

class SerialToggleClickListener
  implements View.OnClickListener
{
  final MySerialViewBuilder owner;

  SerialToggleClickListener(MySerialViewBuilder serialView)
  {
    this.owner = serialView;
  }

  @Override
  public void onClick(View view)
  {
    this.owner.onToggleClick();
  }
}
