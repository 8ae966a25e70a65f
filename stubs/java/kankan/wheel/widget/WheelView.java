/*
 * Stand-in for kankan.wheel.widget.WheelView (the android-wheel library; no registry serves it).
 * The code only subclasses it (JKWheelView) through its three view constructors and sets nothing on
 * it, so this is a plain View with those constructors.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
