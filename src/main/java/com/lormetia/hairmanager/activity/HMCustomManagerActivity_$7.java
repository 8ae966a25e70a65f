package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Attached to the tvAll tab; each tap calls filterAll on the activity.
 */
class HMCustomManagerActivity_$7
    implements android.view.View.OnClickListener
{

    final HMCustomManagerActivity_ activity;

    HMCustomManagerActivity_$7(HMCustomManagerActivity_ activity_)
    {
        activity = activity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.filterAll();
    }
}
