package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Handler for the vlAddCustom view, sharing showAddMenu with the $6 handler.
 */
class HMCustomManager2Activity_$7
    implements View.OnClickListener
{

    final HMCustomManager2Activity_ activity;

    HMCustomManager2Activity_$7(HMCustomManager2Activity_ hmcustommanager2activity_) {
        activity = hmcustommanager2activity_;
    }

    @Override
    public void onClick(View view) {
        activity.showAddMenu();
    }


}
