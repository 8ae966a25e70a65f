/*
 * Caches a customer row's head image, name and phone views, so the adapter looks them up only once
 * for each inflated row.
 */
package com.lormetia.hairmanager.adapter;

import android.widget.TextView;

import com.dalbeto.control.JKImageView;

class CustomerViewHolder {
    JKImageView headImage;

    TextView nameView;

    TextView phoneView;

    final CustomerAlphabetAdapter adapter;

    CustomerViewHolder(CustomerAlphabetAdapter adapter) {
        this.adapter = adapter;
    }

}
