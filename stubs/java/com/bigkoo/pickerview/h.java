/*
 * Stand-in for com.bigkoo.pickerview.TimePopupWindow.OnTimeSelectListener of Android-PickerView
 * 1.x, under the shrunk names the code uses (`h`, with `a(Date)` for onTimeSelect; no registry
 * serves the library): told the moment the user confirms in the time picker `g`.
 */
package com.bigkoo.pickerview;

import java.util.Date;

public interface h {

    void a(Date date);
}
