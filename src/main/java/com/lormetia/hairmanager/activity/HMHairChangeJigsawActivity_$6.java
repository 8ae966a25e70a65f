package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Free-mode radio click handler that switches its activity to free join.
 */
class HMHairChangeJigsawActivity_$6 implements View.OnClickListener {
    final HMHairChangeJigsawActivity_ activity;

    HMHairChangeJigsawActivity_$6(HMHairChangeJigsawActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showFreeJoin();
    }
}
