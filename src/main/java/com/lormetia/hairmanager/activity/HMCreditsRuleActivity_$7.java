package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Routes a tap on the vlAddCustomRule row to score page 8.
 */
class HMCreditsRuleActivity_$7 implements android.view.View.OnClickListener {

    final HMCreditsRuleActivity_ activity;

    HMCreditsRuleActivity_$7(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
        activity = hmcreditsruleactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.openScoreRule8();
    }
}
