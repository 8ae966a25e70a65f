package com.lormetia.hairmanager.control;

import android.view.View;

/**
 * Forwards taps on the background layout to the owner's onPreviewClicked.
 */
class MoreHairPreviewClickListener
  implements View.OnClickListener
{
  final MoreHairViewBuilder owner;

  MoreHairPreviewClickListener(MoreHairViewBuilder paramMoreHairViewBuilder)
  {
    this.owner = paramMoreHairViewBuilder;
  }

  @Override
  public void onClick(View paramView)
  {
    this.owner.onPreviewClicked();
  }
}
