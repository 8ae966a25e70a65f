package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Routes a tap on the vlRuleSign row to score page 4.
 */
class HMCreditsRuleActivity_$2 implements android.view.View.OnClickListener {

    final HMCreditsRuleActivity_ activity;

    HMCreditsRuleActivity_$2(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
        activity = hmcreditsruleactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.openScoreRule4();
    }
}
