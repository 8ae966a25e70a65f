/*
 * Forwards a click on the first work image to the holder's openWork1, which acts only if a shared
 * photo exists.
 */
package com.lormetia.hairmanager.control;

import android.view.View;

class WorkOneClickListener implements View.OnClickListener {

    final HairManHolderImpl holder;

    WorkOneClickListener(HairManHolderImpl instance) {
        holder = instance;
    }

    @Override
    public void onClick(View view) {
        holder.openWork1();
    }

}
