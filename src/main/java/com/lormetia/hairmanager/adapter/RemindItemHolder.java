/*
 * Holds the views of one reminder row for CustomerRemindAdapter, including the root layout and the
 * item, date and remark texts, along with the owning adapter. The row's views are then found once
 * and reused.
 */
package com.lormetia.hairmanager.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;

class RemindItemHolder {
    TextView nickText;
    LinearLayout rootLayout;
    TextView itemText;
    TextView dateText;
    TextView phoneText;
    TextView remindText;
    TextView remarkText;
    JKImageView callButton;
    JKImageView messageButton;
    final CustomerRemindAdapter adapter;

    RemindItemHolder(CustomerRemindAdapter adapter){
        this.adapter = adapter;
    }
}
