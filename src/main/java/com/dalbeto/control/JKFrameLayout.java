/*
 * Makes a FrameLayout whose transform properties (alpha, X, Y, rotation, scale, pivot) can be read
 * and written on every API level. Each getter and setter checks the running API level. Above 10 it
 * uses the view's own property. At 10 or below it goes through the nineoldandroids AnimatorProxy
 * wrapped around this view. A setter and its getter always take the same branch, because the API
 * level does not change while the app runs. A visibility change gets an extra redraw on the
 * old-system branch.
 */
package com.dalbeto.control;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * FrameLayout控件，低版本系统下通过AnimatorProxy读写动画属性
 * @category  com.dalbeto
 */
public class JKFrameLayout extends FrameLayout {

    public JKFrameLayout(Context context) {
        super(context);
    }
    public JKFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * API 11 is the first level whose View has a native alpha property. The branch keeps
     * super.setAlpha from being called on a system whose View lacks it, and the same test guards
     * every property below.
     */
    @Override
    public void setAlpha(float value)
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            super.setAlpha(value);
        }else
        {
            AnimatorProxy.wrap(this).setAlpha(value);
        }
    }
    /**
     * Reads from the same place the setter wrote to on this API level, so on an old system the
     * value comes back from the proxy rather than the view.
     */
    @Override
    public float getAlpha()
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            return super.getAlpha();
        }else
        {
            return AnimatorProxy.wrap(this).getAlpha();
        }
    }
    /**
     * On the native branch X is the view's left edge plus its translation, so setting it moves the
     * drawn view without changing layout. For example, left 100 with setX(150) gives translationX
     * 50.
     */
    @Override
    public void setX(float value)
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            super.setX(value);
        }else
        {
            AnimatorProxy.wrap(this).setX(value);
        }
    }
    @Override
    public float getX()
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            return super.getX();
        }else
        {
            return AnimatorProxy.wrap(this).getX();
        }
    }
    @Override
    public void setY(float value)
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            super.setY(value);
        }else
        {
            AnimatorProxy.wrap(this).setY(value);
        }
    }
    @Override
    public float getY()
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            return super.getY();
        }else
        {
            return AnimatorProxy.wrap(this).getY();
        }
    }
    /**
     * Rotation is in degrees around the pivot point given by setPivotX and setPivotY.
     */
    @Override
    public void setRotation(float value)
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            super.setRotation(value);
        }else
        {
            AnimatorProxy.wrap(this).setRotation(value);
        }
    }
    @Override
    public float getRotation()
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            return super.getRotation();
        }else
        {
            return AnimatorProxy.wrap(this).getRotation();
        }
    }
    /**
     * RotationX and RotationY tilt the view about the horizontal and vertical axes, again through
     * the pivot.
     */
    @Override
    public void setRotationX(float value)
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            super.setRotationX(value);
        }else
        {
            AnimatorProxy.wrap(this).setRotationX(value);
        }
    }
    @Override
    public float getRotationX()
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            return super.getRotationX();
        }else
        {
            return AnimatorProxy.wrap(this).getRotationX();
        }
    }
    @Override
    public void setRotationY(float value)
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            super.setRotationY(value);
        }else
        {
            AnimatorProxy.wrap(this).setRotationY(value);
        }
    }
    @Override
    public float getRotationY()
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            return super.getRotationY();
        }else
        {
            return AnimatorProxy.wrap(this).getRotationY();
        }
    }
    /**
     * Scale factors multiply the size around the pivot: 1 leaves the view unchanged and 0.5 draws
     * it at half size.
     */
    @Override
    public void setScaleX(float value)
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            super.setScaleX(value);
        }else
        {
            AnimatorProxy.wrap(this).setScaleX(value);
        }
    }
    @Override
    public float getScaleX()
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            return super.getScaleX();
        }else
        {
            return AnimatorProxy.wrap(this).getScaleX();
        }
    }
    @Override
    public void setScaleY(float value)
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            super.setScaleY(value);
        }else
        {
            AnimatorProxy.wrap(this).setScaleY(value);
        }
    }
    @Override
    public float getScaleY()
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            return super.getScaleY();
        }else
        {
            return AnimatorProxy.wrap(this).getScaleY();
        }
    }
    /**
     * The pivot is in the view's own pixel coordinates and is the centre used by the rotation and
     * scale setters.
     */
    @Override
    public void setPivotX(float value)
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            super.setPivotX(value);
        }else
        {
            AnimatorProxy.wrap(this).setPivotX(value);
        }
    }
    @Override
    public float getPivotX()
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            return super.getPivotX();
        }else
        {
            return AnimatorProxy.wrap(this).getPivotX();
        }
    }
    @Override
    public void setPivotY(float value)
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            super.setPivotY(value);
        }else
        {
            AnimatorProxy.wrap(this).setPivotY(value);
        }
    }
    @Override
    public float getPivotY()
    {
        if ( Build.VERSION.SDK_INT > 10 )
        {
            return super.getPivotY();
        }else
        {
            return AnimatorProxy.wrap(this).getPivotY();
        }
    }

    /**
     * Visibility itself always goes through the normal FrameLayout path; only the redraw below
     * depends on the API level.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // On API 10 and below the transforms are applied through the proxy, so the view is
        // invalidated to make it redraw after the visibility change.
        if ( Build.VERSION.SDK_INT <= 10 )
        {
            invalidate();
        }
    }
}
