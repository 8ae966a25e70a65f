package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Bound to the tvSubmit view. The jkivSave view triggers the same onConfirmClicked.
 */
class HMAddHairAttributeActivity_$14 implements View.OnClickListener {
    final HMAddHairAttributeActivity_ activity;

    HMAddHairAttributeActivity_$14(HMAddHairAttributeActivity_ hMActivity) {
        this.activity = hMActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onConfirmClicked();
    }
}
