/*
 * Forwards a click on the download icon to MoreHairViewBuilder.onUseClicked, which asks the
 * current activity to download.
 */
package com.lormetia.hairmanager.control;

import android.view.View;

class MoreHairUseClickListener
  implements View.OnClickListener
{
  final MoreHairViewBuilder owner;

  MoreHairUseClickListener(MoreHairViewBuilder moreHairView)
  {
    this.owner = moreHairView;
  }

  @Override
  public void onClick(View view)
  {
    this.owner.onUseClicked();
  }
}
