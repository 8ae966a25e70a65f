/*
 * One guide page that shows an image picked by its position, 0 through 4. The position has to be
 * set before the view is built, because setupImage reads it once the views are bound.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.hairmanager_guideholder)
public class HMGuideItemFragment extends Fragment
{
    /**
     * Defaults to 0, so a page whose position is never set shows the first image.
     */
    private int position=0;

    @ViewById(R.id.jkivGuide)
    JKImageView guideImage;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
    {
        // Returning null makes HMGuideItemFragment_'s onCreateView inflate the layout itself.
        return null;
    }

    /**
     * Must be called before the view is created; changing it later does not update an image
     * already shown.
     */
    public void setPosition(int position)
    {
        this.position=position;
    }

    @AfterViews
    void setupImage()
    {
        // A position outside 0 to 4 matches no case and leaves the image unset.
        switch(position)
        {
            case 0:
                guideImage.setImageResource(R.mipmap.hairmanager_guide1_all_0);
                break;
            case 1:
                guideImage.setImageResource(R.mipmap.hairmanager_guide2_all_0);
                break;
            case 2:
                guideImage.setImageResource(R.mipmap.hairmanager_guide3_all_0);
                break;
            case 3:
                guideImage.setImageResource(R.mipmap.hairmanager_guide4_all_0);
                break;
            case 4:
                guideImage.setImageResource(R.mipmap.hairmanager_guide5_all_0);
                break;
        }
    }
}
