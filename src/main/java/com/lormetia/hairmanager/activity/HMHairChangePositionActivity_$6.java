package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Rotate click handler that turns the image by plus one unit.
 */
class HMHairChangePositionActivity_$6 implements View.OnClickListener {
    final HMHairChangePositionActivity_ activity;

    HMHairChangePositionActivity_$6(HMHairChangePositionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.rotateRight();
    }
}
