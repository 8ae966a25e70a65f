package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click handler for the type B label, forwarding to filterTypeB on the activity.
 */
class HMCustomManager2Activity_$11
    implements View.OnClickListener
{

    final HMCustomManager2Activity_ activity;

    HMCustomManager2Activity_$11(HMCustomManager2Activity_ hmcustommanager2activity_) {
        activity = hmcustommanager2activity_;
    }

    @Override
    public void onClick(View view) {
        activity.filterTypeB();
    }


}
