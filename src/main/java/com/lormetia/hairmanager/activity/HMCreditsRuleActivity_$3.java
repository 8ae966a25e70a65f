package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Routes a tap on the vlUserInfoSign row to score page 3.
 */
class HMCreditsRuleActivity_$3 implements android.view.View.OnClickListener {

    final HMCreditsRuleActivity_ activity;

    HMCreditsRuleActivity_$3(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
        activity = hmcreditsruleactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.openScoreRule3();
    }
}
