package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Routes a tap on the vlShareRule row to score page 7.
 */
class HMCreditsRuleActivity_$6 implements android.view.View.OnClickListener {

    final HMCreditsRuleActivity_ activity;

    HMCreditsRuleActivity_$6(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
        activity = hmcreditsruleactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.openScoreRule7();
    }
}
