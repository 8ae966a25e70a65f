package com.lormetia.hairmanager.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Only the clicked position is forwarded; the adapter view, row view and row id are ignored.
 */
class HMCustomManagerActivity_$2
    implements android.widget.AdapterView.OnItemClickListener
{

    final HMCustomManagerActivity_ activity;

    HMCustomManagerActivity_$2(HMCustomManagerActivity_ activity_)
    {
        activity = activity_;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.onCustomItemClick(i);
    }
}
