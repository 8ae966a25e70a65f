/*
 * Forwards a click on the back view to the bespeak list activity's onBackClicked, which finishes
 * the activity.
 */
package com.lormetia.hairmanager.activity;

import android.view.View;

class BespeakBackClickListener implements View.OnClickListener {
    final HMBespeakListActivity_ activity;

    BespeakBackClickListener(HMBespeakListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
