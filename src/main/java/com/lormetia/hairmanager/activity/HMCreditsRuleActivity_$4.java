package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Routes a tap on the vlPublishRule row to score page 5.
 */
class HMCreditsRuleActivity_$4 implements android.view.View.OnClickListener {

    final HMCreditsRuleActivity_ activity;

    HMCreditsRuleActivity_$4(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
        activity = hmcreditsruleactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.openScoreRule5();
    }
}
