package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Up-arrow click handler that moves the image one unit up.
 */
class HMHairChangePositionActivity_$10 implements View.OnClickListener {
    final HMHairChangePositionActivity_ activity;

    HMHairChangePositionActivity_$10(HMHairChangePositionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.moveUp();
    }
}
