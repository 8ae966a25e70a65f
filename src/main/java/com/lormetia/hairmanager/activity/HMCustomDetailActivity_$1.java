package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Avatar tap handler; opens the edit screen through openEdit.
 */
class HMCustomDetailActivity_$1 implements android.view.View.OnClickListener {

    final HMCustomDetailActivity_ activity;

    HMCustomDetailActivity_$1(HMCustomDetailActivity_ hmcustomdetailactivity_) {
        activity = hmcustomdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.openEdit();
    }
}
