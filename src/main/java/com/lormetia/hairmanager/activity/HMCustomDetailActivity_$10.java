package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Style row tap handler; starts the style test through onStyleTestClick.
 */
class HMCustomDetailActivity_$10 implements android.view.View.OnClickListener {

    final HMCustomDetailActivity_ activity;

    HMCustomDetailActivity_$10(HMCustomDetailActivity_ hmcustomdetailactivity_) {
        activity = hmcustomdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onStyleTestClick();
    }
}
