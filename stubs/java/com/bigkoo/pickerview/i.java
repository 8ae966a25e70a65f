/*
 * Stand-in for com.bigkoo.pickerview.TimePopupWindow.Type of Android-PickerView 1.x, under the
 * shrunk name `i` that the code imports (no registry serves the library): which parts of a moment
 * the time picker `g` lets the user choose.
 */
package com.bigkoo.pickerview;

public enum i {
    /** Year, month, day, hour and minute. */
    ALL,
    /** Hour and minute. */
    HOURS_MINS
}
