/*
 * Holds the image view of one salon preview cell together with its owning HMSalonPreviewAdapter.
 */
package com.lormetia.hairmanager.adapter;

import com.dalbeto.control.JKImageView;

class SalonPreviewHolder {
    JKImageView imageView;
    final HMSalonPreviewAdapter adapter;

    SalonPreviewHolder(HMSalonPreviewAdapter adapter){
        this.adapter = adapter;
    }
}
