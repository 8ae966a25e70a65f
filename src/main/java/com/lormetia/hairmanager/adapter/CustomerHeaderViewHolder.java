/*
 * Caches the letter TextView of one customer header, together with the CustomerAlphabetAdapter
 * that made it.
 */
package com.lormetia.hairmanager.adapter;

import android.widget.TextView;

class CustomerHeaderViewHolder {
    TextView textView;

    final CustomerAlphabetAdapter adapter;

    CustomerHeaderViewHolder(CustomerAlphabetAdapter adapter) {
        this.adapter = adapter;
    }
}
