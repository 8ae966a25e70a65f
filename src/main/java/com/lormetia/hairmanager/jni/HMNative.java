/*
 * Declares native methods, backed by the HairManager library that loads when the class
 * initializes, for recoloring one bitmap into another by hue range and brightness, and for
 * deforming a mask bitmap through init, set, press, drag and dispose calls.
 */
package com.lormetia.hairmanager.jni;

import android.graphics.Bitmap;

public class HMNative {
    // 发色算法
    public static native void toColor(Bitmap input, Bitmap output, double hueFrom, double hueTo, double brightness);

    // 变形
    public static native void DeformInit(Bitmap mask);
    public static native void DeformDispose();
    public static native void DeformSet(int alpha, int beta, double p);
    public static native void DeformButtonDown(Bitmap mask, int x, int y);
    public static native void DeformMouseMove(Bitmap mask, int x, int y, int ts1, int ts2);

    static {
        System.loadLibrary("HairManager");
    }
}
