/*
 * Runs the startup screen: once the views exist it sends an update check, and on each resume it
 * schedules openNextPage, which the generated subclass delays by 2000 ms. mNextPagePending is
 * shared between onResume and openNextPage so that only one delayed task waits at a time. When the
 * task runs, it does nothing if the app is in the background. Otherwise it reads a cached config
 * value and opens either the guide or the main page, then finishes this screen. When the screen
 * was opened from a push, a stored login is replayed before the main page opens.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.config.CacheFile;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.hairmanager_loadingactivity)
public class HMLoadingActivity extends HMBaseActivity
{
    /**
     * Set in onResume and cleared first thing in openNextPage. If the task runs while
     * IsBackground() is true, the flag is already false, so the next onResume schedules a fresh
     * attempt.
     */
    private boolean mNextPagePending;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Runs before super.onCreate, and so before the generated subclass inflates the layout.
        JKDebug.Activation();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Scheduled on resume unless a task is already pending. The generated override delays the
        // work by 2000 ms, so the loading page always shows for at least that long before moving on.
        if (!mNextPagePending)
        {
            mNextPagePending = true;
            openNextPage();
        }
    }

    @AfterViews
    protected void afterViews()
    {
        // Called from the generated subclass once the layout is set. The update request runs
        // alongside the 2000 ms delay, and navigation does not wait for its answer.
        checkUpdate();
    }

    private void checkUpdate()
    {
        HairApi.requestFxszsUpdate(new HttpResultCallback()
        {
            @Override
            public void onSuccess(Map<String, String> map, String s, byte[] bytes)
            {
                // The parser's return value is ignored here, so whatever it does with the update
                // data happens inside ResponseParser.
                ResponseParser.parseUpdateCheck(s);
            }

            // A failed check is ignored, and navigation continues on its own schedule.
            @Override
            public void onFailure(int i)
            {

            }
        });
    }

    /** Shows the guide on first start, otherwise the main page (logging in again when opened from a push). */
    @UiThread(delay = 2000)
    void openNextPage()
    {
        mNextPagePending = false;
        if (!IsBackground())
        {
            CacheFile cf = new CacheFile(JKFile.GetPublicPath() + "/APK/Config");
            // The guide opens when the stored value is "" or "0". Any other value, such as "1",
            // falls through to the push or main-page branches.
            if (cf.get("HAIRCHANGE_GUIDE").equals("") || cf.get("HAIRCHANGE_GUIDE").equals("0"))
            {
                StartActivity(new Intent(this, HMGuideActivity_.class));
                finish();
            }
            else if (getIntent().getBooleanExtra("JPush", false))
            {
                // Only when a stored session can be restored is a login request sent again.
                // Otherwise the main page opens straight away.
                if (UserSessionManager.getInstance().restoreLogin())
                {
                    HairApi.login(new HttpResultCallback()
                    {
                        @Override
                        public void onSuccess(Map<String, String> map, String s, byte[] bytes)
                        {
                            // The parse result is not checked. The main page opens after any
                            // response, and it receives the push flag and the "Activity" extra
                            // forwarded from this intent.
                            ResponseParser.parseLogin(s, UserSessionManager.getInstance().getUsername(), UserSessionManager.getInstance().getPassword());
                            Intent intent = new Intent(HMLoadingActivity.this, HMMainActivity_.class);
                            intent.putExtra("JPush", getIntent().getBooleanExtra("JPush", false));
                            intent.putExtra("Activity", getIntent().getStringExtra("Activity"));
                            StartActivity(intent);
                            finish();
                        }

                        @Override
                        public void onFailure(int i)
                        {
                            // On a network failure the main page still opens, but without the
                            // forwarded push extras.
                            Intent intent = new Intent(HMLoadingActivity.this, HMMainActivity_.class);
                            StartActivity(intent);
                            finish();
                        }
                    },UserSessionManager.getInstance().getUsername(), UserSessionManager.getInstance().getPassword());
                }
                else
                {
                    StartActivity(new Intent(this, HMMainActivity_.class));
                    finish();
                }
            }
            else
            {
                StartActivity(new Intent(this, HMMainActivity_.class));
                finish();
            }

        }
    }

}
