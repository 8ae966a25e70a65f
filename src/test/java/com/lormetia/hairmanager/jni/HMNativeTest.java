/*
 * Exercises two native image routines on tiny ARGB_8888 bitmaps, with real Android graphics.
 * toColor recolours hair pixels into a separate output bitmap. The Deform calls move mask pixels
 * along a drag, and they run in the order a deform session takes: init on the mask, set, press,
 * move, then dispose, all before any pixel is read.
 */
package com.lormetia.hairmanager.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HMNativeTest {

    @Test
    public void toColorGivesHairPixelsTheHueAndLeavesClearOnesClear() {
        Bitmap hair = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        hair.setPixel(0, 0, Color.rgb(90, 60, 40));   // brown hair
        hair.setPixel(1, 0, Color.TRANSPARENT);
        Bitmap out = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);

        HMNative.toColor(hair, out, 240, 80, -20);   // blue, 80 % saturation, 20 % darker

        float[] hsv = new float[3];
        Color.colorToHSV(out.getPixel(0, 0), hsv);
        // The hue may be off by up to 2 degrees. The next check shows that the pixel turned bluish
        // instead of keeping the red lead it had as brown.
        assertEquals(240, hsv[0], 2);
        assertTrue(Color.blue(out.getPixel(0, 0)) > Color.red(out.getPixel(0, 0)));
        assertEquals(255, Color.alpha(out.getPixel(0, 0)));
        // A fully transparent input pixel must come out as 0, meaning all four channels stay zero.
        assertEquals(0, out.getPixel(1, 0));
    }

    @Test
    public void dragCarriesTheMaskWithTheFinger() {
        Bitmap mask = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        mask.setPixel(10, 20, Color.BLACK);
        HMNative.DeformInit(mask);
        HMNative.DeformSet(0, 12, 0.25);
        HMNative.DeformButtonDown(mask, 10, 20);
        // Drags 4 pixels to the right, from the pressed point (10, 20) to (14, 20).
        HMNative.DeformMouseMove(mask, 14, 20, 10, 20);
        HMNative.DeformDispose();

        assertEquals(255, Color.alpha(mask.getPixel(14, 20)));
        assertTrue(Color.alpha(mask.getPixel(10, 20)) < 128);
        // A pixel far from the drag keeps its cleared value of 0.
        assertEquals(0, mask.getPixel(30, 30));
    }
}
