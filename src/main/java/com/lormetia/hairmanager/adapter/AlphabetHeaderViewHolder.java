/*
 * Caches the header TextView of one sticky alphabet header, together with the AlphabetIndexAdapter
 * that created it.
 */
package com.lormetia.hairmanager.adapter;

import android.widget.TextView;

class AlphabetHeaderViewHolder {
    TextView textView;

    final AlphabetIndexAdapter adapter;

    AlphabetHeaderViewHolder(AlphabetIndexAdapter adapter) {
        this.adapter = adapter;
    }
}
