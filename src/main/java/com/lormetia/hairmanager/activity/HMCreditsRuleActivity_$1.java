package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Back button handler; forwards the click to onBackClick, which finishes the activity.
 */
class HMCreditsRuleActivity_$1 implements android.view.View.OnClickListener {

    final HMCreditsRuleActivity_ activity;

    HMCreditsRuleActivity_$1(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
        activity = hmcreditsruleactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
