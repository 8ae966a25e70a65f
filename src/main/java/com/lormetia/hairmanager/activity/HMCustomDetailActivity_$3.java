package com.lormetia.hairmanager.activity;

import android.view.View;

// Referenced classes of package com.lormetia.hairmanager.activity:
//            HMCustomDetailActivity_

class HMCustomDetailActivity_$3 implements android.view.View.OnClickListener {

    /**
     * Buy record row handler; opens the list through openBuyList, and results under request code 6
     * reach onBuyListResult.
     */
    final HMCustomDetailActivity_ activity;

    HMCustomDetailActivity_$3(HMCustomDetailActivity_ hmcustomdetailactivity_) {
        activity = hmcustomdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.openBuyList();
    }
}
