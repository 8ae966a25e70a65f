/*
 * Shows one bitmap scaled to the window image's width. One finger pans it, and two fingers scale
 * and rotate it around their midpoint. Each gesture saves imageMatrix at its start, and every MOVE
 * rebuilds tempMatrix from that copy and commits it only if isOutOfBounds accepts it, so a
 * rejected step leaves the image in place. onMeasure fixes the view to the same width and height
 * the bounds check uses, and setPeopMatrix lets other code set the matrix directly.
 */
package com.lormetia.hairmanager.control;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dalbeto.algorithm.JKConvert;
import com.lormetia.hairmanager.R;

/**
 * Description: 支持手指触摸对图片进行缩放、旋转、位移的ImageView<br>
 */
public class HMTouchImageView2 extends ImageView
{
	/** 图片控件的宽高属性 **/
	private int viewWidth;
	/**
	 * Display height less JKConvert.DipToPx(44); it is used both for measuring and for the bounds
	 * test.
	 */
	private int viewHeight;

	/** 基本 **/
	private Bitmap bitmap;
	/**
	 * Result of the last bounds test on tempMatrix.
	 */
	private boolean outOfBounds;
	/**
	 * First finger position at ACTION_DOWN; pans are measured in total from it.
	 */
	private float downX;
	private float downY;
	/**
	 * Filled at the second finger's down and kept as the fixed pinch center for the rest of the
	 * gesture.
	 */
	private PointF midPoint;
	private float startDistance;
	private float startAngle;
	private Matrix imageMatrix;
	/**
	 * Candidate matrix for each move; isOutOfBounds reads it, so it must be filled before the
	 * check.
	 */
	private Matrix tempMatrix;
	private Matrix savedMatrix;
	private int touchMode;	// 0 无效  1平移  2缩放或旋转

	public HMTouchImageView2(Activity activity)
	{
		super(activity);
		init();
	}

	/**
	 * init casts the context to Activity, so this constructor needs an Activity context too.
	 */
	public HMTouchImageView2(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	@Override
	public Matrix getImageMatrix()
	{
		return this.imageMatrix;
	}

	private void init()
	{
		downX = 0;
		downY = 0;
		midPoint = new PointF();
		startDistance = 1f;
		startAngle = 0f;

		imageMatrix = new Matrix();
		tempMatrix = new Matrix();
		savedMatrix = new Matrix();

		touchMode = 0;
		outOfBounds = false;

		DisplayMetrics dm = new DisplayMetrics();
		((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Only the width of the window image is used, as the target width for fitting and for
		// bounds.
		Bitmap windowBp = BitmapFactory.decodeResource(getResources(), R.mipmap.hairdesign_mode1);
		viewWidth = windowBp.getWidth();
		viewHeight = dm.heightPixels - JKConvert.DipToPx(44);
	}

	//设置人物图片
	@Override
	public void setImageBitmap(Bitmap bm)
	{
		// super is also given the bitmap, but onDraw draws bitmap itself through imageMatrix.
		super.setImageBitmap(bm);
		bitmap = bm;
		fitImage();
	}

	@Override
	public void setImageResource(int resId)
	{
		super.setImageResource(resId);
		Resources resources = getResources();
		// Decodes the resource again to have a bitmap that onDraw and the bounds test can use.
		bitmap = BitmapFactory.decodeResource(resources, resId);
		fitImage();
	}

	private void fitImage()
	{
		// The matrix is replaced by this scale, so any earlier fit or gesture is dropped. For example,
		// viewWidth 720 and a 1440 px bitmap give 0.5.
		int bmWidth = bitmap.getWidth();

		//将图片等比例缩放到viewWidth
		float scale = viewWidth / (float)bmWidth; // Width和Height缩小比例是一致的
		imageMatrix.setScale(scale, scale);
	}

	//Draw Points
	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		canvas.save();
			// A bitmap must be set before the first draw.
			canvas.drawBitmap(bitmap, imageMatrix, null);
		canvas.restore();
	}


	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
			//触摸第一个点
			case MotionEvent.ACTION_DOWN:
				touchMode = 1;
				//保存刚刚按下的坐标（用以有平移时的对应帧）
				downX = event.getX();
				downY = event.getY();
				//保存当前图片的矩阵
				savedMatrix.set(imageMatrix);
				break;
			//触摸第二个点
			case MotionEvent.ACTION_POINTER_DOWN:
				touchMode = 2;
				//两点之间的距离和角度
				startDistance = spacing(event);
				startAngle = rotationAngle(event);
				savedMatrix.set(imageMatrix);
				midPoint(midPoint, event);
				break;
			//手指松开，不再触屏
			case MotionEvent.ACTION_UP:
			// Lifting any finger ends the gesture; a remaining finger does nothing until a new
			// ACTION_DOWN.
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				touchMode = 0;
				break;
			//只要有手指在触摸屏幕并移动
			case MotionEvent.ACTION_MOVE:
				//处于两点触摸状态
				if (touchMode == 2)
				{
					tempMatrix.set(savedMatrix);
					//得到每次移动产生的旋转角度
					float curAngle = rotationAngle(event);
					float deltaAngle = curAngle - startAngle;
					//得到每次移动产生的缩放比例
					float newDistance = spacing(event);
					// Fingers moving from 200 px apart at 0° to 300 px at 30° give scale 1.5 and a
					// 30° rotation, both about midPoint.
					float nScale = newDistance / startDistance;
					//对每次移动之后的矩阵进行缩放和旋转
					tempMatrix.postScale(nScale, nScale, midPoint.x, midPoint.y);
					tempMatrix.postRotate(deltaAngle, midPoint.x, midPoint.y);
					//判断图片移动后位置是否超出指定边界
					outOfBounds = isOutOfBounds();
					if (!outOfBounds)
					{
						imageMatrix.set(tempMatrix);
						invalidate();
					}
				}
				//处于单点触摸状态
				else if (touchMode == 1)
				{
					tempMatrix.set(savedMatrix);
					// The offset is the total from the down point applied to the saved matrix, not
					// a per-step change.
					tempMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
					outOfBounds = isOutOfBounds();
					outOfBounds = isOutOfBounds();

					//判断图片移动的位置是否超出指定位置
					if (!outOfBounds)
					{
						imageMatrix.set(tempMatrix);
						invalidate();
					}
				}
				break;
		}
		return true;
	}

	public void setPeopMatrix(Matrix matrix){
		imageMatrix.set(matrix);
		invalidate();
	}

	/**
	 * Mapped corners of bitmap against viewWidth and viewHeight. With viewWidth 600 the top edge
	 * must be 200 to 1800 px, and some corner must have x of 200 or more and some x of 400 or
	 * less.
	 */
	private boolean isOutOfBounds()
	{
		float[] val = new float[9];
		tempMatrix.getValues(val);

		// Bitmap四个顶点坐标
		float x0 = val[0] * 0 + val[1] * 0 + val[2];
		float y0 = val[3] * 0 + val[4] * 0 + val[5];
		float x1 = val[0] * bitmap.getWidth() + val[1] * 0 + val[2];
		float y1 = val[3] * bitmap.getWidth() + val[4] * 0 + val[5];
		float x2 = val[0] * 0 + val[1] * bitmap.getHeight() + val[2];
		float y2 = val[3] * 0 + val[4] * bitmap.getHeight() + val[5];
		float x3 = val[0] * bitmap.getWidth() + val[1] * bitmap.getHeight() + val[2];
		float y3 = val[3] * bitmap.getWidth() + val[4] * bitmap.getHeight() + val[5];

		double distance = Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
		if (distance < viewWidth / 3 || (distance > viewWidth*3))
			return true;
		if (x0 < viewWidth / 3 && x1 < viewWidth / 3 && x2 < viewWidth / 3 && x3 < viewWidth / 3)
		{
			return true;
		}
		else if (x0 > (viewWidth * 2 / 3) && x1 > (viewWidth * 2 / 3) && x2 > (viewWidth * 2 / 3) && x3 > (viewWidth * 2 / 3))
		{
			return true;
		}
		else if (y0 < viewHeight / 3 && y1 < viewHeight / 3 && y2 < viewHeight / 3 && y3 < viewHeight / 3)
		{
			return true;
		}
		else if (y0 > (viewHeight * 2 / 3) && y1 > (viewHeight * 2 / 3) && y2 > (viewHeight * 2 / 3) && y3 > (viewHeight * 2 / 3))
		{
			return true;
		}
		return false;
	}

	//计算触摸点之间的距离
	private float spacing(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	//计算出来两点之间的中点
	private void midPoint(PointF point, MotionEvent event)
	{
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	// 取旋转角度
	private float rotationAngle(MotionEvent event)
	{
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		// atan2 returns −180 to 180 degrees; crossing that seam changes deltaAngle by 360, which
		// gives the same orientation.
		double radians = Math.atan2(delta_y, delta_x);
		float nAngle = (float)Math.toDegrees(radians);
		return nAngle;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Ignores the measure specs and always takes the fixed size from init.
		setMeasuredDimension(viewWidth, viewHeight);
	}
}
