package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Bound to fangxingView. Passes the clicked view on, so onTagClicked knows which tag fired.
 */
class HMAddHairAttributeActivity_$6 implements View.OnClickListener {
    final HMAddHairAttributeActivity_ activity;

    HMAddHairAttributeActivity_$6(HMAddHairAttributeActivity_ hMActivity) {
        this.activity = hMActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onTagClicked(view);
    }
}
