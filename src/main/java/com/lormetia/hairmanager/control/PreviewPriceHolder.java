/*
 * Shows one price group: a title and one inflated row per child, each row with a name, a price and
 * two divider lines. bindGroup takes the whole list plus an index and rebuilds the rows on every
 * call, so one holder can be bound to different groups in turn.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMPriceData;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_previewpriceholder)
public class PreviewPriceHolder extends LinearLayout {

    @ViewById(R.id.jktvTitle)
    JKTextView titleView;

    @ViewById(R.id.vlParts)
    LinearLayout partsLayout;

    public PreviewPriceHolder(Context context) {
        super(context);
    }

    @AfterViews
    void afterViews() {

    }

    /**
     * data.get throws IndexOutOfBoundsException for a parentIndex outside the list, before any
     * view is changed.
     */
    public void bindGroup(ArrayList<HMPriceData> data, int parentIndex) {
        titleView.setText(data.get(parentIndex).ClassName);

        // Clearing first stops rows from an earlier bind piling up. Because this runs before the
        // activity check, a bind with no current activity leaves the title set and no rows.
        partsLayout.removeAllViews();

        JKBaseActivity activity = JKSystem.GetCurrentActivity();
        if (activity == null) {
            return;
        }

        for (int i=0; i<data.get(parentIndex).child.size(); i++) {
            View item = activity.getLayoutInflater().inflate(R.layout.hairmanager_previewpricechildholder, null);
            JKTextView nameView = (JKTextView) item.findViewById(R.id.jktvName);
            JKTextView priceView = (JKTextView) item.findViewById(R.id.jktvPrice);
            View topLine = item.findViewById(R.id.vTopLine);
            View bottomLine = item.findViewById(R.id.vBottomLine);

            nameView.setText(data.get(parentIndex).child.get(i).ClassName);
            // BasePrice is joined with the suffix 元 by string concatenation; a BasePrice whose
            // text form is 80 shows as 80元.
            priceView.setText(data.get(parentIndex).child.get(i).BasePrice + "元");

            // With three children, row 0 hides its top line, row 2 its bottom line and row 1 shows
            // both; a single child hides both. INVISIBLE keeps the space the line takes.
            if (i == 0) {
                topLine.setVisibility(View.INVISIBLE);
            }
            else {
                topLine.setVisibility(View.VISIBLE);
            }

            if (i == data.get(parentIndex).child.size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            }
            else {
                bottomLine.setVisibility(View.VISIBLE);
            }

            partsLayout.addView(item);

        }
    }
}
