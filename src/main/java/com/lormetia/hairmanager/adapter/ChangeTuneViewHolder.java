/*
 * Holds the assembled hair image of one row, together with the HMChangeTuneAdapter that owns it.
 */
package com.lormetia.hairmanager.adapter;

import com.lormetia.hairmanager.control.HMHairAssembleImage;

class ChangeTuneViewHolder {
    HMHairAssembleImage assembleImage;

    final HMChangeTuneAdapter adapter;

    ChangeTuneViewHolder(HMChangeTuneAdapter adapter) {
        this.adapter = adapter;
    }
}
