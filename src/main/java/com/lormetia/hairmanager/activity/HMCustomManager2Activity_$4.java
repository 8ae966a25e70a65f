package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Back button click handler that delegates to onBackClick on the activity.
 */
class HMCustomManager2Activity_$4
    implements View.OnClickListener
{

    final HMCustomManager2Activity_ activity;

    HMCustomManager2Activity_$4(HMCustomManager2Activity_ hmcustommanager2activity_) {
        activity = hmcustommanager2activity_;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }


}
