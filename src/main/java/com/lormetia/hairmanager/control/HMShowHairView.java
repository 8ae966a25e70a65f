/*
 * Cell for a staggered grid of hair photos. bind sets the image's height ratio from the photo's
 * dimensions, sets placeholder options and then loads the thumbnail over HTTP.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;

import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMShowHairData;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_showhairholder)
public class HMShowHairView extends LinearLayout {

    @ViewById(R.id.hmsivImage)
    HMStaggeredImageView image;

    public HMShowHairView(Context context) {
        super(context);
    }

    public void bind(HMShowHairData data){
        // Height over width in double arithmetic, e.g. 900 tall by 600 wide gives 1.5; a zero
        // width yields Infinity or NaN rather than an exception.
        image.setHeightRatio(((double)data.height/(double)data.width));
        // The same mipmap is passed for both placeholder slots; the options are set before the
        // load starts.
        image.setImageOptions(R.mipmap.hairmanager_defaultimageb_all_0,R.mipmap.hairmanager_defaultimageb_all_0,50,100);

        image.setImageHttp(data.thumb);
    }
}
