package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Forwards the filter button click to onFilterClick, opening keyword selection.
 */
class HMMyCollectActivity_$3
        implements View.OnClickListener
{
    final HMMyCollectActivity_ activity;

    HMMyCollectActivity_$3(HMMyCollectActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.onFilterClick();
    }
}
