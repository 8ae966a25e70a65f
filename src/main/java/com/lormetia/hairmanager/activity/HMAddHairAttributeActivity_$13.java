package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Bound to the jkivSave view. The tvSubmit view triggers the same onConfirmClicked.
 */
class HMAddHairAttributeActivity_$13 implements View.OnClickListener {
    final HMAddHairAttributeActivity_ activity;

    HMAddHairAttributeActivity_$13(HMAddHairAttributeActivity_ hMActivity) {
        this.activity = hMActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onConfirmClicked();
    }
}
