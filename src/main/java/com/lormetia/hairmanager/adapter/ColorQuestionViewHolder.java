/*
 * Keeps a row's option grid and its ColorQuestionAdapter, together with the HMColorQuestionAdapter
 * that owns the row.
 */
package com.lormetia.hairmanager.adapter;

import com.dalbeto.control.JKGridView;

class ColorQuestionViewHolder {
    JKGridView gridView;

    ColorQuestionAdapter optionAdapter;

    final HMColorQuestionAdapter adapter;

    ColorQuestionViewHolder(HMColorQuestionAdapter adapter) {
        this.adapter = adapter;
    }
}
