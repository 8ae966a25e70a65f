package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Visit record row handler; opens the list through openVisitList.
 */
class HMCustomDetailActivity_$5 implements android.view.View.OnClickListener {

    final HMCustomDetailActivity_ activity;

    HMCustomDetailActivity_$5(HMCustomDetailActivity_ hmcustomdetailactivity_) {
        activity = hmcustomdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.openVisitList();
    }
}
