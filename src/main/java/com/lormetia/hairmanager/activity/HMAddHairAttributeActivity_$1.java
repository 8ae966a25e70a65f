package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Bound to backImage. Forwards the click to onBackClicked and ignores the view argument.
 */
class HMAddHairAttributeActivity_$1 implements View.OnClickListener {
    final HMAddHairAttributeActivity_ activity;

    HMAddHairAttributeActivity_$1(HMAddHairAttributeActivity_ hMActivity) {
        this.activity = hMActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked();
    }
}
