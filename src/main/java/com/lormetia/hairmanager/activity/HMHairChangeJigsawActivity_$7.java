package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sequence radio click handler that switches its activity to sequential join.
 */
class HMHairChangeJigsawActivity_$7 implements View.OnClickListener {
    final HMHairChangeJigsawActivity_ activity;

    HMHairChangeJigsawActivity_$7(HMHairChangeJigsawActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showSeqJoin();
    }
}
