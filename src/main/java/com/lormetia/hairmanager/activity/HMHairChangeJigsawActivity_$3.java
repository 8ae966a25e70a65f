package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Left-arrow click handler that steps its activity to the previous style.
 */
class HMHairChangeJigsawActivity_$3 implements View.OnClickListener {
    final HMHairChangeJigsawActivity_ activity;

    HMHairChangeJigsawActivity_$3(HMHairChangeJigsawActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.prevStyle();
    }
}
