/*
 * Shows text through one shared Toast, which is created on the first call and then reused for
 * every later message.
 */
package com.dalbeto.control;

import android.widget.Toast;

import com.dalbeto.debug.JKDebug;

public class ToastUtils {
    private static Toast toast = null;

    public static void showToast(String text, int duration) {
        if (toast != null) {
            toast.setText(text);
            // Duration 0 maps to LENGTH_SHORT, any other value to LENGTH_LONG.
            toast.setDuration(duration == 0 ? Toast.LENGTH_SHORT
                    : Toast.LENGTH_LONG);
            toast.show();

        } else {
            if(null == text)
            {
                text = "";
            }
            // Created from the static JKDebug.hContext.
            toast = Toast.makeText(JKDebug.hContext, text, duration == 0 ? Toast.LENGTH_SHORT
                    : Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
