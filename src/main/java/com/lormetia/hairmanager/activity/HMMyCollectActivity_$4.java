package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Forwards the clean button click to onClearClick, dropping the keyword filter.
 */
class HMMyCollectActivity_$4
        implements View.OnClickListener
{
    final HMMyCollectActivity_ activity;

    HMMyCollectActivity_$4(HMMyCollectActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.onClearClick();
    }
}
