package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Back-button click handler that closes the activity it was built with.
 */
class HMHairChangeJigsawActivity_$1 implements View.OnClickListener {
    final HMHairChangeJigsawActivity_ activity;

    HMHairChangeJigsawActivity_$1(HMHairChangeJigsawActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.closeActivity();
    }
}
