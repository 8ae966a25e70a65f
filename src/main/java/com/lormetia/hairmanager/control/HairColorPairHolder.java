package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMHairColorData;
import com.lormetia.hairmanager.bean.HMHairColorEvent;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Shows two colour swatches side by side. Tapping either swatch posts a HMHairColorEvent on the
 * default EventBus.
 */
@EViewGroup(R.layout.hairmanager_haircolor2holder)
public class HairColorPairHolder extends LinearLayout {

    public HairColorPairHolder(Context context) {
        super(context);
    }

    @ViewById(R.id.jkivColorItem1)
    JKImageView colorImage1;

    @ViewById(R.id.jkivColorItem2)
    JKImageView colorImage2;

    @ViewById(R.id.tvItem1)
    TextView title1;

    @ViewById(R.id.tvItem2)
    TextView title2;

    @ViewById(R.id.vlItem1)
    LinearLayout container1;

    @ViewById(R.id.vlItem2)
    LinearLayout container2;

    private int colorIndex=0;

    @Click(R.id.vlItem1)
    void onFirstItemClick() {
        // Posts colorIndex unchanged, as stored by the last bind call.
        EventBus.getDefault().post(new HMHairColorEvent(colorIndex));
    }

    @Click(R.id.vlItem2)
    void onSecondItemClick() {
        // Posts the item after the first slot's, so a pair bound as row 3 posts 7.
        EventBus.getDefault().post(new HMHairColorEvent(colorIndex+1));
    }

    /**
     * Fills both slots. A null second item makes the right slot INVISIBLE, which keeps its space
     * so the left slot's width stays the same. Visibility is set on every call because holders are
     * reused.
     */
    public void bindPair(HMHairColorData one,HMHairColorData two, int index) {
        this.colorIndex=index*2;
        colorImage1.setImageSource(one.getUrl());
        title1.setText(titleOf(one));
        container1.setSelected(one.bSelect);
        if(two!=null) {
            container2.setVisibility(VISIBLE);
            container2.setSelected(two.bSelect);
            colorImage2.setImageSource(two.getUrl());
            title2.setText(titleOf(two));
        }else{
            container2.setVisibility(INVISIBLE);
        }
    }

    /**
     * Fills only the first slot and hides the second, as the layout has it, should a reused holder show one.
     */
    public void bindSingle(HMHairColorData one,int index){
        this.colorIndex=index;
        colorImage1.setImageSource(one.getUrl());
        title1.setText(titleOf(one));
        container1.setSelected(one.bSelect);
        container2.setVisibility(GONE);
    }

    /** The shade's title, or its name where it has none (the 唤采 and 夜采 shades, e.g. 6-40). */
    private static String titleOf(HMHairColorData color) {
        return color.getColortitle() != null ? color.getColortitle() : color.getColorname();
    }
}
