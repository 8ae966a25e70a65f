/*
 * Holds the views of one appointment reminder row, looked up once at inflation by
 * RemindBespeakDayAdapter and kept in the row's tag. birthdayText shows the booked item and
 * remindText the booked time.
 */
package com.lormetia.hairmanager.adapter;

import android.widget.TextView;

import com.dalbeto.control.JKImageView;

class RemindBespeakDayHolder {
    TextView nickText;
    TextView birthdayText;
    TextView phoneText;
    TextView remindText;
    TextView remarkText;
    JKImageView callButton;
    JKImageView messageButton;
    final RemindBespeakDayAdapter adapter;

    RemindBespeakDayHolder(RemindBespeakDayAdapter adapter){
        this.adapter = adapter;
    }
}
