package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Back-button click handler that closes the activity it was built with.
 */
class HMHairChangePositionActivity_$1 implements View.OnClickListener {
    final HMHairChangePositionActivity_ activity;

    HMHairChangePositionActivity_$1(HMHairChangePositionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.closeActivity();
    }
}
