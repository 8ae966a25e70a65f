/*
 * Shows a person bitmap, a window overlay and an editable hair bitmap, each placed by its own
 * matrix (modelMatrix, solidMatrix, imageMatrix). setImageBitmap must come first: onDraw draws
 * nothing until compositeBitmap exists, and bounds checks read peopleBitmap. loadHair places the
 * hair from reference values and per-hair sizes. In transform mode touches pan or pinch all three
 * matrices together, reject steps that push the person too far off screen, and post HMMovingData
 * on EventBus. Draw mode records a stroke that onDraw erases out of the hair bitmap, deform mode
 * feeds touch points in hair pixels to the native deform calls, and the export methods redraw the
 * layers into window-sized bitmaps.
 */
package com.lormetia.hairmanager.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMHairSortData;
import com.lormetia.hairmanager.bean.HMMovingData;
import com.lormetia.hairmanager.jni.HMNative;
import com.lormetia.hairmanager.manager.HairDesignImage;
import com.lormetia.hairmanager.util.PhoneNumberFormatter;

import de.greenrobot.event.EventBus;

/**
 * Description: 支持手指触摸对模型和发型进行缩放、位移，并支持涂抹和弹力变形的ImageView<br>
 */
public class HMTouchImageView extends ImageView
{
	/**
	 * setMode and onTouchEvent compare mode against these three values.
	 */
	public static int MODE_TRANSFORM = 0;	//平移模式
	public static int MODE_DEFORM = 1;		//弹力模式
	public static int MODE_DRAW = 2;		//绘制模式

	private int offsetX;	//窗口距左边的距离
	private int offsetY;	//窗口距上边的距离
	private int screenWidth;	//屏幕宽度
	private int screenHeight;	//屏幕高度

	/**
	 * 人物图片
	 */
	private Bitmap peopleBitmap;

	/**
	 * 绘制的人物
	 */
	private Bitmap compositeBitmap;
	/**
	 * Reused by setPeopLight each time the brightness changes.
	 */
	private Paint colorFilterPaint;
	private ColorMatrix colorMatrix;

	/**
	 * 发型定位参考值
	 */
	public float refValueA = 65;
	/**
	 * updateHairPlacement puts hair pixel (wSize, hSize) at refX and refY times the scale from the
	 * window's top-left, less small fixed nudges.
	 */
	public float refX = 167;
	public float refY = 232;

	/**
	 * 发型窗口
	 */
	private Bitmap mode3Bitmap, mode4Bitmap;

	/**
	 * 发型矩形
	 */
	private Rect hairRect = new Rect();

	/**
	 * 窗口外部遮罩
	 */
	private Bitmap maskBitmap;
	private Paint brushPaint;
	/**
	 * Finger stroke in view coordinates; onDraw maps it into hair bitmap pixels through the
	 * inverted imageMatrix.
	 */
	private Path strokePath;

	/**
	 * 图片和矩阵
	 */
	private Bitmap sourceBitmap;
	/**
	 * sourceBitmap keeps the hair as passed to loadHair and tells onDraw that a hair is loaded;
	 * hairBitmap is the editable copy that erasing and native deformation change.
	 */
	private Bitmap hairBitmap;
	/**
	 * Parsed from HMHairSortData in loadHair; a null argument leaves the previous values in place.
	 */
	private float wSize, hSize, bSize;
	private Canvas hairCanvas;
	private Matrix imageMatrix, inverseMatrix;	//发型的位置属性
	private Matrix solidMatrix;	//窗口的位置属性
	private Matrix modelMatrix;	//模型的位置属性

	/**
	 * 辅助参数
	 */
	private Matrix invertedMatrix;
	/**
	 * In deform mode, the previous event's touch point in hair bitmap pixels; outside deform mode
	 * it stays 0,0.
	 */
	private float[] lastPoint;	//辅助计算：上一次映射后的坐标
	/**
	 * Set by updateHairPlacement, then shifted by every translation; scaleAt scales the hair
	 * around it.
	 */
	private Point anchorPoint;	//辅助计算：缩放锚点，根据坐标进行缩放锚点

	/**
	 * 保存初始矩阵，用于还原
	 */
	private Matrix savedModelMatrix;
	private Matrix savedSolidMatrix;

	/**
	 * 新触摸事件对应矩阵
	 */
	private Matrix downImageMatrix;
	private Matrix downSolidMatrix;
	private Matrix downModelMatrix;

	/**
	 * 触摸模式
	 */
	private int touchState;	//0 无效  1平移  2缩放
	private PointF downPoint;	//触控起始坐标
	private float downDistance;	//触控两指距离
	/**
	 * Finger position at ACTION_DOWN for panning; in draw mode it is updated on each move as the
	 * previous stroke point.
	 */
	private float lastX, lastY;	//平移模式用的点的坐标
	/**
	 * Raw screen position at the last accepted pan, used for the per-step deltas sent in
	 * HMMovingData.
	 */
	private float lastRawX, lastRawY;

	/**
	 * 显示模式
	 */
	private int mode;
	private boolean showBackground;

	public HMTouchImageView(Activity activity)
	{
		super(activity);
		init();
	}

	/**
	 * init casts the context to Activity, so this constructor also needs an Activity context.
	 */
	public HMTouchImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	/**
	 * Returns the live hair matrix, not ImageView's own, so a caller that changes it changes what
	 * onDraw draws.
	 */
	@Override
	public Matrix getImageMatrix()
	{
		return this.imageMatrix;
	}

	public Matrix getModelMatrix(){
		return this.modelMatrix;
	}

	public Matrix getSolidMatrix(){
		return this.solidMatrix;
	}

	private void init()
	{
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
		imageMatrix = new Matrix();
		solidMatrix = new Matrix();
		inverseMatrix = new Matrix();

		invertedMatrix = new Matrix();
		savedModelMatrix = new Matrix();
		savedSolidMatrix = new Matrix();
		downSolidMatrix = new Matrix();
		downModelMatrix = new Matrix();
		downImageMatrix = new Matrix();

		anchorPoint = new Point();
		downPoint = new PointF();
		downDistance = 1;
		mode = MODE_TRANSFORM;

		mode3Bitmap = BitmapFactory.decodeResource(JKDebug.hContext.getResources(), R.mipmap.hairdesign_mode3);
		mode4Bitmap = BitmapFactory.decodeResource(JKDebug.hContext.getResources(), R.mipmap.hairdesign_mode4);
		screenWidth = JKSystem.GetScreenOrientation(1).x;
		screenHeight = dm.heightPixels - JKConvert.DipToPx(89);
		// Centers the window: a 720 px screen and a 600 px window give offsetX 60; integer
		// division drops a leftover odd pixel.
		offsetX = (screenWidth-mode3Bitmap.getWidth()) / 2;
		offsetY = (screenHeight-mode3Bitmap.getHeight()) / 2;
		showBackground = true;

		brushPaint = new Paint();
		// With alpha 0 and DST_IN, a stroke multiplies the destination by zero alpha and clears
		// the hair pixels under it, softened by a 15 px blur.
		BlurMaskFilter blurMaskFilter = new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL);
		brushPaint.setMaskFilter(blurMaskFilter);
		brushPaint.setAlpha(0);
		brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		brushPaint.setAntiAlias(true);
		brushPaint.setDither(true);
		brushPaint.setStyle(Paint.Style.STROKE);
		brushPaint.setStrokeJoin(Paint.Join.ROUND);
		brushPaint.setStrokeCap(Paint.Cap.ROUND);
		brushPaint.setStrokeWidth(5);//画笔粗度
		strokePath = new Path();

		//绘制窗口外部遮罩
		maskBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		Canvas maskCanvas = new Canvas(maskBitmap);
		Paint maskPaint = new Paint();
		maskPaint.setColor(0xFFEEDBDB);
		maskPaint.setColor(0xFFFFFFFF);
		maskPaint.setStyle(Paint.Style.FILL);

		// The four rectangles cover everything outside the window at offsetX, offsetY, leaving a
		// transparent hole the size of mode3Bitmap.
		Rect rc = new Rect(0, 0, screenWidth, offsetY);	//上侧矩形
		maskCanvas.drawRect(rc, maskPaint);
		rc.set(0, offsetY + mode3Bitmap.getHeight(), screenWidth, screenHeight);	//下侧矩形
		maskCanvas.drawRect(rc, maskPaint);
		rc.set(0, 0, offsetX, screenHeight);	//左侧矩形
		maskCanvas.drawRect(rc, maskPaint);
		rc.set(offsetX + mode3Bitmap.getWidth(), 0, screenWidth, screenHeight);	//右侧矩形
		maskCanvas.drawRect(rc, maskPaint);

		//调整亮度
		colorFilterPaint = new Paint();
		colorMatrix = new ColorMatrix();
	}

	//设置人物图片
	@Override
	public void setImageBitmap(Bitmap bitmap)
	{
		// super is not called, so ImageView holds no drawable and everything on screen comes from
		// onDraw.
		peopleBitmap = bitmap;

		//创建合成人物位图
		compositeBitmap = Bitmap.createBitmap(peopleBitmap.getWidth(), peopleBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		// 127 gives an offset of 0, so the composite starts as an unchanged copy of the person.
		setPeopLight(127);

		initModelMatrix();
		invalidate();

		// Taken after the initial placement, so restoreMatrices returns to this fit.
		savedModelMatrix = new Matrix(modelMatrix);
		savedSolidMatrix = new Matrix(solidMatrix);
	}

	/**
	 * No invalidate here, so the caller has to trigger a redraw.
	 */
	public void restoreMatrices(){
		modelMatrix.set(savedModelMatrix);
		solidMatrix.set(savedSolidMatrix);
	}

	/**
	 * 载入发型图片
	 * @param bm         发型图片
	 * @param hairSortData 与发型图片相关的缩放参数
	 */
	public void loadHair(Bitmap bm, HMHairSortData hairSortData)
	{
		// Drawing bm into a new ARGB_8888 bitmap gives a mutable target for erasing and
		// deformation while bm stays as sourceBitmap.
		hairBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
		hairCanvas = new Canvas(hairBitmap);
		hairCanvas.drawBitmap(bm, 0, 0, null);
		// onDraw erases the stroke path on every frame, so an old path would otherwise cut into
		// the new hair.
		strokePath.reset();
		sourceBitmap = bm;
		if(hairSortData!=null){
			// Float.parseFloat throws NumberFormatException if a size string is not a number.
			bSize = Float.parseFloat(hairSortData.getBsize());
			wSize = Float.parseFloat(hairSortData.getWsize());
			hSize = Float.parseFloat(hairSortData.getHsize());
		}
		updateHairPlacement();
		// Re-applies the current mode, so in deform mode the native mesh is rebuilt for the new
		// hairBitmap.
		setMode(mode);
		invalidate();
	}

	public Rect getHairRect(){
		return hairRect;
	}


	public Bitmap getHairBitmap(){
		return hairBitmap;
	}

	public Bitmap getPeopleBitmap(){
		return peopleBitmap;
	}

	private void updateHairPlacement(){
		imageMatrix.reset();

		int bmWidth = sourceBitmap.getWidth();
		int bmHeight = sourceBitmap.getHeight();
		float scaleVal = PhoneNumberFormatter.getHalfDensity();
		imageMatrix.postScale(scaleVal, scaleVal);

		// Example: scale 1.5, offsetX 60, refX 167 and wSize 100 give x = 60 + 67 × 1.5 − 4.5 =
		// 156; with offsetY 50, refY 232 and hSize 200, y = 48 − 27 + 50 = 71.
		float x = offsetX + (refX - wSize) * scaleVal - 3 * PhoneNumberFormatter.getHalfDensity();
		float y = (refY - hSize)* scaleVal - 18 * PhoneNumberFormatter.getHalfDensity() + offsetY;
		imageMatrix.postTranslate(x, y);

		hairRect.set((int) x, (int) y, (int) (x + bmWidth * scaleVal), (int) (y + bmHeight * scaleVal));
		// The anchor adds the unscaled bitmap size, so x 156 with a 200 px wide bitmap puts
		// anchorPoint.x at 356.
		anchorPoint.x = (int) (x + bmWidth);
		anchorPoint.y = (int) (y + bmHeight);
	}

	private void initModelMatrix()
	{
		// Adds the window offset on top of the matrix that HairDesignImage returns, so the person
		// keeps that placement relative to the window.
		modelMatrix = HairDesignImage.getInstance().getMatrix();
		modelMatrix.postTranslate(offsetX, offsetY);

		solidMatrix.reset();
		solidMatrix.postTranslate(offsetX, offsetY);
	}

	//Draw Points
	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		canvas.save();

		//绘制显示的人物
		if(compositeBitmap != null && !compositeBitmap.isRecycled()){
			canvas.drawBitmap(compositeBitmap, modelMatrix, null);
		}else{
			// Until setImageBitmap has run, neither the window nor the hair is drawn.
			return;
		}

		//绘制半透明白色背景窗口
		if (showBackground){
			canvas.drawBitmap(mode4Bitmap, solidMatrix,  null);
		}

		//绘制发型
		if( sourceBitmap != null){
			// Each frame maps the stroke into hair pixels and erases it into hairBitmap, so erased
			// areas stay after the path is cleared.
			imageMatrix.invert(invertedMatrix);
			hairCanvas.setMatrix(invertedMatrix);
			hairCanvas.drawPath(strokePath, brushPaint);
			canvas.drawBitmap(hairBitmap, imageMatrix, null);
		}

		canvas.restore();
	}

	public void setPeopLight(int deltaY){
		// 127 is neutral and d is added to R, G and B: 177 brightens by 50 and 77 darkens by 50.
		// Needs both peopleBitmap and compositeBitmap to exist.
		int d = deltaY - 127;
		colorMatrix.set(new float[]{1, 0, 0, 0, d,
				0, 1, 0, 0, d,
				0, 0, 1, 0, d,
				0, 0, 0, 1, 0});
		colorFilterPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

		Canvas compositeCanvas = new Canvas(compositeBitmap);
		compositeCanvas.drawBitmap(peopleBitmap, 0, 0, colorFilterPaint);
		invalidate();
	}

	//=============================== 发型缩放 ===============================
	public void scaleAt(float scaleX, float scaleY)
	{
		// Scales only the hair; strokePath and hairRect keep their current values.
		imageMatrix.postScale(scaleX, scaleY, anchorPoint.x, anchorPoint.y);
		invalidate();
	}

	//=============================== 平移 ===============================
	public void translateBy(float deltax, float deltay)
	{
		// The pending stroke moves with the hair so it stays over the same hair pixels.
		imageMatrix.postTranslate(deltax, deltay);
		strokePath.offset(deltax, deltay);

		anchorPoint.x += deltax;
		anchorPoint.y += deltay;

		invalidate();
	}

	//=============================== 弹力 ===============================
	/**
	 * Initialize the deformation mesh.
	 */
	private void initDeform()
	{
		// Builds the native mesh on the current hairBitmap, so it needs loadHair to have run.
		HMNative.DeformInit(hairBitmap);
		HMNative.DeformSet(0, 77, 0.2);
	}

	//=============================== 模型移动 ===============================
	public void moveBy(int deltax, int deltay)
	{
		// Works on copies so that person, hair and window move together only when the person stays
		// in bounds; the event is posted only then.
		Matrix model = new Matrix(modelMatrix);
		Matrix image = new Matrix(imageMatrix);
		Matrix solid = new Matrix(solidMatrix);

		model.postTranslate(deltax, deltay);
		image.postTranslate(deltax, deltay);
		solid.postTranslate(deltax, deltay);
		if (!isOutOfBounds(model))
		{
			modelMatrix.set(model);
			imageMatrix.set(image);
			solidMatrix.set(solid);
			anchorPoint.x += deltax;
			anchorPoint.y += deltay;
			EventBus.getDefault().post(new HMMovingData(deltax, deltay));
		}
		invalidate();
	}


	//=============================== 弹力 ===============================
	/**
	 * Destroy the deformation mesh.
	 */
	private void disposeDeform()
	{
		HMNative.DeformDispose();
	}


	/**
	 * 设置弹力模型
	 *
	 * @param mode
	 */
	public void setMode(int mode)
	{
		// A value that matches none of the constants just stores mode. Entering transform or draw
		// frees the native mesh, and entering deform builds it.
		this.mode = mode;
		if (this.mode == MODE_TRANSFORM)
		{
			disposeDeform();
		}
		else if (this.mode == MODE_DRAW)
		{
			disposeDeform();
		}
		else if (this.mode == MODE_DEFORM)
		{
			initDeform();
		}
	}

	@SuppressLint("WrongCall")
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean bDeform = (this.mode == MODE_DEFORM);
		// Stays {0, 0} unless deform mode maps the touch into hair pixels. For example, a hair
		// scaled by 2 and moved 100 px right maps touch x 300 to 100.
		float[] r = new float[2];
		if (bDeform)
		{
			inverseMatrix.set(imageMatrix);
			inverseMatrix.invert(inverseMatrix);
			float[] rSrc = new float[] { event.getX(), event.getY() };
			Matrix inv = new Matrix();
			float[] val = new float[9];
			inverseMatrix.getValues(val);
			inv.setValues(val);
			inv.mapPoints(r, rSrc);
		}

		switch (event.getActionMasked()){
			//第一个手指按下
			case MotionEvent.ACTION_DOWN:
				touchState = 1;
				if (bDeform)
				{
					HMNative.DeformButtonDown(hairBitmap, (int) r[0], (int) r[1]);
				}
				lastX = event.getX();
				lastY = event.getY();
				lastRawX = event.getRawX();
				lastRawY = event.getRawY();

				//记录好每次接受新触摸事件后的各个图片的矩阵变换
				if (mode == MODE_TRANSFORM)
				{
					// Snapshots are taken only in transform mode, because only that mode builds on
					// them during MOVE.
					downImageMatrix.set(imageMatrix);
					downModelMatrix.set(modelMatrix);
					downSolidMatrix.set(solidMatrix);
				}
				// A stroke starts on every first touch, but only draw mode extends it.
				strokePath.moveTo(event.getX(), event.getY());
				break;
			//第二个手指按下，准备进入双指触控状态
			case MotionEvent.ACTION_POINTER_DOWN:
				if (mode == MODE_TRANSFORM) {
					//重新记录多点触控状态中的缩放倍数、中点
					touchState = 2;
					downDistance = spacing(event);
					downPoint = midPoint(event);
					//记录好每次接受新触摸事件后的各个图片的矩阵变换
					downModelMatrix.set(modelMatrix);
					downSolidMatrix.set(solidMatrix);
					downImageMatrix.set(imageMatrix);
				}
				break;
			//多个手指中的一个抬起
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting one of two fingers sets 0, so the finger that stays down does nothing
				// until a new ACTION_DOWN.
				touchState = 0;
				break;
			//最后一个手指抬起或取消
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				//清空笔迹
				strokePath.reset();
				// Only the path is cleared; pixels already erased stay erased in hairBitmap.
				invalidate();
				touchState = 0;
				break;
			//如果有一个或多个手指在触摸界面，并且有触摸行为，则执行此处
			case MotionEvent.ACTION_MOVE:
				//移动模式, 平移和缩放(模型、发型、窗口一致)
				if (mode == MODE_TRANSFORM)
				{
					//缩放
					if (touchState == 2)
					{
						// Scale is the current spacing over downDistance, so fingers going from
						// 200 to 300 px apart give 1.5 around the first midpoint, applied to all
						// three snapshots or to none.
						Matrix model = new Matrix();
						Matrix image = new Matrix();
						Matrix solid = new Matrix();
						model.set(downModelMatrix);
						image.set(downImageMatrix);
						solid.set(downSolidMatrix);
						float scale = spacing(event) / downDistance;
						model.postScale(scale, scale, downPoint.x, downPoint.y);
						image.postScale(scale, scale, downPoint.x, downPoint.y);
						solid.postScale(scale, scale,  downPoint.x, downPoint.y);

						if (!isOutOfBounds(model))
						{
							modelMatrix.set(model);
							imageMatrix.set(image);
							solidMatrix.set(solid);
						}
					}
					//单纯平移
					else if (touchState == 1)
					{
						// The offset is measured in total from the down point and applied to the
						// snapshots, not added step by step.
						Matrix model = new Matrix();
						Matrix image = new Matrix();
						Matrix solid = new Matrix();
						model.set(downModelMatrix);
						image.set(downImageMatrix);
						solid.set(downSolidMatrix);
						model.postTranslate(event.getX() - lastX, event.getY() - lastY);
						image.postTranslate(event.getX() - lastX, event.getY() - lastY);
						solid.postTranslate(event.getX() - lastX, event.getY() - lastY);

						if (!isOutOfBounds(model))
						{
							modelMatrix.set(model);
							imageMatrix.set(image);
							solidMatrix.set(solid);
							{
								// Unlike the matrices, the event and anchorPoint get only the raw
								// screen delta since the last accepted step.
								int nDeltaX = (int) (event.getRawX() - lastRawX);
								int nDeltaY = (int) (event.getRawY() - lastRawY);
								//发布移动事件
								EventBus.getDefault().post(new HMMovingData(nDeltaX, nDeltaY));
								anchorPoint.x += nDeltaX;
								anchorPoint.y += nDeltaY;
							}
							// Updated only after an accepted step, so the motion of a rejected
							// step counts toward the next accepted delta.
							lastRawX = event.getRawX();
							lastRawY = event.getRawY();
						}
					}
				}
				//非移动模式：涂抹时在触控点之间画线，弹力时进行形变
				else
				{
					if (!bDeform)
					{
						// Each segment ends at the current finger position and uses the previous
						// point as control.
						strokePath.quadTo(lastX, lastY, event.getX(), event.getY());	//二次贝塞尔曲线
						lastX = event.getX();
						lastY = event.getY();
					}
					else
					{
						// Deforms from the previous event's hair-pixel point to the current one.
						HMNative.DeformMouseMove(hairBitmap, (int) r[0], (int) r[1], (int) lastPoint[0], (int) lastPoint[1]);
					}
				}
				invalidate();
				break;
		}
		lastPoint = r;
		return true;
	}

	/**
	 * Takes the person bitmap's four mapped corners. Rejects if the mapped top edge is shorter
	 * than a third or longer than three times screenWidth, or if every corner lies past the outer
	 * third on one side. With screenWidth 720 the edge must be 240 to 2160 px, and some corner
	 * must have x of 240 or more and some x of 480 or less.
	 */
	private boolean isOutOfBounds(Matrix matrix)
	{
		float[] val = new float[9];
		matrix.getValues(val);

		// Bitmap四个顶点坐标
		float x0 = val[0] * 0 + val[1] * 0 + val[2];
		float y0 = val[3] * 0 + val[4] * 0 + val[5];
		float x1 = val[0] * peopleBitmap.getWidth() + val[1] * 0 + val[2];
		float y1 = val[3] * peopleBitmap.getWidth() + val[4] * 0 + val[5];
		float x2 = val[0] * 0 + val[1] * peopleBitmap.getHeight() + val[2];
		float y2 = val[3] * 0 + val[4] * peopleBitmap.getHeight() + val[5];
		float x3 = val[0] * peopleBitmap.getWidth() + val[1] * peopleBitmap.getHeight() + val[2];
		float y3 = val[3] * peopleBitmap.getWidth() + val[4] * peopleBitmap.getHeight() + val[5];

		double distance = Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
		if (distance < screenWidth / 3 || (distance > screenWidth*3))
			return true;
		if (x0 < screenWidth / 3 && x1 < screenWidth / 3 && x2 < screenWidth / 3 && x3 < screenWidth / 3)
		{
			return true;
		}
		else if (x0 > (screenWidth * 2 / 3) && x1 > (screenWidth * 2 / 3) && x2 > (screenWidth * 2 / 3) && x3 > (screenWidth * 2 / 3))
		{
			return true;
		}
		else if (y0 < screenHeight / 3 && y1 < screenHeight / 3 && y2 < screenHeight / 3 && y3 < screenHeight / 3)
		{
			return true;
		}
		else if (y0 > (screenHeight * 2 / 3) && y1 > (screenHeight * 2 / 3) && y2 > (screenHeight * 2 / 3) && y3 > (screenHeight * 2 / 3))
		{
			return true;
		}
		return false;
	}

	/**
	 * Draws into a white bitmap the size of the window with the offsets removed, so the window's
	 * top-left is the origin. It uses peopleBitmap, so brightness is not applied, and returns null
	 * when no person is set.
	 */
	public Bitmap getPeoAndHairBitmap(){
		Bitmap bmResult = null;
		Bitmap bitmap = Bitmap.createBitmap(mode4Bitmap.getWidth(), mode4Bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(0xFFFFFFFF, PorterDuff.Mode.SRC);

		Matrix matrix1 = new Matrix(imageMatrix);
		matrix1.postTranslate(-offsetX, -offsetY);
		Matrix matrix2 = new Matrix(modelMatrix);
		matrix2.postTranslate(-offsetX, -offsetY);

		if( peopleBitmap != null){
			canvas.drawBitmap(peopleBitmap, matrix2, null);
			if (showBackground){
				canvas.drawBitmap(mode4Bitmap, 0, 0,  null);
			}
			if (hairBitmap != null){
				canvas.drawBitmap(hairBitmap, matrix1, null);
			}
			bmResult = bitmap;
		}
		return bmResult;
	}

	/**
	 * Index 0 holds the brightened composite and the window on white, and index 1 holds the hair
	 * alone on transparency; compositeBitmap must already exist.
	 */
	public Bitmap[] getPeoAndHairBitmaps(){
		Bitmap[] bitmaps = new Bitmap[2];
		Bitmap trueBitmap = Bitmap.createBitmap(mode4Bitmap.getWidth(), mode4Bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Bitmap falseBitmap = Bitmap.createBitmap(mode4Bitmap.getWidth(), mode4Bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas hairCanvas = new Canvas(trueBitmap);
		Canvas peopleCanvas = new Canvas(falseBitmap);
		hairCanvas.drawColor(0x00000000, PorterDuff.Mode.SRC);
		peopleCanvas.drawColor(0xFFFFFFFF, PorterDuff.Mode.SRC);

		Matrix matrix1 = new Matrix(imageMatrix);
		matrix1.postTranslate(-offsetX, -offsetY);
		Matrix matrix2 = new Matrix(modelMatrix);
		matrix2.postTranslate(-offsetX, -offsetY);

		if (hairBitmap != null){
			hairCanvas.drawBitmap(hairBitmap, matrix1, null);
		}
		peopleCanvas.drawBitmap(compositeBitmap, matrix2, null);
		if (showBackground){
			peopleCanvas.drawBitmap(mode4Bitmap, 0, 0,  null);
		}
		bitmaps[0] = falseBitmap;
		bitmaps[1] = trueBitmap;
		return bitmaps;
	}

	/**
	 * Affects onDraw and both export methods.
	 */
	public void setHasShowBg(boolean hasShowBg){
		showBackground = hasShowBg;
		invalidate();
	}

	//计算触摸点之间的距离
	private float spacing(MotionEvent event)
	{
		// Reads pointers 0 and 1, so the event must carry two pointers.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	//计算出来两点之间的中点
	private PointF midPoint(MotionEvent event)
	{
		// Averages pointers 0 and 1; callers pass only events with two pointers down.
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		return new PointF(x / 2, y / 2);
	}
}
