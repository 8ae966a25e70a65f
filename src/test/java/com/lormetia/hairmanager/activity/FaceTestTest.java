/*
 * Tests the face-shape screens on two paths: picking a picture in the question grid, and scanning
 * a photo written to the cache folder. On each path the test opens a screen with the "Test" extra,
 * lets it run, and reads the face type shown on the result screen. For the scan path, `photo`
 * paints and saves a bitmap and `scan` opens the scan screen on that file's path. The scan then
 * advances the main looper's clock until the result or the refusal has happened.
 */
package com.lormetia.hairmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.PictureQuestionHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** G17: the face shape by picture question or by scanning a photo; a photo without a face is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the scan reads the photo's pixels
public class FaceTestTest {

    /**
     * Runs before each test, so the debug setup and the shared image loader are ready before any
     * screen opens.
     */
    @Before
    public void setUp() {
        // `Init` is called before `Activation`, in that order.
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), "com.lormetia.hairmanager.config.HMReflect");
        JKDebug.Activation();
        // The loader is a process-wide singleton that can outlive one test, so it is configured
        // only on the first pass.
        if (!ImageLoader.getInstance().isInited())   // the app does not set it up anywhere yet
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void choosingTheSquarePictureGivesTheSquareFace() {
        HMHairDesignSelectActivity_ screen = TestsQuestionsTest.open(HMHairDesignSelectActivity_.class, new Intent().putExtra("Test", true));
        AdapterView<?> grid = screen.findViewById(R.id.jkgvFace);
        // Seven face pictures in three columns fill rows of 3, 3 and 1.
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals(3, ((GridView) grid).getNumColumns());
        ((PictureQuestionHolder) grid.getAdapter().getView(0, null, grid)).getImageView().performClick();
        // Clicking the first picture answers the question, and the test then moves on to the
        // result screen.
        HMHairDesignResultActivity_ result = TestsQuestionsTest.next(screen, HMHairDesignResultActivity_.class);
        assertEquals("方脸", Screens.text(result, R.id.tvType));
    }

    @Test
    public void scanningARoundFaceGivesTheRoundFaceAndAPhotoWithoutOneIsRefused() throws Exception {
        // The scanned photo has a skin-coloured disc in the middle, so a face is expected to be
        // found.
        HMHairDesignScanActivity_ scan = scan(photo("round.png", true));
        HMHairDesignResultActivity_ result = TestsQuestionsTest.next(scan, HMHairDesignResultActivity_.class);
        // The round face arrives at the result screen as "Select" 1; -1 is the default, so it only
        // shows up if the extra is missing.
        assertEquals(1, result.getIntent().getIntExtra("Select", -1));
        assertEquals("圆脸", Screens.text(result, R.id.tvType));

        // The same kind of photo without the disc must start no screen, close the scan screen and
        // show the refusal toast.
        HMHairDesignScanActivity_ empty = scan(photo("wall.png", false));
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertTrue(empty.isFinishing());
        assertEquals("未能识别脸型,请换一张正面照片", ShadowToast.getTextOfLatestToast());
    }

    private static HMHairDesignScanActivity_ scan(String path) {
        HMHairDesignScanActivity_ scan = TestsQuestionsTest.open(HMHairDesignScanActivity_.class, new Intent().putExtra("Test", true).putExtra("Path", path));
        // `idleFor` moves Robolectric's clock forward 5 seconds without real waiting. Delayed work
        // due within that span runs; anything scheduled later would not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // the scan line runs its course
        return scan;
    }

    /** A photo: a blue wall, with a skin-coloured round face on it or not. */
    private static String photo(String name, boolean face) throws Exception {
        // A 300x400 ARGB bitmap is painted, so the scan has real pixels to read.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The blue background is far from the skin tone below, so only the disc looks like skin.
        canvas.drawColor(Color.rgb(40, 60, 200));
        if (face) {
            Paint paint = new Paint();
            paint.setColor(Color.rgb(236, 188, 160));
            // The disc is centred on (150, 200), the middle of the 300x400 picture. Its radius of
            // 80 covers x 70 to 230 and y 120 to 280.
            canvas.drawCircle(150, 200, 80, paint);
        }
        // Each photo gets its own name in the cache folder, so the two scans in one test do not
        // overwrite each other.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the pixels read back exactly as drawn; the quality of 100 has no
            // effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The absolute path becomes the scan screen's "Path" extra.
        return file.getAbsolutePath();
    }
}
