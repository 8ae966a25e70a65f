package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click handler for the statistics view, forwarding to openStatistics on the held activity.
 */
class HMCustomManager2Activity_$1
    implements View.OnClickListener
{

    final HMCustomManager2Activity_ activity;

    HMCustomManager2Activity_$1(HMCustomManager2Activity_ hmcustommanager2activity_) {
        activity = hmcustommanager2activity_;
    }

    @Override
    public void onClick(View view) {
        activity.openStatistics();
    }


}
