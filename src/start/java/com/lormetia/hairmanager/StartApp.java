package com.lormetia.hairmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.lormetia.stubserver.StubServer;

/**
 * The start command: runs the app under Robolectric (its host here) from the launcher intent that
 * the manifest declares, as a small activity manager would: activities that the app starts are
 * created on top, finished ones hand their result back. Steps come from -Dsteps, separated by ';':
 * tap:ID (tap:ID=X,Y a point of it, as fractions of its size), type:ID=TEXT (TEXT "@sms:PHONE" types the code texted to PHONE), item:ID=POSITION, hold:ID=POSITION (a long press),
 * row:LIST=POSITION/ID (a view inside a list row), menu:ID (an item of the popup menu on show), swipe:ID (a finger drawn leftwards across it; swipe:ID=up upwards), pull:ID (one drawn downwards), back,
 * notification (opens the newest status-bar notification), push:JSON (a push message with that extra data),
 * start (the app started from its launcher: its task brought back as it was while its process runs, else started again with its files kept;
 * start:SCREEN as a push notification's click starts it;
 * after the app ended its process, a new process: see coldStart),
 * contact:NAME=NUMBER (a contact saved on the phone),
 * answer:FILE|URI (another app's answer to the last intent that no screen of the app takes: a camera picture
 * or a picked item; empty cancels), wait:MS, show. After the steps it prints the activity on
 * top and its visible texts, and saves a screenshot under target/screens. The stand-in server runs
 * in-process meanwhile. The activity on top has window focus; a popup window showing over it takes the steps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartApp.BackKey.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the app is made on its first use, so that a new process finds the phone's storage in place before HMApplication.onCreate
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry parent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Entry parent, int requestCode) {
            this.controller = controller;
            this.parent = parent;
            this.requestCode = requestCode;
        }
    }

    /** Back as on a device: Activity.onBackPressed finishes the screen through its own finish(). */
    @Implements(Activity.class)
    public static class BackKey extends ShadowActivity {
        @RealObject
        private Activity activity;

        @Implementation
        @Override
        protected void onBackPressed() {
            activity.finish();
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private Entry focused;
    protected StubServer server;
    private ShadowActivity.IntentForResult outside;
    private Entry outsideCaller;
    private int shots = Integer.getInteger("startapp.shots", 0);
    private boolean serverStateMade;
    /** What the new process that a cold start ran printed, line by line (empty while there was none). */
    protected final List<String> newProcess = new ArrayList<>();

    /**
     * What outlives the app's process, as on a device: the server's state (kept in a file for the run where no
     * -Dstubserver.state is given) and, in a new process after a cold start, the phone's storage of the first one.
     */
    @Before
    public void keepAcrossProcesses() throws Exception {
        if (System.getProperty("stubserver.state", "").isEmpty()) {
            File state = File.createTempFile("stubserver", ".json");
            state.delete();
            System.setProperty("stubserver.state", state.getPath());
            serverStateMade = true;
        }
        String phone = System.getProperty("startapp.phone");
        if (phone != null) {
            // this process's storage (the app's data and external storage) is the first process's
            java.nio.file.Path base = RuntimeEnvironment.getTempDirectory().getBasePath();
            delete(base.toFile());
            java.nio.file.Files.createSymbolicLink(base, java.nio.file.Paths.get(phone));
        }
        String contacts = System.getProperty("startapp.contacts");
        PhoneContacts.install();
        if (contacts != null) PhoneContacts.load(new File(contacts));
    }

    @After
    public void dropServerState() throws Exception {
        if (serverStateMade) {
            // the run's server state and its uploads (kept beside it) go with the run
            File state = new File(System.clearProperty("stubserver.state"));
            delete(state);
            delete(new File(state.getPath() + ".files"));
        }
        // the first process's storage stays; Robolectric removes this process's own (empty) folder
        java.nio.file.Path base = RuntimeEnvironment.getTempDirectory().getBasePath();
        if (java.nio.file.Files.isSymbolicLink(base)) {
            java.nio.file.Files.delete(base);
            java.nio.file.Files.createDirectory(base);
        }
    }

    private static void delete(File file) {
        File[] inside = file.listFiles();
        if (inside != null) for (File each : inside) delete(each);
        file.delete();
    }

    /** The start command's new process after a cold start: runs StartApp with the steps it is given. */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = StubServer.start();
        try {
            // a new process after a cold start is started as the step "start" or "start:SCREEN" said
            launch(launcher(System.getProperty("startapp.screen", "")), System.getProperty("steps", ""));
            if (newProcess.isEmpty()) show();
        } finally {
            StubServer.stop();
        }
    }

    /** Starts the app from its launcher intent and runs the steps; returns the activity on top. */
    protected Activity launch(String steps) throws Exception {
        return launch(launcher(""), steps);
    }

    /** The launcher intent; with a SCREEN, as a push notification's click sends it (extras JPush, Activity=SCREEN). */
    protected static Intent launcher(String screen) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return screen.isEmpty() ? launch : launch.putExtra("JPush", true).putExtra("Activity", screen);
    }

    /** A finger drawn downwards from near the view's top, half the screen's height (a pull to refresh). */
    public static void pull(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() * 0.1f;
        finger(view, x, y, x, y + view.getRootView().getHeight() / 2f);
    }

    /**
     * A finger put down at (x0, y0) of the view and lifted at (x1, y1) (moving there if they differ), given to
     * the window, as a phone does: the screen's views that hold that point get it, not the view itself.
     */
    public static void finger(View view, float x0, float y0, float x1, float y1) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x0, at[1] + y0, 0));
        for (int i = 1; i <= 4 && (x0 != x1 || y0 != y1); i++)
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, at[0] + x0 + (x1 - x0) * i / 4, at[1] + y0 + (y1 - y0) * i / 4, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, at[0] + x1, at[1] + y1, 0));
    }

    /**
     * The screens are drawn as time passes where a view asks for it, as a device draws each frame: a pager's
     * smooth scroll (computeScroll) moves only as it is drawn, and a view's animation (a pull to refresh's
     * spinner) runs as it is drawn and its view is told of its end.
     */
    public static void drawnAsOnADevice() {
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(true);
    }

    /** As launch(steps), from the given launcher intent (e.g. one that a push's click sends). */
    protected Activity launch(Intent launch, String steps) throws Exception {
        // animations end at their first frame, as with the phone's animator duration scale at 0: a spinner
        // repeated many times does not hold up the steps
        android.animation.ValueAnimator.setDurationScale(0);
        drawnAsOnADevice();
        open(launch, null, -1);
        settle(2500);
        String[] all = steps.split(";");
        for (int i = 0; i < all.length; i++) {
            String step = all[i].trim();
            if (step.isEmpty()) continue;
            if (stack.isEmpty() && !step.startsWith("start")) {
                // the app has closed itself: only a new start goes on
                System.out.println("== the app has closed; the steps end before " + step);
                break;
            }
            if (step.startsWith("start:") && notifications().isEmpty()) {
                // start:SCREEN is a notification's click: without a notification of the app there is none
                System.out.println("== no notification of the app to open; the steps end before " + step);
                break;
            }
            if (stack.isEmpty() && ShadowProcess.wasKilled(android.os.Process.myPid())) {
                System.out.println("== step " + step);
                coldStart(step.contains(":") ? step.substring(step.indexOf(':') + 1) : "",
                        String.join(";", java.util.Arrays.copyOfRange(all, i + 1, all.length)));
                return null;
            }
            System.out.println("== step " + step);
            run(step);
            settle(600);
        }
        return stack.isEmpty() ? null : top();
    }

    /**
     * A start after the app ended its own process (ExitManager.exitApp) is a cold start, as on a device: a new
     * process (a new JVM running StartApp) in which nothing of this one's memory is left, HMApplication.onCreate
     * runs again and only what the app stored on the phone (its files, preferences, database: this process's
     * storage), the phone's contacts and the server's state are kept. It runs the rest of the steps and prints as
     * this process would; its output is kept in newProcess.
     */
    private void coldStart(String screen, String rest) throws Exception {
        StubServer.stop();
        File contacts = File.createTempFile("contacts", ".bin");
        contacts.deleteOnExit();
        PhoneContacts.save(contacts);
        List<String> command = new ArrayList<>();
        command.add(ProcessHandle.current().info().command().orElse("java"));
        command.addAll(java.lang.management.ManagementFactory.getRuntimeMXBean().getInputArguments());
        for (String name : System.getProperties().stringPropertyNames())
            if (name.equals("basedir") || name.startsWith("stubserver."))
                command.add("-D" + name + "=" + System.getProperty(name));
        command.add("-Dstartapp.phone=" + System.getProperty("startapp.phone", RuntimeEnvironment.getTempDirectory().getBasePath().toString()));
        command.add("-Dstartapp.contacts=" + contacts);
        command.add("-Dstartapp.screen=" + screen);
        command.add("-Dstartapp.shots=" + shots);
        command.add("-Dsteps=" + rest);
        command.addAll(java.util.Arrays.asList("-cp", System.getProperty("java.class.path"), StartApp.class.getName()));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (java.io.BufferedReader out = new java.io.BufferedReader(new java.io.InputStreamReader(process.getInputStream()))) {
            for (String line; (line = out.readLine()) != null; ) {
                System.out.println(line);
                newProcess.add(line);
            }
        }
        if (process.waitFor() != 0) throw new AssertionError("the new process failed");
    }

    private void run(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : null;
        String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        switch (verb) {
            case "tap": {
                View view = find(id);
                // a finger can't click what is hidden or disabled
                if (!view.isShown()) System.out.println("== not shown: " + id);
                else if (!view.isEnabled()) System.out.println("== not enabled: " + id);
                // tap:ID=X,Y touches that point of it (fractions of its width and height: a letter of the A-Z bar)
                else if (value != null) {
                    String[] at = value.split(",");
                    float x = Float.parseFloat(at[0]) * view.getWidth(), y = Float.parseFloat(at[1]) * view.getHeight();
                    finger(view, x, y, x, y);
                } else view.performClick();
                break;
            }
            case "type":
                // "@sms:PHONE" is the code of the last text message the server sent to that phone,
                // as the user reads it off the phone.
                ((TextView) find(id)).setText(value.startsWith("@sms:") ? server.lastCode(value.substring(5)) : value);
                break;
            case "item": {
                View found = find(id);
                // a sticky-header list (A-Z customer and contact lists) hands the tap to the list it wraps
                if (found instanceof se.emilsjolander.stickylistheaders.StickyListHeadersListView)
                    found = ((se.emilsjolander.stickylistheaders.StickyListHeadersListView) found).getWrappedList();
                if (found instanceof com.dalbeto.control.JKStaggeredGrid) {
                    // the staggered grid's cells, kept in the order of its items
                    java.lang.reflect.Field cells = com.dalbeto.control.JKStaggeredGrid.class.getDeclaredField("itemViews");
                    cells.setAccessible(true);
                    ((List<View>) cells.get(found)).get(Integer.parseInt(value)).performClick();
                    break;
                }
                AdapterView<?> list = (AdapterView<?>) found;
                int position = Integer.parseInt(value);
                // nor a row that its adapter says is not enabled (a list's load-more footer)
                if (list.getAdapter() instanceof android.widget.ListAdapter && !((android.widget.ListAdapter) list.getAdapter()).isEnabled(position)) {
                    System.out.println("== not enabled: " + id + "=" + value);
                    break;
                }
                list.performItemClick(list.getAdapter().getView(position, null, list), position,
                        list.getAdapter().getItemId(position));
                break;
            }
            case "row": {
                // a view inside a list row: row:LIST=POSITION/ID (a recycler list's row where its layout manager put it)
                View found = find(id);
                int position = Integer.parseInt(value.substring(0, value.indexOf('/')));
                View row = found instanceof com.malinskiy.superrecyclerview.SuperRecyclerView
                        ? ((com.malinskiy.superrecyclerview.SuperRecyclerView) found).getRecyclerView().getLayoutManager().findViewByPosition(position)
                        : ((AdapterView<?>) found).getChildAt(position - ((AdapterView<?>) found).getFirstVisiblePosition());
                row.findViewById(id(value.substring(value.indexOf('/') + 1))).performClick();
                break;
            }
            case "hold": {
                AdapterView<?> list = (AdapterView<?>) find(id);
                int position = Integer.parseInt(value);
                list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position,
                        list.getAdapter().getItemId(position));
                break;
            }
            case "swipe": {
                // a finger drawn leftwards across it; swipe:ID=up upwards over it (a list scrolls down)
                View view = find(id);
                float w = view.getWidth(), h = view.getHeight();
                if ("up".equals(value)) finger(view, w / 2, h * 0.9f, w / 2, h * 0.1f);
                else finger(view, w * 0.8f, h / 2, w * 0.2f, h / 2);
                break;
            }
            case "pull":
                pull(find(id));
                break;
            case "back":
                Dialog dialog = dialogOnTop();
                View shownPopup = popupOnTop();
                if (shownPopup != null) {
                    // a popup window takes the Back key (and is dismissed by it)
                    shownPopup.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                    shownPopup.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                } else if (dialog != null) dialog.onBackPressed();
                else top().onBackPressed();
                break;
            case "start": {
                if (arg.isEmpty() && !stack.isEmpty()) {
                    // the launcher's icon while the app's process runs brings its task back as it was: the screen on
                    // top is left (the phone's Home) and comes back, nothing is closed or started again
                    focused.controller.windowFocusChanged(false);
                    focused = null;
                    stack.get(stack.size() - 1).controller.pause().stop().start().resume();
                    settle(2500);
                    break;
                }
                // the app started again from its launcher, its files (and its process) kept; start:SCREEN as a push
                // notification's click starts it (JPush/Activity extras): the screens still open are closed first
                while (!stack.isEmpty()) stack.remove(stack.size() - 1).controller.pause().stop().destroy();
                open(launcher(arg), null, -1);
                settle(2500);
                break;
            }
            case "answer": {
                // The other app's answer: a picture file copied to the output the camera was given, or
                // the picked item's uri (a file path, or any uri); "answer:" alone cancels.
                Intent data = null;
                int result = arg.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
                Uri output = arg.isEmpty() ? null : outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // a relative FILE is in the project folder (the JVM runs in /, as a device)
                File picked = new File(System.getProperty("basedir", ".")).toPath().resolve(arg).toFile();
                if (output != null) {
                    // as a camera does: written through the uri it was handed (the app's FileProvider)
                    try (java.io.OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                        java.nio.file.Files.copy(picked.toPath(), out);
                    }
                } else if (!arg.isEmpty()) {
                    data = new Intent().setData(arg.contains(":") ? Uri.parse(arg) : Uri.fromFile(picked.getAbsoluteFile()));
                }
                shadowOf(outsideCaller.controller.get()).receiveResult(outside.intent, result, data);
                outside = null;
                break;
            }
            case "pick": {
                // the date/time picker on show (a dialog's or a popup's) turned to "yyyy-MM-dd HH:mm", "yyyy-MM-dd"
                // or "HH:mm" (empty: as it opened), then confirmed
                Dialog pickerDialog = dialogOnTop();
                View popup = pickerDialog != null ? pickerDialog.getWindow().getDecorView() : null;
                for (View root : WindowManagerGlobal.getInstance().getWindowViews())
                    if (popup == null && root.isShown() && !root.getClass().getName().endsWith(".DecorView")
                            && !all(root, TimePicker.class).isEmpty()) popup = root;
                if (popup == null || all(popup, DatePicker.class).isEmpty() && all(popup, TimePicker.class).isEmpty())
                    throw new IllegalStateException("no picker on show");
                String[] parts = arg.trim().isEmpty() ? new String[0] : arg.trim().split("[- :]");
                if (parts.length == 5 || parts.length == 3)
                    for (DatePicker date : all(popup, DatePicker.class))
                        date.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
                if (parts.length == 5 || parts.length == 2)
                    for (TimePicker time : all(popup, TimePicker.class)) {
                        time.setHour(Integer.parseInt(parts[parts.length - 2]));
                        time.setMinute(Integer.parseInt(parts[parts.length - 1]));
                    }
                if (pickerDialog != null) pickerDialog.findViewById(android.R.id.button1).performClick();
                else all(popup, Button.class).get(0).performClick();
                break;
            }
            case "sms": {
                // a text message comes in to the phone ("@sms:PHONE" in it: the code the server texted to PHONE), as the
                // phone broadcasts it: a GSM SMS-DELIVER in UCS-2
                java.util.regex.Matcher code = java.util.regex.Pattern.compile("@sms:(\\d+)").matcher(arg);
                StringBuffer body = new StringBuffer();
                while (code.find()) code.appendReplacement(body, server.lastCode(code.group(1)));
                code.appendTail(body);
                byte[] text = body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
                java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
                pdu.write(new byte[]{0x00, 0x04, 0x06, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x08,
                        0x62, 0x21, 0x71, (byte) 0x80, 0x00, 0x00, 0x00, (byte) text.length});
                pdu.write(text);
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                        .putExtra("pdus", new Object[]{pdu.toByteArray()}));
                break;
            }
            case "menu": {
                // an item of the popup menu on show (e.g. an add menu), by the item's id
                PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
                menu.dismiss();
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id(id)));
                break;
            }
            case "contact":
                // a contact saved on the phone: NAME=NUMBER
                PhoneContacts.add(id, value, null);
                break;
            case "notification": {
                // the newest status-bar notification, opened as a user taps it
                List<Notification> shown = notifications();
                shown.get(shown.size() - 1).contentIntent.send();
                break;
            }
            case "push":
                // a custom push message as the push service hands it to the app: its extra data (JSON)
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                        .addCategory(RuntimeEnvironment.getApplication().getPackageName()).putExtra("cn.jpush.android.EXTRA", arg));
                break;
            case "wait":
                settle(Long.parseLong(arg));
                break;
            case "show":
                show();
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** The app's notifications in the status bar. */
    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The id of that name ("android:id/button1" for the platform's). */
    private static int id(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        return id;
    }

    private View find(String idName) {
        int id = id(idName);
        Dialog dialog = dialogOnTop();
        View popup = popupOnTop();
        View view = popup != null ? popup.findViewById(id) : null;
        if (view == null && dialog != null) view = dialog.findViewById(id);
        if (view == null) view = top().findViewById(id);
        if (view == null) throw new IllegalStateException("no view " + idName + " on " + top().getClass().getSimpleName());
        // where several views have the id (the pages of a pager), the one on screen
        for (View same : all(view.getRootView(), View.class))
            if (same.getId() == id && same.isShown() && same.getGlobalVisibleRect(new android.graphics.Rect())) return same;
        return view;
    }

    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        return found;
    }

    /** The latest dialog while it shows over the activity on top (a finished screen's dialog is gone with it). */
    private Dialog dialogOnTop() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context == top() ? dialog : null;
    }

    /** The latest popup window showing over the activity on top (its window's root view), or null. */
    private View popupOnTop() {
        View popup = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (!root.isShown() || root.getClass().getName().endsWith(".DecorView")) continue;
            Context context = root.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
            if (context == top()) popup = root;
        }
        return popup;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    private void open(Intent intent, Entry parent, int requestCode) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(new Entry(controller, parent, requestCode));
    }

    /** Lets time pass (the main looper and the app's own threads), then starts and finishes activities. */
    private void settle(long millis) throws Exception {
        // The app's clock moves by the steps' time however slow this machine is; its threads get the same time for real.
        long steps = Math.max(1, millis / 50);
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean changed;
            do {
                changed = false;
                // Robolectric records each start twice (with and without its request code): take it
                // once, as started by the activity on top.
                Entry topEntry = stack.get(stack.size() - 1);
                ShadowActivity.IntentForResult next = shadowOf(topEntry.controller.get()).getNextStartedActivityForResult();
                if (next != null) {
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    if (next.intent.getComponent() != null) {
                        open(next.intent, topEntry, next.requestCode);
                        changed = true;
                    } else {
                        // Another app's screen (gallery, camera, dialer, SMS): shown, and answered by an "answer" step.
                        System.out.println("== outside: " + next.intent + " " + next.intent.getExtras());
                        outside = next;
                        outsideCaller = topEntry;
                    }
                }
                for (int i = stack.size() - 1; i >= 0; i--) {
                    Entry entry = stack.get(i);
                    Activity activity = entry.controller.get();
                    if (!activity.isFinishing()) continue;
                    ShadowActivity shadow = shadowOf(activity);
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    entry.controller.pause().stop().destroy();
                    if (entry.parent != null && entry.requestCode >= 0 && stack.contains(entry.parent)) {
                        shadowOf(entry.parent.controller.get()).receiveResult(entry.controller.getIntent(),
                                shadow.getResultCode(), shadow.getResultIntent());
                    }
                    if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).controller.start().resume();
                    changed = true;
                }
            } while (changed && !stack.isEmpty());
            // the activity on top has window focus, as a device gives it
            if (!stack.isEmpty() && focused != stack.get(stack.size() - 1)) {
                if (focused != null && stack.contains(focused)) focused.controller.windowFocusChanged(false);
                focused = stack.get(stack.size() - 1);
                focused.controller.windowFocusChanged(true);
            }
        } while (--steps > 0 && !stack.isEmpty());
    }

    private void show() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        Activity activity = top();
        System.out.println("== top: " + activity.getClass().getName());
        Dialog dialog = dialogOnTop();
        View popup = popupOnTop();
        View root = popup != null ? popup : dialog != null ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== texts: " + texts);
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("== last toast: " + ShadowToast.getTextOfLatestToast());
        File dir = new File(System.getProperty("basedir", "."), "target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        View decor = activity.getWindow().getDecorView();
        // a translucent screen (a dialog screen) shows the one that opened it behind, dimmed, its window in the middle
        android.content.res.TypedArray theme = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        View behind = theme.getBoolean(0, false) && stack.size() > 1 ? stack.get(stack.size() - 2).controller.get().getWindow().getDecorView() : null;
        theme.recycle();
        View screen = behind != null ? behind : decor;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (behind != null) {
            behind.draw(canvas);
            android.view.WindowManager.LayoutParams window = activity.getWindow().getAttributes();
            if ((window.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
                canvas.drawColor(Math.round(window.dimAmount * 255) << 24);
            canvas.translate((screen.getWidth() - decor.getWidth()) / 2f, (screen.getHeight() - decor.getHeight()) / 2f);
        }
        decor.draw(canvas);
        Canvas over = new Canvas(bitmap);
        if (root == popup) {
            // where the window manager places the popup (e.g. at the bottom)
            android.view.WindowManager.LayoutParams at = (android.view.WindowManager.LayoutParams) popup.getLayoutParams();
            android.graphics.Rect frame = new android.graphics.Rect();
            android.view.Gravity.apply(at.gravity, popup.getWidth(), popup.getHeight(),
                    new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), at.x, at.y, frame);
            over.translate(frame.left, frame.top);
        }
        if (root != decor) root.draw(over);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getPath());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
