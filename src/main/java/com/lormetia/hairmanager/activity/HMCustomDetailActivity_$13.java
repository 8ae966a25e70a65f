package com.lormetia.hairmanager.activity;

import android.view.View;

// Referenced classes of package com.lormetia.hairmanager.activity:
//            HMCustomDetailActivity_

class HMCustomDetailActivity_$13 implements android.view.View.OnClickListener {

    /**
     * Face row tap handler; starts the face test through onFaceTestClick, with its result handled
     * under request code 4.
     */
    final HMCustomDetailActivity_ activity;

    HMCustomDetailActivity_$13(HMCustomDetailActivity_ hmcustomdetailactivity_) {
        activity = hmcustomdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onFaceTestClick();
    }
}
