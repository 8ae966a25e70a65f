/*
 * Keeps the looked-up views of one birthday reminder row, so RemindBirthdayAdapter can rebind a
 * recycled row from its tag without searching the layout again.
 */
package com.lormetia.hairmanager.adapter;

import android.widget.TextView;

import com.dalbeto.control.JKImageView;

class RemindBirthdayHolder {
    TextView nickText;
    TextView birthdayText;
    TextView phoneText;
    TextView remindText;
    JKImageView callButton;
    JKImageView messageButton;
    final RemindBirthdayAdapter adapter;

    RemindBirthdayHolder(RemindBirthdayAdapter adapter){
        this.adapter = adapter;
    }
}
