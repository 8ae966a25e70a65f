/*
 * Abstract base activity that restores a logged-in session from saved instance state and saves it
 * back when logged in. It forwards pause and resume to LifecycleManager and JPushLifecycle and
 * handles two debug menu actions. The "Account" bundle key links the save and restore paths.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.debug.DebugInvoker;
import com.dalbeto.jpushim.JPushLifecycle;
import com.dalbeto.json.JsonHelper;
import com.dalbeto.lifecycle.LifecycleManager;
import com.lormetia.hairmanager.bean.HMUserData;
import com.lormetia.hairmanager.manager.UserSessionManager;

import java.util.Locale;

public abstract class HMBaseActivity extends JKBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JKSystem.SetDefaultFontSize();

        // Only a recreated activity carries a bundle; a fresh launch skips the session restore
        // entirely.
        if (savedInstanceState != null) {
            String account = savedInstanceState.getString("Account");

            if (account != null) {
                // restoreLogin runs before the username and password are read, so login receives
                // whatever credentials the session holds after that call, together with user data
                // parsed from the saved JSON.
                UserSessionManager.getInstance().restoreLogin();
                HMUserData userData = JsonHelper.fromJson(account, HMUserData.class);
                UserSessionManager.getInstance().login(UserSessionManager.getInstance().getUsername(), UserSessionManager.getInstance().getPassword(), userData);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Nothing is written when logged out, so onCreate then finds no "Account" string and
        // leaves the session alone.
        if (UserSessionManager.getInstance().isLoggedIn()) {
            savedInstanceState.putString("Account", UserSessionManager.getInstance().toJson());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1: {
                // Debug dialog: the entered text is handed to the reflection helper
                final EditText nameEdit = new EditText(this);
                nameEdit.setSingleLine();
                DialogUtils.showEditDialog(this, "消息平台调试", nameEdit, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is lowercased with the root locale before being passed on.
                        String id = nameEdit.getText().toString().toLowerCase(Locale.ROOT);
                        DebugInvoker.invoke(HMBaseActivity.this, "com.lormetia.hairmanager.config.HMReflect", id);
                    }
                });
                break;
            }
            case 2:
                // Deliberate crash for testing
                throw new NullPointerException();
        }

        // Returns false even after handling ids 1 and 2.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returns true without adding any items, so ids 1 and 2 above are never added here.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after super.onPause, and LifecycleManager is notified before JPushLifecycle;
        // onResume below keeps the same order.
        LifecycleManager.getInstance().onPause(this);
        JPushLifecycle.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifecycleManager.getInstance().onResume(this);
        JPushLifecycle.getInstance().onResume(this);
    }

    /**
     * Calls JKBaseActivity's finish directly, so an override of finish() in a subclass of
     * HMBaseActivity is not run through this method.
     */
    public void Finish() {
        super.finish();
    }
}
