/*
 * Forwards a click on the add view to the bespeak list activity's onAddClicked, which opens the
 * add screen.
 */
package com.lormetia.hairmanager.activity;

import android.view.View;

class BespeakAddClickListener implements View.OnClickListener {
    final HMBespeakListActivity_ activity;

    BespeakAddClickListener(HMBespeakListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddClicked();
    }
}
