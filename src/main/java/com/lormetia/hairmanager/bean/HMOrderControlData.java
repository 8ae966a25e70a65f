/*
 * Groups two EditText references, etDiscount and etPrice, with the TextView tvProductName.
 */
package com.lormetia.hairmanager.bean;

import android.widget.EditText;
import android.widget.TextView;

public class HMOrderControlData {
    public EditText etDiscount;
    public EditText etPrice;
    public TextView tvProductName;
}
