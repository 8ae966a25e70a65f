package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Attached to the add-custom image; shares showAddMenu with the vlAddCustom listener.
 */
class HMCustomManagerActivity_$5
    implements android.view.View.OnClickListener
{

    final HMCustomManagerActivity_ activity;

    HMCustomManagerActivity_$5(HMCustomManagerActivity_ activity_)
    {
        activity = activity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.showAddMenu();
    }
}
