/*
 * Shows a model photo with a hair layer that can be recoloured, lets the user pick a dye colour
 * from one of five brand groups, and saves or shares the result. initViews loads every colour row
 * from the dye database, sorts the rows by their B value and keeps them in allColors. selectBrand
 * then refills filteredColors, the list both adapters share, with one brand's rows, marks the
 * first row and applies its H, S and B to mainPicture. Colour taps arrive as HMHairColorEvent
 * through EventBus and move the mark within the same list. The static matrices handed over by
 * setMatrices are passed to the picture once, in initViews.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Ordering;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.algorithm.RandomString;
import com.dalbeto.async.BackgroundWorker;
import com.dalbeto.async.WorkCallback;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKRecyclerView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HairColorAdapter;
import com.lormetia.hairmanager.adapter.HairColorRowAdapter;
import com.lormetia.hairmanager.bean.HMHairColorData;
import com.lormetia.hairmanager.bean.HMHairColorEvent;
import com.lormetia.hairmanager.control.HMImageView4;
import com.lormetia.hairmanager.dao.HMHairDaoMaster;
import com.lormetia.hairmanager.database.DyeColorDatabase;

import java.util.ArrayList;
import java.util.Comparator;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_hairdye4activity)
public class HMHairdye4Activity extends HMBaseActivity {

    /**
     * Path of the model picture; whether it is read as a file or as an asset is decided by
     * hairPath alone.
     */
    @Extra("ModelPath")
    String modelPath;

    /**
     * Path of the hair picture; a leading "/" loads both pictures from the file system, and any
     * other value loads both as asset names.
     */
    @Extra("HairPath")
    String hairPath;

    @ViewById(R.id.vlOulaiya)
    LinearLayout oulaiyaLayout;

    @ViewById(R.id.vlWeina)
    LinearLayout weinaLayout;
    
    @ViewById(R.id.vlqueping)
    LinearLayout quepingLayout;
    
    @ViewById(R.id.vlHuancai)
    LinearLayout huancaiLayout;
    
    @ViewById(R.id.vlYecai)
    LinearLayout yecaiLayout;

    @ViewById(R.id.jkivBack)
    JKImageView backButton;

    @ViewById(R.id.jkivReset)
    JKImageView resetButton;

    @ViewById(R.id.jkivCompare)
    JKImageView compareButton;

    @ViewById(R.id.hmivMainPic)
    HMImageView4 mainPicture;

    @ViewById(R.id.tvSaveShare)
    TextView saveShareText;
    
    @ViewById(R.id.jkhlvList)
    JKRecyclerView hairColorList;

    /**
     * Every colour row, sorted once in initViews; selectBrand copies rows from here, so the row
     * objects, and their bSelect flags, are shared with filteredColors.
     */
    private ArrayList<HMHairColorData> allColors;

    private HairColorRowAdapter menuAdapter;
    private HairColorAdapter colorAdapter;

    private long lastClickTime = 0;
    private int currentTab = 0;
    
    /**
     * Static so setMatrices can store them before an instance exists; initViews reads them once,
     * and they are shared by every instance.
     */
    private static Matrix hueMatrix;
    private static Matrix saturationMatrix;
    private static Matrix brightnessMatrix;

    /**
     * The single list both adapters are built on; it is cleared and refilled in place, so the
     * adapters keep the same reference and only need notifyDataSetChanged.
     */
    private ArrayList<HMHairColorData> filteredColors = new ArrayList<HMHairColorData>();

    /**
     * Registers with EventBus only when JKDebug.CheckStatus returns true; without that
     * registration, onEvent is not delivered through EventBus.
     */
    @Override protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        if (JKDebug.CheckStatus(this))
            EventBus.getDefault().register(this);
    }

    @Override public void finish() 
    {
        super.Finish();
    }

    /**
     * Frees the picture's bitmaps before unregistering and passing on to the base class.
     */
    @Override public void onDestroy() 
    {
        mainPicture.releaseBitmaps();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Clears every bSelect flag and then sets the one at event.nIndex, so exactly one row stays
     * marked. nIndex is used as a position in filteredColors, which holds only the current brand's
     * rows: nIndex 2 marks the third colour shown, redraws the strip and applies that row's H, S
     * and B.
     */
    public void onEvent(HMHairColorEvent event)
    {
        for(int index = 0; index < filteredColors.size(); index++)
        {
            if(filteredColors.get(index).bSelect)
                filteredColors.get(index).bSelect = false;
        }

        filteredColors.get(event.nIndex).bSelect = true;

        colorAdapter.notifyDataSetChanged();
        mainPicture.applyColor(filteredColors.get(event.nIndex).getH(), filteredColors.get(event.nIndex).getS(), filteredColors.get(event.nIndex).getB());
    }

    /**
     * Runs once the views are bound; the database is opened, read in full through a DAO session
     * and closed before sorting, so later work uses only the loaded rows.
     */
    @AfterViews
    void initViews()
    {
        SQLiteDatabase db = new DyeColorDatabase(this, null).getWritableDatabase();

        HMHairDaoMaster daoMaster = new HMHairDaoMaster(db);

        allColors = (ArrayList<HMHairColorData>) daoMaster.newSession().getHairColorDataDao().loadAll();
        db.close();

        // Orders rows by getB() ascending through compareTo; nullsFirst puts null elements ahead
        // of the rest, and the sorted copy replaces allColors.
        allColors = (ArrayList<HMHairColorData>) Ordering.from(new Comparator<HMHairColorData>() {
            @Override public int compare(HMHairColorData lhs, HMHairColorData rhs) {
                return lhs.getB().compareTo(rhs.getB());
            }
        }).nullsFirst().sortedCopy(allColors);

        // Both adapters are built on filteredColors, so later in-place refills reach them without
        // creating new adapters.
        menuAdapter = new HairColorRowAdapter(this, filteredColors);
        colorAdapter = new HairColorAdapter(filteredColors);

        // Two rows laid out horizontally: colours fill column by column and the strip scrolls
        // sideways.
        hairColorList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        hairColorList.getRecyclerView().setHasFixedSize(true);
        hairColorList.setAdapter(colorAdapter);

        // Paths starting with "/" are files on the device, the others are assets
        if(hairPath.startsWith("/"))
            mainPicture.loadImages(JKPicture.LoadBitmap(hairPath), JKPicture.LoadBitmap(modelPath), hueMatrix, saturationMatrix, brightnessMatrix);
        else
            mainPicture.loadImages(JKPicture.LoadAssetsBitmap(hairPath), JKPicture.LoadAssetsBitmap(modelPath), hueMatrix, saturationMatrix, brightnessMatrix);

        // Opens the first brand group on start, which also selects and applies its first colour.
        onOulaiyaClicked();
    }
    @Click(R.id.vlOulaiya)
    void onOulaiyaClicked()
    {
        selectBrand(0);
    }

    @Click(R.id.vlWeina)
    void onWeinaClicked()
    {
        selectBrand(1);
    }
    
    @Click(R.id.vlqueping)
    void onQuepingClicked()
    {
        selectBrand(2);
    }
    
    @Click(R.id.vlHuancai)
    void onHuancaiClicked()
    {
        selectBrand(3);
    }
    
    @Click(R.id.vlYecai)
    void onYecaiClicked()
    {
        selectBrand(4);
    }
    
    @Click(R.id.jkivBack)
    void onBackClicked()
    {
        finish();
    }

    @Click(R.id.tvSaveShare)
    void onSaveShareClicked()
    {
        // Item 0 shares and item 1 saves; any other index falls through the switch and does
        // nothing.
        DialogUtils.showListDialogNoTitle(this, new String[]{"QQ、微信分享", "保存到手机"}, new DialogInterface.OnClickListener() 
            {
                @Override public void onClick(DialogInterface dialog, int which)
                {
                    switch (which)
                    {
                        case 0:
                            // The capture is written to one fixed cache path, so each share
                            // overwrites the previous image; the share dialog gets that path and
                            // the same text as both title and message.
                            Bitmap bitmap = mainPicture.captureBitmap();
                            String savePath = JKFile.GetPublicCachePath() + "/APK/HairdyeShare/HairdyeShare.png";
                            JKFile.WriteFile(savePath, JKConvert.toByteArray(bitmap, -1));

                            Intent intent = new Intent(HMHairdye4Activity.this, HMShareDialog_.class);
                            intent.putExtra("Path", savePath);
                            intent.putExtra("Title", "这个发型还不错吧!\n来自:#" + JKSystem.GetApplicationName() + "#");
                            intent.putExtra("Message", "这个发型还不错吧!\n来自:#" + JKSystem.GetApplicationName() + "#");
                            StartActivity(intent, R.anim.null_enter_200, R.anim.null_exit_200);

                            mainPicture.postInvalidate();
                            break;
                        case 1:
                            // Saving goes ahead only when an SD card is reported available;
                            // otherwise a toast says it cannot save.
                            if (JKFile.IsSDCardAvailable())
                            {
                                new BackgroundWorker().execute(new WorkCallback() {
                                    @Override public void runInBackground() 
                                    {
                                        Bitmap bitmap = JKPicture.GetScreenBitmap(mainPicture);
                                        mainPicture.postInvalidate();

                                        // A random 32-character name gives each save its own file
                                        // in the folder that the finishing toast reports.
                                        String path = JKFile.GetCurrentPath() + "/酷剪/" + RandomString.generate(32) + ".png";
                                        JKFile.WriteFile(path, JKConvert.toByteArray(bitmap, -1));
                                        // Adds the new file to the gallery so it can be found
                                        // outside the app.
                                        JKPicture.AddToGallery(path);
                                    }

                                    @Override public void onFinished() 
                                    {
                                        ToastUtils.showToast("图片已成功保存至:" + JKFile.GetCurrentPath() + "/酷剪", 1);
                                    }
                                });
                            } else {
                                ToastUtils.showToast("该设备无SD卡,无法保存", 1);
                            }
                            break;
                    }
                }
            });
    }

    /**
     * Stores the matrices for the next initViews; a value set after the views are bound does not
     * reach the current picture, because loadImages receives the matrices only once.
     */
    public static void setMatrices(Matrix hue, Matrix saturation, Matrix brightness)
    {
        hueMatrix = hue;
        saturationMatrix = saturation;
        brightnessMatrix = brightness;
    }
    /**
     * Only the confirm button acts, restoring the original picture through refresh; the cancel
     * label is passed without a listener.
     */
    @Click(R.id.jkivReset)
    void onResetClicked()
    {
        DialogUtils.showConfirmCancelNoTitle(this, "你想恢复到原图吗?", "确定", new DialogInterface.OnClickListener()
            {
                @Override public void onClick(DialogInterface dialog, int which)
                {
                    mainPicture.refresh();
                }
            }, "取消");
    }

    // While the compare button is held down the picture is shown without the dye
    @Touch(R.id.jkivCompare)
    void onMainPicTouch(MotionEvent event)
    {
        // ACTION_DOWN shows the undyed picture. ACTION_UP and ACTION_CANCEL both restore the dyed
        // one, so a touch that is cancelled still brings it back. Other actions, such as moves,
        // change nothing.
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                mainPicture.setShowProcessed(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mainPicture.setShowProcessed(true);
                break;
        }
    }
    
    /**
     * Tapping the picture deselects every brand tab and hides the colour strip, keeping its space;
     * the applied colour and filteredColors stay as they are.
     */
    @Click(R.id.hmivMainPic)
    void hideColorList()
    {
        oulaiyaLayout.setSelected(false);
        weinaLayout.setSelected(false);
        quepingLayout.setSelected(false);
        huancaiLayout.setSelected(false);
        yecaiLayout.setSelected(false);
        hairColorList.setVisibility(View.INVISIBLE);
    }

    /**
     * Each of the five branches follows the same steps for its own brand string. It marks only its
     * own tab, refills filteredColors with the rows whose brand matches, clears every bSelect
     * flag, then selects and applies the first row, redraws and scrolls back to the start. The
     * strip is shown first, so it comes back after hideColorList. An index outside 0 to 4 only
     * shows the strip. get(0) requires at least one row for the chosen brand.
     */
    private void selectBrand(int index)
    {
        hairColorList.setVisibility(View.VISIBLE);
        
        switch (index)
        {
            case 0:
                oulaiyaLayout.setSelected(true);
                weinaLayout.setSelected(false);
                quepingLayout.setSelected(false);
                huancaiLayout.setSelected(false);
                yecaiLayout.setSelected(false);

                // Cleared in place rather than replaced, so both adapters still point at this
                // list.
                filteredColors.clear();
                for(int i = 0; i < allColors.size(); i++)
                {
                    if(allColors.get(i).getBrand().equals("欧莱雅"))
                        filteredColors.add(allColors.get(i));
                }

                // Clears flags left from an earlier visit to this brand, since the same row
                // objects come back each time.
                for(int i = 0; i < filteredColors.size(); i++)
                {
                    filteredColors.get(i).bSelect = false;
                }

                // The first row is applied at once, so switching brand also recolours the picture.
                filteredColors.get(0).bSelect = true;
                mainPicture.applyColor(filteredColors.get(0).getH(), filteredColors.get(0).getS(), filteredColors.get(0).getB());

                colorAdapter.notifyDataSetChanged();
                // Scrolls back to the start so the newly marked first colour is in view.
                hairColorList.getRecyclerView().getLayoutManager().scrollToPosition(0);

                break;
            case 1:
                oulaiyaLayout.setSelected(false);
                weinaLayout.setSelected(true);
                quepingLayout.setSelected(false);
                huancaiLayout.setSelected(false);
                yecaiLayout.setSelected(false);

                // Same steps as the first branch, matching on this branch's brand string.
                filteredColors.clear();
                for(int i = 0; i < allColors.size(); i++)
                {
                    if(allColors.get(i).getBrand().equals("威娜"))
                        filteredColors.add(allColors.get(i));
                }

                for(int i = 0; i < filteredColors.size(); i++)
                {
                    filteredColors.get(i).bSelect = false;
                }

                filteredColors.get(0).bSelect = true;
                mainPicture.applyColor(filteredColors.get(0).getH(), filteredColors.get(0).getS(), filteredColors.get(0).getB());

                colorAdapter.notifyDataSetChanged();
                hairColorList.getRecyclerView().getLayoutManager().scrollToPosition(0);
                
                break;
            case 2:
                oulaiyaLayout.setSelected(false);
                weinaLayout.setSelected(false);
                quepingLayout.setSelected(true);
                huancaiLayout.setSelected(false);
                yecaiLayout.setSelected(false);
                
                // Same refill as the first branch, with this branch's brand string.
                filteredColors.clear();
                for(int i = 0; i < allColors.size(); i++)
                {
                    if(allColors.get(i).getBrand().equals("雀屏"))
                        filteredColors.add(allColors.get(i));
                }
                
                for(int i = 0; i < filteredColors.size(); i++)
                {
                    filteredColors.get(i).bSelect = false;
                }
                
                filteredColors.get(0).bSelect = true;
                mainPicture.applyColor(filteredColors.get(0).getH(), filteredColors.get(0).getS(), filteredColors.get(0).getB());
                
                colorAdapter.notifyDataSetChanged();
                hairColorList.getRecyclerView().getLayoutManager().scrollToPosition(0);
                
                break;
            case 3:
                oulaiyaLayout.setSelected(false);
                weinaLayout.setSelected(false);
                quepingLayout.setSelected(false);
                huancaiLayout.setSelected(true);
                yecaiLayout.setSelected(false);
                
                filteredColors.clear();
                for(int i = 0; i < allColors.size(); i++)
                {
                    if(allColors.get(i).getBrand().equals("唤采"))
                        filteredColors.add(allColors.get(i));
                }
                
                for(int i = 0; i < filteredColors.size(); i++)
                {
                    filteredColors.get(i).bSelect = false;
                }
                
                filteredColors.get(0).bSelect = true;
                mainPicture.applyColor(filteredColors.get(0).getH(), filteredColors.get(0).getS(), filteredColors.get(0).getB());
                
                colorAdapter.notifyDataSetChanged();
                hairColorList.getRecyclerView().getLayoutManager().scrollToPosition(0);
                
                break;
            case 4:
                oulaiyaLayout.setSelected(false);
                weinaLayout.setSelected(false);
                quepingLayout.setSelected(false);
                huancaiLayout.setSelected(false);
                yecaiLayout.setSelected(true);
                
                filteredColors.clear();
                for(int i = 0; i < allColors.size(); i++)
                {
                    if(allColors.get(i).getBrand().equals("夜采"))
                        filteredColors.add(allColors.get(i));
                }
                
                for(int i = 0; i < filteredColors.size(); i++)
                {
                    filteredColors.get(i).bSelect = false;
                }
                
                filteredColors.get(0).bSelect = true;
                mainPicture.applyColor(filteredColors.get(0).getH(), filteredColors.get(0).getS(), filteredColors.get(0).getB());
                
                colorAdapter.notifyDataSetChanged();
                hairColorList.getRecyclerView().getLayoutManager().scrollToPosition(0);
                
                break;
        }
    }
}
