/*
 * Click handler for the first image cell of a DownHairHolderInflated row; each click flips that
 * cell's selection through toggleFirstSelect.
 */
package com.lormetia.hairmanager.control;

import android.view.View;

class DownHairFirstClickListener
    implements View.OnClickListener
{

    final DownHairHolderInflated holder;

    DownHairFirstClickListener(DownHairHolderInflated holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.toggleFirstSelect();
    }
}
