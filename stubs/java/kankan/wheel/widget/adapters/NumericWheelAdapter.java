/*
 * Stand-in for kankan.wheel.widget.adapters.NumericWheelAdapter (the android-wheel library; no
 * registry serves it). The code only subclasses it (WheelTextAdapter): the constructor with the
 * value range and format, and a(int), the shrunk name of the text size setter. It keeps what it is
 * given.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter {

    protected final Context context;
    protected final int minValue;
    protected final int maxValue;
    protected final String format;
    protected int textSize;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /** Sets the text size of the items. */
    public void a(int textSize) {
        this.textSize = textSize;
    }
}
