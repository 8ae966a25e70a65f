package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Despite its number, this handler serves the type C label, calling filterTypeC.
 */
class HMCustomManager2Activity_$2
    implements View.OnClickListener
{

    final HMCustomManager2Activity_ activity;

    HMCustomManager2Activity_$2(HMCustomManager2Activity_ hmcustommanager2activity_) {
        activity = hmcustommanager2activity_;
    }

    @Override
    public void onClick(View view) {
        activity.filterTypeC();
    }


}
