/*
 * Forwards a click on the fourth work view to the holder's openWork4, which acts only if four
 * shared photos exist.
 */
package com.lormetia.hairmanager.control;

import android.view.View;

class WorkFourClickListener implements View.OnClickListener {

    final HairManHolderImpl holder;

    WorkFourClickListener(HairManHolderImpl instance) {
        holder = instance;
    }

    @Override
    public void onClick(View view) {
        holder.openWork4();
    }

}
