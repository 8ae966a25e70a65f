package com.lormetia.hairmanager.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped row position straight to selectBg; the row id and view are ignored.
 */
class HMHairChangeJigsawActivity_$8 implements AdapterView.OnItemClickListener {
    final HMHairChangeJigsawActivity_ activity;

    HMHairChangeJigsawActivity_$8(HMHairChangeJigsawActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.selectBg(position);
    }
}
