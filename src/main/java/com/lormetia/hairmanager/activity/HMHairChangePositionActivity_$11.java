package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Down-arrow click handler that moves the image one unit down.
 */
class HMHairChangePositionActivity_$11 implements View.OnClickListener {
    final HMHairChangePositionActivity_ activity;

    HMHairChangePositionActivity_$11(HMHairChangePositionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.moveDown();
    }
}
