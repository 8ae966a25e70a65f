package com.lormetia.hairmanager.activity;

import android.view.View;

// Referenced classes of package com.lormetia.hairmanager.activity:
//            HMCustomDetailActivity_

class HMCustomDetailActivity_$9 implements android.view.View.OnClickListener {

    /**
     * Message icon handler; forwards to sendSms, which is separate from the phone row, since that
     * row opens the edit screen.
     */
    final HMCustomDetailActivity_ activity;

    HMCustomDetailActivity_$9(HMCustomDetailActivity_ hmcustomdetailactivity_) {
        activity = hmcustomdetailactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.sendSms();
    }
}
