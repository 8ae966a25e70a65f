/*
 * Paints a recolouring onto a photo. A native call fills colorBitmap with a recoloured copy,
 * finger strokes build a soft mask that decides where that copy shows, and applyStrokes bakes the
 * masked result into a working image. All layers are the size of the source, so one imageMatrix
 * places them all on screen. Touch paths are traced in screen coordinates and mapped back through
 * its inverse. loadImages must run before the compositing methods and before a finger lifts, since
 * it creates the layers, canvases and mask paint. After a lift, HMImageView3RefreshHandler runs
 * eight redraws 50 ms apart, and a new touch cancels them.
 */
package com.lormetia.hairmanager.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.config.JKSystem;
import com.lormetia.hairmanager.jni.HMNative;

public class HMImageView3 extends View {

    private Bitmap sourceBitmap;
    private Bitmap overlayBitmap;
    /**
     * Native recolour output, written by applyColor and applyColorValue.
     */
    private Bitmap colorBitmap;
    /**
     * Rebuilt on every frame in onDraw: colorBitmap masked by paintBitmap, plus a preview of the
     * live path.
     */
    private Bitmap strokeBitmap;
    /**
     * Mask layer: its alpha decides where colorBitmap shows, and strokes are added to it or
     * cleared from it when a finger lifts.
     */
    private Bitmap paintBitmap;
    /**
     * Accumulated result; it starts as a copy of the source and takes in each applyStrokes.
     */
    private Bitmap workBitmap;
    private Bitmap overlayLayer;

    private Canvas strokeCanvas;
    private Canvas maskCanvas;
    private Canvas workCanvas;
    private Canvas overlayCanvas;

    /**
     * Set to 0 on down, 2 on any move, 1 on lift and 5 when a second finger lands; onDraw previews
     * the live path only at 2.
     */
    private int touchMode = -1;

    private float touchX;
    private float touchY;
    /**
     * Finger distance when the second finger landed, used as the divisor for pinch scaling.
     */
    private float baseScale = 1.0F;

    /**
     * 1 for one finger, 2 after a second finger lands, 0 after any finger lifts; ACTION_MOVE acts
     * only on 1 or 2.
     */
    private int pointerState = 0;
    private int screenWidth;
    private int viewHeight;
    /**
     * 1 turns one-finger moves into panning; any other value draws.
     */
    private int drawMode = 0;
    private int strokeWidth = 20;
    private int alpha = 255;
    private boolean showResult = true;

    /**
     * Held in screen coordinates, not bitmap coordinates.
     */
    private Path drawPath = new Path();
    private Paint eraserPaint = new Paint();
    private Paint brushPaint = new Paint();
    private Paint maskPaint;
    private Matrix invertMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private Matrix imageMatrix = new Matrix();
    private PaintFlagsDrawFilter mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private boolean eraseMode = false;
    /**
     * Kept so that applyColorValue can rerun the native call with only the middle argument
     * changed; both stay 0.0 until applyColor runs.
     */
    private double colorU;
    private double colorV;
    private PointF pinchCenter = new PointF();

    public HMImageView3(Activity activity) {
        super(activity);
        initView();
    }

    public HMImageView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HMImageView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
     * Does nothing until loadImages sets sourceBitmap; the native call writes into colorBitmap,
     * which the next onDraw masks.
     */
    public void applyColor(double u, double uStandardU, double v) {
        if (sourceBitmap != null) {
            colorU = u;
            colorV = v;
            HMNative.toColor(sourceBitmap, colorBitmap, u, uStandardU, v);
            invalidate();
        }
    }

    public void applyColorValue(final double uStandardU) {
        if (sourceBitmap != null) {
            HMNative.toColor(sourceBitmap, colorBitmap, colorU, uStandardU, colorV);
            invalidate();
        }
    }

    public Bitmap captureBitmap() {
        return JKPicture.GetScreenBitmap(this);
    }

    public void releaseBitmaps() {
        strokeBitmap = null;
        colorBitmap = null;
        paintBitmap = null;
        sourceBitmap = null;
        workBitmap = null;
    }

    public void loadImages(final Bitmap source, final Bitmap overlay) {
        sourceBitmap = source;
        overlayBitmap = overlay;

        // Fits the width and centres vertically; imageMatrix is reset first, so no earlier
        // transform carries over. Example: width 1080 and a 540x960 source give scale 2 and a 1920-high
        // image. With viewHeight 1600 the offset is -160, so the image overhangs top and bottom.
        float scaleFactor = (float) screenWidth / source.getWidth();
        imageMatrix.reset();
        imageMatrix.postScale(scaleFactor, scaleFactor);
        float centerYOffset = (viewHeight - (scaleFactor * source.getHeight())) / 2;
        imageMatrix.postTranslate(0, centerYOffset);

        // The brush preview is red with round caps and joins; eraserPaint and maskPaint are copied
        // from it, so they inherit these settings.
        brushPaint.setAntiAlias(true);
        brushPaint.setStrokeWidth(strokeWidth);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setColor(Color.RED);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        // Replacing eraserPaint drops any transfer mode, so setEraseMode takes effect only when it
        // is called after this.
        eraserPaint = new Paint(brushPaint);
        strokeBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        paintBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        colorBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        workBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        overlayLayer = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        maskPaint = new Paint(brushPaint);
        maskPaint.setAlpha(alpha);
        // DST_IN keeps the destination only where the drawn bitmap is opaque, scaled by the paint
        // alpha, which makes paintBitmap act as a mask.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        maskCanvas = new Canvas(paintBitmap);
        maskCanvas.drawColor(Color.TRANSPARENT);
        strokeCanvas = new Canvas(strokeBitmap);
        overlayCanvas = new Canvas(overlayLayer);
        // Copied at 0,0 without scaling, so the overlay lines up pixel for pixel with the source
        // and any part beyond the source size is clipped.
        overlayCanvas.drawBitmap(overlay, 0, 0, null);
        workCanvas = new Canvas(workBitmap);
        workCanvas.drawBitmap(source, 0, 0, null);
    }

    public void setDrawMode(int mode) {
        drawMode = mode;
    }

    public void setEraseMode(boolean enabled) {
        eraseMode = enabled;
        if (enabled) {
            // With CLEAR a finished stroke removes mask pixels and hides the colour there; SRC
            // writes the opaque brush colour and widens where colour shows.
            eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
    }

    public void setStrokeWidth(int width) {
        brushPaint.setStrokeWidth(width);
        eraserPaint.setStrokeWidth(width);
        strokeWidth = width;
    }

    public void setBlurLevel(int level) {
        // The blur radius grows linearly with level: 0 gives 1, 50 gives 16 and 100 gives 31. The
        // +1 keeps level 0 above zero.
        BlurMaskFilter blurFilter = new BlurMaskFilter((int) (level / 100f * 30f + 1f), BlurMaskFilter.Blur.NORMAL);
        brushPaint.setMaskFilter(blurFilter);
        eraserPaint.setMaskFilter(blurFilter);
        invalidate();
    }

    // Rejects a transform that makes the image too small or too large, or moves all its corners into one outer third of the view.
    private boolean isOutOfBounds(Matrix matrix) {
        // Maps the four source corners through the matrix's scale, skew and translation entries.
        float[] values = new float[9];
        matrix.getValues(values);
        float topLeftX = values[0] * 0 + values[1] * 0 + values[2];
        float topLeftY = values[3] * 0 + values[4] * 0 + values[5];
        float topRightX = values[0] * sourceBitmap.getWidth() + values[1] * 0 + values[2];
        float topRightY = values[3] * sourceBitmap.getWidth() + values[4] * 0 + values[5];
        float bottomLeftX = values[0] * 0 + values[1] * sourceBitmap.getHeight() + values[2];
        float bottomLeftY = values[3] * 0 + values[4] * sourceBitmap.getHeight() + values[5];
        float bottomRightX = values[0] * sourceBitmap.getWidth() + values[1] * sourceBitmap.getHeight() + values[2];
        float bottomRightY = values[3] * sourceBitmap.getWidth() + values[4] * sourceBitmap.getHeight() + values[5];
        double diagonalDistance = Math.sqrt((topLeftX - topRightX) * (topLeftX - topRightX) +
                (topLeftY - topRightY) * (topLeftY - topRightY));
        // The int divisions truncate. With screenWidth 1080 the top edge must stay between 360 and
        // 3240 px long, and the matrix is rejected when all corners lie left of 360 or right of
        // 720.
        return diagonalDistance < screenWidth / 3
                || diagonalDistance > screenWidth * 3
                || ((topLeftX < screenWidth / 3 && topRightX < screenWidth / 3
                && bottomLeftX < screenWidth / 3 && bottomRightX < screenWidth / 3)
                || (topLeftX > screenWidth * 2 / 3 && topRightX > screenWidth * 2 / 3
                && bottomLeftX > screenWidth * 2 / 3 && bottomRightX > screenWidth * 2 / 3)
                || (topLeftY < viewHeight / 3 && topRightY < viewHeight / 3
                && bottomLeftY < viewHeight / 3 && bottomRightY < viewHeight / 3)
                || (topLeftY > viewHeight * 2 / 3 && topRightY > viewHeight * 2 / 3
                && bottomLeftY > viewHeight * 2 / 3 && bottomRightY > viewHeight * 2 / 3));
    }

    public void setAlphaPercent(int percentage) {
        // Maps 0 to 100 onto 0 to 255 and truncates, so 50 gives 127; it needs loadImages first,
        // which creates maskPaint.
        alpha = (int) (percentage * 255f / 100f);
        maskPaint.setAlpha(alpha);
        invalidate();
    }

    public void setShowResult(boolean show) {
        showResult = show;
        invalidate();
    }

    public void restoreWork() {
        // Overwrites the work image with the source and empties the mask, so the next frame shows
        // neither applied nor pending colour.
        workCanvas.drawBitmap(sourceBitmap, 0, 0, null);
        maskCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    public void applyStrokes() {
        // Bakes the masked colour layer as onDraw last built it into the work image, then empties
        // the mask and the stroke layer so later strokes start fresh.
        workCanvas.drawBitmap(strokeBitmap, 0, 0, null);
        maskCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
        strokeBitmap.eraseColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap != null) {
            // Anti-aliasing and bitmap filtering smooth the scaled layers.
            canvas.setDrawFilter(mDrawFilter);
            canvas.drawColor(Color.TRANSPARENT);
            if (!showResult) {
                // Original view: the overlay under the untouched source.
                canvas.drawBitmap(overlayLayer, imageMatrix, null);
                canvas.drawBitmap(sourceBitmap, imageMatrix, null);
            } else {
                // Rebuilding strokeBitmap on every frame makes changes to the mask, alpha and
                // colour show at once.
                strokeCanvas.drawBitmap(colorBitmap, 0, 0, null);
                strokeCanvas.drawBitmap(paintBitmap, 0, 0, maskPaint);
                if (touchMode == 2) {
                    // Draw the path still being traced, mapped back into bitmap coordinates
                    strokeCanvas.save();
                    imageMatrix.invert(invertMatrix);
                    strokeCanvas.setMatrix(invertMatrix);
                    strokeCanvas.drawPath(drawPath, brushPaint);
                    strokeCanvas.restore();
                }
                // Back to front: overlay, accumulated work, then the masked colour layer, all
                // through the same matrix.
                canvas.drawBitmap(overlayLayer, imageMatrix, null);
                canvas.drawBitmap(workBitmap, imageMatrix, null);
                canvas.drawBitmap(strokeBitmap, imageMatrix, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 0;
                pointerState = 1;
                // A new touch stops any refresh burst still pending from the previous stroke.
                refreshHandler.removeMessages(0);
                refreshCount = 0;
                // The snapshot lets a pan apply the whole offset from the down point to the
                // transform from before the touch, instead of adding up per-event deltas.
                savedMatrix.set(imageMatrix);
                touchX = event.getX();
                touchY = event.getY();
                // Starts a new contour at the finger, in screen coordinates.
                drawPath.moveTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchMode = 1;
                // Draws the finished stroke into the mask through the inverse transform, so it
                // lands on the bitmap pixels it covered on screen; eraserPaint adds or clears
                // depending on setEraseMode.
                imageMatrix.invert(invertMatrix);
                maskCanvas.save();
                maskCanvas.concat(invertMatrix);
                maskCanvas.drawPath(drawPath, eraserPaint);
                maskCanvas.restore();
                drawPath.reset();
                // Starts the burst of eight follow-up redraws, 50 ms apart.
                refreshHandler.sendEmptyMessageDelayed(0, 50);
                pointerState = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = 5;
                pointerState = 2;
                // Stores the finger distance and midpoint and snapshots the matrix, so the pinch
                // scales from the transform at this moment.
                baseScale = pointerDistance(event);
                pinchCenter = pointerMidpoint(event);
                savedMatrix.set(imageMatrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any extra finger stops gestures until the next ACTION_DOWN.
                pointerState = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                touchMode = 2;
                if (pointerState == 2) {
                    Matrix adjustedMatrix = new Matrix();
                    adjustedMatrix.set(savedMatrix);
                    // Example: fingers 200 px apart at the start and 300 px now give 1.5, applied
                    // about the starting midpoint.
                    float scaleChange = pointerDistance(event) / baseScale;
                    adjustedMatrix.postScale(scaleChange, scaleChange, pinchCenter.x, pinchCenter.y);
                    // A rejected transform leaves both imageMatrix and the path unchanged for this
                    // event.
                    if (!isOutOfBounds(adjustedMatrix)) {
                        // Keep the traced path on the same image pixels under the new transform.
                        Matrix pathMatrix = new Matrix();
                        imageMatrix.invert(pathMatrix);
                        pathMatrix.postConcat(adjustedMatrix);
                        drawPath.transform(pathMatrix);
                        imageMatrix.set(adjustedMatrix);
                    }
                } else if (pointerState == 1) {
                    if (drawMode == 1) {
                        Matrix adjustedMatrix = new Matrix();
                        adjustedMatrix.set(savedMatrix);
                        adjustedMatrix.postTranslate(event.getX() - touchX, event.getY() - touchY);
                        if (!isOutOfBounds(adjustedMatrix)) {
                            imageMatrix.set(adjustedMatrix);
                        }
                    } else {
                        // The control point is the previous touch point, so each segment runs from
                        // the last point to the current one.
                        drawPath.quadTo(touchX, touchY, event.getX(), event.getY());
                        touchX = event.getX();
                        touchY = event.getY();
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Adds a zero-length contour at 0,0 and requests a redraw; each refresh handler message runs
     * it.
     */
    void resetPath() {
        drawPath.moveTo(0, 0);
        drawPath.quadTo(0, 0, 0, 0);
        invalidate();
    }

    /**
     * Reads pointer indices 0 and 1, so the event must hold at least two pointers.
     */
    private float pointerDistance(MotionEvent event) {
        float deltaX = event.getX(0) - event.getX(1);
        float deltaY = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    private PointF pointerMidpoint(MotionEvent event) {
        float midX = event.getX(0) + event.getX(1);
        float midY = event.getY(0) + event.getY(1);
        return new PointF(midX / 2, midY / 2);
    }

    /**
     * Its messages call resetPath and raise refreshCount, and posting stops once refreshCount
     * reaches 8.
     */
    Handler refreshHandler = new HMImageView3RefreshHandler(this);

    /**
     * Shared with the handler; reset to 0 on each ACTION_DOWN.
     */
    int refreshCount = 0;
}
