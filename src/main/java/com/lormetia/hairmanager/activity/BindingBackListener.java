/*
 * Sends a click on the back view to HMBindingActivity's onBackClicked, which finishes that
 * activity.
 */
package com.lormetia.hairmanager.activity;

import android.view.View;

class BindingBackListener implements View.OnClickListener {
    final HMBindingActivity_ activity;

    BindingBackListener(HMBindingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
