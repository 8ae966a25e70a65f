/*
 * Lets a key event in the password field submit the bind form by calling onBindClicked.
 */
package com.lormetia.hairmanager.activity;

import android.view.KeyEvent;
import android.view.View;

class BindingKeyListener implements View.OnKeyListener {
    final HMBindingAccountActivity activity;

    BindingKeyListener(HMBindingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;

        // 66 is KeyEvent.KEYCODE_ENTER. Acting only on ACTION_UP sends one request per press, and
        // every other event returns false so the field still handles it.
        if (keyCode == 66 && event.getAction() == KeyEvent.ACTION_UP) {
            activity.onBindClicked();
            result = true;
        }

        return result;
    }
}
