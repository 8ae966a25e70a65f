/*
 * Shows a photo, or its natively recoloured copy, on a white background, together with an optional
 * overlay and a decor bitmap loaded from resources. Each of the three is placed by its own matrix.
 * One-finger drags and two-finger pinches start from matrices saved when the touch began, so each
 * move sets an absolute transform instead of adding up deltas. The image and overlay move
 * together. The decor follows only when loadImages received matrices from the caller; otherwise it
 * stays at its starting offset. Nothing is drawn until loadImages sets the source.
 */
package com.lormetia.hairmanager.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.config.JKSystem;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.jni.HMNative;

public class HMImageView4 extends View {
    private Bitmap sourceBitmap;
    private Bitmap overlayBitmap;
    private Bitmap resultBitmap;
    private Bitmap cachedBitmap;
    private int touchState = -1;
    private float touchX;
    private float touchY;
    /**
     * Finger distance when the second finger landed, used as the divisor for pinch scaling.
     */
    private float pinchScale = 1.0F;
    private int pointerState = 0;
    private int screenWidth;
    private int viewHeight;
    /**
     * 1 lets one-finger moves pan; other values turn panning off.
     */
    private int dragMode = 1;
    /**
     * 1 when loadImages received matrices; only then do gestures move decorMatrix.
     */
    private int hasExtraMatrix = 0;
    private int strokeWidth = 20;
    private int alpha = 255;
    private boolean showProcessed = true;
    private double colorU;
    private double colorV;
    private PointF pinchCenter;
    private Matrix overlayMatrix;
    private Matrix savedDecorMatrix;
    private Matrix savedOverlayMatrix;
    private Matrix savedImageMatrix;
    private Matrix imageMatrix;
    private Matrix decorMatrix;
    private Bitmap decorBitmap;

    public HMImageView4(Activity activity) {
        super(activity);
        overlayMatrix = new Matrix();
        savedDecorMatrix = new Matrix();
        savedOverlayMatrix = new Matrix();
        savedImageMatrix = new Matrix();
        imageMatrix = new Matrix();
        decorMatrix = new Matrix();
        // Decoded with the resources of JKDebug.hContext rather than the constructor's context, so
        // that context must be set before any constructor runs.
        decorBitmap = BitmapFactory.decodeResource(JKDebug.hContext.getResources(), R.mipmap.hairdesign_mode4);
        pinchCenter = new PointF();
        refreshCount = 0;
        refreshHandler = new HMImageView4RefreshHandler(this);
        initView();
    }

    public HMImageView4(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayMatrix = new Matrix();
        savedDecorMatrix = new Matrix();
        savedOverlayMatrix = new Matrix();
        savedImageMatrix = new Matrix();
        imageMatrix = new Matrix();
        decorMatrix = new Matrix();
        decorBitmap = BitmapFactory.decodeResource(JKDebug.hContext.getResources(), R.mipmap.hairdesign_mode4);
        pinchCenter = new PointF();
        refreshCount = 0;
        refreshHandler = new HMImageView4RefreshHandler(this);
        initView();
    }

    public HMImageView4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        overlayMatrix = new Matrix();
        savedDecorMatrix = new Matrix();
        savedOverlayMatrix = new Matrix();
        savedImageMatrix = new Matrix();
        imageMatrix = new Matrix();
        decorMatrix = new Matrix();
        decorBitmap = BitmapFactory.decodeResource(JKDebug.hContext.getResources(), R.mipmap.hairdesign_mode4);
        pinchCenter = new PointF();
        refreshCount = 0;
        refreshHandler = new HMImageView4RefreshHandler(this);
        initView();
    }

    private void initView() {
        setSoundEffectsEnabled(false);
        if (!isInEditMode()) {
            // In the layout editor both stay 0.
            screenWidth = JKSystem.GetScreenOrientation(1).x;
            viewHeight = JKSystem.GetScreenOrientation(1).y - JKConvert.DipToPx(89.0F) - JKSystem.GetStatusHeight();
        }
    }

    /**
     * Native recolour into resultBitmap, and nothing before loadImages; resultBitmap exists
     * whenever sourceBitmap does, since loadImages sets both and releaseBitmaps clears both.
     */
    public void applyColor(double u, double v, double w) {
        if (sourceBitmap != null) {
            colorU = u;
            colorV = w;
            HMNative.toColor(sourceBitmap, resultBitmap, u, v, w);
            invalidate();
        }
    }

    public Bitmap captureBitmap() {
        return JKPicture.GetScreenBitmap(this);
    }

    /**
     * With sourceBitmap null, onDraw draws nothing until loadImages runs again.
     */
    public void releaseBitmaps() {
        cachedBitmap = null;
        resultBitmap = null;
        sourceBitmap = null;
    }

    public void loadImages(Bitmap source, Bitmap overlay, Matrix imageMatrix, Matrix overlayMatrix, Matrix decorMatrix) {
        sourceBitmap = source;
        overlayBitmap = overlay;
        // Filled with a copy of the source at the end, so the processed view shows the plain
        // source until applyColor runs.
        resultBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (imageMatrix == null) {
            // Fit the image to the screen width and center it, never shifting it past the top-left corner
            float scaleFactor = screenWidth * 1.0F / (source.getWidth() * 1.0F);
            // Example: width 1080 and a 720x1280 source give scale 1.5 and a 1920-high image. With
            // viewHeight 1600 the centring offset of -160 is clamped to 0, so the top stays pinned
            // and the bottom overhangs.
            this.imageMatrix.setScale(scaleFactor, scaleFactor);
            float translateX = (this.screenWidth - source.getWidth() * scaleFactor) * 0.5F;
            float translateY = (viewHeight - scaleFactor * source.getHeight()) * 0.5F;
            if (translateY < 0.0F) {
                translateY = 0.0F;
            }

            if (translateX < 0.0F) {
                translateX = 0.0F;
            }

            this.imageMatrix.postTranslate(translateX, translateY);
            // The overlay starts on the same transform as the image, so it lines up only if it
            // matches the source pixel for pixel.
            this.overlayMatrix = new Matrix(this.imageMatrix);
            this.decorMatrix = new Matrix();
            // Puts the decor's left edge one screen width to the right, and while hasExtraMatrix
            // is 0 gestures never move it.
            this.decorMatrix.postTranslate(JKSystem.GetScreenOrientation(1).x, 0.0F);
            hasExtraMatrix = 0;
        } else {
            // Copies, so later gestures leave the caller's matrices unchanged.
            this.imageMatrix = new Matrix(imageMatrix);
            this.overlayMatrix = new Matrix(overlayMatrix);
            this.decorMatrix = new Matrix(decorMatrix);
            hasExtraMatrix = 1;
        }
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(source, 0.0F, 0.0F, null);
    }

    private boolean isOutOfBounds(Matrix matrix) {
        return false;
    }

    public void setShowProcessed(boolean show) {
        showProcessed = show;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap != null) {
            // Back to front: white background, optional overlay, decor, then the image.
            canvas.drawColor(Color.WHITE);
            if (overlayBitmap != null) {
                canvas.drawBitmap(overlayBitmap, overlayMatrix, null);
            }

            canvas.drawBitmap(decorBitmap, decorMatrix, null);
            if (!showProcessed) {
                canvas.drawBitmap(sourceBitmap, imageMatrix, null);
            } else {
                canvas.drawBitmap(resultBitmap, imageMatrix, null);
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        Matrix matrix;
        // Masking with 255 drops the pointer index. The cases are the MotionEvent codes 0 down, 1
        // up, 2 move, 3 cancel, 5 pointer down and 6 pointer up.
        switch (event.getAction() & 255) {
            case 0:
                touchState = 0;
                pointerState = 1;
                refreshHandler.removeMessages(0);
                refreshCount = 0;
                // These snapshots let each move apply the whole drag from the down point instead
                // of adding up per-event deltas.
                savedImageMatrix.set(imageMatrix);
                savedOverlayMatrix.set(overlayMatrix);
                savedDecorMatrix.set(decorMatrix);
                touchX = event.getX();
                touchY = event.getY();
                break;
            case 1:
            case 3:
                pointerState = 0;
                break;
            case 2:
                touchState = 2;
                if (pointerState == 2) {
                    matrix = new Matrix();
                    Matrix tempOverlayMatrix = new Matrix();
                    Matrix tempDecorMatrix = new Matrix();
                    matrix.set(savedImageMatrix);
                    tempOverlayMatrix.set(savedOverlayMatrix);
                    tempDecorMatrix.set(savedDecorMatrix);
                    // Example: 200 px at pinch start and 100 px now give 0.5, which shrinks every
                    // layer about the starting midpoint.
                    float scale = pointerDistance(event) / pinchScale;
                    matrix.postScale(scale, scale, pinchCenter.x, pinchCenter.y);
                    tempOverlayMatrix.postScale(scale, scale, pinchCenter.x, pinchCenter.y);
                    tempDecorMatrix.postScale(scale, scale, pinchCenter.x, pinchCenter.y);
                    if (!isOutOfBounds(matrix)) {
                        imageMatrix.set(matrix);
                        overlayMatrix.set(tempOverlayMatrix);
                        // Without matrices from the caller, the decor stays fixed.
                        if (hasExtraMatrix == 1) {
                            decorMatrix.set(tempDecorMatrix);
                        }
                    }
                } else if (pointerState == 1 && dragMode == 1) {
                    matrix = new Matrix();
                    Matrix tempOverlayMatrix = new Matrix();
                    Matrix tempDecorMatrix = new Matrix();
                    matrix.set(savedImageMatrix);
                    tempOverlayMatrix.set(savedOverlayMatrix);
                    tempDecorMatrix.set(savedDecorMatrix);
                    // The same offset moves all three layers so they stay aligned.
                    matrix.postTranslate(event.getX() - touchX, event.getY() - touchY);
                    tempOverlayMatrix.postTranslate(event.getX() - touchX, event.getY() - touchY);
                    tempDecorMatrix.postTranslate(event.getX() - touchX, event.getY() - touchY);
                    if (!isOutOfBounds(matrix)) {
                        imageMatrix.set(matrix);
                        overlayMatrix.set(tempOverlayMatrix);
                        if (hasExtraMatrix == 1) {
                            decorMatrix.set(tempDecorMatrix);
                        }
                    }
                }
                break;
            case 5:
                touchState = 5;
                pointerState = 2;
                // Snapshots the current transforms again, so a pinch begins from wherever a drag
                // left the layers.
                pinchScale = pointerDistance(event);
                pinchCenter = pointerMidpoint(event);
                savedImageMatrix.set(imageMatrix);
                savedOverlayMatrix.set(overlayMatrix);
                savedDecorMatrix.set(decorMatrix);
                break;
            case 6:
                // Lifting any finger ends gestures until the next ACTION_DOWN.
                pointerState = 0;
        }

        invalidate();
        return true;
    }

    /**
     * Called by HMImageView4RefreshHandler for each message.
     */
    void refreshFrame() {
        invalidate();
    }

    /**
     * Reads pointer indices 0 and 1, so the event must hold two pointers.
     */
    private float pointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private PointF pointerMidpoint(MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        return new PointF(x / 2.0F, y / 2.0F);
    }

    Handler refreshHandler;
    /**
     * Count of handler redraws; each ACTION_DOWN resets it to 0 and drops pending messages.
     */
    int refreshCount;
}
