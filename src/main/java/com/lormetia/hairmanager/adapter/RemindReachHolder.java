/*
 * Keeps the looked-up views of one arrival reminder row, so RemindReachAdapter can rebind a
 * recycled row from its tag.
 */
package com.lormetia.hairmanager.adapter;

import android.widget.TextView;

import com.dalbeto.control.JKImageView;

class RemindReachHolder {
    TextView nickText;
    TextView reachText;
    TextView phoneText;
    TextView remindText;
    JKImageView callButton;
    JKImageView messageButton;
    final RemindReachAdapter adapter;

    RemindReachHolder(RemindReachAdapter adapter){
        this.adapter = adapter;
    }
}
