/*
 * Forwards a click on the third work image to the holder's openWork3, which needs at least three
 * shared photos.
 */
package com.lormetia.hairmanager.control;

import android.view.View;

class WorkThreeClickListener implements View.OnClickListener {

    final HairManHolderImpl holder;

    WorkThreeClickListener(HairManHolderImpl instance) {
        holder = instance;
    }

    @Override
    public void onClick(View view) {
        holder.openWork3();
    }

}
