/*
 * Keeps a style question row's two labels, its two grids with their picture adapters, a thumbnail
 * selector adapter, and the HMStyleQuestionAdapter that owns the row.
 */
package com.lormetia.hairmanager.adapter;

import android.widget.TextView;

import com.dalbeto.control.JKGridView;

class StyleQuestionViewHolder {
    TextView firstLabel;

    TextView secondLabel;

    JKGridView firstGrid;

    JKGridView secondGrid;

    StylePictureQuestionAdapter firstAdapter;

    StylePictureQuestionAdapter secondAdapter;

    StyleThumbQuestionAdapter selectorAdapter;

    final HMStyleQuestionAdapter adapter;

    StyleQuestionViewHolder(HMStyleQuestionAdapter adapter) {
        this.adapter = adapter;
    }
}
