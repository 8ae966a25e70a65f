/*
 * Exercises the works screens under Robolectric against the server. It publishes a work with two
 * camera pictures, completes an unfinished work through the edit screen and the attribute picker,
 * and filters and deletes in my works. pickFromCamera walks the image picker through a camera shot
 * by writing a real asset picture to the uri the camera was given, and its result is handed back
 * to whichever screen opened the picker. work uploads a work straight through HairApi as setup,
 * filter drives the filter screen and returns its answer, and stored reads the saved works back
 * from the server to check what a screen sent. Each test calls Screens.start and registers its own
 * phone first.
 */
package com.lormetia.hairmanager.activity;

import static com.lormetia.hairmanager.activity.Screens.next;
import static com.lormetia.hairmanager.activity.Screens.pump;
import static com.lormetia.hairmanager.activity.Screens.register;
import static com.lormetia.hairmanager.activity.Screens.seenInCell;
import static com.lormetia.hairmanager.activity.Screens.send;
import static com.lormetia.hairmanager.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.callback.TransferListener;
import com.dalbeto.holder.IntHolder;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.StartApp;
import com.lormetia.hairmanager.bean.HMModifyworkSend;
import com.lormetia.hairmanager.bean.HMWorksHairData;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** F1–F5: my works, publishing a work through the album picker, unfinished works, editing with the attribute picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WorksTest {

    /** In the picker, the grid's first cell takes a camera picture; the camera's answer is the file. */
    static Intent pickFromCamera(HMSelectWorksImageActivity_ picker, String picture) throws Exception {
        GridView grid = picker.findViewById(R.id.jkgvGrid);
        // Cell 0 is built from the adapter and its image is tapped, which starts the camera for a
        // result.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.jkivImage).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera gets a content uri of the app's FileProvider, with leave to write it
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue((camera.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // Writes the picture's bytes to that uri through the picker's content resolver, doing the
        // camera's part before the OK result arrives.
        try (OutputStream out = picker.getContentResolver().openOutputStream(output)) {
            Files.copy(Paths.get(picture), out);
        }
        // RESULT_OK comes with no data, because the picture is already at the uri the picker
        // chose.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        pump(picker::isFinishing);
        while (shadowOf(picker).getNextStartedActivity() != null) ;
        // The loop above drains every activity the picker started, so none is left queued for a
        // later getNextStartedActivity; the result intent carries the picked paths under Path.
        return shadowOf(picker).getResultIntent();
    }

    /**
     * The asset pictures are found from the basedir property, or from the working directory when
     * that property is unset.
     */
    static final String PICTURE = System.getProperty("basedir", ".") + "/src/main/assets/hairdesign/hair/1/hair.jpg";
    static final String PICTURE2 = System.getProperty("basedir", ".") + "/src/main/assets/hairdesign/hair/2/hair.jpg";

    @Test
    public void publishedWorkShowsInMyWorks() throws Exception {
        Screens.start();
        register("13800001201");
        HMMyWorkActivity_ works = Robolectric.buildActivity(HMMyWorkActivity_.class).setup().get();
        // With no works yet, the switcher shows child 4.
        pump(() -> works.statusSwitcher.getDisplayedChild() == 4);

        works.findViewById(R.id.jkivAdd).performClick();
        pump(() -> shadowOf(works).peekNextStartedActivity() != null);
        // My works starts the add screen, and the test builds it from that intent so it gets the
        // same extras.
        ActivityController<HMAddWorkActivity_> form = Robolectric.buildActivity(HMAddWorkActivity_.class, shadowOf(works).getNextStartedActivity()).setup();
        HMAddWorkActivity_ add = form.get();
        // The add screen starts the picker as soon as it is set up; this request is kept so the
        // camera result can be answered to it.
        Intent pick = shadowOf(add).peekNextStartedActivity();
        HMSelectWorksImageActivity_ picker = next(add, HMSelectWorksImageActivity_.class);

        // no front picture: refused
        add.findViewById(R.id.tvSubmit).performClick();
        // Submitting before any picture is refused with a toast, and the picker result has not
        // been delivered yet.
        assertEquals("请上传正面图片", ShadowToast.getTextOfLatestToast());

        // The first camera picture answers the picker request that was started at setup.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, pickFromCamera(picker, PICTURE));
        // a second picture goes into the next slot
        form.pause().resume();
        add.findViewById(R.id.vlImageList).performClick();
        Intent pick2 = shadowOf(add).peekNextStartedActivity();
        Intent picked = pickFromCamera(next(add, HMSelectWorksImageActivity_.class), PICTURE2);
        // Path[1] is filled, so the second picture went into the next slot.
        assertFalse(picked.getStringArrayExtra("Path")[1].isEmpty());
        shadowOf(add).receiveResult(pick2, Activity.RESULT_OK, picked);
        form.pause().resume();
        type(add, R.id.jketHairName, "波波头");
        type(add, R.id.jketFormulaName, "棕色");
        type(add, R.id.jketFormula1_1, "7/0");
        add.findViewById(R.id.rbDuanfa).performClick();
        add.findViewById(R.id.tvChunzhen).performClick();
        // Moves the main looper's clock two seconds ahead, so that any tasks the taps posted with
        // a delay have run before submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        add.findViewById(R.id.tvSubmit).performClick();
        HMMainActivity_ main = next(add, HMMainActivity_.class);
        // A successful submit goes to the main screen with Update set.
        assertTrue(main.getIntent().getBooleanExtra("Update", false));

        HMMyWorkActivity_ again = Robolectric.buildActivity(HMMyWorkActivity_.class).setup().get();
        pump(() -> again.items.size() == 1);
        assertEquals("波波头", again.items.get(0).PhotoName);
        // 女 is in the keyword without a tap, followed by the two tapped tags, all joined by "|".
        assertEquals("女|短发|可爱", again.items.get(0).Keyword);
        assertEquals("[7/0]", again.items.get(0).formula_1.toString());
        // Two urls joined by "$$$": one for each picture taken.
        assertEquals(2, JKAnalysis.Split(again.items.get(0).PhotoUrl, "$$$").size());
    }

    /** A work as the publish screen sends it (the test's setup); returns once the server took it. */
    static void work(String name, String keyword) throws Exception {
        // The same upload as below, with an empty permTips.
        work(name, keyword, "");
    }

    static void work(String name, String keyword, String permTips) throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        // The listener puts either the response or a failure text into reply, so the wait below
        // ends in both cases and a failure shows its error code in the assertion; one picture,
        // PICTURE, is sent under the name photo1.
        HairApi.uploadPhotoWork(new TransferListener() {
            @Override
            public void onSuccess(Map<String, String> headers, String response, byte[] data) {
                reply.set(response);
            }

            @Override
            public void onProgress(int current, int total) {
            }

            @Override
            public void onFailure(int errorCode) {
                reply.set("failure " + errorCode);
            }
        }, name, "", permTips, keyword, null, new ArrayList<>(List.of("photo1")), new ArrayList<>(List.of(PICTURE)), new HMModifyworkSend());
        pump(() -> reply.get() != null);
        assertEquals("", ResponseParser.parseWorkUploadResult(reply.get()));
    }

    /** From a list screen (back in front first), the filter screen: the choice made on it, then `done` tapped; its answer goes back. */
    static void filter(ActivityController<? extends Activity> list, int open, Consumer<HMHairFifterActivity_> choose, int done) throws Exception {
        // Pause and resume come first, since the list may still be behind a filter screen from an
        // earlier call.
        list.pause().resume();
        list.get().findViewById(open).performClick();
        // Kept as the request that the filter screen's result code and data are answered to.
        Intent request = shadowOf(list.get()).peekNextStartedActivity();
        HMHairFifterActivity_ fifter = next(list.get(), HMHairFifterActivity_.class);
        choose.accept(fifter);
        fifter.findViewById(done).performClick();
        shadowOf(list.get()).receiveResult(request, shadowOf(fifter).getResultCode(), shadowOf(fifter).getResultIntent());
    }

    static ArrayList<HMWorksHairData> stored(boolean unfinished) throws Exception {
        ArrayList<HMWorksHairData> list = new ArrayList<>();
        // Reads page 1 of the logged-in user's works: the unfinished ones when asked, otherwise
        // the others.
        assertEquals("", ResponseParser.parseWorksList(send(cb -> HairApi.getPhotoUserList(cb, 1, "", "", unfinished)), list, new IntHolder(0), new IntHolder(0)));
        return list;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unfinishedWorkIsCompletedByEditingIt() throws Exception {
        StartApp.drawnAsOnADevice();   // a pull's spinner ends as on a device
        Screens.start();
        register("13800001202");
        // A work with no name, one tag and an inspiration text, which my works then counts as the
        // one unfinished work.
        work("", "女", "夏日灵感");
        HMMyWorkActivity_ works = Robolectric.buildActivity(HMMyWorkActivity_.class).setup().get();
        pump(() -> works.items.size() == 1);
        assertEquals("您有1组发型作品信息未完善哦!", Screens.text(works, R.id.jktvNotFull));

        works.findViewById(R.id.vrNotFull).performClick();
        HMNotFullWorkActivity_ notFull = next(works, HMNotFullWorkActivity_.class);
        pump(() -> notFull.items.size() == 1);
        ListView list = notFull.findViewById(R.id.hmrlvList2);
        // Row 0 is built from the adapter so its edit button can be tapped.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvEdit1).performClick();
        HMEditWorkActivity_ edit = next(notFull, HMEditWorkActivity_.class);
        // The edit screen opens with the work's inspiration filled in.
        assertEquals("夏日灵感", Screens.text(edit, R.id.jketLinGan));
        type(edit, R.id.jketHairName, "长发B");

        // the picker offers the free slots after the work's picture; a camera picture goes into the next one
        ((AdapterView<?>) edit.findViewById(R.id.jkhlvImageList)).performItemClick(null, 0, 0);
        Intent pickPicture = shadowOf(edit).peekNextStartedActivity();
        // Path[1] is empty: the work's picture holds slot 0 and the next slot is free.
        assertEquals("", pickPicture.getStringArrayExtra("Path")[1]);
        HMSelectWorksImageActivity_ picker = next(edit, HMSelectWorksImageActivity_.class);
        shadowOf(edit).receiveResult(pickPicture, Activity.RESULT_OK, pickFromCamera(picker, PICTURE2));
        edit.Restore();   // back on the screen, as its resume does

        // the attribute picker: 女 is kept from the work; without a hair mode it refuses
        edit.findViewById(R.id.vlSelectHairAttribute).performClick();
        Intent pick = shadowOf(edit).peekNextStartedActivity();
        HMAddHairAttributeActivity_ attributes = next(edit, HMAddHairAttributeActivity_.class);
        // Saving at once is refused because no hair mode has been chosen yet.
        attributes.findViewById(R.id.jkivSave).performClick();
        assertEquals("请选择发式", ShadowToast.getTextOfLatestToast());
        // The six taps plus the kept 女 make the seven tags that are checked after saving.
        for (int id : new int[]{R.id.rbChangfa, R.id.rbDajuan, R.id.tvEdan, R.id.tvChunzhen, R.id.tvXiju, R.id.tvLangman})
            attributes.findViewById(id).performClick();
        attributes.findViewById(R.id.jkivSave).performClick();
        assertTrue(attributes.isFinishing());
        // The attribute picker's result intent goes back to the request it was opened for.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(attributes).getResultIntent());
        // opened again, the picker shows those attributes; confirmed unchanged, it gives them all back
        edit.Restore();
        edit.findViewById(R.id.vlSelectHairAttribute).performClick();
        Intent pickAgain = shadowOf(edit).peekNextStartedActivity();
        HMAddHairAttributeActivity_ again = next(edit, HMAddHairAttributeActivity_.class);
        again.findViewById(R.id.jkivSave).performClick();
        shadowOf(edit).receiveResult(pickAgain, Activity.RESULT_OK, shadowOf(again).getResultIntent());

        edit.findViewById(R.id.tvSubmit).performClick();
        // Submit saves on the server, then the edit screen finishes and the toast reports the
        // save.
        pump(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Once saved, the work is no longer unfinished, and the finished list holds it with the
        // new name, all seven tags, the kept inspiration and both pictures.
        assertEquals(0, stored(true).size());
        HMWorksHairData saved = stored(false).get(0);
        assertEquals("长发B", saved.PhotoName);
        assertEquals("女|长发|大卷|鹅蛋|可爱|戏剧|甜美", saved.Keyword);
        assertEquals("夏日灵感", saved.PermTips);
        assertEquals(2, JKAnalysis.Split(saved.PhotoUrl, "$$$").size());

        // my works still hold the old title; a pull reloads them
        StartApp.pull(works.findViewById(R.id.jkptrRefresh2));
        // Lets the pull's posted work run for a second, then waits until the first item shows the
        // new name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pump(() -> "长发B".equals(works.items.get(0).PhotoName));
    }

    @Test
    public void myWorksAreFilteredAndDeleted() throws Exception {
        Screens.start();
        register("13800001203");
        work("波波头", "女|短发");
        work("大波浪", "女|长发|大卷");
        ActivityController<HMMyWorkActivity_> screen = Robolectric.buildActivity(HMMyWorkActivity_.class).setup();
        HMMyWorkActivity_ works = screen.get();
        // Both uploaded works must be in the list before its cells are measured.
        pump(() -> works.items.size() == 2);
        // two works side by side, each picture with its Delete under it; the list has half the room under the title bar
        ListView list = works.findViewById(R.id.hmrlvList2);
        seenInCell(list, R.id.jkivImage2, R.id.vfLayout2);
        seenInCell(list, R.id.tvDelete2, R.id.vfLayout2);
        // The list must be at least half as tall as its parent.
        assertTrue(list.getHeight() * 2 >= ((View) list.getParent()).getHeight());

        // the filter screen: an empty search is refused; a category comes back as the keyword
        works.findViewById(R.id.jkivFifter).performClick();
        Intent filter = shadowOf(works).peekNextStartedActivity();
        HMHairFifterActivity_ fifter = next(works, HMHairFifterActivity_.class);
        // Searching with the search text empty is refused with a toast.
        fifter.findViewById(R.id.tvSearchMore).performClick();
        assertEquals("请输入发型师姓名、发型名称、关键字再搜索", ShadowToast.getTextOfLatestToast());
        // The long-hair category alone brings back the one work tagged 长发.
        fifter.findViewById(R.id.jkivLongHair).performClick();
        shadowOf(works).receiveResult(filter, shadowOf(fifter).getResultCode(), shadowOf(fifter).getResultIntent());
        pump(() -> works.items.size() == 1);
        assertEquals("大波浪", works.items.get(0).PhotoName);
        // typed text finds a work by part of its name; two chosen tags (女, 长发) are both required
        filter(screen, R.id.jkivFifter, f -> type(f, R.id.jketSearch, "波波"), R.id.tvSearchMore);
        // Part of a name is enough to match, so 波波 finds 波波头 only.
        pump(() -> works.items.size() == 1 && works.items.get(0).PhotoName.equals("波波头"));
        filter(screen, R.id.jkivFifter, f -> {
            ((RadioGroup) f.findViewById(R.id.rgSex)).getChildAt(1).performClick();
            ((RadioGroup) f.findViewById(R.id.rgHairMode)).getChildAt(0).performClick();
        }, R.id.tvSearch);
        pump(() -> works.items.size() == 1 && works.items.get(0).PhotoName.equals("大波浪"));

        // delete it, confirmed in the dialog
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvDelete1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete tapped in row 0 removes the one work left after filtering; once confirmed,
        // the list empties and the server keeps only the other work.
        pump(() -> works.items.isEmpty());
        assertEquals("波波头", stored(false).get(0).PhotoName);
        assertEquals(1, stored(false).size());
    }
}
