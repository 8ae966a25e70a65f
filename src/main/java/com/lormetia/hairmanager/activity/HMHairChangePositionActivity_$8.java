package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Scale click handler that enlarges the image by one percent.
 */
class HMHairChangePositionActivity_$8 implements View.OnClickListener {
    final HMHairChangePositionActivity_ activity;

    HMHairChangePositionActivity_$8(HMHairChangePositionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.zoomIn();
    }
}
