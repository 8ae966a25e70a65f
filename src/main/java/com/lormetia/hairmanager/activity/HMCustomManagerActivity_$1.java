package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Attached to the jkivStatistics view; each tap calls openStatistics on the activity.
 */
class HMCustomManagerActivity_$1
    implements android.view.View.OnClickListener
{

    final HMCustomManagerActivity_ activity;

    HMCustomManagerActivity_$1(HMCustomManagerActivity_ activity_)
    {
        activity = activity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.openStatistics();
    }
}
