/*
 * Keeps one item's view switcher, scalable image and text view, together with the
 * HMShowHairDetailAdapter that owns them.
 */
package com.lormetia.hairmanager.adapter;

import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dalbeto.control.JKScaleImage;

class ShowHairDetailViewHolder {
    ViewSwitcher viewSwitcher;
    JKScaleImage scaleImage;
    TextView textView;
    final HMShowHairDetailAdapter adapter;

    ShowHairDetailViewHolder(HMShowHairDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
