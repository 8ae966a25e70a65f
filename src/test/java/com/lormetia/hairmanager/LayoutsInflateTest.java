package com.lormetia.hairmanager;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dalbeto.debug.JKDebug;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout that the code names (hairmanager_*, dalbeto_*) inflates: its view classes exist, take
 * XML attributes, and its art and styles resolve.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // As HMApplication does at start: some controls read JKDebug.hContext while they are built.
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), "com.lormetia.hairmanager.config.HMReflect");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            if (!name.startsWith("hairmanager_") && !name.startsWith("dalbeto_")) {
                continue;
            }
            try {
                inflater.inflate(field.getInt(null), parent, false);
            } catch (RuntimeException | LinkageError e) {
                throw new AssertionError("layout " + name + " does not inflate", e);
            }
        }
    }
}
