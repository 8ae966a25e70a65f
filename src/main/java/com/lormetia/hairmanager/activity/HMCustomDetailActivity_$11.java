package com.lormetia.hairmanager.activity;

import android.view.View;

// Referenced classes of package com.lormetia.hairmanager.activity:
//            HMCustomDetailActivity_

class HMCustomDetailActivity_$11 implements android.view.View.OnClickListener {

    /**
     * Season row tap handler; the season row leads to the color test through onColorTestClick.
     */
    final HMCustomDetailActivity_ activity;

    HMCustomDetailActivity_$11(HMCustomDetailActivity_ hmcustomdetailactivity_) {
        activity = hmcustomdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onColorTestClick();
    }
}
