package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Scale-back click handler that shrinks the image by one percent.
 */
class HMHairChangePositionActivity_$9 implements View.OnClickListener {
    final HMHairChangePositionActivity_ activity;

    HMHairChangePositionActivity_$9(HMHairChangePositionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.zoomOut();
    }
}
