package com.lormetia.hairmanager.control;

import android.os.Handler;
import android.os.Message;

// Refreshes the view a few more times at 50 ms intervals after a stroke ends.
class HMImageView3RefreshHandler extends Handler {

    final HMImageView3 owner;

    HMImageView3RefreshHandler(final HMImageView3 imageView3) {
        owner = imageView3;
    }

    @Override
    public void dispatchMessage(final Message msg) {
        owner.resetPath();
        owner.refreshCount++;
        if (owner.refreshCount < 8) {
            owner.refreshHandler.sendEmptyMessageDelayed(0, 50);
        }
    }
}
