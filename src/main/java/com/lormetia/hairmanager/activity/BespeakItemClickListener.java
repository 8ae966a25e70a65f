/*
 * Turns a row click into a call to the activity's onItemClicked with the row position. The parent,
 * view and id arguments are dropped.
 */
package com.lormetia.hairmanager.activity;

import android.view.View;
import android.widget.AdapterView;

class BespeakItemClickListener implements AdapterView.OnItemClickListener {
    final HMBespeakListActivity_ activity;

    BespeakItemClickListener(HMBespeakListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClicked(position);
    }
}
