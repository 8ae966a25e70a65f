/*
 * Title cell for video categories. bind shows the type name and copies the data's bSelect flag
 * into the text view's selected state.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMTeachTitleData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_videotitleholder)
public class VideoTitleView extends LinearLayout {

    @ViewById(R.id.tvTitle)
    TextView titleText;

    /**
     * Empty hook that runs once the subclass has assigned titleText.
     */
    @AfterViews
    void afterViews(){

    }

    public VideoTitleView(Context context) {
        super(context);
    }

    public void bind(HMTeachTitleData data){
        titleText.setText(data.typename);
        // Both branches set the state explicitly, so a cell reused for another item drops its
        // previous selection.
        if(data.bSelect){
            titleText.setSelected(true);
        }else{
            titleText.setSelected(false);
        }
    }
}
