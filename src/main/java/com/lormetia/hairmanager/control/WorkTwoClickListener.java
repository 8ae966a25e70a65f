/*
 * Forwards a click on the second work image to the holder's openWork2, which needs at least two
 * shared photos.
 */
package com.lormetia.hairmanager.control;

import android.view.View;

class WorkTwoClickListener implements View.OnClickListener {

    final HairManHolderImpl holder;

    WorkTwoClickListener(HairManHolderImpl instance) {
        holder = instance;
    }

    @Override
    public void onClick(View view) {
        holder.openWork2();
    }

}
