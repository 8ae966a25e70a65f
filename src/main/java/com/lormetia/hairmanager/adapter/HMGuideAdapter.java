/*
 * Supplies five guide pages as fragments, each told its own position; because getItemPosition
 * reports POSITION_NONE, a data-set change makes the pager treat every page as removed and rebuild
 * it.
 */
package com.lormetia.hairmanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lormetia.hairmanager.activity.HMGuideItemFragment;
import com.lormetia.hairmanager.activity.HMGuideItemFragment_;

public class HMGuideAdapter extends FragmentPagerAdapter {

    public HMGuideAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position)
    {
        // A new fragment is made each time the pager asks for one, and it is given the page index
        // so it knows which guide page to show.
        HMGuideItemFragment fragment =new HMGuideItemFragment_();
        fragment.setPosition(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return 5;
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
