package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Attached to the tvTypeB tab; each tap calls filterTypeB on the activity.
 */
class HMCustomManagerActivity_$9
    implements android.view.View.OnClickListener
{

    final HMCustomManagerActivity_ activity;

    HMCustomManagerActivity_$9(HMCustomManagerActivity_ activity_)
    {
        activity = activity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.filterTypeB();
    }
}
