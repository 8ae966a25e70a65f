/*
 * Forwards a click on the package background to MoreHairViewBuilder.onPreviewClicked, which opens
 * the preview screen.
 */
package com.lormetia.hairmanager.control;

import android.view.View;

class MoreHairPreviewClickListener
  implements View.OnClickListener
{
  final MoreHairViewBuilder owner;

  MoreHairPreviewClickListener(MoreHairViewBuilder builder)
  {
    this.owner = builder;
  }

  @Override
  public void onClick(View view)
  {
    this.owner.onPreviewClicked();
  }
}
