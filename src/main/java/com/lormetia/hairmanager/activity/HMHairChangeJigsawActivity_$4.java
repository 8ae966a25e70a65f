package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Right-arrow click handler that steps its activity to the next style.
 */
class HMHairChangeJigsawActivity_$4 implements View.OnClickListener {
    final HMHairChangeJigsawActivity_ activity;

    HMHairChangeJigsawActivity_$4(HMHairChangeJigsawActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.nextStyle();
    }
}
