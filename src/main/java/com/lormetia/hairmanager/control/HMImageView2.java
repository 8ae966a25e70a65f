/*
 * A mask-painting view that also draws an overlay image and a fixed resource bitmap beneath the
 * photo, each placed by its own caller-supplied matrix. setBitmaps must run first; it copies the
 * three matrices and builds the working layers. Pan and pinch apply the same translation or scale
 * to all three matrices, but only the photo matrix is checked against the bounds. Strokes are
 * previewed in onDraw and written into maskLayer on finger-up. After each stroke, a RepaintHandler
 * loop redraws the view several more times.
 */
package com.lormetia.hairmanager.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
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
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.jni.HMNative;

public class HMImageView2 extends View
{
	private int viewWidth;
	private int viewHeight;
	private boolean layered;
	private boolean eraseMode;

	private float baseScale;
	private float lastX;
	private float lastY;

	private PointF center;

	private int strokeWidth;
	private int alpha;
	private int touchMode;
	private int toolMode;
	private int actionState;

	private double colorA;
	private double colorB;

	/**
	 * originalLayer holds the committed photo, colorResult the recolor of srcBitmap, maskLayer the
	 * painted coverage and strokeLayer the recolor cut to that coverage; all four match
	 * srcBitmap's size, while overlayLayer copies overlaySource at its own size.
	 */
	private Bitmap strokeLayer;
	private Bitmap colorResult;
	private Bitmap srcBitmap;
	private Bitmap originalLayer;
	private Bitmap maskLayer;
	private Bitmap overlaySource;
	private Bitmap overlayLayer;
	private Paint layerPaint;
	private Paint strokePaint;
	private Paint maskPaint;
	private Canvas strokeCanvas;
	private Canvas maskCanvas;
	private Canvas originalCanvas;
	private Canvas overlayCanvas;
	private Path path;
	private Matrix inverse;
	private Matrix savedMatrix;
	/**
	 * Copies of the three matrices taken at each touch-down, so every gesture step starts from the
	 * same transforms.
	 */
	private Matrix savedOverlayMatrix;
	private Matrix savedModeMatrix;
	private Matrix matrix;
	private Matrix modeMatrix;
	private Matrix overlayMatrix;

	private PaintFlagsDrawFilter drawFilter;

	/**
	 * Decoded per view instance as fields initialize, before init runs, so JKDebug.hContext must
	 * already be set.
	 */
	private Bitmap modeBitmap=BitmapFactory.decodeResource(JKDebug.hContext.getResources(), R.mipmap.hairdesign_mode4);

	public HMImageView2(Activity hActivity)
	{
		super(hActivity);
		init();
	}

	public HMImageView2(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		init();
	}

	public HMImageView2(Context context,AttributeSet attrs,int defStyle)
	{
		super(context,attrs,defStyle);
		init();
	}

	private void init()
	{
		actionState=-1;
		touchMode=0;
		toolMode=0;
		strokeWidth=20;
		alpha=255;
		layered=true;
		baseScale=1;
		eraseMode=false;
		maskPaint=new Paint();
		strokePaint=new Paint();
		path=new Path();
		inverse=new Matrix();
		savedMatrix=new Matrix();
		savedOverlayMatrix=new Matrix();
		savedModeMatrix=new Matrix();
		matrix=new Matrix();
		overlayMatrix=new Matrix();
		modeMatrix=new Matrix();
		drawFilter=new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
		center=new PointF();

		setSoundEffectsEnabled(false);
		// In the layout editor both sizes stay 0.
		if(!isInEditMode())
		{
			viewWidth=JKSystem.GetScreenOrientation(1).x;
			viewHeight=JKSystem.GetScreenOrientation(1).y-JKConvert.DipToPx(89.0F)-JKSystem.GetStatusHeight();//内容部分的高度为总高度减去工具栏、状态栏的高度。
		}
	}

	public void setColor(double a,double i,double b)
	{
		// Skipped until setBitmaps has set srcBitmap and allocated colorResult.
		if(srcBitmap!=null)
		{
			colorA=a;
			colorB=b;
			HMNative.toColor(srcBitmap,colorResult,a,i,b);
			//先处理好一张片子，然后再对这张片子做处理。
			invalidate();
		}
	}

	public void updateColor(double i)
	{
		if(srcBitmap!=null)
		{
			HMNative.toColor(srcBitmap,colorResult,colorA,i,colorB);
			invalidate();
		}
	}

	public Bitmap getResult()
	{
		// Builds the result from the view itself through JKPicture, not from the layer bitmaps.
		return JKPicture.GetScreenBitmap(this);
	}

	public void release()
	{
		// overlaySource and modeBitmap keep their references; with srcBitmap null, onDraw draws
		// nothing.
		strokeLayer=null;
		colorResult=null;
		maskLayer=null;
		srcBitmap=null;
		originalLayer=null;
		overlayLayer=null;
	}

	public void setBitmaps(Bitmap src,Bitmap overlay,Matrix mat,Matrix matOverlay,Matrix matMode)
	{
		srcBitmap=src;
		overlaySource=overlay;
		// Copies, so gestures change this view's matrices and not the caller's.
		matrix=new Matrix(mat);
		overlayMatrix=new Matrix(matOverlay);
		modeMatrix=new Matrix(matMode);
		strokePaint.setAntiAlias(true);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(0xFFFF0000);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		// maskPaint takes strokePaint's red, round, antialiased stroke, with no xfermode until
		// setEraser sets one.
		maskPaint=new Paint(strokePaint);
		strokeLayer=Bitmap.createBitmap(src.getWidth(),src.getHeight(),Bitmap.Config.ARGB_8888);
		maskLayer=Bitmap.createBitmap(src.getWidth(),src.getHeight(),Bitmap.Config.ARGB_8888);
		colorResult=Bitmap.createBitmap(src.getWidth(),src.getHeight(),Bitmap.Config.ARGB_8888);
		originalLayer=Bitmap.createBitmap(src.getWidth(),src.getHeight(),Bitmap.Config.ARGB_8888);
		overlayLayer=Bitmap.createBitmap(overlay.getWidth(),overlay.getHeight(),Bitmap.Config.ARGB_8888);
		layerPaint=new Paint(strokePaint);
		layerPaint.setAlpha(alpha);
		// Drawing maskLayer with DST_IN keeps colorResult only where the mask is painted, weighted
		// by the layer alpha.
		layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		maskCanvas=new Canvas(maskLayer);
		maskCanvas.drawColor(0);
		strokeCanvas=new Canvas(strokeLayer);
		overlayCanvas=new Canvas(overlayLayer);
		// The overlay pixels are copied once here; later edits to the passed bitmap do not show.
		overlayCanvas.drawBitmap(overlay,0,0,null);
		originalCanvas=new Canvas(originalLayer);
		originalCanvas.drawBitmap(src,0,0,null);
	}

	public void setToolMode(int i)
	{
		toolMode=i;
	}

	public void setEraser(boolean e)
	{
		eraseMode=e;
		if(e)
			maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		else
			maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
	}

	public void setStrokeWidth(int w)
	{
		strokePaint.setStrokeWidth(w);
		maskPaint.setStrokeWidth(w);
		strokeWidth=w;
	}

	public void setBlur(int r)
	{
		// r in 0..100 maps to a radius of 1..31; for example, r=20 gives 20/100*30+1 = 7.
		BlurMaskFilter maskFilter=new BlurMaskFilter((int)(r/100.0f*30.0f+1.0f),
				BlurMaskFilter.Blur.NORMAL);
		strokePaint.setMaskFilter(maskFilter);
		maskPaint.setMaskFilter(maskFilter);
		invalidate();
	}

	//判断图片经矩阵变换后是否过小、过大，或四个角都偏到屏幕一侧的三分之一以外。
	private boolean isOutOfBounds(Matrix m)
	{
		boolean out=false;
		float[] s=new float[9];
		m.getValues(s);
		// Only the srcBitmap rectangle is mapped; the overlay and mode layers are not checked.
		float zeroX=0*s[0]+0*s[1]+s[2];
		float zeroY=0*s[3]+0*s[4]+s[5];
		float oneX=srcBitmap.getWidth()*s[0]+0*s[1]+s[2];
		float oneY=srcBitmap.getWidth()*s[3]+0*s[4]+s[5];
		float twoX=0*s[0]+srcBitmap.getHeight()*s[1]+s[2];
		float twoY=0*s[3]+srcBitmap.getHeight()*s[4]+s[5];
		float thrX=srcBitmap.getWidth()*s[0]+srcBitmap.getHeight()*s[1]+s[2];
		float thrY=srcBitmap.getWidth()*s[3]+srcBitmap.getHeight()*s[4]+s[5];
		// Out if the top edge is under viewWidth/3 or over viewWidth*3, or if all corners lie
		// beyond the same third on one axis; with viewHeight 1800, all four y values below 600
		// count as out.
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
		// Percent to 0..255: a=100 gives 255, a=10 gives 25.5, truncated to 25.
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
		// Resets the committed layer to the loaded photo and clears the mask.
		originalCanvas.drawBitmap(srcBitmap,0,0,null);
		maskCanvas.drawColor(0xFFFFFFFF,PorterDuff.Mode.CLEAR);
		invalidate();
	}

	public void commit()
	{
		// Merges the masked recolor into originalLayer; the next draw refills strokeLayer from
		// colorResult and the now-empty mask, which leaves it transparent.
		originalCanvas.drawBitmap(strokeLayer,0,0,null);
		maskCanvas.drawColor(0xFFFFFFFF,PorterDuff.Mode.CLEAR);
		strokeLayer.eraseColor(0);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if(srcBitmap!=null)
		{
			canvas.setDrawFilter(drawFilter);
			canvas.drawColor(0);
			// In both branches, stacking follows draw order: the overlay first, the resource
			// bitmap over it, and the photo on top.
			if(!layered)
			{
				//单层绘图，即默认的图像显示方法。
				canvas.drawBitmap(overlayLayer,overlayMatrix,null);
				canvas.drawBitmap(modeBitmap,modeMatrix,null);
				canvas.drawBitmap(srcBitmap,matrix,null);
			}
			else
			{
				//双层绘图，能在底层做染色处理和笔刷预览。
				strokeCanvas.drawBitmap(colorResult,0,0,null);
				// Refreshed each frame from colorResult and the mask, so alpha and mask changes
				// show at once.
				strokeCanvas.drawBitmap(maskLayer,0,0,layerPaint);
				if(actionState==2)
				{
					strokeCanvas.save();
					matrix.invert(inverse);//求图片映射矩阵的逆矩阵，得到的是个正常尺寸、正常位置的矩阵。
					strokeCanvas.setMatrix(inverse);
					// The live stroke is mapped from view space into layer pixels, so it sits
					// under the finger.
					strokeCanvas.drawPath(path,strokePaint);
					strokeCanvas.restore();
				}
				canvas.drawBitmap(overlayLayer,overlayMatrix,null);
				canvas.drawBitmap(modeBitmap,modeMatrix,null);
				canvas.drawBitmap(originalLayer,matrix,null);
				// strokeLayer shares the photo matrix so the recolored area lines up with
				// originalLayer.
				canvas.drawBitmap(strokeLayer,matrix,null);
			}
		}
	}

	@SuppressWarnings("SuspiciousNameCombination")
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		super.onTouchEvent(event);
		switch(event.getAction()&MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				actionState=0;
				touchMode=1;
				// Cancels any repaint loop still running from the previous stroke and restarts its
				// counter.
				handler.removeMessages(0);
				frameCount=0;
				savedMatrix.set(matrix);
				// All three transforms are captured together, so pan and zoom move the layers as
				// one.
				savedOverlayMatrix.set(overlayMatrix);
				savedModeMatrix.set(modeMatrix);
				lastX=event.getX();
				lastY=event.getY();
				path.moveTo(lastX,lastY);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				actionState=5;
				touchMode=2;
				baseScale=getDistance(event);//记录双指初始距离。
				center=getMidPoint(event);
				savedMatrix.set(matrix);
				savedOverlayMatrix.set(overlayMatrix);
				savedModeMatrix.set(modeMatrix);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// With one finger left, nothing happens until a new ACTION_DOWN.
				touchMode=0;
				break;
			case MotionEvent.ACTION_MOVE:
				actionState=2;
				if(touchMode==2)
				{
					Matrix m=new Matrix();
					Matrix o=new Matrix();
					Matrix n=new Matrix();
					m.set(savedMatrix);
					o.set(savedOverlayMatrix);
					n.set(savedModeMatrix);
					// Ratio to the starting spread: fingers moving from 250 apart to 125 give 0.5
					// for all three layers about the same midpoint.
					float delta=getDistance(event)/baseScale;
					m.postScale(delta,delta,center.x,center.y);//缩放和锚点移动
					o.postScale(delta,delta,center.x,center.y);//缩放和锚点移动
					n.postScale(delta,delta,center.x,center.y);//缩放和锚点移动
					if(!isOutOfBounds(m))//判断超出范围没有，不超出再执行。
					{
						// Keep the traced path on the same image pixels under the new transform.
						Matrix pathMatrix=new Matrix();
						// The path is remapped from old to new view coordinates before matrix
						// changes; the other two matrices follow only when the photo passes the
						// check.
						matrix.invert(pathMatrix);
						pathMatrix.postConcat(m);
						path.transform(pathMatrix);
						matrix.set(m);
						overlayMatrix.set(o);
						modeMatrix.set(n);
					}
				}
				else if(touchMode==1)
				{
					if(toolMode==1)
					{
						Matrix m=new Matrix();
						Matrix o=new Matrix();
						Matrix n=new Matrix();
						m.set(savedMatrix);
						o.set(savedOverlayMatrix);
						n.set(savedModeMatrix);
						// Travel is measured from the down point and applied to the saved
						// transforms.
						m.postTranslate(event.getX()-lastX,event.getY()-lastY);
						o.postTranslate(event.getX()-lastX,event.getY()-lastY);
						n.postTranslate(event.getX()-lastX,event.getY()-lastY);
						if(!isOutOfBounds(m))//判断超出范围没有，不超出再执行。
						{
							matrix.set(m);
							overlayMatrix.set(o);
							modeMatrix.set(n);
						}
					}
					else
					{
						path.quadTo(lastX,lastY,event.getX(),event.getY());//可见动作是通过不断更新path／覆写path实现的。
						// The last point becomes the next control point.
						lastX=event.getX();
						lastY=event.getY();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				actionState=1;
				matrix.invert(inverse);//矩阵的逆矩阵
				maskCanvas.save();
				// Concatenating the inverse writes the view-space path into mask pixels.
				maskCanvas.concat(inverse);
				maskCanvas.drawPath(path,maskPaint);//根据path内记录的路线来进行绘图。
				maskCanvas.restore();
				// Cleared only after it is in the mask.
				path.reset();
				// Starts the post-stroke repaint loop, with the first message after 50 ms.
				handler.sendEmptyMessageDelayed(0,50);
				touchMode=0;
				break;
		}
		invalidate();
		return true;
	}
	///动画
	int frameCount=0;
	/**
	 * Created with the view, so it runs on the looper of the thread that builds the view.
	 */
	Handler handler=new RepaintHandler(this);

	void resetPath()
	{
		// Appends a zero-length segment at the origin, which draws nothing, and requests a redraw.
		path.moveTo(0,0);
		path.quadTo(0,0,0,0);
		invalidate();
	}

	private float getDistance(MotionEvent event)
	{
		// Needs two pointers; called only when the second finger goes down and during a pinch.
		float x=event.getX(0)-event.getX(1);
		float y=event.getY(0)-event.getY(1);
		return(float)Math.sqrt(x*x+y*y);
	}

	private PointF getMidPoint(MotionEvent event)
	{
		float x=event.getX(0)+event.getX(1);
		float y=event.getY(0)+event.getY(1);
		//创建点存储这个中心点信息：
		PointF midPoint=new PointF(x/2,y/2);
		return midPoint;
	}
}
