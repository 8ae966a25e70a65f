/*
 * A drawing view that shows a photo fitted to the screen width and lets the user paint a mask over
 * it, pan it with one finger or pinch-zoom it with two. setBitmap must run first, because it
 * builds the working bitmaps and canvases that every other method draws into. Touch strokes are
 * recorded in view coordinates in path and previewed in onDraw. On finger-up they are mapped
 * through the inverse of matrix into maskBitmap. setColor and updateColor recolor the source into
 * baseBitmap natively; onDraw keeps only the masked part of that recolor, drawn over
 * originalBitmap, and commit bakes it in.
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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.lormetia.hairmanager.jni.HMNative;

public class HMImageView extends View
{
	//Bitmap
	private Bitmap sourceBitmap;
	/**
	 * originalBitmap holds the committed picture, baseBitmap the recolored copy of the source,
	 * maskBitmap the painted coverage, and drawBitmap the recolor cut to that coverage; all share
	 * the source's size, so they line up pixel for pixel at offset 0,0.
	 */
	private Bitmap originalBitmap;
	private Bitmap baseBitmap;
	private Bitmap drawBitmap;
	private Bitmap maskBitmap;
	//Canvas
	private Canvas drawCanvas;
	private Canvas originalCanvas;
	private Canvas maskCanvas;
	//Paint
	private Paint layerPaint;
	/**触摸动作状态:-1初始，0按下，1抬起，2移动，5第二指按下**/
	private int actionState=-1;
	/**触摸模式**/
	private int touchMode=0;
	//变量定义
	/**图片缩放矩阵的逆矩阵**/
	private Matrix inverseMatrix=new Matrix();
	/**存储上个触摸点的X值**/
	private float lastX;
	/**存储上个触摸点的Y值**/
	private float lastY;
	/**双指初始距离**/
	private float baseScale=1;
	/**染色参数**/
	private double colorA;
	/**
	 * colorA and colorB are kept so updateColor can rerun the native recolor with only the middle
	 * argument changed.
	 */
	private double colorB;
	/**工具类型:0画笔，1移动，单点触摸**/
	private int toolMode=0;
	/**画笔宽度**/
	private int strokeWidth=20;
	/**画笔透明度**/
	private int alpha=255;
	/**层状态**/
	private boolean layered=true;
	/**画笔画出来的路径**/
	private Path path=new Path();
	/**绘图视图的宽度和高度，这里指ImageView的宽高，应该考虑外部工具栏的高度和状态栏高度。**/
	private int viewWidth;
	/**
	 * Both sizes are read once at construction from the screen, not from layout, and stay 0 in the
	 * layout editor.
	 */
	private int viewHeight;
	/**画笔**/
	private Paint maskPaint=new Paint();
	private Paint strokePaint=new Paint();
	private Matrix savedMatrix=new Matrix();
	private Matrix matrix=new Matrix();
	private PaintFlagsDrawFilter drawFilter=new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
	private boolean eraseMode=false;

	public HMImageView(Activity activity)
	{
		super(activity);
		init();
	}

	public HMImageView(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		init();
	}

	public HMImageView(Context context,AttributeSet attrs,int defStyleAttr)
	{
		super(context,attrs,defStyleAttr);
		init();
	}

	private void init()
	{
		setSoundEffectsEnabled(false);
		if(!isInEditMode())
		{
			viewWidth=JKSystem.GetScreenOrientation(1).x;
			viewHeight=JKSystem.GetScreenOrientation(1).y-JKConvert.DipToPx(89.0F)-JKSystem.GetStatusHeight();//内容部分的高度为总高度减去工具栏、状态栏的高度。
		}
	}

	public void setColor(double a,double i,double b)
	{
		// Does nothing until setBitmap has set sourceBitmap and allocated baseBitmap.
		if(sourceBitmap!=null)
		{
			colorA=a;
			colorB=b;
			HMNative.toColor(sourceBitmap,baseBitmap,a,i,b);//先处理好一张片子，然后再对这张片子做处理。
			invalidate();
		}
	}

	public void updateColor(double i)
	{
		if(sourceBitmap!=null)
		{
			HMNative.toColor(sourceBitmap,baseBitmap,colorA,i,colorB);
			invalidate();
		}
	}

	public Bitmap getResult()
	{
		// The result is built at source size without the view matrix: drawBitmap is refreshed from
		// baseBitmap and the mask, then stacked over originalBitmap, so any stroke still being
		// traced is left out.
		Bitmap bitmap=Bitmap.createBitmap(sourceBitmap.getWidth(),sourceBitmap.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas=new Canvas(bitmap);
		drawCanvas.drawBitmap(baseBitmap,0,0,null);
		drawCanvas.drawBitmap(maskBitmap,0,0,layerPaint);
		canvas.drawBitmap(originalBitmap,0,0,null);
		canvas.drawBitmap(drawBitmap,0,0,null);
		return bitmap;
	}

	public void release()
	{
		// After this, onDraw draws nothing; methods that use the canvases without a null check,
		// such as undo and commit, need setBitmap to run again first.
		drawBitmap=null;
		baseBitmap=null;
		maskBitmap=null;
		sourceBitmap=null;
		originalBitmap=null;
	}

	public void setBitmap(Bitmap bitmap)
	{
		sourceBitmap=bitmap;
		//将作为画布的空图像和画笔准备好。
		float scale=(float)viewWidth/(float)bitmap.getWidth();//缩放倍率
		matrix.reset();
		matrix.postScale(scale,scale);//默认使图像撑满屏幕宽度。
		matrix.postTranslate(0,(viewHeight-bitmap.getHeight()*scale)/2.0f);//居中显示
		strokePaint.setAntiAlias(true);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(0xFFFF0000);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		// maskPaint starts as a copy of strokePaint, which has no xfermode, so eraser state must
		// be set again after each load.
		maskPaint=new Paint(strokePaint);
		drawBitmap=Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),Bitmap.Config.ARGB_8888);
		maskBitmap=Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),Bitmap.Config.ARGB_8888);
		baseBitmap=Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),Bitmap.Config.ARGB_8888);
		originalBitmap=Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),Bitmap.Config.ARGB_8888);
		layerPaint=new Paint(strokePaint);
		layerPaint.setAlpha(alpha);
		// DST_IN keeps the destination only where the source has coverage, weighted by this
		// paint's alpha; drawing maskBitmap with it over baseBitmap cuts the recolor down to the
		// painted area.
		layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		maskCanvas=new Canvas(maskBitmap);
		maskCanvas.drawColor(Color.TRANSPARENT);//绘制背景
		drawCanvas=new Canvas(drawBitmap);
		originalCanvas=new Canvas(originalBitmap);
		originalCanvas.drawBitmap(bitmap,0,0,null);
	}

	public void setToolMode(int mode)
	{
		toolMode=mode;
	}

	//画笔模式
	public void setEraser(boolean e)
	{
		eraseMode=e;
		// CLEAR makes mask strokes wipe coverage to transparent; SRC writes the stroke pixels,
		// blur included, straight into the mask.
		if(e)
			maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		else
			maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
	}

	//画笔属性
	public void setStrokeWidth(int w)
	{
		strokePaint.setStrokeWidth(w);
		maskPaint.setStrokeWidth(w);
		strokeWidth=w;
	}

	public void setBlur(int r)
	{
		// Maps r from 0..100 to a radius of 1..31: r=0 gives 1, r=50 gives 16, r=100 gives 31.
		BlurMaskFilter maskFilter=new BlurMaskFilter((int)(r/100.0f*30.0f+1.0f),
				BlurMaskFilter.Blur.NORMAL);
		strokePaint.setMaskFilter(maskFilter);
		maskPaint.setMaskFilter(maskFilter);
		invalidate();
	}

	/**
	 * 判断图片经矩阵变换后是否过小、过大，或四个角都偏到屏幕一侧的三分之一以外。
	 */
	private boolean isOutOfBounds(Matrix m)
	{
		boolean out=false;
		float[] s=new float[9];
		m.getValues(s);
		//图片矩阵坐标在控件坐标系上面受到了图片矩阵的影响，因此需要进行转换一下得到图片的坐标
		float zeroX=0*s[0]+0*s[1]+s[2];
		float zeroY=0*s[3]+0*s[4]+s[5];
		float oneX=sourceBitmap.getWidth()*s[0]+0*s[1]+s[2];
		float oneY=sourceBitmap.getWidth()*s[3]+0*s[4]+s[5];
		float twoX=0*s[0]+sourceBitmap.getHeight()*s[1]+s[2];
		float twoY=0*s[3]+sourceBitmap.getHeight()*s[4]+s[5];
		float thrX=sourceBitmap.getWidth()*s[0]+sourceBitmap.getHeight()*s[1]+s[2];
		float thrY=sourceBitmap.getWidth()*s[3]+sourceBitmap.getHeight()*s[4]+s[5];
		// Out if the top edge is shorter than a third or longer than three times the view width,
		// or if all four corners lie beyond the same third on one axis; with viewWidth 1080 the
		// edge must stay between 360 and 3240.
		if(Math.sqrt((zeroX-oneX)*(zeroX-oneX)+(zeroY-oneY)*(zeroY-oneY))<viewWidth/3||
				Math.sqrt((zeroX-oneX)*(zeroX-oneX)+(zeroY-oneY)*(zeroY-oneY))>viewWidth*3||
				(zeroX<viewWidth/3&&oneX<viewWidth/3&&twoX<viewWidth/3&&thrX<viewWidth/3)||
				(zeroX>viewWidth*2/3&&oneX>viewWidth*2/3&&twoX>viewWidth*2/3&&thrX>viewWidth*2/3)||
				(zeroY<viewHeight/3&&oneY<viewHeight/3&&twoY<viewHeight/3&&thrY<viewHeight/3)||
				(zeroY>viewHeight*2/3&&oneY>viewHeight*2/3&&twoY>viewHeight*2/3&&thrY>viewHeight*2/3)
				)
		{out=true;}
		return out;
	}

	public void setAlpha(int a)
	{
		// a is a percentage: 50 gives 255*50/100 = 127.5, truncated to 127.
		alpha=(int)((255.0*(float)a)/100.0f);
		layerPaint.setAlpha(alpha);
		invalidate();
	}

	public void setLayered(boolean l)
	{
		layered=l;
		invalidate();
	}

	public void undo()
	{
		// Restores originalBitmap to the loaded source and clears the mask.
		originalCanvas.drawBitmap(sourceBitmap,0,0,null);
		maskCanvas.drawColor(0xFFFFFFFF,PorterDuff.Mode.CLEAR);
		invalidate();
	}

	public void commit()
	{
		// Bakes the masked recolor into originalBitmap, then empties the mask and drawBitmap so
		// the next strokes start from nothing.
		originalCanvas.drawBitmap(drawBitmap,0,0,null);
		maskCanvas.drawColor(0xFFFFFFFF,PorterDuff.Mode.CLEAR);
		drawBitmap.eraseColor(Color.TRANSPARENT);
	}

	//Override Method
	@Override
	protected void onDraw(Canvas canvas)
	{
		if(sourceBitmap!=null)
		{
			// Anti-aliasing and bitmap filtering smooth the scaled draw.
			canvas.setDrawFilter(drawFilter);
			canvas.drawColor(Color.TRANSPARENT);
			if(!layered)
			{
				//单层绘图，即默认的图像显示方法。
				canvas.drawBitmap(sourceBitmap,matrix,null);
			} else
			{
				//双层绘图，能在底层做染色处理和笔刷预览。
				drawCanvas.drawBitmap(baseBitmap,0,0,null);
				// Rebuilt on each frame from baseBitmap and the mask, so changes to either, or to
				// the layer alpha, show on the next draw.
				drawCanvas.drawBitmap(maskBitmap,0,0,layerPaint);
				if(actionState==2)
				{
					drawCanvas.save();
					matrix.invert(inverseMatrix);//求图片映射矩阵的逆矩阵，得到的是个正常尺寸、正常位置的矩阵。
					drawCanvas.setMatrix(inverseMatrix);
					// path is in view coordinates, so drawing it under the inverse matrix lands it
					// on the bitmap pixels under the finger; save and restore keep drawCanvas
					// untransformed for the next frame.
					drawCanvas.drawPath(path,strokePaint);
					drawCanvas.restore();
				}
				// Both layers use the same matrix, so their pixels coincide on screen.
				canvas.drawBitmap(originalBitmap,matrix,null);
				canvas.drawBitmap(drawBitmap,matrix,null);
			}
		}
	}

	@SuppressWarnings("SuspiciousNameCombination")
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		super.onTouchEvent(event);
		// Masking the action lets ACTION_POINTER_DOWN and ACTION_POINTER_UP match for any pointer
		// index.
		switch(event.getAction()&MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				actionState=0;
				touchMode=1;
				// The transform at touch start; panning applies total finger travel to it rather
				// than adding small steps.
				savedMatrix.set(matrix);
				lastX=event.getX();
				lastY=event.getY();
				// Every touch starts a stroke, even in pan mode.
				path.moveTo(lastX,lastY);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				actionState=5;
				touchMode=2;
				baseScale=getDistance(event);//记录双指初始距离。
				center=getMidPoint(event);//获取中心点以进行缩放的基准定位。
				savedMatrix.set(matrix);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// With one finger left, neither zoom, pan nor drawing happens until the next
				// ACTION_DOWN.
				touchMode=0;
				break;
			case MotionEvent.ACTION_MOVE:
				actionState=2;
				if(touchMode==2)//双指缩放功能。
				{
					Matrix m=new Matrix();
					m.set(savedMatrix);
					// Scale is relative to the starting spread: fingers 200 apart moving to 300
					// give 1.5, applied to savedMatrix about the start midpoint.
					float delta=getDistance(event)/baseScale;
					m.postScale(delta,delta,center.x,center.y);//缩放和锚点移动
					if(!isOutOfBounds(m))//判断超出范围没有，不超出再执行。
					{
						// Keep the traced path on the same image pixels under the new transform.
						Matrix pathMatrix=new Matrix();
						// Old view coordinates go back to image space and out again under m; this
						// must use matrix before it is replaced.
						matrix.invert(pathMatrix);
						pathMatrix.postConcat(m);
						path.transform(pathMatrix);
						matrix.set(m);
					}
				} else if(touchMode==1)
				{
					if(toolMode==1)
					{
						Matrix m=new Matrix();
						m.set(savedMatrix);
						// Measured from the touch-down point, since lastX and lastY are not
						// updated while panning.
						m.postTranslate(event.getX()-lastX,event.getY()-lastY);
						if(!isOutOfBounds(m))//判断超出范围没有，不超出再执行。
						{
							matrix.set(m);
						}
					} else
					{
						path.quadTo(lastX,lastY,event.getX(),event.getY());//可见动作是通过不断更新path／覆写path实现的。
						// The last point becomes the control point of the next segment.
						lastX=event.getX();
						lastY=event.getY();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				actionState=1;
				// The inverse turns the view-space path into bitmap pixels, so the mask stroke
				// lands where it was previewed.
				matrix.invert(inverseMatrix);//矩阵的逆矩阵
				maskCanvas.save();
				maskCanvas.concat(inverseMatrix);
				maskCanvas.drawPath(path,maskPaint);//根据path内记录的路线来进行绘图。
				maskCanvas.restore();
				// Cleared only after it is in the mask, so the next touch begins a new stroke.
				path.reset();
				touchMode=0;
				break;
		}
		invalidate();//强制重绘，这样下次重绘的才是新的图形。
		// Returning true keeps the view receiving the rest of the gesture.
		return true;
	}

	//这两个方法都是为了实现双指缩放和中心点定义的。
	private float getDistance(MotionEvent event)
	{
		// Reads pointers 0 and 1, so the event must carry at least two pointers.
		float x=event.getX(0)-event.getX(1);
		float y=event.getY(0)-event.getY(1);
		return(float)Math.sqrt(x*x+y*y);
	}

	/**
	 * Pinch anchor, set when the second finger goes down and reused for every move of that pinch.
	 */
	private PointF center=new PointF();

	private PointF getMidPoint(MotionEvent event)
	{
		float x=event.getX(0)+event.getX(1);
		float y=event.getY(0)+event.getY(1);
		return new PointF(x/2,y/2);
	}
}
