package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Attached to the vlAddCustom view; same action as the add-custom image.
 */
class HMCustomManagerActivity_$6
    implements android.view.View.OnClickListener
{

    final HMCustomManagerActivity_ activity;

    HMCustomManagerActivity_$6(HMCustomManagerActivity_ activity_)
    {
        activity = activity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.showAddMenu();
    }
}
