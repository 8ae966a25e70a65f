/*
 * Image view that draws one bitmap through its own matrix, panned with one finger and scaled and
 * rotated with two. Each gesture copies imageMatrix into savedMatrix when it starts. Each move
 * then builds a candidate from that copy plus the total change since the gesture began, and
 * isOutOfRange decides whether the candidate replaces imageMatrix. setBitmap2 supplies the bitmap
 * and a fit-width starting matrix. rotate, scale and translate change the matrix directly, without
 * that check.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;

public class HMScaleImage extends JKImageView
{
    // 触摸模式
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SINGLE = 1;
    private static final int TOUCH_MULTIPLE = 2;
    /**
     * Set by ACTION_DOWN and ACTION_POINTER_DOWN, and reset by any up or cancel. ACTION_MOVE
     * changes nothing while it is TOUCH_NONE.
     */
    private int touchMode = TOUCH_NONE;

    // 用于计算缩放时两指距离
    private float startDistance = 1f;
    // 用于计算旋转时两指角度
    private float startAngle = 1f;
    // 照片矩阵
    private Matrix imageMatrix = new Matrix();
    // 用于记录原始矩阵
    private Matrix savedMatrix = new Matrix();
    /**
     * Adds anti-aliasing and bitmap filtering to the paint used for the bitmap, so scaled or
     * rotated images are smoothed.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG);

    // 单指按下时的触点
    private float touchX;
    private float touchY;
    // 缩放中心
    private PointF midPoint = new PointF();

    private Bitmap bitmap;
    /**
     * These are the limits used by setBitmap2 and isOutOfRange. Both stay 0 in the layout editor,
     * because initScreenSize skips them there.
     */
    private int screenWidth;
    private int screenHeight;

    public HMScaleImage(Context context)
    {
        super(context);
        initScreenSize();
    }

    public HMScaleImage(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initScreenSize();
    }

    public HMScaleImage(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initScreenSize();
    }

    private void initScreenSize()
    {
        // Skipped in the layout editor so the JKSystem and JKConvert calls are not made there. The
        // usable height takes 44dp and the status bar height off the screen height.
        if (!isInEditMode()==true)
        {
            screenWidth=JKSystem.GetScreenOrientation(1).x;
            screenHeight=JKSystem.GetScreenOrientation(1).y-
                    JKConvert.DipToPx(44.0F)-JKSystem.GetStatusHeight();
        }
    }

    /**
     * Stores the bitmap that onDraw paints and isOutOfRange measures. It must be non-null, since
     * its width is read right after it is stored.
     */
    public void setBitmap2(Bitmap bitmap)
    {
        this.bitmap=bitmap;

        // Fits the bitmap width to the screen and centres it vertically. For a 1080x1600 screen
        // and a 540x400 bitmap, the scale is 2, the scaled height is 800 and offsetY is 400. The
        // scale replaces the current matrix, so a second call does not compound with the first.
        float scaleWidth = (float)screenWidth/bitmap.getWidth();
        imageMatrix.setScale(scaleWidth, scaleWidth);
        float offsetY=(screenHeight-scaleWidth*bitmap.getHeight())/2;
        imageMatrix.postTranslate(0, offsetY);
        invalidate();
    }

    /**
     * Returns the bitmap last passed to setBitmap2, or null before any call.
     */
    public Bitmap init()
    {
        return bitmap;
    }

    // 旋转,参数:角度
    public void rotate(float rotateDegrees)
    {
        // Pivots on the view centre, e.g. (540, 960) for a 1080x1920 view. It skips isOutOfRange,
        // so it can push the image past the gesture limits.
        imageMatrix.postRotate(rotateDegrees,getWidth()/2.0F,getHeight()/2.0F);
        invalidate();
    }

    // 缩小和放大,参数:缩放比例
    public void scale(float scale)
    {
        imageMatrix.postScale(scale,scale,getWidth()/2.0F,getHeight()/2.0F);
        invalidate();
    }

    // 位移,参数:x轴偏移,y轴偏移
    public void translate(float x, float y)
    {
        imageMatrix.postTranslate(x, y);
        invalidate();
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        super.onTouchEvent(event);
        // Masking drops the pointer-index bits, so a second or later finger going down or up
        // matches the POINTER cases.
        switch (event.getAction()&MotionEvent.ACTION_MASK)
        {
            // 记录第一个手指下降点
            case MotionEvent.ACTION_DOWN:
                // 单点触摸标识
                touchMode = TOUCH_SINGLE;

                // 记录初始触点
                savedMatrix.set(imageMatrix);
                touchX = event.getX();
                touchY = event.getY();
                break;
            // 记录是否是双点触摸
            case MotionEvent.ACTION_POINTER_DOWN:
                // 多点触摸标识
                touchMode = TOUCH_MULTIPLE;

                // 第一个手指和第二个手指都按下时两指距离
                startDistance = getFingerSpacing(event);
                // Distance, angle and midpoint come from pointers 0 and 1. A third finger runs
                // this case again and restarts the gesture from the current matrix.
                startAngle = getFingerAngle(event);
                // 记录两指中点
                midPoint=getMidPoint(event);

                // 记录初始触点
                savedMatrix.set(imageMatrix);
                break;
            // 记录当前触点位置
            case MotionEvent.ACTION_MOVE:
                // 多点触摸,将照片旋转、缩放
                if (touchMode==TOUCH_MULTIPLE)
                {
                    Matrix currentMatrix=new Matrix();
                    currentMatrix.set(savedMatrix);
                    // 两个手指移动时的距离
                    float endDistance=getFingerSpacing(event);
                    // 计算缩放比例
                    float scale=endDistance/startDistance;
                    // 算出角度差
                    float rotation=getFingerAngle(event)-startAngle;
                    // Example: a start spacing of 200 and a current spacing of 300 give scale 1.5.
                    // A start angle of 10 and a current angle of 40 give a 30 degree turn. Scaling
                    // is applied before rotation, both about the midpoint fixed at pointer-down.
                    currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    // Angles wrap at ±180, so a move from 170 to -170 gives -340, which postRotate
                    // turns the same as +20.
                    currentMatrix.postRotate(rotation, midPoint.x, midPoint.y);
                    // 如果矩阵没有越界,则改变
                    if (!isOutOfRange(currentMatrix))
                        imageMatrix.set(currentMatrix);
                }
                // 单点触摸,将照片移动
                else if (touchMode==TOUCH_SINGLE)
                {
                    // Pans by the total finger travel since ACTION_DOWN, so a drag from (100, 100)
                    // to (160, 80) shifts the saved matrix by (60, -20).
                    Matrix currentMatrix=new Matrix();
                    currentMatrix.set(savedMatrix);
                    currentMatrix.postTranslate(event.getX()-touchX, event.getY()-touchY);

                    // 如果矩阵没有越界,则改变
                    if (!isOutOfRange(currentMatrix))
                        imageMatrix.set(currentMatrix);
                }
                // A rejected candidate leaves imageMatrix at the last accepted state, and the next
                // move is measured again from savedMatrix.
                break;
            // 手指离开屏幕
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // 恢复默认值
            case MotionEvent.ACTION_CANCEL:
                // All three cases fall through to here. Once one of two fingers lifts, the mode is
                // none, so the remaining finger does not pan until a new ACTION_DOWN.
                touchMode = TOUCH_NONE;
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Rejects every matrix until a bitmap is set through setBitmap2. It maps the bitmap's four corners through the matrix,
     * and the width is the length of the mapped top edge, so rotation does not change it.
     */
    private boolean isOutOfRange(Matrix matrix)
    {
        if (bitmap==null)
            return true;
        // 将matrix矩阵里面的值赋值到数组
        float[] matrixValue=new float[9];
        // Indices 0-2 and 3-5 hold the x and y rows (scale, skew, translate) of the affine map,
        // and the perspective row is not read. c1 to c4 are the mapped top-left, top-right,
        // bottom-left and bottom-right corners.
        matrix.getValues(matrixValue);

        // 保存平移后四个点的坐标
        float c1x=matrixValue[0]*0+matrixValue[1]*0+matrixValue[2];
        float c1y=matrixValue[3]*0+matrixValue[4]*0+matrixValue[5];
        float c2x=matrixValue[0]*bitmap.getWidth()+matrixValue[1]*0+matrixValue[2];
        float c2y=matrixValue[3]*bitmap.getWidth()+matrixValue[4]*0+matrixValue[5];
        float c3x=matrixValue[0]*0+matrixValue[1]*bitmap.getHeight()+matrixValue[2];
        float c3y=matrixValue[3]*0+matrixValue[4]*bitmap.getHeight()+matrixValue[5];
        float c4x=matrixValue[0]*bitmap.getWidth()+matrixValue[1]*bitmap.getHeight()+matrixValue[2];
        float c4y=matrixValue[3]*bitmap.getWidth()+matrixValue[4]*bitmap.getHeight()+matrixValue[5];

        // 照片宽度越过界
        double imgWidth=Math.sqrt((c1x-c2x)*(c1x-c2x)+(c1y-c2y)*(c1y-c2y));
        // The limits use integer division. For a screen width of 1080 the mapped width must stay
        // between 360 and 3240. The checks below then need at least one corner x at or right of
        // 360 and one at or left of 720, and the same thirds rule for y against screenHeight.
        if (imgWidth<screenWidth/3||imgWidth>screenWidth*3)
            return true;

        // 照片四个点都小于屏幕宽度1/3,即越左界
        if (c1x<screenWidth/3&&c2x<screenWidth/3&&c3x<screenWidth/3&&c4x<screenWidth/3)
            return true;
        // 照片四个点都大于屏幕宽度2/3,即越右界
        if (c1x>screenWidth*2/3&&c2x>screenWidth*2/3&&c3x>screenWidth*2/3&&c4x>screenWidth*2/3)
            return true;

        // 照片四个点都小于屏幕高度1/3,即越上界
        if (c1y<screenHeight/3&&c2y<screenHeight/3&&c3y<screenHeight/3&&c4y<screenHeight/3)
            return true;
        // 照片四个点都大于屏幕高度2/3,即越下界
        if (c1y>screenHeight*2/3&&c2y>screenHeight*2/3&&c3y>screenHeight*2/3&&c4y>screenHeight*2/3)
            return true;

        // 越界返回true,没有返回false
        return false;
    }

    @Override public void setImageMatrix(Matrix matrix)
    {
        // Keeps the caller's object itself, not a copy, and does not invalidate, so later edits to
        // it show on the next redraw.
        this.imageMatrix=matrix;
    }

    @Override public Matrix getImageMatrix()
    {
        // Hands out the live matrix, so changing it changes what onDraw paints.
        return imageMatrix;
    }

    @Override public void onDraw(Canvas canvas)
    {
        if (bitmap!=null)
        {
            // 抗锯齿
            canvas.setDrawFilter(drawFilter);

            canvas.save();
            canvas.drawBitmap(bitmap, imageMatrix, null);
            canvas.restore();
        }

    }

    /** 计算两个手指之间的距离。*/
    private float getFingerSpacing(MotionEvent event)
    {
        // Needs at least two pointers. Both callers run only after ACTION_POINTER_DOWN while two
        // or more fingers are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }

    /** 计算两个手指之间的中点*/
    private PointF getMidPoint(MotionEvent event)
    {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        return new PointF(x / 2, y / 2);
    }

    /**计算两个手指间的旋转角度*/
    private float getFingerAngle(MotionEvent event)
    {
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        // Once converted, the angle lies from -180 to 180 degrees, for the vector from pointer 1
        // to pointer 0.
        double radians = Math.atan2(deltaY, deltaX);
        return (float)Math.toDegrees(radians);
    }
}
