package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Attached to the jkivClean view; each tap calls clearKeyword on the activity.
 */
class HMCustomManagerActivity_$4
    implements android.view.View.OnClickListener
{

    final HMCustomManagerActivity_ activity;

    HMCustomManagerActivity_$4(HMCustomManagerActivity_ activity_)
    {
        activity = activity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.clearKeyword();
    }
}
