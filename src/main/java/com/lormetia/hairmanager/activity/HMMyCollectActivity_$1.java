package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Forwards the back button click to onBackClick on the bound activity.
 */
class HMMyCollectActivity_$1
        implements View.OnClickListener
{
    final HMMyCollectActivity_ activity;

    HMMyCollectActivity_$1(HMMyCollectActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.onBackClick();
    }
}
