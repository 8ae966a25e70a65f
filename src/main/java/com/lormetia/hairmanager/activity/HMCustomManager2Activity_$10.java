package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click handler for the type A label, forwarding to filterTypeA on the activity.
 */
class HMCustomManager2Activity_$10
    implements View.OnClickListener
{

    final HMCustomManager2Activity_ activity;

    HMCustomManager2Activity_$10(HMCustomManager2Activity_ hmcustommanager2activity_) {
        activity = hmcustommanager2activity_;
    }

    @Override
    public void onClick(View view) {
        activity.filterTypeA();
    }


}
