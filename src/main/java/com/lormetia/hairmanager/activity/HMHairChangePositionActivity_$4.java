package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Background-label click handler that shows or hides the cover image.
 */
class HMHairChangePositionActivity_$4 implements View.OnClickListener {
    final HMHairChangePositionActivity_ activity;

    HMHairChangePositionActivity_$4(HMHairChangePositionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toggleBg();
    }
}
