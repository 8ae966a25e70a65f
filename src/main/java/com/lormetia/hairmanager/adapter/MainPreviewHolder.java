/*
 * Row holder for HMMainPreviewAdapter, keeping the owning adapter and the row's scale image.
 */
package com.lormetia.hairmanager.adapter;

import com.dalbeto.control.JKScaleImage;

class MainPreviewHolder {
    final HMMainPreviewAdapter adapter;
    JKScaleImage image;

    MainPreviewHolder(HMMainPreviewAdapter adapter) {
        this.adapter = adapter;
    }

}
