package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Left-arrow click handler that moves the image one unit left.
 */
class HMHairChangePositionActivity_$12 implements View.OnClickListener {
    final HMHairChangePositionActivity_ activity;

    HMHairChangePositionActivity_$12(HMHairChangePositionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.moveLeft();
    }
}
