/*
 * Composes a hair preview in an off-screen buffer. The layers are the source bitmap under its
 * source matrix, the optional mark bitmap, and the hair bitmap under HairRenderer.computeMatrix,
 * all scaled by scale, plus an optional corner image. setHair supplies the data and onLayout sets
 * the buffer and scale, and both then call updateMatrix. In deform mode, touches go through
 * inverseMatrix into hair-bitmap coordinates and on to the HMNative deform calls.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.config.JKSystem;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMHairData;
import com.lormetia.hairmanager.jni.HMNative;
import com.lormetia.hairmanager.manager.HairRenderer;

public class HMHairAssembleImage extends View
{
	private boolean hasHair = false;
	private boolean hideBackground = false;

	private boolean showCorner = false;

	private boolean deformMode = false;

	private Bitmap hairBitmap;
	private Matrix hairMatrix;

	private Bitmap buffer = null;
	private Canvas bufferCanvas = new Canvas();

	private int viewWidth = 0, viewHeight = 0;

	private HMHairData hairData;
	private int hairIndex = 0;
	private Bitmap cornerBitmap;
	private float scale;
	private Matrix inverseMatrix;
	private float[] lastPoint;

	public HMHairAssembleImage(Context context)
	{
		super(context);
	}

	public HMHairAssembleImage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Nothing is drawn before setHair.
		if (hasHair)
		{
			// The buffer is RGB_565 with no alpha, so it is filled opaque white first.
			bufferCanvas.drawColor(0xFFFFFFFF, PorterDuff.Mode.SRC);
			bufferCanvas.save();
			bufferCanvas.scale(scale, scale);
			bufferCanvas.drawBitmap(hairBitmap, hairMatrix, null);
			if (!hideBackground)
				bufferCanvas.drawBitmap(HairRenderer.getMarkBitmap(), 0, 0, null);
			bufferCanvas.drawBitmap(HairRenderer.getBitmap(hairIndex), HairRenderer.computeMatrix(hairData), null);
			bufferCanvas.restore();
			// The corner image is drawn after restore, in unscaled view pixels, so it keeps its
			// size at the bottom-right corner.
			if (showCorner)
			{
				bufferCanvas.save();
				bufferCanvas.translate(getWidth() - cornerBitmap.getWidth(), getHeight() - cornerBitmap.getHeight());
				bufferCanvas.drawBitmap(cornerBitmap, 0, 0, null);
				bufferCanvas.restore();
			}
			canvas.drawBitmap(buffer, 0, 0, null);
		}
	}

	public void setHair(HMHairData hairData, int hairIndex)
	{
		hasHair = true;
		this.hairData = hairData;
		this.hairIndex = hairIndex;
		hairBitmap = HairRenderer.getSourceBitmap();
		hairMatrix = HairRenderer.getSourceMatrix();
		cornerBitmap = JKPicture.LoadResourceBitmap(R.mipmap.hairmanager_choicebaibian_all_0);
		updateMatrix();
		invalidate();
	}

	public void clearHair()
	{
		if (hairData.getHair().startsWith("/"))
			HairRenderer.reloadBitmap(hairIndex);
		else
			HairRenderer.reloadBitmap(hairIndex);
		invalidate();
	}

	public void setOverlayFlags(boolean hideOldMarks, boolean showCorner)
	{
		this.hideBackground = hideOldMarks;
		this.showCorner = showCorner;
		invalidate();
	}

	/**
	 * Builds the inverse of the on-screen hair transform. Drawing applies computeMatrix and then
	 * the canvas scale, so postScale followed by invert maps a view point to a hair-bitmap point.
	 * With scale 0.5 and a computeMatrix shift of (100,0), view point (100,50) maps to (100,100).
	 * Skipped until both setHair and a layout have run.
	 */
	private void updateMatrix()
	{
		if (hairData != null && scale != 0)
		{
			inverseMatrix = HairRenderer.computeMatrix(hairData);
			inverseMatrix.postScale(scale, scale);
			inverseMatrix.invert(inverseMatrix);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		if (changed && !isInEditMode())
		{
			viewWidth = right - left;
			viewHeight = bottom - top;
			// The buffer is created on the first layout and again whenever the view size changes.
			if (buffer == null || buffer.getWidth() != viewWidth || buffer.getHeight() != viewHeight)
			{
				buffer = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
				bufferCanvas.setBitmap(buffer);
			}
			// A 540-wide view with 1080 as the x of GetScreenOrientation(1) gives scale 0.5.
			scale = (float) viewWidth / (float) JKSystem.GetScreenOrientation(1).x;
			updateMatrix();
			invalidate();
		}
	}

	public void setDeformMode(boolean deform)
	{
		// Only a change of mode does anything, so repeated calls neither re-initialise nor dispose
		// twice.
		if (deform != deformMode)
		{
			if (deform)
			{
				HMNative.DeformInit(HairRenderer.getBitmap(hairIndex));
				HMNative.DeformSet(0, 80, 0.25);
			}
			else
			{
				HMNative.DeformDispose();
			}
			deformMode = deform;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Outside deform mode, touches go to View's default handling.
		if (!deformMode)
			return super.onTouchEvent(event);
		float[] evp = new float[] {
			event.getX(), event.getY()
		};
		float[] rp = new float[2];
		// Works on a copy of inverseMatrix built from its nine values, so updateMatrix must
		// already have created inverseMatrix.
		Matrix invert = new Matrix();
		float[] invertValues = new float[9];
		inverseMatrix.getValues(invertValues);
		invert.setValues(invertValues);
		invert.mapPoints(rp, evp);
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			HMNative.DeformButtonDown(HairRenderer.getBitmap(hairIndex), (int) rp[0], (int) rp[1]);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_POINTER_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			// Passes both this event's mapped point and the previous one, so each move deforms
			// along the step since the last event.
			HMNative.DeformMouseMove(HairRenderer.getBitmap(hairIndex), (int) rp[0], (int) rp[1], (int) lastPoint[0],
					(int) lastPoint[1]);
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		// Stored after every event, including down, for the next move to use.
		lastPoint = rp;
		invalidate();
		return true;
	}
}
