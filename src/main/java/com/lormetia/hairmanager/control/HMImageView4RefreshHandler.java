/*
 * Each message calls refreshFrame on the owning view, raises its shared refreshCount and posts
 * itself again 50 ms later while the count is below 8.
 */
package com.lormetia.hairmanager.control;

import android.os.Handler;
import android.os.Message;

// Redraws the view a few more times at 50 ms intervals.
class HMImageView4RefreshHandler extends Handler {

    final HMImageView4 owner;

    HMImageView4RefreshHandler(final HMImageView4 imageView4) {
        owner = imageView4;
    }

    @Override
    public void dispatchMessage(final Message msg) {
        owner.refreshFrame();
        owner.refreshCount++;
        if (owner.refreshCount < 8) {
            owner.refreshHandler.sendEmptyMessageDelayed(0, 50);
        }
    }
}
