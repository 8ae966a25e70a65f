package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Right-arrow click handler that moves the image one unit right.
 */
class HMHairChangePositionActivity_$2 implements View.OnClickListener {
    final HMHairChangePositionActivity_ activity;

    HMHairChangePositionActivity_$2(HMHairChangePositionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.moveRight();
    }
}
