package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Attached to the tvTypeA tab; each tap calls filterTypeA on the activity.
 */
class HMCustomManagerActivity_$8
    implements android.view.View.OnClickListener
{

    final HMCustomManagerActivity_ activity;

    HMCustomManagerActivity_$8(HMCustomManagerActivity_ activity_)
    {
        activity = activity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.filterTypeA();
    }
}
