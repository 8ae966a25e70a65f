package com.lormetia.hairmanager.control;

import android.view.View;

/**
 * Forwards taps on the download icon to the owner's onUseClicked.
 */
class MoreHairUseClickListener
  implements View.OnClickListener
{
  final MoreHairViewBuilder owner;

  MoreHairUseClickListener(MoreHairViewBuilder paramMoreHairViewBuilder)
  {
    this.owner = paramMoreHairViewBuilder;
  }

  @Override
  public void onClick(View paramView)
  {
    this.owner.onUseClicked();
  }
}
