package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Handler for the vrCustom view that calls onWalkInClick on the activity.
 */
class HMCustomManager2Activity_$8
    implements View.OnClickListener
{

    final HMCustomManager2Activity_ activity;

    HMCustomManager2Activity_$8(HMCustomManager2Activity_ hmcustommanager2activity_) {
        activity = hmcustommanager2activity_;
    }

    @Override
    public void onClick(View view) {
        activity.onWalkInClick();
    }


}
