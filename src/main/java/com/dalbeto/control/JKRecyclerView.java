/*
 * A SuperRecyclerView subclass that adds nothing and passes both constructors' arguments straight
 * to the parent.
 */
package com.dalbeto.control;

import android.content.Context;
import android.util.AttributeSet;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class JKRecyclerView extends SuperRecyclerView {

    public JKRecyclerView(Context context) {
        super(context);
    }

    public JKRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
