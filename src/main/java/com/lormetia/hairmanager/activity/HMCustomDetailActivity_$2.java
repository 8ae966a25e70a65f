package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Back button handler; forwards the click to onBackClick.
 */
class HMCustomDetailActivity_$2 implements android.view.View.OnClickListener {

    final HMCustomDetailActivity_ activity;

    HMCustomDetailActivity_$2(HMCustomDetailActivity_ hmcustomdetailactivity_) {
        activity = hmcustomdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
