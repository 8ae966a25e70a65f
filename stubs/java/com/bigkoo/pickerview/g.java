/*
 * Stand-in for com.bigkoo.pickerview.TimePopupWindow of Android-PickerView 1.x, under the shrunk
 * names the code uses (no registry serves the library): `new g(Context, i)`, `a(View, int, int,
 * int, Date)` = showAtLocation with the moment to start from, `a(h)` = setOnTimeSelectListener.
 * A popup with the framework's date picker (for i.ALL) and 24-hour time picker and a confirm
 * button that hands the chosen moment to the listener and closes the popup.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class g extends PopupWindow {

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private h listener;
    private final Calendar calendar = Calendar.getInstance();

    public g(Context context, i type) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(getTime());
                }
                dismiss();
            }
        });
        layout.addView(confirm);
        if (type == i.ALL) {
            datePicker = new DatePicker(context);
            layout.addView(datePicker);
        } else {
            datePicker = null;
        }
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        layout.addView(timePicker);

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /** Shows the picker at the given place, set to the given moment. */
    public void a(View parent, int gravity, int x, int y, Date date) {
        calendar.setTime(date);
        if (datePicker != null) {
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        showAtLocation(parent, gravity, x, y);
    }

    public void a(h listener) {
        this.listener = listener;
    }

    /** The chosen moment; with i.HOURS_MINS the date stays the one the picker was shown with. */
    private Date getTime() {
        if (datePicker != null) {
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
        calendar.set(Calendar.MINUTE, timePicker.getMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
