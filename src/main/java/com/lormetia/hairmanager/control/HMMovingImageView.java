/*
 * Draws a movable, resizable frame and turns touches on it into moves and scale steps for the
 * linked HMTouchImageView. setRect places the frame so that it sits flush with the bottom-right
 * corner of this view, which starts out scale times the frame's size, and every later edit keeps
 * that corner alignment, so the handle hit tests can be written against the view's own width and
 * height. ACTION_DOWN picks a drag mode from where the finger lands. Each ACTION_MOVE then edits
 * viewRect and frameRect together, rolls the edit back if the frame would drop below 150 px, and
 * otherwise passes the change on through translateBy or scaleAt. setRect and setTouchImageView
 * must both be called before setCanMove(true), because onDraw and onTouchEvent read frameRect and
 * touchImageView without null checks.
 */
package com.lormetia.hairmanager.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.lormetia.hairmanager.R;

public class HMMovingImageView extends ImageView {

	/**
	 * Ratio of view size to frame size applied by setRect; it is static, so changing it affects
	 * the next setRect of every instance.
	 */
	public static int scale = 2;

	/**
	 * Frame bounds in this view's local coordinates, with half a corner bitmap of padding on each
	 * side; null until setRect runs. Its right and bottom stay equal to the view's width and
	 * height through every edit in this class.
	 */
	private Rect frameRect;
	/**
	 * This view's bounds in parent coordinates; layout and onMeasure take position and size only
	 * from here.
	 */
	private Rect viewRect;
	/**
	 * Snapshots taken at the start of each resize step, used to undo a step that makes the frame
	 * too small and as the old size in the scale ratio.
	 */
	private Rect savedFrame;
	private Rect savedViewRect;
	private Bitmap cornerBitmap;
	private Bitmap velBitmap;
	private Bitmap honBitmap;
	private HMTouchImageView touchImageView;
	/**
	 * Taken from the corner bitmap and also used for the hit zones, insets and placement of the
	 * edge handles.
	 */
	private int cornerWidth;
	private int cornerHeight;
	/**
	 * Gap between the touch-down point and the edge a handle drags, kept during the drag so the
	 * edge follows the finger instead of jumping under it.
	 */
	private int offsetX;
	private int offsetY;
	/**
	 * 0 means the current gesture drags nothing; ACTION_DOWN sets which handle each of 2 to 9
	 * means.
	 */
	private int dragMode;
	private float pendingValue = 0;
	private float touchDownX = 0;
	private float touchDownY = 0;
	private float rawDownX = 0;
	private float rawDownY = 0;
	private float rawLastX = 0;
	private float rawLastY = 0;
	/**
	 * While false, onTouchEvent returns false and onDraw draws nothing.
	 */
	private boolean canMove = false;
	/**
	 * Cleared by a touch-down outside the frame and set again by any later touch event.
	 */
	private boolean showMoveFrame = true;

	public HMMovingImageView(Context context) {
		super(context);
		initialization();
	}

	public HMMovingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialization();
	}

	/**
	 * viewRect starts empty, so the view measures 0 by 0 until setRect runs.
	 */
	private void initialization() {
		cornerBitmap = BitmapFactory.decodeResource(getResources(),
				R.mipmap.hairdesign_corner);
		honBitmap = BitmapFactory.decodeResource(getResources(),
				R.mipmap.hairdesign_hon);
		velBitmap = BitmapFactory.decodeResource(getResources(),
				R.mipmap.hairdesign_vel);
		cornerWidth = cornerBitmap.getWidth();
		cornerHeight = cornerBitmap.getHeight();
		viewRect = new Rect();
		savedFrame = new Rect(0, 0, 200, 200);
		savedViewRect = new Rect(0, 0, 200, 200);
	}

	/**
	 * Takes rect as the frame's inner outline in parent coordinates and changes it in place,
	 * growing it by half a corner on each side. Example with scale 2 and 20 by 20 corners:
	 * 110,110,290,240 becomes 100,100,300,250 (200 by 150); viewRect becomes 0,0,400,300 and
	 * frameRect 200,150,400,300.
	 */
	public void setRect(Rect rect) {
		rect.set(rect.left - cornerWidth / 2, rect.top - cornerHeight / 2,
				rect.right + cornerWidth / 2, rect.bottom + cornerHeight / 2);
		viewRect = new Rect(0, 0, rect.width() * scale, rect.height() * scale);
		frameRect = new Rect(viewRect.right - rect.width(), viewRect.bottom
				- rect.height(), viewRect.right, viewRect.bottom);
		// Moves viewRect into parent coordinates so that the frame's top-left lands on rect's
		// top-left; right and bottom come out as rect.right and rect.bottom. In the example this
		// gives -100,-50,300,250.
		viewRect.set(-frameRect.left + rect.left, -frameRect.top + rect.top,
				frameRect.width() + rect.left, frameRect.height() + rect.top);
		layout(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom);
		invalidate();
	}

	public void setTouchImageView(HMTouchImageView touchImageView) {
		this.touchImageView = touchImageView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();

		PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		canvas.setDrawFilter(pfd);

		// The grid, outline and handles are inset by half a corner, so each handle bitmap
		// straddles the outline. Two dashed horizontal and two dashed vertical lines split the
		// outline into thirds; 0x4cffffff is white at about 30 percent alpha.
		if (canMove && showMoveFrame) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(0x4cffffff);
			paint.setStrokeWidth(1);
			// Dashes and gaps of 5 each.
			DashPathEffect pathEffect = new DashPathEffect(new float[] { 5, 5,
					5, 5 }, 1);
			paint.setPathEffect(pathEffect);
			Path path = new Path();
			path.moveTo(frameRect.left + cornerWidth / 2, frameRect.top
					+ cornerHeight / 2 + (frameRect.height() - cornerHeight)
					/ 3);
			path.lineTo(frameRect.right - cornerWidth / 2, frameRect.top
					+ cornerHeight / 2 + (frameRect.height() - cornerHeight)
					/ 3);
			canvas.drawPath(path, paint);
			path.reset();
			path.moveTo(frameRect.left + cornerWidth / 2, frameRect.top
					+ cornerHeight / 2 + 2
					* (frameRect.height() - cornerHeight) / 3);
			path.lineTo(frameRect.right - cornerWidth / 2, frameRect.top
					+ cornerHeight / 2 + 2
					* (frameRect.height() - cornerHeight) / 3);
			canvas.drawPath(path, paint);
			path.reset();
			path.moveTo(frameRect.left
					+ (frameRect.width() - cornerWidth) / 3 + cornerWidth / 2,
					frameRect.top + cornerHeight / 2);
			path.lineTo(frameRect.left
					+ (frameRect.width() - cornerWidth) / 3 + cornerWidth / 2,
					frameRect.bottom - cornerHeight / 2);
			canvas.drawPath(path, paint);
			path.reset();
			path.moveTo(
					frameRect.left + 2 * (frameRect.width() - cornerWidth) / 3
							+ cornerWidth / 2, frameRect.top + cornerHeight / 2);
			path.lineTo(
					frameRect.left + 2 * (frameRect.width() - cornerWidth) / 3
							+ cornerWidth / 2, frameRect.bottom - cornerHeight
							/ 2);
			canvas.drawPath(path, paint);

			// reset drops the dash effect and the stroke width of 1 before the solid outline is
			// drawn.
			paint.reset();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(0xffbf4b49);
			canvas.drawRect(frameRect.left + cornerWidth / 2, frameRect.top
					+ cornerHeight / 2, frameRect.right - cornerWidth / 2,
					frameRect.bottom - cornerHeight / 2, paint);

			// Corner bitmaps go at the four corners, honBitmap at the top and bottom middle,
			// velBitmap at the left and right middle; all are placed by the corner size, not their
			// own.
			canvas.drawBitmap(cornerBitmap, frameRect.left, frameRect.top, null);
			canvas.drawBitmap(cornerBitmap, frameRect.left, frameRect.bottom
					- cornerHeight, null);
			canvas.drawBitmap(cornerBitmap, frameRect.right - cornerWidth,
					frameRect.bottom - cornerHeight, null);
			canvas.drawBitmap(cornerBitmap, frameRect.right - cornerWidth,
					frameRect.top, null);
			canvas.drawBitmap(honBitmap, frameRect.left
					+ frameRect.width()
					/ 2 - cornerWidth / 2, frameRect.top, null);
			canvas.drawBitmap(honBitmap, frameRect.left
					+ frameRect.width()
					/ 2 - cornerWidth / 2,
					frameRect.bottom - cornerHeight, null);
			canvas.drawBitmap(velBitmap, frameRect.left, frameRect.top
					+ frameRect.height() / 2 - cornerHeight / 2, null);
			canvas.drawBitmap(velBitmap, frameRect.left + frameRect.width()
					- cornerWidth, frameRect.top + frameRect.height() / 2
					- cornerHeight / 2, null);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs.
		setMeasuredDimension(viewRect.width(), viewRect.height());
	}

	/**
	 * Shifts the view in its parent without resizing it or calling touchImageView, unlike a mode 1
	 * drag.
	 */
	public void offsetBy(int dx, int dy) {
		viewRect.bottom += dy;
		viewRect.top += dy;
		viewRect.right += dx;
		viewRect.left += dx;
		layout(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom);
		invalidate();
	}

	/**
	 * While canMove is set, every event is consumed, even a touch outside the frame that only
	 * hides it; otherwise the method returns false.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		// Any event shows the frame again; only a touch-down that misses both the handles and the
		// frame clears it below.
		showMoveFrame = true;

		if (canMove) {
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				touchDownX = event.getX();
				touchDownY = event.getY();
				rawDownX = event.getRawX();
				rawDownY = event.getRawY();
				rawLastX = event.getRawX();
				rawLastY = event.getRawY();
				// Reset so that a touch hitting nothing makes later moves do nothing. Hit tests
				// use local coordinates, where the frame spans W minus frame width to W and H
				// minus frame height to H (W and H are the view size). Each zone is one corner
				// wide, and where zones overlap the first match wins.
				dragMode = 0;

				// dragMode: 1 moves the whole frame, 2-9 drag a corner or edge handle
				if (touchDownX > viewRect.width() - frameRect.width()
						&& touchDownX < viewRect.width() - frameRect.width()
								+ cornerWidth
						&& touchDownY < viewRect.height()
								- frameRect.height() + cornerHeight
						&& touchDownY > viewRect.height() - frameRect.height()) {
					// Top-left corner: offsetX is frame left minus x and offsetY is frame top
					// minus y, so both are negative.
					dragMode = 2;
					offsetX = (int) (viewRect.width() - event.getX() - frameRect
							.width());
					offsetY = (int) (viewRect.height() - event.getY() - frameRect
							.height());

				} else if (touchDownX > viewRect.width() - frameRect.width()
						&& touchDownX < viewRect.width() - frameRect.width()
								+ cornerWidth
						&& touchDownY < viewRect.height()
						&& touchDownY > viewRect.height() - cornerHeight) {
					// Bottom-left corner: the x offset is to the frame's left edge and the y
					// offset to the bottom edge.
					dragMode = 4;
					offsetX = (int) (viewRect.width() - event.getX() - frameRect
							.width());
					offsetY = (int) (viewRect.height() - event.getY());

				} else if (touchDownX > viewRect.width() - cornerWidth
						&& touchDownX < viewRect.width()
						&& touchDownY < viewRect.height()
						&& touchDownY > viewRect.height() - cornerHeight) {
					// Bottom-right corner: both offsets are to the view's right and bottom edges,
					// which are also the frame's.
					dragMode = 3;
					offsetX = (int) (viewRect.width() - event.getX());
					offsetY = (int) (viewRect.height() - event.getY());

				} else if (touchDownX > viewRect.width() - cornerWidth
						&& touchDownX < viewRect.width()
						&& touchDownY < viewRect.height() - frameRect.height()
								+ cornerHeight
						&& touchDownY > viewRect.height() - frameRect.height()) {
					// Top-right corner.
					dragMode = 5;
					offsetX = (int) (viewRect.width() - event.getX());
					offsetY = (int) (viewRect.height() - event.getY() - frameRect
							.height());

				} else if (touchDownX > viewRect.width()
						- frameRect.width()
						/ 2
						- cornerWidth
						/ 2
						&& touchDownX < viewRect.width()
								- frameRect.width()
								/ 2 + cornerWidth / 2
						&& touchDownY < viewRect.height()
						&& touchDownY > viewRect.height() - cornerHeight) {
					// Bottom middle handle: only offsetY is set, and mode 9 reads only that.
					dragMode = 9;
					offsetY = (int) (viewRect.height() - event.getY());

				} else if (touchDownX > viewRect.width() - cornerWidth
						&& touchDownX < viewRect.width()
						&& touchDownY < viewRect.height()
								- frameRect.height()
								/ 2 + cornerHeight / 2
						&& touchDownY > viewRect.height()
								- frameRect.height()
								/ 2
								- cornerHeight / 2) {
					// Right middle handle; only the x offset is used.
					dragMode = 7;
					offsetX = (int) (viewRect.width() - event.getX());

				} else if (touchDownX > viewRect.width()
						- frameRect.width()
						/ 2
						- cornerWidth
						/ 2
						&& touchDownX < viewRect.width()
								- frameRect.width()
								/ 2 + cornerWidth / 2
						&& touchDownY > viewRect.height()
								- frameRect.height()
						&& touchDownY < viewRect.height()
								- frameRect.height()
								+ cornerHeight) {
					// Top middle handle.
					dragMode = 6;
					offsetY = (int) (viewRect.height() - event.getY() - frameRect
							.height());

				} else if (touchDownX > viewRect.width() - frameRect.width()
						&& touchDownX < viewRect.width() - frameRect.width()
								+ cornerWidth
						&& touchDownY < viewRect.height()
								- frameRect.height()
								/ 2 + cornerHeight / 2
						&& touchDownY > viewRect.height()
								- frameRect.height()
								/ 2
								- cornerHeight / 2) {
					// Left middle handle.
					dragMode = 8;
					offsetX = (int) (viewRect.width() - event.getX() - frameRect
							.width());

				} else if (touchDownX > frameRect.left
						&& touchDownX < frameRect.left + frameRect.width()
						&& touchDownY > frameRect.top
						&& touchDownY < frameRect.top + frameRect.height()) {
					// Inside the frame but on no handle: drag the whole frame.
					dragMode = 1;

					showMoveFrame = true;
					invalidate();

				} else {
					// Outside the frame: hide it and leave dragMode at 0.
					showMoveFrame = false;
					invalidate();
				}
				break;

			case MotionEvent.ACTION_MOVE:

				// Moving uses raw screen deltas, because local coordinates shift as the view
				// itself is laid out again. Resizing uses local ones, which stays valid because no
				// resize changes viewRect.left or viewRect.top.
				int drx = (int) (event.getRawX() - rawDownX);
				int dry = (int) (event.getRawY() - rawDownY);
				int dx = (int) (event.getX() - touchDownX);
				int dy = (int) (event.getY() - touchDownY);
				float drlx = event.getRawX() - rawLastX;
				float drly = event.getRawY() - rawLastY;

				switch (dragMode) {
				// The view and the image move by the same raw delta. Resetting rawDownX and
				// rawDownY makes each step incremental: raw x going 500, 512, 515 gives steps of
				// 12 and 3.
				case 1:
					viewRect.bottom += dry;
					viewRect.top += dry;
					viewRect.right += drx;
					viewRect.left += drx;
					layout(viewRect.left, viewRect.top, viewRect.right,
							viewRect.bottom);
					touchImageView.translateBy(drx, dry);
					invalidate();
					rawDownX = event.getRawX();
					rawDownY = event.getRawY();
					return true;
				case 2:
				case 3:
					System.out.println("drx:" + drx + "-----dry:" + dry);
					System.out.println("dx:" + dx + "-----dy:" + dy);
					savedFrame.set(frameRect);
					savedViewRect.set(viewRect);

					// growX is how far the finger has passed the right edge, after offsetX. The
					// right edge moves by it and the frame's left edge moves the opposite way, so
					// the frame grows by twice that about a fixed centre in the parent. Example: W
					// 400, touch-down at x 390, so offsetX is 10; at x 420 growX is 30 and W
					// becomes 430; at x 420 again growX is 0.
					int growX = (int) (event.getX() - viewRect.width() + offsetX);
					int growY = (int) (event.getY() - viewRect.height() + offsetY);
					if (dragMode == 2) {
						// shrinkX is how far the finger has moved past the frame's left edge. The
						// frame narrows by twice that and its left edge follows the finger.
						// Example: W 400, frame 200 wide, touch-down at 205, so offsetX is -5; at
						// x 215 shrinkX is 10, giving W 390 and a frame 180 wide with its left
						// edge at 210.
						int shrinkX = (int) (event.getX() - viewRect.width()
								+ frameRect.width() + offsetX);
						int shrinkY = (int) (event.getY() - viewRect.height()
								+ frameRect.height() + offsetY);
						viewRect.right = viewRect.right - shrinkX;
						viewRect.bottom = viewRect.bottom - shrinkY;
						frameRect.right -= shrinkX;
						frameRect.bottom -= shrinkY;
						frameRect.top += shrinkY;
						frameRect.left += shrinkX;
					} else {
						viewRect.right += growX;
						viewRect.bottom += growY;
						frameRect.right += growX;
						frameRect.bottom += growY;
						frameRect.top -= growY;
						frameRect.left -= growX;
					}

					// Frames under 150 px on a side are refused: both rects go back to the
					// snapshot, and the step ends before layout, scaleAt and the raw reset.
					if (isTooSmall()) {
						viewRect.set(savedViewRect);
						frameRect.set(savedFrame);
						break;
					}
					// Scale factors for this step: new inner outline size over old, where the
					// outline is the frame minus one corner. With 20 px corners, a frame going
					// from 200 to 260 wide gives 240 / 180, about 1.33.
					touchImageView.scaleAt((frameRect.width() - (float) cornerWidth)
							/ (savedFrame.width() - (float) cornerWidth),
							(frameRect.height() - (float) cornerHeight)
									/ (savedFrame.height() - (float) cornerHeight));
					layout(viewRect.left, viewRect.top, viewRect.right,
							viewRect.bottom);
					invalidate();
					rawDownX = event.getRawX();
					rawDownY = event.getRawY();
					break;
				case 4:
					savedFrame.set(frameRect);
					savedViewRect.set(viewRect);

					// Bottom-left corner: x shrinks by the mode 2 rule and y grows by the mode 3
					// rule.
					dx = (int) (event.getX()
							- viewRect.width() + frameRect.width()) + offsetX;
					dy = (int) (event.getY() -
							viewRect.height()) + offsetY;
					viewRect.right = viewRect.right - dx;
					viewRect.bottom += dy;
					frameRect.right -= dx;
					frameRect.left += dx;
					frameRect.bottom += dy;
					frameRect.top -= dy;

					if (isTooSmall()) {
						viewRect.set(savedViewRect);
						frameRect.set(savedFrame);
						break;
					}
					touchImageView.scaleAt((frameRect.width() - (float) cornerWidth)
							/ (savedFrame.width() - (float) cornerWidth),
							(frameRect.height() - (float) cornerHeight)
									/ (savedFrame.height() - (float) cornerHeight));
					layout(viewRect.left, viewRect.top, viewRect.right,
							viewRect.bottom);
					invalidate();
					rawDownX = event.getRawX();
					rawDownY = event.getRawY();
					break;
				case 5:
					savedFrame.set(frameRect);
					savedViewRect.set(viewRect);

					// Top-right corner: x grows by the mode 3 rule and y shrinks by the mode 2
					// rule.
					dx = (int) (event.getX() - viewRect.width()) +
							offsetX;
					dy = (int) (event.getY() - viewRect.height()
							+ frameRect.height()) + offsetY;
					viewRect.bottom = viewRect.bottom - dy;
					viewRect.right += dx;
					frameRect.bottom -= dy;
					frameRect.top += dy;
					frameRect.right += dx;
					frameRect.left -= dx;

					if (isTooSmall()) {
						viewRect.set(savedViewRect);
						frameRect.set(savedFrame);
						break;
					}

					touchImageView.scaleAt((frameRect.width() - (float) cornerWidth)
							/ (savedFrame.width() - (float) cornerWidth),
							(frameRect.height() - (float) cornerHeight)
									/ (savedFrame.height() - (float) cornerHeight));
					layout(viewRect.left, viewRect.top, viewRect.right,
							viewRect.bottom);
					invalidate();
					rawDownX = event.getRawX();
					rawDownY = event.getRawY();
					break;
				case 6:
					savedFrame.set(frameRect);
					savedViewRect.set(viewRect);

					// Top middle: only the height changes, by the mode 2 rule, so the x factor
					// given to scaleAt is 1.
					dy = (int) (event.getY()
							- viewRect.height() + frameRect.height()) + offsetY;
					viewRect.bottom = viewRect.bottom - dy;
					frameRect.bottom -= dy;
					frameRect.top += dy;

					if (isTooSmall()) {
						viewRect.set(savedViewRect);
						frameRect.set(savedFrame);
						break;
					}

					touchImageView.scaleAt((frameRect.width() - (float) cornerWidth)
							/ (savedFrame.width() - (float) cornerWidth),
							(frameRect.height() - (float) cornerHeight)
									/ (savedFrame.height() - (float) cornerHeight));
					layout(viewRect.left, viewRect.top, viewRect.right,
							viewRect.bottom);
					invalidate();
					rawDownX = event.getRawX();
					rawDownY = event.getRawY();
					break;
				case 7:
					savedFrame.set(frameRect);
					savedViewRect.set(viewRect);

					// Right middle: width only, by the mode 3 rule; the y factor is 1.
					dx = (int) (event.getX() - viewRect.width()) + offsetX;
					viewRect.right += dx;
					frameRect.right += dx;
					frameRect.left -= dx;

					if (isTooSmall()) {
						viewRect.set(savedViewRect);
						frameRect.set(savedFrame);
						break;
					}

					touchImageView.scaleAt((frameRect.width() - (float) cornerWidth)
							/ (savedFrame.width() - (float) cornerWidth),
							(frameRect.height() - (float) cornerHeight)
									/ (savedFrame.height() - (float) cornerHeight));
					layout(viewRect.left, viewRect.top, viewRect.right,
							viewRect.bottom);
					invalidate();
					rawDownX = event.getRawX();
					rawDownY = event.getRawY();
					break;
				case 8:
					savedFrame.set(frameRect);
					savedViewRect.set(viewRect);

					// Left middle: width only, by the mode 2 rule.
					dx = (int) (event.getX() -
							viewRect.width() + frameRect.width()) + offsetX;
					viewRect.right = viewRect.right - dx;
					frameRect.right -= dx;
					frameRect.left += dx;

					if (isTooSmall()) {
						viewRect.set(savedViewRect);
						frameRect.set(savedFrame);
						break;
					}

					touchImageView.scaleAt((frameRect.width() - (float) cornerWidth)
							/ (savedFrame.width() - (float) cornerWidth),
							(frameRect.height() - (float) cornerHeight)
									/ (savedFrame.height() - (float) cornerHeight));
					layout(viewRect.left, viewRect.top, viewRect.right,
							viewRect.bottom);
					invalidate();
					rawDownX = event.getRawX();
					rawDownY = event.getRawY();
					break;
				case 9:
					savedFrame.set(frameRect);
					savedViewRect.set(viewRect);

					// Bottom middle: height only, by the mode 3 rule.
					dy = (int) (event.getY() -
							viewRect.height()) + offsetY;
					viewRect.bottom += dy;
					frameRect.bottom += dy;
					frameRect.top -= dy;

					if (isTooSmall()) {
						viewRect.set(savedViewRect);
						frameRect.set(savedFrame);
						break;
					}

					touchImageView.scaleAt((frameRect.width() - (float) cornerWidth)
							/ (savedFrame.width() - (float) cornerWidth),
							(frameRect.height() - (float) cornerHeight)
									/ (savedFrame.height() - (float) cornerHeight));
					layout(viewRect.left, viewRect.top, viewRect.right,
							viewRect.bottom);
					invalidate();
					rawDownX = event.getRawX();
					rawDownY = event.getRawY();
					break;
				default:
					break;
				}
				break;
			// Nothing to finish on release; dragMode keeps its value until the next ACTION_DOWN
			// resets it.
			case MotionEvent.ACTION_UP:
				break;
			default:
				break;
			}
			return result;
		} else {
			return false;
		}
	}

	/**
	 * Ignores the given bounds and always uses viewRect, so a parent layout pass cannot move or
	 * resize this view; every position change must go through viewRect.
	 */
	@Override
	public void layout(int l, int t, int r, int b) {
		super.layout(viewRect.left, viewRect.top, viewRect.right,
				viewRect.bottom);
	}

	private boolean isTooSmall() {
		// The 150 px minimum counts the whole frame, corner padding included.
		if (frameRect.width() < 150 || frameRect.height() < 150) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * setRect must have run first, because onDraw reads frameRect once this is true.
	 */
	public void setCanMove(boolean b) {
		canMove = b;
		invalidate();
	}

	/**
	 * Hides or shows the frame without turning off touch handling; the next touch event makes it
	 * visible again.
	 */
	public void setHasShowMove(boolean b) {
		showMoveFrame = b;
		invalidate();
	}
}
