package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Forwards the jkivDelete click to onEditClick, toggling the adapter's edit mode.
 */
class HMMyCollectActivity_$5
        implements View.OnClickListener
{
    final HMMyCollectActivity_ activity;

    HMMyCollectActivity_$5(HMMyCollectActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.onEditClick();
    }
}
