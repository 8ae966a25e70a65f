/*
 * Click handler for the third image cell of a DownHairHolderInflated row; each click flips that
 * cell's selection through toggleThirdSelect.
 */
package com.lormetia.hairmanager.control;

import android.view.View;

class DownHairThirdClickListener
    implements View.OnClickListener
{

    final DownHairHolderInflated holder;

    DownHairThirdClickListener(DownHairHolderInflated holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.toggleThirdSelect();
    }
}
