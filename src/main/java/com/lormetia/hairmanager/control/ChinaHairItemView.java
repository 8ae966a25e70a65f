/*
 * Shows two hairstyles side by side. bind loads each thumbnail from a fixed image host joined with
 * the item's PhotoThumb and sets its intro, and a tap on either image opens a detail screen for
 * that item. Views are injected by ChinaHairItemInflater, which calls setupImages once to size
 * both images before any bind.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMHairLibarayDetailActivity_;
import com.lormetia.hairmanager.bean.HMChinaHairData;
import com.lormetia.hairmanager.bean.HMHairDetailData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_chinahairholder)
public class ChinaHairItemView extends LinearLayout
{
    @ViewById(R.id.vlLayout1)
    LinearLayout layout1;

    @ViewById(R.id.vlLayout2)
    LinearLayout layout2;

    @ViewById(R.id.jkivImage1)
    JKImageView image1;

    @ViewById(R.id.jkivImage2)
    JKImageView image2;

    @ViewById(R.id.jktvIntro1)
    JKTextView intro1;

    @ViewById(R.id.jktvIntro2)
    JKTextView intro2;

    /**
     * Kept by bind for the click handlers; rightData may be null when the row has only one item.
     */
    private HMChinaHairData leftData;
    private HMChinaHairData rightData;

    @AfterViews
    void setupImages()
    {
        // Two images per row, kept at a 768:980 aspect ratio
        LinearLayout.LayoutParams param = (LayoutParams) image1.getLayoutParams();
        // Each image gets half of the width left after subtracting DipToPx(30) from the x value of
        // GetScreenOrientation(1), and the height follows from the width. With x at 1080 and
        // DipToPx(30) returning 90, the width is (1080-90)/2 = 495 and the height is 495/768*980 =
        // 631.6, cast down to 631.
        param.width=(JKSystem.GetScreenOrientation(1).x-JKConvert.DipToPx(30))/2;
        param.height=(int)(param.width/768f*980f);
        image1.setLayoutParams(param);
        // Both images share the same params object, so they always get the same size.
        image2.setLayoutParams(param);
        image1.setImageOptions(R.mipmap.hairmanager_defaultimageb_all_0, R.mipmap.hairmanager_defaultimageb_all_0, 100, 200);
        image2.setImageOptions(R.mipmap.hairmanager_defaultimageb_all_0, R.mipmap.hairmanager_defaultimageb_all_0, 100, 200);
    }

    public ChinaHairItemView(Context context)
    {
        super(context);
    }

    public void bind(HMChinaHairData leftHair,HMChinaHairData rightHair)
    {
        leftData=leftHair;
        rightData=rightHair;
        image1.setImageHttp("http://pic.hairapp.example/"+leftHair.PhotoThumb);
        intro1.setText(leftHair.PhotoIntro);
        // leftHair must be non-null because it is read unconditionally; a null rightHair marks a
        // row with only one item.
        if(rightHair!=null)
        {
            layout2.setVisibility(VISIBLE);
            image2.setImageHttp("http://pic.hairapp.example/"+rightHair.PhotoThumb);
            intro2.setText(rightHair.PhotoIntro);
        }
        else
        {
            // INVISIBLE keeps the empty half's space, so the left item does not stretch to full
            // width.
            layout2.setVisibility(INVISIBLE);
        }
    }

    @Click(R.id.jkivImage1)
    void openLeftDetail()
    {
        JKBaseActivity pActivity= JKSystem.GetCurrentActivity();
        if(pActivity!=null)
        {
            // Only the photo URL, ID and intro are copied into the detail data; the name is sent
            // separately as the title.
            HMHairDetailData pDetailData=new HMHairDetailData();
            pDetailData.PhotoUrl=leftData.PhotoUrl;
            pDetailData.PhotoID=leftData.PhotoID;
            pDetailData.PhotoIntro=leftData.PhotoIntro;
            Intent pIntent=new Intent(pActivity, HMHairLibarayDetailActivity_.class);
            pIntent.putExtra("Title",leftData.PhotoName);
            pIntent.putExtra("Data",pDetailData);
            pActivity.StartActivity(pIntent);
        }
    }

    @Click(R.id.jkivImage2)
    void openRightDetail()
    {
        JKBaseActivity pActivity= JKSystem.GetCurrentActivity();
        if(pActivity!=null)
        {
            HMHairDetailData pDetailData=new HMHairDetailData();
            pDetailData.PhotoUrl=rightData.PhotoUrl;
            pDetailData.PhotoID=rightData.PhotoID;
            pDetailData.PhotoIntro=rightData.PhotoIntro;
            Intent pIntent=new Intent(pActivity, HMHairLibarayDetailActivity_.class);
            pIntent.putExtra("Title",rightData.PhotoName);
            pIntent.putExtra("Data",pDetailData);
            pActivity.StartActivity(pIntent);
        }
    }
}
