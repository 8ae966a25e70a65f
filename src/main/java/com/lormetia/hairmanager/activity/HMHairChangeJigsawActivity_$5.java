package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Save-and-share click handler that calls shareJigsaw on its activity.
 */
class HMHairChangeJigsawActivity_$5 implements View.OnClickListener {
    final HMHairChangeJigsawActivity_ activity;

    HMHairChangeJigsawActivity_$5(HMHairChangeJigsawActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareJigsaw();
    }
}
