package com.dalbeto.control;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;

/**
 * ProgressDialog tied to an Activity that skips show while that activity is finishing or destroyed,
 * and skips dismiss once it is destroyed.
 */
public class SafeProgressDialog extends ProgressDialog {
    private Activity activity = null;

    public SafeProgressDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Not cancelable, so back does not close it; it must be dismissed in code.
        this.setCancelable(false);
    }

    /**
     * please use this method replace Dialog. show()
     */
    @Override
    @TargetApi(17)
    public void show() {

        if (activity != null && !activity.isFinishing()
                && !isShowing()) {
            // isDestroyed() is only checked on API 17 and above
            if (Build.VERSION.SDK_INT >= 17) {
                // isDestroyed exists only from API 17. If the check throws, the dialog is shown
                // anyway.
                try {
                    if (!activity.isDestroyed()) {
                        super.show();
                    }
                } catch (Exception e) {
                    super.show();
                }
            } else {
                super.show();
            }
        }
    }

    /**
     * please use this method replace Dialog. dismiss()
     */
    @Override
    @TargetApi(17)
    public void dismiss() {

        // While the activity is finishing the dialog is still dismissed, so its window is not
        // left attached.
        if (activity != null
                && isShowing()) {
            if (Build.VERSION.SDK_INT >= 17) {
                try {
                    if (!activity.isDestroyed()) {
                        super.dismiss();
                    }
                } catch (Exception e) {
                    super.dismiss();
                }

            } else {
                super.dismiss();
            }

        }
    }
}
