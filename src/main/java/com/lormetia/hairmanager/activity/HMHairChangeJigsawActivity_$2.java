package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Background-label click handler that opens the background list on its activity.
 */
class HMHairChangeJigsawActivity_$2 implements View.OnClickListener {
    final HMHairChangeJigsawActivity_ activity;

    HMHairChangeJigsawActivity_$2(HMHairChangeJigsawActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showBgList();
    }
}
