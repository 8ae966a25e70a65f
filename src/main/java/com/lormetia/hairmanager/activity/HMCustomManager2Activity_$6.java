package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Add-custom button handler that opens the same add menu as $7.
 */
class HMCustomManager2Activity_$6
    implements View.OnClickListener
{

    final HMCustomManager2Activity_ activity;

    HMCustomManager2Activity_$6(HMCustomManager2Activity_ hmcustommanager2activity_) {
        activity = hmcustommanager2activity_;
    }

    @Override
    public void onClick(View view) {
        activity.showAddMenu();
    }


}
