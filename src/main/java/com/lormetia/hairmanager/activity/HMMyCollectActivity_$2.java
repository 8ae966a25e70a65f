package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Forwards the retry button click to onRetryClick, reloading page one.
 */
class HMMyCollectActivity_$2
        implements View.OnClickListener
{
    final HMMyCollectActivity_ activity;

    HMMyCollectActivity_$2(HMMyCollectActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.onRetryClick();
    }
}
