package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Routes a tap on the vlCommentRule row to score page 6.
 */
class HMCreditsRuleActivity_$5 implements android.view.View.OnClickListener {

    final HMCreditsRuleActivity_ activity;

    HMCreditsRuleActivity_$5(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
        activity = hmcreditsruleactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.openScoreRule6();
    }
}
