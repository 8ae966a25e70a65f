/*
 * Sends a click on the back view to the binding account activity's onBackClicked, which finishes
 * without setting a result.
 */
package com.lormetia.hairmanager.activity;

import android.view.View;

class BindingAccountBackListener implements View.OnClickListener {
    final HMBindingAccountActivity_ activity;

    BindingAccountBackListener(HMBindingAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClicked();
    }
}
