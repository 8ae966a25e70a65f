package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Next-button click handler that opens the preview with the current placement.
 */
class HMHairChangePositionActivity_$3 implements View.OnClickListener {
    final HMHairChangePositionActivity_ activity;

    HMHairChangePositionActivity_$3(HMHairChangePositionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openPreview();
    }
}
