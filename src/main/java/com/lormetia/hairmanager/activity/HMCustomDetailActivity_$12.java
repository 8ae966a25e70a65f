package com.lormetia.hairmanager.activity;

import android.view.View;

// Referenced classes of package com.lormetia.hairmanager.activity:
//            HMCustomDetailActivity_

class HMCustomDetailActivity_$12 implements android.view.View.OnClickListener {

    /**
     * Hair row tap handler; starts the hair test through onHairTestClick, with its result handled
     * under request code 3.
     */
    final HMCustomDetailActivity_ activity;

    HMCustomDetailActivity_$12(HMCustomDetailActivity_ hmcustomdetailactivity_) {
        activity = hmcustomdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onHairTestClick();
    }
}
