/*
 * Shows one salon image, with an extra marker view that is visible only for the item at position
 * 0.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_salonimageholder)
public class SalonImageHolder extends LinearLayout {

    @ViewById(R.id.jkivHead)
    JKImageView headImage;

    @ViewById(R.id.jkivFirst)
    JKImageView firstImage;

    public SalonImageHolder(Context context) {
        super(context);

    }

    /**
     * Sets image options once the views exist; the two resources and the numbers are passed to
     * JKImageView as given.
     */
    @AfterViews
    void afterViews() {
        headImage.setImageOptions(R.mipmap.hairmanager_defaultimageh_all_0,
                R.mipmap.hairmanager_defaultimageh_all_0, 0, 100);
    }

    /**
     * A null path shows a fixed mipmap instead of loading, and any other path goes to
     * setImageSource. Only position 0 shows firstImage; other positions use GONE, so the marker
     * takes no space.
     */
    public void bind(String path, int position) {
        if (path == null) {
            headImage.setImageResource(R.mipmap.hairmanager_wodedipandjtp_all_0);
        }
        else {
            headImage.setImageSource(path);
        }

        if (position == 0) {
            firstImage.setVisibility(View.VISIBLE);
        }
        else {
            firstImage.setVisibility(View.GONE);
        }
    }
}
