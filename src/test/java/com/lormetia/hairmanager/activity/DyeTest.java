/*
 * Tests the hair-dye screens with native graphics, so pictures are really drawn and recoloured.
 * Each test opens its screens through TestsQuestionsTest.open and Screens.next. It paints on the
 * picture with synthetic touch strokes and judges the result by counting or sampling pixels of a
 * given colour. This covers painting your own photo and erasing, a model dyed from a colour chart,
 * a tried-on hairstyle painted by hand, and the fitting-hairstyle list behind the style result.
 * The database is copied again before every test, so each test starts from the same colour data.
 */
package com.lormetia.hairmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKRecyclerView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMImageView;
import com.lormetia.hairmanager.control.HMImageView2;
import com.lormetia.hairmanager.control.HMImageView4;
import com.lormetia.hairmanager.database.DyeColorDatabase;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;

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
import org.robolectric.shadows.ShadowPopupMenu;

/** G11-G13, G18: hair recoloured through HMNative.toColor on the dye screens; the style result's fitting hairstyles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // pictures are drawn and libHairManager is loaded
public class DyeTest {

    @Before
    public void setUp() throws Exception {
        // Every test begins with a freshly started environment, and the server is stopped after
        // each.
        Screens.start();
        // DyeColorDatabase.databaseDir is fixed when the class loads: start from the shipped database there
        JKFile.WriteFile(DyeColorDatabase.databaseDir + "mydata.db", JKFile.ReadAssets("Database/mydata.db"));
    }

    @After
    public void down() {
        StubServer.stop();
    }

    @Test
    public void ownPhotoTakesTheChosenColourWherePaintedAndTheEraserTakesItOff() throws Exception {
        // A uniform mid-grey 200×200 picture gives a known value for any pixel the brush does not
        // reach.
        Bitmap grey = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.rgb(128, 128, 128));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "grey.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            grey.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HMHairdyeActivity_ dye = TestsQuestionsTest.open(HMHairdyeActivity_.class, new Intent().putExtra("ImagePath", photo.getPath()));
        // Colour group 4 and then its item 6 choose the colour whose label is checked next.
        dye.findViewById(R.id.vrColorParent4).performClick();
        dye.findViewById(R.id.vrColorItem6).performClick();
        assertEquals("艳红", Screens.text(dye, R.id.tvItem6));
        HMImageView picture = dye.findViewById(R.id.hmivMainPic);
        paint(picture, 0.5f);   // a stroke down the middle

        // The stroke runs at half the screen width and is expected to cross column 100 of the
        // result, while column 5 near the left edge stays untouched.
        int painted = picture.getResult().getPixel(100, 100), left = picture.getResult().getPixel(5, 100);
        // A red channel more than 80 above green shows the centre took a red tint.
        assertTrue(Color.red(painted) > Color.green(painted) + 80);   // hue 0: red
        assertEquals(Color.rgb(128, 128, 128), left);
        dye.findViewById(R.id.tvSaveShare).performClick();
        // The first item of the save/share list opens the share screen, whose Path extra names the
        // saved picture; its centre pixel must match the painted one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // QQ、微信分享
        Intent share = shadowOf(dye).getNextStartedActivity();
        assertEquals(HMShareDialog_.class.getName(), share.getComponent().getClassName());
        assertEquals(painted, BitmapFactory.decodeFile(share.getStringExtra("Path")).getPixel(100, 100));

        // letting go of the paint-width bar applies its last value, which the drag's throttle dropped;
        // letting go of the saturation bar leaves the colour as it is
        SeekBar width = dye.findViewById(R.id.sbPaintWidth), saturation = dye.findViewById(R.id.sbSaturation);
        // The bar is moved to 80 and then to 20; only releasing it must apply 20, and the pixel
        // read right after is the reference for the next checks.
        width.setProgress(80);
        width.setProgress(20);
        shadowOf(width).getOnSeekBarChangeListener().onStopTrackingTouch(width);
        int released = picture.getResult().getPixel(100, 100);
        shadowOf(saturation).getOnSeekBarChangeListener().onStopTrackingTouch(saturation);
        assertEquals(released, picture.getResult().getPixel(100, 100));
        // updateColor with 20 is also expected to leave the painted pixel unchanged.
        picture.updateColor(20);
        assertEquals(released, picture.getResult().getPixel(100, 100));

        // With the eraser on, the same stroke brings the centre back to the original grey.
        dye.findViewById(R.id.vlEraser).performClick();
        paint(picture, 0.5f);
        assertEquals(Color.rgb(128, 128, 128), picture.getResult().getPixel(100, 100));
    }

    @Test
    public void aModelIsDyedByTheBrandsColourChartAndAPickedNothingOpensNothing() throws Exception {
        HMHairdyeColorActivity_ entry = TestsQuestionsTest.open(HMHairdyeColorActivity_.class, new Intent());
        entry.findViewById(R.id.jkivOpenModel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // 马上去玩
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The same start is also taken off the plain started-activity queue, so the null check
        // below sees only what the cancelled pick might start.
        shadowOf(entry).getNextStartedActivity();
        // A cancelled pick with no data must start nothing.
        shadowOf(entry).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(entry).getNextStartedActivity());

        entry.findViewById(R.id.jkivSelectModel).performClick();
        HMSelectModelActivity_ models = Screens.next(entry, HMSelectModelActivity_.class);
        assertEquals("色标染发", Screens.text(models, R.id.tvTitle));
        ((AdapterView<?>) models.findViewById(R.id.jkgvGrid)).performItemClick(null, 2, 2);
        HMHairdye4Activity_ chart = Screens.next(models, HMHairdye4Activity_.class);
        assertEquals("hairdyehd/m2.jpg", chart.getIntent().getStringExtra("ModelPath"));
        HMImageView4 picture = chart.findViewById(R.id.hmivMainPic);
        // Counts blue pixels before switching chart brand; the next brand's first colour must add
        // more than 200 of them.
        int blueBefore = count(picture.captureBitmap(), true);   // 欧莱雅's first colour: 兰褐色, hue 323
        chart.findViewById(R.id.vlWeina).performClick();          // 威娜's first: 蓝黑色, hue 234
        assertTrue(count(picture.captureBitmap(), true) > blueBefore + 200);
        // a shade of the chart, here 唤采's seventh (named by its code, 9-45, hue 7), tapped on its square: the hair takes it
        chart.findViewById(R.id.vlHuancai).performClick();
        // Idling lays out the shade list, so the row at position 6 (the seventh) exists for
        // findViewByPosition.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View shade = ((JKRecyclerView) chart.findViewById(R.id.jkhlvList)).getRecyclerView().getLayoutManager().findViewByPosition(6);
        assertEquals("9-45", ((TextView) shade.findViewById(R.id.tvItem1)).getText().toString());
        ImageView square = shade.findViewById(R.id.jkivColorItem1);
        // The square's image loads later, so the test waits for it before tapping it through
        // window coordinates.
        Screens.pump(() -> square.getDrawable() != null);
        // The red count before the tap is the baseline; the tapped shade must add more than 200
        // red pixels.
        int redBefore = count(picture.captureBitmap(), false);
        tap(square);
        assertTrue(count(picture.captureBitmap(), false) > redBefore + 200);

        // from the dye entry (no "Color"): the model opens for hand painting
        HMSelectModelActivity_ paint = TestsQuestionsTest.open(HMSelectModelActivity_.class, new Intent());
        ((AdapterView<?>) paint.findViewById(R.id.jkgvGrid)).performItemClick(null, 1, 1);
        Intent hand = shadowOf(paint).getNextStartedActivity();
        assertEquals(HMHairdye3Activity_.class.getName(), hand.getComponent().getClassName());
        assertEquals("hairdyehd/m1.png", hand.getStringExtra("HairPath"));
    }

    @Test
    public void theTriedOnHairstyleIsDyedByHand() throws Exception {
        // SelectMode 0 opens the try-on screen; its dye button must hand a non-empty hairstyle
        // file to the hand-dye screen.
        HMHairChange2Activity_ tryOn = TestsQuestionsTest.open(HMHairChange2Activity_.class, new Intent().putExtra("SelectMode", 0));
        tryOn.findViewById(R.id.tvHairdye).performClick();
        HMHairdye2Activity_ dye = Screens.next(tryOn, HMHairdye2Activity_.class);
        assertTrue(new File(dye.getIntent().getStringExtra("HairPath")).length() > 0);
        HMImageView2 picture = dye.findViewById(R.id.hmivMainPic);
        int redBefore = count(picture.getResult(), false);
        dye.findViewById(R.id.vrColorParent4).performClick();
        dye.findViewById(R.id.vrColorItem6).performClick();   // 艳红
        // Strokes are drawn every 5% of the width and stop before the right edge, so the colour
        // covers most of the picture.
        for (float x = 0.05f; x < 1; x += 0.05f)
            paint(picture, x);   // strokes all over the picture
        assertTrue(count(picture.getResult(), false) > redBefore + 200);
    }

    @Test
    public void fittingHairstylesNeedAUserAndFollowTheStyleChosen() throws Exception {
        UserSessionManager.getInstance().clearLogin();   // an earlier test's user may still be logged in
        // With no user logged in, tapping the fitting-hairstyles button goes to the login screen
        // instead.
        HMStyleResultActivity_ result = TestsQuestionsTest.open(HMStyleResultActivity_.class, new Intent().putExtra("Select", 2));
        String type = Screens.text(result, R.id.tvFengGe);
        result.findViewById(R.id.tvFitHairs).performClick();
        assertEquals(HMLoginActivity_.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        Screens.register("13900000061");
        // Two works are stored with different tags, so the two styles picked below each match a
        // different one.
        WorksTest.work("优雅短发", "女|时尚短发");
        WorksTest.work("朋克短发", "男|个性");
        // The title of the fitting screen starts as the style type shown on the result screen.
        HMStyleResultActivity_ again = TestsQuestionsTest.open(HMStyleResultActivity_.class, new Intent().putExtra("Select", 2));
        again.findViewById(R.id.tvFitHairs).performClick();
        HMFitHair2Activity_ fit = Screens.next(again, HMFitHair2Activity_.class);
        assertEquals(type, Screens.text(fit, R.id.tvTitle));
        fit.findViewById(R.id.tvFaceType).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.mYouya, 0);
        assertEquals("优雅型", Screens.text(fit, R.id.tvTitle));
        // the user's works that fit the style: 优雅型 is a 时尚 one; a work opens its detail
        Screens.pump(() -> fit.gridView.getAdapter().getCount() == 1);
        fit.findViewById(R.id.tvFaceType).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.mQianwei, 0);
        // After mQianwei the grid still holds one work, and opening it shows it is the other work,
        // not the one listed before.
        assertEquals(1, fit.gridView.getAdapter().getCount());
        fit.gridView.performItemClick(null, 0, 0);
        assertEquals("朋克短发", Screens.next(fit, HMHairDetailActivity_.class).getIntent().getStringExtra("Title"));
    }

    /** A finger drawn down the picture, from top to bottom, at this part of the screen's width. */
    private static void paint(View picture, float part) {
        // x is the screen width from GetScreenOrientation times part, so for a 480-pixel width
        // part 0.5 gives 240.
        float x = JKSystem.GetScreenOrientation(1).x * part;
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 0, moves every 100 pixels down to 2000 with the event time
        // growing as it goes, and lifts at 2000; all events share one down time so they read as
        // one gesture.
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 0, 0));
        for (int y = 100; y <= 2000; y += 100)
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, x, 2000, 0));
    }

    /** A finger's tap in the middle of the view, as its window gets it. */
    private static void tap(View view) {
        // The touch is aimed at the view's centre in window coordinates: a view at (40, 300) sized
        // 100×60 is tapped at (90, 330).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Events go to the root view so the view tree routes them to whatever lies at that point,
        // as a real tap would.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();   // the click is posted
    }

    /** Pixels clearly blue (more blue than red), or of a strong red (hue 0). */
    private static int count(Bitmap picture, boolean blue) {
        // Each pixel is converted to HSV once, and the test runs in one of two modes.
        int n = 0;
        float[] hsv = new float[3];
        for (int y = 0; y < picture.getHeight(); y++)
            for (int x = 0; x < picture.getWidth(); x++) {
                int c = picture.getPixel(x, y);
                Color.colorToHSV(c, hsv);
                // Blue mode counts pixels whose blue is more than 4 above red. Red mode needs a
                // hue within 8° of 0, saturation above 0.5 and value above 0.1. So pure red (255,
                // 0, 0) is counted, while the grey 128 has saturation 0 and fails both tests.
                if (blue ? Color.blue(c) > Color.red(c) + 4 : (hsv[0] < 8 || hsv[0] > 352) && hsv[1] > 0.5f && hsv[2] > 0.1f)
                    n++;
            }
        return n;
    }
}
