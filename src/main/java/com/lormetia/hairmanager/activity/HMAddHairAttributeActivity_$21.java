package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Bound to hualiView. Passes the clicked view on, so onTagClicked knows which tag fired.
 */
class HMAddHairAttributeActivity_$21 implements View.OnClickListener {
    final HMAddHairAttributeActivity_ activity;

    HMAddHairAttributeActivity_$21(HMAddHairAttributeActivity_ hMActivity) {
        this.activity = hMActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onTagClicked(view);
    }
}
