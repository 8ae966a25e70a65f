package com.lormetia.hairmanager.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * List item click handler that passes only the position i to the activity. The clicked view and
 * row id are dropped.
 */
class HMCustomManager2Activity_$3
    implements AdapterView.OnItemClickListener
{

    final HMCustomManager2Activity_ activity;

    HMCustomManager2Activity_$3(HMCustomManager2Activity_ hmcustommanager2activity_) {
        activity = hmcustommanager2activity_;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        activity.onItemClick(i);
    }


}
