/*
 * Forwards each click on the follow text to the holder's onFollowClick, which chooses between
 * login, follow and unfollow.
 */
package com.lormetia.hairmanager.control;

import android.view.View;

class FollowClickListener implements View.OnClickListener {

    final HairManHolderImpl holder;

    FollowClickListener(HairManHolderImpl instance) {
        holder = instance;
    }

    @Override
    public void onClick(View view) {
        holder.onFollowClick();
    }

}
