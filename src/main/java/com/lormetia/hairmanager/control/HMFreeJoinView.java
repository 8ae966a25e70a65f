/*
 * Shows bitmap pieces that the user can drag, pinch-scale and twist-rotate by touch. setData
 * builds one FreeJoinItem per bitmap from the HMJigsawData centers, sizes and angles, and
 * updateData re-applies new values to the same pieces by index. Each piece keeps its own matrix
 * and z-order number. onDraw paints the pieces from lowest order to highest into an off-screen
 * buffer, and a touch-down lifts the hit piece to the top order so that it draws last and takes
 * the following moves. touchMode counts the pointers down and decides whether a move translates
 * the piece or scales and rotates it.
 */
package com.lormetia.hairmanager.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lormetia.hairmanager.bean.HMJigsawData;

import java.util.ArrayList;

public class HMFreeJoinView extends View
{

	/**
	 * Stays false until setData runs, so onDraw draws nothing before that.
	 */
	private boolean active = false;
	private ArrayList<FreeJoinItem> pieces = new ArrayList<FreeJoinItem>();
	private PointF touchPoint;
	/**
	 * Number of pointers down: 1 means drag, and 2 or more means pinch and rotate.
	 */
	private int touchMode;
	private FreeJoinItem currentPiece;
	private Bitmap buffer;
	private Canvas bufferCanvas;
	private Rect clipRect;
	private DrawFilter drawFilter = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG);
	private Paint paint = new Paint();
	/**
	 * Distance and angle between the first two pointers at the previous event, so each move
	 * applies only the change since then.
	 */
	private float lastSpan;
	private float lastAngle;

	public HMFreeJoinView(Context context)
	{
		super(context);
		touchPoint = new PointF();
		touchMode = 0;
		// Initial size, replaced by onLayout with one that matches the view.
		buffer = Bitmap.createBitmap(480, 500, Config.ARGB_8888);
		bufferCanvas = new Canvas(buffer);
		clipRect = new Rect();
		lastSpan = 0;
		lastAngle = 0;
	}

	public HMFreeJoinView(Context a_ctContext, AttributeSet a_attrsAttrs)
	{
		super(a_ctContext, a_attrsAttrs);
		touchPoint = new PointF();
		touchMode = 0;
		buffer = Bitmap.createBitmap(480, 500, Config.ARGB_8888);
		bufferCanvas = new Canvas(buffer);
		clipRect = new Rect();
		lastSpan = 0;
		lastAngle = 0;
	}

	public void setData(HMJigsawData a_hmjdJigsawData)
	{
		active = true;
		for (int i = 0; i < a_hmjdJigsawData.a_btBitmap.size(); i++)
		{
			// Each new piece's order is the current list size, so starting from an empty list the
			// pieces get orders 0 to n-1 in data order.
			FreeJoinItem t_item = new FreeJoinItem(this,
					a_hmjdJigsawData.a_btBitmap.get(i), pieces.size());
			t_item.transform(a_hmjdJigsawData.a_ptCenter.get(i),
					a_hmjdJigsawData.a_ptSize.get(i),
					a_hmjdJigsawData.a_fAngle.get(i));
			pieces.add(t_item);
		}
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(10);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setShadowLayer(8, 5, 5, 0xFFAAAAAA);
		invalidate();
	}
	
	public void updateData(HMJigsawData a_hmjdJigsawData)
	{
		// Pieces are matched by index, so setData must already have created at least as many
		// pieces as the data has bitmaps, or pieces.get throws.
		for (int i = 0; i < a_hmjdJigsawData.a_btBitmap.size(); i++)
		{
			FreeJoinItem t_item = pieces.get(i);
			t_item.transform(a_hmjdJigsawData.a_ptCenter.get(i),
					a_hmjdJigsawData.a_ptSize.get(i),
					a_hmjdJigsawData.a_fAngle.get(i));
		}
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.setDrawFilter(drawFilter);
		if (active)
		{
			// Drawing transparent in SRC mode replaces every pixel, which wipes the previous
			// frame.
			bufferCanvas.drawColor(Color.TRANSPARENT, Mode.SRC);
			for (int i = 0, z = pieces.size(); i < z; i++)
			{
				FreeJoinItem bm = getPieceByOrder(i);
				bufferCanvas.save();
				// The frame rect sits 2 pixels outside the bitmap. It is stroked 10 wide before
				// the bitmap is drawn, so the bitmap covers the stroke's inner part and leaves a
				// white, shadowed border.
				clipRect.set(-2, -2, bm.bitmap.getWidth() + 2,
						bm.bitmap.getHeight() + 2);
				// setMatrix replaces the canvas matrix with the piece's own, and save/restore puts
				// the old matrix back afterwards.
				bufferCanvas.setMatrix(bm.matrix);
				bufferCanvas.drawRect(clipRect, paint);
				bufferCanvas.drawBitmap(bm.bitmap, 0, 0, null);
				bufferCanvas.restore();
			}
			canvas.drawBitmap(buffer, 0, 0, null);
		}

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		if (changed)
		{
			buffer = Bitmap.createBitmap(getWidth(), getHeight(), Config.ARGB_8888);
			bufferCanvas.setBitmap(buffer);
			invalidate();
		}
	}

	private FreeJoinItem findTouchedPiece(MotionEvent event)
	{
		PointF point = new PointF(event.getX(), event.getY());
		FreeJoinItem bm0;
		int top = pieces.size() - 1;
		// Searches from the top order down, so where pieces overlap the visually uppermost one
		// wins.
		for (int i = top; i > -1; i--)
		{
			bm0 = getPieceByOrder(i);
			if (hitTest(bm0, point))
			{
				// Brings the piece to the front. With orders 0,1,2 and a hit on order 0, the
				// others shift to 0 and 1 and the hit piece becomes 2, which keeps the orders a
				// gap-free 0..n-1.
				int np = bm0.order;
				for (FreeJoinItem bm : pieces)
				{
					if (bm.order > np)
					{
						bm.order--;
					}
				}
				bm0.order = top;
				invalidate();
				return bm0;
			}
		}
		return null;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		super.onTouchEvent(event);
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_POINTER_DOWN:
			touchMode++;
			lastSpan = spanDistance(event);
			lastAngle = spanAngle(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			touchMode--;
			// Once back to one pointer, the drag restarts from the pointer still down so the piece
			// does not jump; the lifted pointer is the one at getActionIndex.
			if (touchMode == 1)
			{
				if (event.getActionIndex() == 0)
					touchPoint.set(event.getX(1), event.getY(1));
				else
					touchPoint.set(event.getX(0), event.getY(0));
			}
			break;
		case MotionEvent.ACTION_DOWN:
			touchPoint.set(event.getX(), event.getY());
			// A touch on empty space leaves currentPiece null, so the moves that follow change
			// nothing.
			currentPiece = findTouchedPiece(event);
			touchMode = 1;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchMode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (currentPiece != null)
			{
				if (touchMode == 1)
				{
					float dx = event.getX() - touchPoint.x;
					float dy = event.getY() - touchPoint.y;
					currentPiece.matrix.postTranslate(dx, dy);
					currentPiece.center.offset(dx, dy);
					touchPoint.set(event.getX(), event.getY());
				}
				else
				{
					float span = spanDistance(event);
					// Fingers moving from 100 to 120 pixels apart give scale 1.2, and an angle
					// going from 30 to 40 degrees gives a 10-degree turn; both act about the piece
					// center.
					float scale = span / lastSpan;
					currentPiece.matrix.postScale(scale, scale,	currentPiece.center.x, currentPiece.center.y);
					lastSpan = span;
					float angle = spanAngle(event);
					currentPiece.normalizeRotation(currentPiece.rotation
							+ angle - lastAngle);
					currentPiece.matrix.postRotate(angle - lastAngle,
							currentPiece.center.x, currentPiece.center.y);
					lastAngle = angle;
				}
				invalidate();
			}
			break;
		}
		// Returning true claims the gesture, so the view keeps receiving its moves and ups.
		return true;
	}
	
	private boolean hitTest(FreeJoinItem b, PointF p)
	{
		// Maps the touch back into the bitmap's own pixels. A 100x80 bitmap translated by (50,50)
		// turns touch (60,70) into (10,20), which is inside. Points exactly on an edge count as
		// misses.
		Matrix inverse = new Matrix();
		b.matrix.invert(inverse);        
	    float[] pts = new float[2];
	    inverse.mapPoints(pts, new float[]{p.x,p.y});
	    Bitmap bmp = b.bitmap;
	    return pts[0] < bmp.getWidth() && pts[0] > 0 
	    		&& pts[1] < bmp.getHeight() && pts[1] > 0;
	}
	
	private float spanDistance(MotionEvent ev)
	{
		float x = ev.getX(0) - ev.getX(1);
		float y = ev.getY(0) - ev.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	
	private float spanAngle(MotionEvent ev)
	{
		// atan2 of the vector from pointer 1 to pointer 0, in degrees between -180 and 180.
		double delta_x = (ev.getX(0) - ev.getX(1));
		double delta_y = (ev.getY(0) - ev.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	/**
	 * Linear scan for the piece with the given order; returns null if no piece has it.
	 */
	public FreeJoinItem getPieceByOrder(int zorder)
	{
		for (FreeJoinItem bm : pieces)
		{
			if (bm.order == zorder)
			{
				return bm;
			}
		}
		return null;
	}
	
	public FreeJoinItem getTopBmp()
	{
		return getPieceByOrder(pieces.size()-1);
	}
}
