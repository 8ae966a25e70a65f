/*
 * Sends a click on the bind view to the binding account activity's onBindClicked, which starts the
 * bind request.
 */
package com.lormetia.hairmanager.activity;

import android.view.View;

class BindingAccountBindListener implements View.OnClickListener {
    final HMBindingAccountActivity_ activity;

    BindingAccountBindListener(HMBindingAccountActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBindClicked();
    }
}
