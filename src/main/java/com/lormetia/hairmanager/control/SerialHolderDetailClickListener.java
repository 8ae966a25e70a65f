/*
 * Click handler for the detail area of a SerialHolderInflated row; each click calls openDetail on
 * that row.
 */
package com.lormetia.hairmanager.control;

import android.view.View;

class SerialHolderDetailClickListener
    implements View.OnClickListener
{

    final SerialHolderInflated holder;

    SerialHolderDetailClickListener(SerialHolderInflated holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.openDetail();
    }
}
