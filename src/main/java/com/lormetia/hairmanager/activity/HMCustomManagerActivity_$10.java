package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Attached to the tvTypeC tab; each tap calls filterTypeC on the activity.
 */
class HMCustomManagerActivity_$10
    implements android.view.View.OnClickListener
{

    final HMCustomManagerActivity_ activity;

    HMCustomManagerActivity_$10(HMCustomManagerActivity_ activity_)
    {
        activity = activity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.filterTypeC();
    }
}
