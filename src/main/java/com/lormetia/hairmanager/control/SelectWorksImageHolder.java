/*
 * One tile in an image picker grid that shows either a gallery image with a selection badge or a
 * capture tile that opens a picture chooser. bind() stores the item, the caller's array of
 * selected paths and the activity. The click handler edits that array in place, using empty
 * strings for free slots and a slot's index to pick its numbered badge. Each change ends with
 * activity.updateSelection(), and a picture added through the capture tile also triggers
 * activity.returnResult().
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.algorithm.PictureChoiceListener;
import com.dalbeto.bean.ImageItem;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMSelectWorksImageActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_selectworksimageholder)
public class SelectWorksImageHolder
        extends LinearLayout
{
    @ViewById(R.id.jkivImage)
    JKImageView image;
    @ViewById(R.id.jkivSelect)
    JKImageView select;
    ImageItem item;
    HMSelectWorksImageActivity activity;
    /**
     * Selection slots passed in by the caller and mutated in place. Every entry must be non-null,
     * an empty string marks a free slot, and the length is the pick limit.
     */
    String[] selectedPaths;
    public SelectWorksImageHolder(Context context)
    {
        super(context);
    }

    @AfterViews
    void initViews()
    {
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        // Makes three square tiles per row from the x value of JKSystem.GetScreenOrientation(1)
        // minus 40 dp of spacing, divided by 3. For example, with x at 1080 and 40 dp at 120 px,
        // each side is (1080 - 120) / 3 = 320 px.
        layoutParams.width = (JKSystem.GetScreenOrientation(1).x - JKConvert.DipToPx(10+15*2))/3;
        layoutParams.height = layoutParams.width;
        image.setLayoutParams(layoutParams);
        image.setImageOptions(
                com.lormetia.hairmanager.R.mipmap.hairmanager_defaultimages_all_0,
                com.lormetia.hairmanager.R.mipmap.hairmanager_defaultimages_all_0,
                0,
                100
        );
        // The badge reuses the same layout params object, so it gets the same square size as the
        // image.
        select.setLayoutParams(layoutParams);
    }

    @Click(R.id.jkivImage)
    void onSelectClick()
    {
        // every slot is filled once no empty path remains
        boolean isSelectedMax = true;
        for(String selectedPath:selectedPaths)
        {
            if(selectedPath.equals(""))
            {
                isSelectedMax = false;
                break;
            }
        }
        // A full array blocks only new picks, so an already selected tile can still be deselected.
        // The capture tile is never marked selected, so a click on it while full shows the toast
        // naming the slot count as the limit.
        if(isSelectedMax && !select.isSelected())
            ToastUtils.showToast("最多只允许选择" +selectedPaths.length+ "张图片", 1);
        else if(!image.getTag().equals("Capture"))
        {
            // On a gallery tile, the click flips the badge state and then either fills a slot or
            // clears the one holding this path.
            select.setSelected(!select.isSelected());
            if(select.isSelected())
            {
                // Takes the first free slot, so the badge number follows the slot index. With
                // slots a, empty, c, empty, the new path goes to index 1 and shows the second
                // badge.
                for(int i=0;i<selectedPaths.length;++i)
                {
                    if(selectedPaths[i].equals(""))
                    {
                        selectedPaths[i] = item.path;
                        updateSelectIcon(i, true);
                        break;
                    }
                }
            }
            else
            {
                // Deselecting clears only the first slot matching this path and leaves the other
                // slots and their badge numbers where they are.
                for(int i=0;i<selectedPaths.length;++i)
                {
                    if(selectedPaths[i].equals(item.path))
                    {
                        selectedPaths[i] = "";
                        updateSelectIcon(i, false);
                        break;
                    }
                }
            }
        }
        else
        {
            // On the capture tile, JKFile.ChoicePicture is asked for a picture and the result
            // arrives later in the callback. A null path means nothing was chosen and is ignored.
            JKFile.ChoicePicture(1, new PictureChoiceListener(){
                @Override
                public void onChosen(String path)
                {
                    if(path != null)
                    {
                        for(int i=0;i<selectedPaths.length;++i)
                        {
                            if(selectedPaths[i].equals(""))
                            {
                                // The chosen file goes through JKPicture.AddToAlbum and the
                                // returned path is stored, then the activity refreshes and returns
                                // its result. If no slot is free, nothing happens.
                                path = JKPicture.AddToAlbum(path);
                                selectedPaths[i] = path;
                                activity.updateSelection();
                                activity.returnResult();
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Resets the badge state, visibility and tag first so nothing from an earlier bind remains.
     * The tag value Capture is what onSelectClick() uses to tell the capture tile apart.
     */
    public void bind(ImageItem data, String[] selectedPaths, HMSelectWorksImageActivity activity, boolean showCapture)
    {
        this.activity = activity;
        item = data;
        this.selectedPaths = selectedPaths;
        select.setSelected(false);
        select.setVisibility(INVISIBLE);
        image.setTag("");
        if(!showCapture)
        {
            select.setVisibility(VISIBLE);
            image.setImageSource(data.path);
            boolean find = false;
            for(int i=0;i<selectedPaths.length;++i)
            {
                if(selectedPaths[i].equals(data.path))
                {
                    find = true;
                    select.setSelected(true);
                    updateSelectIcon(i, true);
                    break;
                }
            }
            // An unselected image gets the plain badge, and index 0 is passed only to reach a case
            // that draws it.
            if(find == false)
                updateSelectIcon(0, false);
        }
        else
        {
            image.setImageResource(R.mipmap.hairmanager_zhaopianshangchuan_all_0);
            image.setTag("Capture");
        }
    }
    /**
     * Maps slot indexes 0 to 3 to numbered badges when selected and to the plain badge otherwise,
     * while any other index leaves the icon unchanged. It always calls activity.updateSelection(),
     * so bind() triggers that once per bound gallery item.
     */
    private void updateSelectIcon(int index, boolean select)
    {
        switch(index)
        {
            case 0:
            {
                if(select)
                    this.select.setImageResource(R.mipmap.hairmanager_choiceimage1_all_0);
                else
                    this.select.setImageResource(R.mipmap.hairmanager_choiceimagenormal_all_0);
            }break;
            case 1:
            {
                if(select)
                    this.select.setImageResource(R.mipmap.hairmanager_choiceimage2_all_0);
                else
                    this.select.setImageResource(R.mipmap.hairmanager_choiceimagenormal_all_0);
            }break;
            case 2:
            {
                if(select)
                    this.select.setImageResource(R.mipmap.hairmanager_choiceimage3_all_0);
                else
                    this.select.setImageResource(R.mipmap.hairmanager_choiceimagenormal_all_0);
            }break;
            case 3:
            {
                if(select)
                    this.select.setImageResource(R.mipmap.hairmanager_choiceimage4_all_0);
                else
                    this.select.setImageResource(R.mipmap.hairmanager_choiceimagenormal_all_0);
            }break;
        }
        activity.updateSelection();
    }
}
