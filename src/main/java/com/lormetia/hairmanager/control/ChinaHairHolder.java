/*
 * Displays one row of up to three hairstyle photos from a shared list, where row r covers list
 * positions 3r to 3r+2. setData records the adapter, the row and the list, loads the thumbnails
 * and shows delete icons in edit mode. Tapping an image opens a detail screen, and tapping a
 * delete icon asks for confirmation and then calls the server. Both click paths turn the tapped
 * slot back into a list index as rowIndex*3 plus the slot offset, so rowIndex and hairList must
 * come from the latest setData.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMHairDetailActivity_;
import com.lormetia.hairmanager.adapter.WorksHairRowAdapter;
import com.lormetia.hairmanager.bean.HMWorksHairData;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_chinahairholder)
public class ChinaHairHolder extends LinearLayout
{
    @ViewById(R.id.vrLayout1) FrameLayout layout1;
    @ViewById(R.id.vrLayout2) FrameLayout layout2;
    @ViewById(R.id.vrLayout3) FrameLayout layout3;
    @ViewById(R.id.jkivImage1) JKImageView image1;
    @ViewById(R.id.jkivImage2) JKImageView image2;
    @ViewById(R.id.jkivImage3) JKImageView image3;
    @ViewById(R.id.jkivDelete1) JKImageView delete1;
    @ViewById(R.id.jkivDelete2) JKImageView delete2;
    @ViewById(R.id.jkivDelete3) JKImageView delete3;

    /**
     * Row number from the last setData; the click handlers multiply it by 3 to find the list index
     * of their slot.
     */
    private int rowIndex = 0;
    /**
     * The list given to the last setData; a successful delete removes its item from this list
     * before notifying the adapter.
     */
    ArrayList<HMWorksHairData> hairList;
    WorksHairRowAdapter adapter;
    // 0: deleting un-stars the photo, otherwise the user's own photo is deleted
    public int listType = 1;

    public ChinaHairHolder(Context context)
    {
        super(context);
    }

    @AfterViews
    void initViews()
    {
        LayoutParams layoutParams = (LayoutParams) layout1.getLayoutParams();
        // Each slot gets a third of the portrait screen width minus 20dp, and the height keeps a
        // 768 by 980 ratio. At a 1080 px width and 3x density, (1080 - 60) / 3 = 340 wide, and 340
        // / 768 * 980 = 433 high after truncation.
        layoutParams.width = (JKSystem.GetScreenOrientation(Configuration.ORIENTATION_PORTRAIT).x - JKConvert.DipToPx(20.0f)) / 3;
        layoutParams.height = (int) (layoutParams.width / 768.0f * 980.0f);
        // A single LayoutParams object is set on all three frames, so they share the same size.
        layout1.setLayoutParams(layoutParams);
        layout2.setLayoutParams(layoutParams);
        layout3.setLayoutParams(layoutParams);

        image1.setImageOptions(Integer.valueOf(R.mipmap.hairmanager_defaultimageb_all_0), Integer.valueOf(R.mipmap.hairmanager_defaultimageb_all_0), 100, 200);
        image2.setImageOptions(Integer.valueOf(R.mipmap.hairmanager_defaultimageb_all_0), Integer.valueOf(R.mipmap.hairmanager_defaultimageb_all_0), 100, 200);
        image3.setImageOptions(Integer.valueOf(R.mipmap.hairmanager_defaultimageb_all_0), Integer.valueOf(R.mipmap.hairmanager_defaultimageb_all_0), 100, 200);
    }

    public void setData(WorksHairRowAdapter worksHairRowAdapter, ArrayList<HMWorksHairData> data, int row, boolean edit)
    {
        adapter = worksHairRowAdapter;
        rowIndex = row;
        hairList = data;
        // From here row is the list index of the first slot. For row 2 it is 6, so data must hold
        // at least index 6 for this slot.
        row = row*3;
        image1.setImageHttp(data.get(row).PhotoThumb);
        // All delete icons are hidden first, so only filled slots in edit mode show one.
        delete1.setVisibility(View.GONE);
        delete2.setVisibility(View.GONE);
        delete3.setVisibility(View.GONE);
        if(edit) {
            delete1.setVisibility(View.VISIBLE);
        }
        row++;
        // Slots past the end of the list become INVISIBLE rather than GONE, which keeps the row's
        // spacing. With 7 items, row 2 fills slot one from index 6 and hides slots two and three,
        // whose delete icons stay hidden.
        if(row < data.size())
        {
            image2.setVisibility(View.VISIBLE);
            image2.setImageHttp(data.get(row).PhotoThumb);
            if(edit) {
                delete2.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            image2.setVisibility(View.INVISIBLE);
        }
        row++;
        if(row < data.size())
        {
            image3.setVisibility(View.VISIBLE);
            image3.setImageHttp(data.get(row).PhotoThumb);
            if(edit) {
                delete3.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            image3.setVisibility(View.INVISIBLE);
        }
    }

    @Click(R.id.jkivImage1)
    void onImage1Click()
    {
        openDetail(rowIndex*3);
    }

    @Click(R.id.jkivImage2)
    void onImage2Click()
    {
        openDetail(rowIndex*3+1);
    }

    @Click(R.id.jkivImage3)
    void onImage3Click()
    {
        openDetail(rowIndex*3+2);
    }

    /**
     * Opens the detail screen for list index n, passing its PhotoID and its PhotoName as the Title
     * extra; nothing starts when there is no current activity.
     */
    void openDetail(int n)
    {
        JKBaseActivity activity = JKSystem.GetCurrentActivity();
        Intent intent = new Intent(JKSystem.GetCurrentActivity(), HMHairDetailActivity_.class);
        intent.putExtra("PhotoID", hairList.get(n).PhotoID);
        intent.putExtra("Title", hairList.get(n).PhotoName);
        if(activity != null)
        {
            activity.StartActivity(intent);
        }
    }

    @Click(R.id.jkivDelete1)
    void onDelete1Click()
    {
        confirmDelete(rowIndex*3);
    }

    @Click(R.id.jkivDelete2)
    void onDelete2Click()
    {
        confirmDelete(rowIndex*3+1);
    }

    @Click(R.id.jkivDelete3)
    void onDelete3Click()
    {
        confirmDelete(rowIndex*3+2);
    }

    /**
     * Asks for confirmation, then locks the screen and sends the request chosen by listType. For 0
     * it sends a star update with false for the photo's PhotoID; otherwise it sends a delete for
     * its sid.
     */
    private void confirmDelete(int n)
    {
        final JKBaseActivity activity = JKSystem.GetCurrentActivity();
        // The index is fixed when the dialog opens and used again when the response arrives, so it
        // must still point at the same item then.
        final int position = n;
        if (activity != null)
        {
            DialogUtils.showConfirmCancel(activity, "提示", "您确定要删除该发型吗？", "确定", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    activity.LockScreen("正在删除...");
                    if(listType == 0)
                    {
                        HairApi.setPhotoStar(new HttpResultCallback()
                        {
                            @Override
                            public void onSuccess(Map<String, String> headers, String string, byte[] data)
                            {
                                String str = ResponseParser.parseFavoriteWorkResult(string);

                                // An empty parse result counts as success and removes the item;
                                // any other string is shown to the user as a long toast.
                                if(str.equals("") == true)
                                {
                                    hairList.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                                else
                                {
                                    ToastUtils.showToast(str, Toast.LENGTH_LONG);
                                }
                                // The screen is unlocked on every outcome, success or failure, so
                                // the lock set at confirmation does not stay on.
                                activity.UnlockScreen();
                            }
                            @Override
                            public void onFailure(int errorCode)
                            {
                                ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);
                                activity.UnlockScreen();
                            }
                        }, hairList.get(position).PhotoID, false);
                    }
                    else
                    {
                        HairApi.deleteUserPhoto(new HttpResultCallback()
                        {
                            @Override
                            public void onSuccess(Map<String, String> headers, String string, byte[] data)
                            {
                                String str = ResponseParser.parseDeleteWorkResult(string);

                                if(str.equals("") == true)
                                {
                                    hairList.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                                else
                                {
                                    ToastUtils.showToast(str, Toast.LENGTH_LONG);
                                }
                                activity.UnlockScreen();
                            }
                            @Override
                            public void onFailure(int errorCode)
                            {
                                // Network failures show a fixed message and leave the list
                                // unchanged.
                                ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);
                                activity.UnlockScreen();
                            }
                        }, hairList.get(position).sid);
                    }
                }
            }, "取消");
        }
    }
}
