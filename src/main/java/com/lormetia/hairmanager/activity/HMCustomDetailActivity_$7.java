package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Tapping the phone row opens the edit screen, not a call.
 */
class HMCustomDetailActivity_$7 implements android.view.View.OnClickListener {

    final HMCustomDetailActivity_ activity;

    HMCustomDetailActivity_$7(HMCustomDetailActivity_ hmcustomdetailactivity_) {
        activity = hmcustomdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.openEdit();
    }
}
