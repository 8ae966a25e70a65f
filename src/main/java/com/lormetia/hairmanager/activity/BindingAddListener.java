/*
 * Sends a click on the tvBinding view to HMBindingActivity's onAddClicked, which opens the account
 * binding screen.
 */
package com.lormetia.hairmanager.activity;

import android.view.View;

class BindingAddListener implements View.OnClickListener {
    final HMBindingActivity_ activity;

    BindingAddListener(HMBindingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddClicked();
    }
}
