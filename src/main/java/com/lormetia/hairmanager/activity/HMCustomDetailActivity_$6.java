package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Tapping the remark text opens the same edit screen as the avatar.
 */
class HMCustomDetailActivity_$6 implements android.view.View.OnClickListener {

    final HMCustomDetailActivity_ activity;

    HMCustomDetailActivity_$6(HMCustomDetailActivity_ hmcustomdetailactivity_) {
         activity = hmcustomdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.openEdit();
    }
}
