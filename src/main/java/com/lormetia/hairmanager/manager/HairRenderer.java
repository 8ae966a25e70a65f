/*
 * Composes preview bitmaps in layers. A white canvas is scaled from screen width to the requested
 * width, then the source photo is drawn with its matrix, then an optional hairline mask, then a
 * hair image placed by computeMatrix from the face measurements. The source, matrix and mask are
 * static state set by setSource, which render needs first. Hair images are found by index in a
 * path list filled by addPath. Each is decoded from a file when its path starts with "/" and from
 * assets otherwise, then cached by index until clearCache empties both lists.
 */
package com.lormetia.hairmanager.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.util.SparseArray;

import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.config.JKSystem;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMHairData;

import java.util.ArrayList;

public class HairRenderer {

    //原始图片，不改变这里。
    private static Bitmap sourceBitmap;
    private static Matrix sourceMatrix;
    //照片发际线
    private static Bitmap markBitmap;

    private static ArrayList<String> paths = new ArrayList<String>();
    private static SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>();

    static {
        markBitmap = null;
    }

    public static void setSource(Bitmap pSource,Matrix pMatrix){
        sourceBitmap = pSource;
        sourceMatrix = pMatrix;

        // The mask is decoded and scaled only on the first setSource and reused afterwards.
        if(markBitmap == null) {
            markBitmap = BitmapFactory.decodeResource(JKDebug.hContext.getResources(), R.mipmap.hairmanager_positionmasksolid_all_0);

            //要对bitmap做缩放,按照它的占比,会配合手机的屏幕宽度进行缩放
            float scaleX = JKSystem.GetScreenOrientation(1).x / (float)markBitmap.getWidth();
            int toWidth = (int)(scaleX*markBitmap.getWidth());
            int toHeight = (int)(scaleX * markBitmap.getHeight());
            markBitmap = Bitmap.createScaledBitmap(markBitmap,toWidth,toHeight,false);
        }
    }

    public static Bitmap getSourceBitmap(){
        return sourceBitmap;
    }

    public static Bitmap getMarkBitmap() { return markBitmap; }

    public static Matrix getSourceMatrix() {return sourceMatrix;}

    public static Bitmap render(HMHairData hairData, int index, int width, int height) {

        if (sourceBitmap == null) {
            //sourceBitmap为空哪没法玩了，做个容错先。
            return null;
        }

        //创建模板。
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        //新建一个画布。
        Canvas canvas = new Canvas(bitmap);

        // Clear canvas
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC);

        // 缩放预览图
        float ratio = width / (float) JKSystem.GetScreenOrientation(1).x;
        canvas.scale(ratio,ratio);

        //画脸
        canvas.drawBitmap(sourceBitmap, sourceMatrix, null);

        //画发际线
        if(hairData.isMarked()) {
            // Drawn at the origin after the face and before the hair, so the hair covers the mask.
            canvas.drawBitmap(markBitmap, 0, 0, null);
        }

        //画假发
        canvas.drawBitmap(getBitmap(index), computeMatrix(hairData), null);

        return bitmap;
    }

    public static Matrix computeMatrix(HMHairData hairData) {

        Matrix matrix = new Matrix();

        //以480宽为底图基准
        float scale  = JKSystem.GetScreenOrientation(1).x / 480.0f;

        // 根据实际长度计算缩放比例
        float ratio = (88 * scale) / hairData.getDis2eyes();

        //缩放
        matrix.postScale(ratio,ratio);
        //平移
        matrix.postTranslate(
                (205 * scale) - (hairData.getDisleft() * ratio),
                (261 * scale) - (hairData.getDistop() * ratio)
        );

        return matrix;
    }

    public static Bitmap getBitmap(int index) {
        Bitmap bitmap;
        // Cache key is the position in paths; reloadBitmap overwrites the cached entry whether or
        // not one exists.
        if (bitmapCache.get(index) == null) {
            // The index must lie within paths, or the list throws IndexOutOfBoundsException.
            String path = paths.get(index);
            if (path.startsWith("/") == true) {
                bitmap = JKPicture.LoadBitmap(path,false);
            } else {
                bitmap = JKPicture.LoadAssetsBitmap(path,false);
            }
            bitmapCache.put(index, bitmap);
        } else {
            bitmap = bitmapCache.get(index);
        }
        return bitmap;
    }

    public static void reloadBitmap(int index) {
        String path = paths.get(index);
        Bitmap bitmap;
        if (path.startsWith("/") == true) {
            bitmap = JKPicture.LoadBitmap(path,false);
        } else {
            bitmap = JKPicture.LoadAssetsBitmap(path,false);
        }
        bitmapCache.put(index, bitmap);
    }

    public static void addPath(String path) {
        paths.add(path);
    }

    public static void clearCache(){
        // Both are cleared together so cached indices never point to entries of a new path list.
        paths.clear();
        bitmapCache.clear();
    }
}
