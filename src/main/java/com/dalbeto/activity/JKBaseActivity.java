package com.dalbeto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;

import com.dalbeto.control.SafeProgressDialog;
import com.dalbeto.stack.ActivityStack;

/**
 * Base of every screen. Each instance is kept on ActivityStack from onCreate to onDestroy.
 *
 * StartActivity and StartActivityForResult open one screen at a time: after a start, further starts
 * are ignored until this screen is resumed again. onActivityResult runs before onResume, so a
 * result handler that opens the next screen right away calls Restore() first.
 */
public class JKBaseActivity extends FragmentActivity {
    private boolean m_bForeground = false;
    private boolean m_bStarting = false;
    private long m_lLastRun = 0;
    private SafeProgressDialog m_pLockDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_bForeground = true;
        m_bStarting = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_bForeground = false;
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }

    public void StartActivity(Intent intent) {
        if (m_bStarting) {
            return;
        }
        m_bStarting = true;
        startActivity(intent);
    }

    /** Starts the screen with the given enter animation for it and exit animation for this one. */
    public void StartActivity(Intent intent, int enterAnim, int exitAnim) {
        if (m_bStarting) {
            return;
        }
        m_bStarting = true;
        startActivity(intent);
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void StartActivityForResult(Intent intent, int requestCode) {
        if (m_bStarting) {
            return;
        }
        m_bStarting = true;
        startActivityForResult(intent, requestCode);
    }

    /** Lets the next StartActivity through before this screen is resumed again. */
    public void Restore() {
        m_bStarting = false;
    }

    /**
     * Closes this screen with the given animations. It calls the framework's finish, so a
     * subclass's finish() may call this without looping.
     */
    public void Finish(int enterAnim, int exitAnim) {
        super.finish();
        overridePendingTransition(enterAnim, exitAnim);
    }

    /** True while this screen is not the resumed one (before onResume, after onPause). */
    public boolean IsBackground() {
        return !m_bForeground;
    }

    /**
     * True when the previous accepted call was less than the given milliseconds ago, so a repeated
     * click can be ignored. A call that returns false counts as the new previous call.
     */
    public boolean FastRun(int millis) {
        long now = SystemClock.elapsedRealtime();
        if (m_lLastRun != 0 && now - m_lLastRun < millis) {
            return true;
        }
        m_lLastRun = now;
        return false;
    }

    /** Shows a modal progress dialog with the message; while it is shown, a new call changes the message. */
    public void LockScreen(String message) {
        LockScreen(message, false);
    }

    /** As LockScreen(message); with cancelable true the Back key closes the dialog. */
    public void LockScreen(final String message, final boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_pLockDialog == null) {
                    m_pLockDialog = new SafeProgressDialog(JKBaseActivity.this);
                }
                m_pLockDialog.setMessage(message);
                m_pLockDialog.setCancelable(cancelable);
                m_pLockDialog.show();
            }
        });
    }

    public void UnlockScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_pLockDialog != null) {
                    m_pLockDialog.dismiss();
                }
            }
        });
    }
}
