/*
 * Forwards each pause and resume of a fragment to the PageMonitor singleton, after the platform's
 * own lifecycle handling has run.
 */
package com.lormetia.hairmanager.frgment;

import android.support.v4.app.Fragment;

import com.dalbeto.monitor.PageMonitor;

public class HMBaseFragment extends Fragment {
    @Override
    public void onPause() {
        super.onPause();
        PageMonitor.getInstance().onPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageMonitor.getInstance().onPageResume(this);
    }
}
