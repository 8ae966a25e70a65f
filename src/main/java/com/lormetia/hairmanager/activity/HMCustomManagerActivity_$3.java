package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Attached to the back button; each tap calls closeScreen on the activity.
 */
class HMCustomManagerActivity_$3
    implements android.view.View.OnClickListener
{

    final HMCustomManagerActivity_ activity;

    HMCustomManagerActivity_$3(HMCustomManagerActivity_ activity_)
    {
        activity = activity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.closeScreen();
    }
}
