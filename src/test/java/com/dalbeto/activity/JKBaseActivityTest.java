/*
 * Checks under Robolectric that tapping the invite control twice starts the share dialog only
 * once, with a set enter animation, and that the activity stack follows the screens. The share
 * dialog becomes current with the invite screen just below it, and the invite screen is current
 * again once the share dialog is destroyed. The debug layer is set up before any activity is
 * built, and each screen's lifecycle is driven by hand.
 */
package com.dalbeto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dalbeto.config.JKSystem;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.stack.ActivityStack;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMInviteActivity_;
import com.lormetia.hairmanager.activity.HMShareDialog_;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JKBaseActivityTest {

    @Test
    public void startActivityLandsTheScreenOnTopOfTheStack() {
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), "com.lormetia.hairmanager.config.HMReflect");
        JKDebug.Activation();
        // setup() takes the invite screen through create, start and resume, so its click handlers
        // are live.
        ActivityController<HMInviteActivity_> invite = Robolectric.buildActivity(HMInviteActivity_.class).setup();

        // the second tap comes before the invite screen is resumed again, so it opens nothing
        invite.get().findViewById(R.id.tvInvite).performClick();
        invite.get().findViewById(R.id.tvInvite).performClick();
        // Each call pops one queued intent from the shadow, so this one is the first tap's.
        Intent started = shadowOf(invite.get()).getNextStartedActivity();
        assertEquals(HMShareDialog_.class.getName(), started.getComponent().getClassName());
        // An empty queue here shows the two taps produced exactly one start.
        assertNull(shadowOf(invite.get()).getNextStartedActivity());
        assertEquals(R.anim.null_enter_200, shadowOf(invite.get()).getPendingTransitionEnterAnimationResourceId());

        // The invite screen leaves the foreground before the share dialog is built, as on a
        // device.
        invite.pause().stop();
        // Passing the captured intent gives the share dialog the same extras the invite screen
        // sent.
        ActivityController<HMShareDialog_> share = Robolectric.buildActivity(HMShareDialog_.class, started).setup();
        assertSame(share.get(), JKSystem.GetCurrentActivity());
        List<Activity> stack = ActivityStack.getActivities();
        // Second from the top means the share dialog sits on top with the invite screen directly
        // beneath.
        assertSame(invite.get(), stack.get(stack.size() - 2));

        share.get().finish();
        share.pause().stop().destroy();
        // The stack only falls back to the invite screen after destroy, not just after finish.
        assertSame(invite.get(), JKSystem.GetCurrentActivity());
        invite.destroy();
    }
}
