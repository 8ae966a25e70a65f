package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Routes a tap on the vlInviteRule row to score page 9.
 */
class HMCreditsRuleActivity_$8 implements android.view.View.OnClickListener {

    final HMCreditsRuleActivity_ activity;

    HMCreditsRuleActivity_$8(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
        activity = hmcreditsruleactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.openScoreRule9();
    }
}
