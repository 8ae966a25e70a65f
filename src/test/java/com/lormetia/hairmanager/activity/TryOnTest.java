package com.lormetia.hairmanager.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.config.ConfigStore;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.StartApp;
import com.lormetia.hairmanager.bean.HMHairData;
import com.lormetia.hairmanager.bean.HMHairdesignModel;
import com.lormetia.hairmanager.control.HMTouchImageView2;
import com.lormetia.hairmanager.database.DyeColorDatabase;
import com.lormetia.hairmanager.manager.HairModelCache;
import com.lormetia.hairmanager.manager.HairRenderer;
import com.lormetia.hairmanager.util.PhoneNumberFormatter;
import com.lormetia.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** G1-G4, G6, G7: a photo is aligned and tried with the stored hairs (tune, collage), or placed by its detected face. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // pictures are drawn and libHairManager is loaded
public class TryOnTest {

    @Before
    public void setUp() throws Exception {
        Screens.start();
        // DyeColorDatabase.databaseDir is fixed when the class loads: start from the shipped database there
        JKFile.WriteFile(DyeColorDatabase.databaseDir + "mydata.db", JKFile.ReadAssets("Database/mydata.db"));
    }

    @After
    public void down() {
        StubServer.stop();
    }

    @Test
    public void aChosenPhotoIsKeptAlignedAndShownWithEveryStoredHair() throws Exception {
        String photo = photo("face.jpg", 1);
        HMHairChangeActivity_ change = TestsQuestionsTest.open(HMHairChangeActivity_.class, new Intent());
        change.findViewById(R.id.jkivChoose).performClick();
        answer(change, photo);
        HMHairChangePositionActivity_ position = Screens.next(change, HMHairChangePositionActivity_.class);
        assertEquals(ConfigStore.getStringList("HAIRCHANGE_HISTORYPICTURE").get(0), position.getIntent().getStringExtra("Path"));   // kept in the history
        // the history row, opened again, shows the default picture and the kept photo (file://x/... of /x/..., as on a device)
        AdapterView<?> history = TestsQuestionsTest.open(HMHairChangeActivity_.class, new Intent()).findViewById(R.id.jkhlvListview);
        for (int i = 0; i < 2; i++) {
            android.widget.ImageView cell = history.getAdapter().getView(i, null, history).findViewById(R.id.jkivImage);
            Screens.pump(() -> cell.getDrawable() instanceof com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable);
        }

        // 显示背景 takes the cover off the photo, which keeps its room
        int height = position.findViewById(R.id.hmhcISolid).getHeight();
        position.findViewById(R.id.tvBg).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(height, position.findViewById(R.id.hmsiImage).getHeight());
        assertTrue(height > 0);

        position.findViewById(R.id.tvScale).performClick();
        position.findViewById(R.id.tvNext).performClick();
        assertEquals(240, HairRenderer.getSourceBitmap().getWidth());   // the photo as aligned is what the hairs are drawn on
        HMHairChangePreviewActivity_ preview = Screens.next(position, HMHairChangePreviewActivity_.class);
        assertEquals(8, ((AdapterView<?>) preview.findViewById(R.id.jkgvGrid)).getAdapter().getCount());   // the shipped hairs
        // the cover that hides the background (the cheeks fitted to its edge) is opaque round a clear face where a hair's eyes are put
        HMHairData hair = (HMHairData) ((AdapterView<?>) preview.findViewById(R.id.jkgvGrid)).getAdapter().getItem(0);
        float[] eyes = {hair.getDisleft(), hair.getDistop(), hair.getDisleft() + hair.getDis2eyes(), hair.getDistop()};
        HairRenderer.computeMatrix(hair).mapPoints(eyes);
        float hd = PhoneNumberFormatter.getHalfDensity();
        Bitmap cover = HairRenderer.getMarkBitmap();
        assertEquals(255, Color.alpha(cover.getPixel(0, 0)));
        assertEquals((eyes[0] + eyes[2]) / 2, middle(cover, Math.round(eyes[1]), true), 3 * hd);
        assertEquals(eyes[1], middle(cover, Math.round((eyes[0] + eyes[2]) / 2), false), 15 * hd);
    }

    @Test
    public void aHairOpensInTuneWhichSharesThePageShown() throws Exception {
        HMHairChangePreviewActivity_ preview = preview();
        ((AdapterView<?>) preview.findViewById(R.id.jkgvGrid)).performItemClick(null, 2, 2);
        HMHairChangeTuneActivity_ tune = Screens.next(preview, HMHairChangeTuneActivity_.class);
        assertEquals(2, tune.getIntent().getIntExtra("Position", -1));
        // 隐藏背景: the cover's plain ground round the face on the pages shown
        View page = tune.findViewById(R.id.hmhaiImage);
        tune.findViewById(R.id.tvBg).performClick();
        Bitmap shown = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new android.graphics.Canvas(shown));
        int cover = HairRenderer.getMarkBitmap().getPixel(0, 0);
        assertEquals(Color.red(cover), Color.red(shown.getPixel(0, 0)), 2);
        assertEquals(Color.blue(cover), Color.blue(shown.getPixel(0, 0)), 2);

        tune.findViewById(R.id.tvAdjust).performClick();   // first time: the tune help
        assertEquals(HMHairChangeTuneDialog_.class.getName(), shadowOf(tune).getNextStartedActivity().getComponent().getClassName());
        returnTo(tune);
        // 微调: a finger drawn sideways over the hair, given to the window, warps it
        Bitmap hair = HairRenderer.getBitmap(2).copy(Bitmap.Config.ARGB_8888, false);
        StartApp.finger(page, page.getWidth() * 0.8f, page.getHeight() / 2f, page.getWidth() * 0.2f, page.getHeight() / 2f);
        assertFalse(hair.sameAs(HairRenderer.getBitmap(2)));
        tune.findViewById(R.id.tvShare).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // QQ、微信分享
        Intent share = shadowOf(tune).getNextStartedActivity();
        assertEquals(HMShareDialog_.class.getName(), share.getComponent().getClassName());
        assertTrue(BitmapFactory.decodeFile(share.getStringExtra("Path")).getWidth() > 0);
    }

    @Test
    public void aCollageTakesOneToSixHairsInTheOrderTapped() throws Exception {
        HMHairChangePreviewActivity_ preview = preview();
        AdapterView<?> grid = preview.findViewById(R.id.jkgvGrid);
        preview.findViewById(R.id.tvShare).performClick();
        preview.findViewById(R.id.vOK).performClick();
        assertEquals("至少需选择1张图片!", ShadowToast.getTextOfLatestToast());
        for (int i = 6; i >= 0; i--)
            grid.performItemClick(null, i, i);
        assertEquals("最多只能添加6张!", ShadowToast.getTextOfLatestToast());
        assertEquals("6/6", Screens.text(preview, R.id.tvNumSelected));
        grid.performItemClick(null, 6, 6);   // tapped again: taken out
        preview.findViewById(R.id.vOK).performClick();
        HMHairChangeJigsawActivity_ jigsaw = Screens.next(preview, HMHairChangeJigsawActivity_.class);
        ArrayList<?> hairs = jigsaw.getIntent().getParcelableArrayListExtra("HairList");
        assertEquals(5, hairs.size());

        // free mode: the hairs on the first background, in the first free layout's slots; shared as shown
        assertEquals(View.GONE, jigsaw.findViewById(R.id.jkhlvBg).getVisibility());   // one back leaves
        jigsaw.findViewById(R.id.rbFree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        jigsaw.findViewById(R.id.tvSaveShare).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Bitmap collage = BitmapFactory.decodeFile(shadowOf(jigsaw).getNextStartedActivity().getStringExtra("Path"));
        assertEquals(jigsaw.findViewById(R.id.vrMain).getHeight(), collage.getHeight());
        int background = BitmapFactory.decodeStream(jigsaw.getAssets().open("Jigsaw/splice_bg_0.jpg")).getPixel(0, 0);
        assertEquals(background, collage.getPixel(0, 0));
        float dp = jigsaw.getResources().getDisplayMetrics().density;
        assertNotEquals(background, collage.getPixel((int) (165 / 1.5f * dp), (int) (200 / 1.5f * dp)));   // Root1's first slot
        returnTo(jigsaw);
        jigsaw.findViewById(R.id.rbSeq).performClick();

        jigsaw.findViewById(R.id.tvSaveShare).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent share = shadowOf(jigsaw).getNextStartedActivity();
        assertEquals(HMShareDialog_.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("Path")).length() > 0);
    }

    @Test
    public void theEntryOffersModelsAndPlacesAPhotoByItsDetectedFace() throws Exception {
        HMHairChangeEnterActivity_ enter = TestsQuestionsTest.open(HMHairChangeEnterActivity_.class, new Intent());
        enter.findViewById(R.id.jkivSelectModel).performClick();
        HMSelectChangeModelActivity_ models = Screens.next(enter, HMSelectChangeModelActivity_.class);
        ((AdapterView<?>) models.findViewById(R.id.jkgvGrid)).performItemClick(null, 3, 3);
        Intent model = shadowOf(models).getNextStartedActivity();
        assertEquals(HMHairChange2Activity_.class.getName(), model.getComponent().getClassName());
        assertEquals(3, model.getIntExtra("SelectMode", -1));

        assertTrue(models.isFinishing());
        returnTo(enter, models);
        enter.findViewById(R.id.jkivOpenModel).performClick();
        answer(enter, photo("wide.jpg", 5));   // 1200 wide: a copy 800 wide is placed
        HMPositionActivity_ position = Screens.next(enter, HMPositionActivity_.class);
        assertEquals(800, BitmapFactory.decodeFile(position.getIntent().getStringExtra("ImagePath")).getWidth());
        Screens.pump(() -> !ShadowDialog.getLatestDialog().isShowing());   // located
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(moved(position));   // beyond fitting the width: the face set on the mask
        // by its eyes (the face answer's 31 and 36): where the try-on sets a model's, here model1's, 10/3 as large
        HMHairdesignModel model1 = HairModelCache.getInstance().getModels().get(0);
        float[] eyes = {model1.disleft, model1.distop, model1.disleft + model1.dis2eyes, model1.distop};
        for (int i = 0; i < 4; i++) eyes[i] *= 10 / 3f;
        ((HMTouchImageView2) position.findViewById(R.id.imgPerson)).getImageMatrix().mapPoints(eyes);
        float hd = PhoneNumberFormatter.getHalfDensity();
        assertArrayEquals(new float[]{167 * hd, 232 * hd, 232 * hd, 232 * hd}, eyes, 2 * hd);
        // the mask, over the photo's whole frame, rings a face there; Finish shows below it
        ImageView mask = position.findViewById(R.id.imgMaskLine);
        assertEquals(position.findViewById(R.id.imgPerson).getWidth(), mask.getWidth());
        Bitmap ring = ((BitmapDrawable) mask.getDrawable()).getBitmap();
        assertEquals(199.5f * hd, middle(ring, Math.round(232 * hd), true), 3 * hd);
        assertEquals(232 * hd, middle(ring, Math.round(199.5f * hd), false), 15 * hd);
        View finish = position.findViewById(R.id.tvFinish);
        int[] at = new int[2];
        finish.getLocationInWindow(at);
        assertTrue(at[1] + finish.getHeight() <= finish.getRootView().getHeight());
        position.findViewById(R.id.tvFinish).performClick();
        Intent tryOn = shadowOf(position).getNextStartedActivity();
        assertEquals(HMHairChange2Activity_.class.getName(), tryOn.getComponent().getClassName());
        assertEquals(position.getIntent().getStringExtra("ImagePath"), tryOn.getStringExtra("ImagePath"));

        // a photo without a face: left for the user to place
        Bitmap wall = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        wall.eraseColor(Color.rgb(40, 60, 200));
        HMPositionActivity_ none = TestsQuestionsTest.open(HMPositionActivity_.class, new Intent().putExtra("ImagePath", save("wall.png", wall)));
        Screens.pump(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("定位失败，请手动定位！", ShadowToast.getTextOfLatestToast());
        assertFalse(moved(none));
    }

    /** The preview of a shipped face picture, reached from the position screen. */
    private static HMHairChangePreviewActivity_ preview() throws Exception {
        HMHairChangePositionActivity_ position = TestsQuestionsTest.open(HMHairChangePositionActivity_.class,
                new Intent().putExtra("Path", photo("face.jpg", 1)));
        position.findViewById(R.id.tvNext).performClick();
        return Screens.next(position, HMHairChangePreviewActivity_.class);
    }

    private static boolean moved(HMPositionActivity_ position) {
        float[] m = new float[9];
        ((HMTouchImageView2) position.findViewById(R.id.imgPerson)).getImageMatrix().getValues(m);
        return m[android.graphics.Matrix.MTRANS_X] != 0 || m[android.graphics.Matrix.MTRANS_Y] != 0;
    }

    /** The middle between the first and the last pixel of the picture's row (or column) at whose alpha is not the edge's. */
    private static float middle(Bitmap picture, int at, boolean row) {
        int first = 0, last = (row ? picture.getWidth() : picture.getHeight()) - 1;
        int edge = Color.alpha(row ? picture.getPixel(first, at) : picture.getPixel(at, first));
        while (Color.alpha(row ? picture.getPixel(first, at) : picture.getPixel(at, first)) == edge) first++;
        while (Color.alpha(row ? picture.getPixel(last, at) : picture.getPixel(at, last)) == edge) last--;
        return (first + last) / 2f;
    }

    /** The screen is back on top, the closed ones gone (it takes one start at a time till then). */
    private static void returnTo(Activity screen, Activity... closed) {
        for (Activity c : closed)
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(c);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    /** The gallery's answer to the picture choice the screen has just asked for. */
    private static void answer(Activity screen, String path) {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Intent again = shadowOf(screen).peekNextStartedActivity();   // the same start, as recorded without its request
        if (again != null && Intent.ACTION_PICK.equals(again.getAction()))
            shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
    }

    /** A shipped face picture (240 x 320), enlarged scale times. */
    private static String photo(String name, int scale) throws Exception {
        Bitmap face = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open("hairdesign/hairdesign_model/model1.jpg"));
        return save(name, Bitmap.createScaledBitmap(face, face.getWidth() * scale, face.getHeight() * scale, true));
    }

    private static String save(String name, Bitmap bitmap) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getAbsolutePath();
    }
}
