/*
 * Row holder for HMPricePreviewAdapter, keeping the owning adapter, the row's scale image and a
 * path string.
 */
package com.lormetia.hairmanager.adapter;

import com.dalbeto.control.JKScaleImage;

class PricePreviewHolder {
    final HMPricePreviewAdapter adapter;
    JKScaleImage image;
    String path;
    PricePreviewHolder(HMPricePreviewAdapter adapter) {
        this.adapter = adapter;
    }
}
