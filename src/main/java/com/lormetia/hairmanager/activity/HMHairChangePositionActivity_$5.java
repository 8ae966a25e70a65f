package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Fine-tuning label click handler that shows or hides the tune panel.
 */
class HMHairChangePositionActivity_$5 implements View.OnClickListener {
    final HMHairChangePositionActivity_ activity;

    HMHairChangePositionActivity_$5(HMHairChangePositionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toggleTunePanel();
    }
}
