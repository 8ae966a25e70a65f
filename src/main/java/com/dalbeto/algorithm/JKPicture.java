package com.dalbeto.algorithm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import com.dalbeto.debug.JKDebug;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 图片处理。Loaded bitmaps are mutable, so they can be drawn on and changed in place.
 */
public class JKPicture {

    /** Bitmaps loaded with bCache, by path; kept only while someone still holds them. */
    private static final HashMap<String, WeakReference<Bitmap>> cache = new HashMap<String, WeakReference<Bitmap>>();

    public static Bitmap LoadBitmap(String path) {
        return LoadBitmap(path, true);
    }

    /**
     * With bCache a bitmap of the same path that is still in use is handed out again; without it
     * the file is always read anew, so changes made to an earlier bitmap do not show.
     * Null when the file cannot be read.
     */
    public static Bitmap LoadBitmap(String path, boolean bCache) {
        Bitmap bitmap = bCache ? fromCache("file:" + path) : null;
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path, mutableOptions());
            if (bCache)
                toCache("file:" + path, bitmap);
        }
        return bitmap;
    }

    public static Bitmap LoadAssetsBitmap(String path) {
        return LoadAssetsBitmap(path, true);
    }

    /** As LoadBitmap, from the app's assets. */
    public static Bitmap LoadAssetsBitmap(String path, boolean bCache) {
        Bitmap bitmap = bCache ? fromCache("assets:" + path) : null;
        if (bitmap == null) {
            InputStream in = JKFile.ReadAssets(path);
            if (in == null)
                return null;
            try {
                bitmap = BitmapFactory.decodeStream(in, null, mutableOptions());
            } finally {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
            if (bCache)
                toCache("assets:" + path, bitmap);
        }
        return bitmap;
    }

    public static Bitmap LoadResourceBitmap(int resId) {
        return BitmapFactory.decodeResource(JKDebug.hContext.getResources(), resId, mutableOptions());
    }

    /** Width and height of a picture file without loading its pixels; (-1, -1) when unreadable. */
    public static Point GetBitmapSizeOnly(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Point(options.outWidth, options.outHeight);
    }

    /** The view as it is drawn now, at its own size. */
    public static Bitmap GetScreenBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap Scale(Bitmap bitmap, float fScaleX, float fScaleY, boolean bFilter) {
        Matrix matrix = new Matrix();
        matrix.postScale(fScaleX, fScaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, bFilter);
    }

    /** The bitmap scaled to nWidth x nHeight pixels. */
    public static Bitmap Scale(Bitmap bitmap, int nWidth, int nHeight, boolean bFilter) {
        return Bitmap.createScaledBitmap(bitmap, nWidth, nHeight, bFilter);
    }

    public static Bitmap Cut(Bitmap bitmap, Rect rect) {
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /** The picture with its corners rounded to fRadius; half the width of a square makes a circle. */
    public static Bitmap SetRoundBitmap(Bitmap bitmap, float fRadius) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), fRadius, fRadius, paint);
        return result;
    }

    /** Lets the gallery list a picture file that was written. */
    public static void AddToGallery(String path) {
        MediaScannerConnection.scanFile(JKDebug.hContext, new String[]{path}, null, null);
    }

    /**
     * Copies a picture into the camera album (DCIM/Camera) and lets the gallery list it. Returns
     * the album copy's path, or the path as given when it cannot be copied.
     */
    public static String AddToAlbum(String path) {
        String albumPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + "/Camera/" + JKFile.GetFileName(path);
        if (!JKFile.CopyFile(path, albumPath))
            return path;
        AddToGallery(albumPath);
        return albumPath;
    }

    private static BitmapFactory.Options mutableOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        return options;
    }

    private static synchronized Bitmap fromCache(String key) {
        WeakReference<Bitmap> ref = cache.get(key);
        return ref == null ? null : ref.get();
    }

    private static synchronized void toCache(String key, Bitmap bitmap) {
        if (bitmap != null)
            cache.put(key, new WeakReference<Bitmap>(bitmap));
    }
}
