/*
 * Click handler for the second image cell of a DownHairHolderInflated row; each click flips that
 * cell's selection through toggleSecondSelect.
 */
package com.lormetia.hairmanager.control;

import android.view.View;

class DownHairSecondClickListener
    implements View.OnClickListener
{

    final DownHairHolderInflated holder;

    DownHairSecondClickListener(DownHairHolderInflated holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.toggleSecondSelect();
    }
}
