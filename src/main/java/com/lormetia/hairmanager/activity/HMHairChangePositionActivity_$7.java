package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Rotate-back click handler that turns the image by minus one unit.
 */
class HMHairChangePositionActivity_$7 implements View.OnClickListener {
    final HMHairChangePositionActivity_ activity;

    HMHairChangePositionActivity_$7(HMHairChangePositionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.rotateLeft();
    }
}
