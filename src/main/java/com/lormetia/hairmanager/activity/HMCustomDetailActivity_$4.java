package com.lormetia.hairmanager.activity;

import android.view.View;

// Referenced classes of package com.lormetia.hairmanager.activity:
//            HMCustomDetailActivity_

class HMCustomDetailActivity_$4 implements android.view.View.OnClickListener {

    /**
     * Bespeak record row handler; opens the list through openBespeakList, and results under
     * request code 7 reach onBespeakListResult.
     */
    final HMCustomDetailActivity_ activity;

    HMCustomDetailActivity_$4(HMCustomDetailActivity_ hmcustomdetailactivity_) {
        activity = hmcustomdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.openBespeakList();
    }
}
