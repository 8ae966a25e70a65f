/*
 * Singleton holding the current hair-design image, taken either from a built-in asset picked by
 * model index or from a photo file picked by path, together with the matrix that places it. The
 * bitmap is held only weakly, and the getters reload it when it has been cleared. The source type
 * must be set before setPath or setModelIndex, because both load the image immediately using the
 * current type. A built-in image also needs setModelIndex first, since its asset path comes from
 * the model.
 */
package com.lormetia.hairmanager.manager;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.dalbeto.algorithm.JKPicture;
import com.lormetia.hairmanager.util.PhoneNumberFormatter;
import com.lormetia.hairmanager.bean.HMHairdesignModel;

import java.lang.ref.WeakReference;

public class HairDesignImage {

    public static final int HAIRDESIGN_SOURCE_BUILT = 1;
    public static final int HAIRDESIGN_SOURCE_PHOTO = 2;

    private static HairDesignImage instance;

    private Matrix matrix;
    private int modelIndex = 0;
    private  String path;
    private HMHairdesignModel model;
    /**
     * Expected to be HAIRDESIGN_SOURCE_BUILT or HAIRDESIGN_SOURCE_PHOTO; any other value,
     * including the initial 0, makes loadBitmap store a reference to null.
     */
    private int sourceType;

    /**
     * Weak, so the bitmap can be reclaimed under memory pressure and rebuilt by the getters.
     */
    private WeakReference<Bitmap> bitmapRef;

    public static HairDesignImage getInstance() {
        if (instance == null) {
            instance = new HairDesignImage();
        }
        return instance;
    }

    public HairDesignImage() {
        matrix = new Matrix();
    }

    public void updateMatrix() {
        float tNum = 65.0f;
        // Scales so the model's eye distance becomes 65 units. E.g. dis2eyes 130 gives 0.5, and
        // disleft 100 with distop 80 gives offsets 167-50=117 and 232-40=192, all then multiplied
        // by getHalfDensity.
        float tRa = tNum/model.dis2eyes;
        float tX = 167.0f-model.disleft*tRa;
        float tY = 232.0f-model.distop*tRa;
        tX = tX * PhoneNumberFormatter.getHalfDensity();
        tY = tY * PhoneNumberFormatter.getHalfDensity();
        // Rebuilt from identity on every call, so repeated calls do not compound and any matrix
        // passed to setMatrix is overwritten.
        matrix.reset();
        matrix.postScale(tRa*PhoneNumberFormatter.getHalfDensity(),tRa*PhoneNumberFormatter.getHalfDensity());
        matrix.postTranslate(tX,tY);
    }

    public void setPath(String path) {
        this.path = path;
        loadBitmap();
    }

    public void setModelIndex(int index){
        modelIndex = index;
        model = HairModelCache.getInstance().getModels().get(modelIndex);
        loadBitmap();
    }

    public Bitmap getBitmapWithMatrix() {
        if (bitmapRef == null || bitmapRef.get() == null) {
            loadBitmap();
        }
        updateMatrix();
        // Null if the last load produced no bitmap.
        return bitmapRef.get();
    }

    public Bitmap getBitmap() {
        if (bitmapRef == null || bitmapRef.get() == null) {
            loadBitmap();
        }

        return bitmapRef.get();
    }

    private void loadBitmap() {
        Bitmap bitmap = null;
        switch (sourceType) {
            case HAIRDESIGN_SOURCE_BUILT:
                bitmap = JKPicture.LoadAssetsBitmap("hairdesign/" + model.path);
                break;
            case HAIRDESIGN_SOURCE_PHOTO:
                bitmap = JKPicture.LoadBitmap(path);
                break;
        }
        bitmapRef = new WeakReference<Bitmap>(bitmap);
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix pMatrix) {
        matrix.reset();
        // Copies the values into the existing object, so anyone already holding getMatrix's result
        // sees the change.
        matrix.set(pMatrix);
    }
}
