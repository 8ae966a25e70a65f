/*
 * Hosts a hair-dye editor: it loads a hair image and a model image into an HMImageView3, then lets
 * the user pick preset dye colors, set stroke width and blending, erase, compare and reset, and
 * share or save the result. Taps on tabs, color groups and swatches all pass through selectTab,
 * selectColorGroup and selectColorItem, which keep the selected highlight in step with what the
 * picture view is told. The view state set in setupViews depends on call order, because choosing a
 * group always applies that group's first swatch. colorGroup is shared state that applyColorItem
 * reads to index the preset tables.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.algorithm.RandomString;
import com.dalbeto.async.BackgroundWorker;
import com.dalbeto.async.WorkCallback;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMImageView3;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SeekBarProgressChange;
import org.androidannotations.annotations.SeekBarTouchStop;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_hairdye3activity)
public class HMHairdye3Activity extends HMBaseActivity {
    /**
     * The status check has an empty body, so its result changes nothing here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this)){

        }
    }

    /**
     * Sends every finish, including the back button's, through the base class's Finish.
     */
    @Override
    public void finish() {
        super.Finish();
    }

    /**
     * Frees the picture view's bitmaps before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        mainPicView.releaseBitmaps();
        super.onDestroy();
    }

    /**
     * Runs once the injected views exist, so every view field used below is already bound.
     */
    @AfterViews
    void setupViews() {
        // A hairPath that begins with "/" is read as a file-system path, and anything else as an
        // asset path. modelPath is always loaded the same way as hairPath, so both extras must be
        // of the same kind.
        if (hairPath.startsWith("/")) {
            mainPicView.loadImages(JKPicture.LoadBitmap(hairPath), JKPicture.LoadBitmap(modelPath));
        } else {
            mainPicView.loadImages(JKPicture.LoadAssetsBitmap(hairPath), JKPicture.LoadAssetsBitmap(modelPath));
        }
        // Gives the initial values: blend percent 60, and stroke width 40 + 10 = 50 with the
        // paint-width bar at 40.
        onSaturationChanged(60);
        onAlphaChanged(40);
        colorParent1.setImageSource("Hairdye/Color/color_1.png");
        colorParent2.setImageSource("Hairdye/Color/color_2.png");
        colorParent3.setImageSource("Hairdye/Color/color_3.png");
        colorParent4.setImageSource("Hairdye/Color/color_4.png");
        colorParent5.setImageSource("Hairdye/Color/color_5.png");
        colorParent6.setImageSource("Hairdye/Color/color_6.png");

        // selectColorGroup(6) already applies swatch 1, and the next call replaces it with swatch
        // 5 (index 4). That sets hue 39, saturation 21 and brightness 23, and also moves the
        // saturation bar to 21.
        selectColorGroup(6);
        selectColorItem(5);
        // Opens the color tab last, so the draw and erase modes are reset after the images and
        // color are in place.
        onColorTabClick();
    }

    /**
     * Group thumbnails. Their images are set once in setupViews and never change.
     */
    @ViewById(R.id.jkivColorParent1)
    JKImageView colorParent1;
    @ViewById(R.id.jkivColorParent2)
    JKImageView colorParent2;
    @ViewById(R.id.jkivColorParent3)
    JKImageView colorParent3;
    @ViewById(R.id.jkivColorParent4)
    JKImageView colorParent4;
    @ViewById(R.id.jkivColorParent5)
    JKImageView colorParent5;
    @ViewById(R.id.jkivColorParent6)
    JKImageView colorParent6;

    /**
     * Swatch thumbnails. selectColorGroup reloads their images for each group.
     */
    @ViewById(R.id.jkivColorItem1)
    JKImageView colorItem1;
    @ViewById(R.id.jkivColorItem2)
    JKImageView colorItem2;
    @ViewById(R.id.jkivColorItem3)
    JKImageView colorItem3;
    @ViewById(R.id.jkivColorItem4)
    JKImageView colorItem4;
    @ViewById(R.id.jkivColorItem5)
    JKImageView colorItem5;
    @ViewById(R.id.jkivColorItem6)
    JKImageView colorItem6;

    @ViewById(R.id.jkivBack)
    JKImageView backButton;

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @ViewById(R.id.jkivReset)
    JKImageView resetButton;

    @ViewById(R.id.jkivCompare)
    JKImageView compareButton;

    @ViewById(R.id.hmivMainPic)
    HMImageView3 mainPicView;

    @ViewById(R.id.jkvsBottomBar)
    JKViewSwitcher bottomBarSwitcher;

    @ViewById(R.id.tvSaveShare)
    TextView saveShareText;

    @ViewById(R.id.sbAlpha)
    SeekBar alphaSeekBar;

    @ViewById(R.id.sbSaturation)
    SeekBar saturationSeekBar;

    @ViewById(R.id.sbPaintWidth)
    SeekBar paintWidthSeekBar;

    /**
     * Asks for confirmation first. Only the confirm button restores the original picture, and
     * cancel leaves the edits untouched.
     */
    @Click(R.id.jkivReset)
    void onResetClick() {
        DialogUtils.showConfirmCancelNoTitle(this, "你想恢复到原图吗?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mainPicView.restoreWork();
            }
        }, "取消");
    }

    // While pressed, the result is hidden so the original picture can be compared
    @Touch({R.id.jkivCompare})
    void onCompareTouch(MotionEvent event) {
        // ACTION_CANCEL also shows the result again, so the result stays visible if the system
        // takes the gesture away before ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mainPicView.setShowResult(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mainPicView.setShowResult(true);
                break;
        }
    }

    /**
     * Image paths passed in by the starting intent. setupViews reads hairPath to decide how both
     * paths are loaded.
     */
    @Extra("ModelPath")
    String modelPath;
    @Extra("HairPath")
    String hairPath;

    @Click(R.id.tvSaveShare)
    void onShareClick() {
        // Choice 0 shares through the share dialog and choice 1 saves to storage. The dialog's
        // `which` is the list position.
        DialogUtils.showListDialogNoTitle(this, new String[]{"QQ、微信分享", "保存到手机"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: {
                        // Writes to one fixed file in the public cache. Each share overwrites the
                        // previous image, and the dialog receives only the path.
                        Bitmap result = mainPicView.captureBitmap();
                        String imagePath = JKFile.GetPublicCachePath() + "/APK/HairdyeShare/HairdyeShare.png";
                        JKFile.WriteFile(imagePath, JKConvert.toByteArray(result, -1));
                        Intent intent = new Intent(HMHairdye3Activity.this, HMShareDialog_.class);
                        intent.putExtra("Path", imagePath);
                        intent.putExtra("Title", "这个发型还不错吧!\n来自:#" + JKSystem.GetApplicationName() + "#");
                        intent.putExtra("Message", "这个发型还不错吧!\n来自:#" + JKSystem.GetApplicationName() + "#");
                        StartActivity(intent, R.anim.null_enter_200, R.anim.null_exit_200);
                        // Asks the view to redraw after the capture.
                        mainPicView.postInvalidate();
                    }
                    break;
                    case 1:
                        // Without available storage, only the toast is shown and nothing is
                        // written.
                        if (JKFile.IsSDCardAvailable()) {
                            BackgroundWorker worker = new BackgroundWorker();
                            worker.execute(new WorkCallback() {
                                @Override
                                public void runInBackground() {
                                    // The grab, encoding and file write run in runInBackground,
                                    // and the toast waits for onFinished.
                                    Bitmap result = JKPicture.GetScreenBitmap(mainPicView);
                                    mainPicView.postInvalidate();

                                    // A random 32-character name gives each saved image its own
                                    // file instead of overwriting the last one.
                                    String path = JKFile.GetCurrentPath() + "/酷剪/" + RandomString.generate(32) + ".png";
                                    JKFile.WriteFile(path, JKConvert.toByteArray(result, -1));
                                    // Adds the new file to the gallery so it appears there as well
                                    // as in the folder.
                                    JKPicture.AddToGallery(path);
                                }

                                @Override
                                public void onFinished() {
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

    @ViewById(R.id.vlMove)
    LinearLayout moveLayout;
    @ViewById(R.id.vlColor)
    LinearLayout colorLayout;
    @ViewById(R.id.vlStrength)
    LinearLayout strengthLayout;
    @ViewById(R.id.vlEraser)
    LinearLayout eraserLayout;
    @ViewById(R.id.vlAdd)
    LinearLayout addLayout;

    @Click(R.id.vlMove)
    void onMoveTabClick() {
        selectTab(0);
    }

    @Click(R.id.vlColor)
    void onColorTabClick() {
        selectTab(1);
    }

    @Click(R.id.vlStrength)
    void onStrengthTabClick() {
        selectTab(2);
    }

    @Click(R.id.vlEraser)
    void onEraserTabClick() {
        selectTab(3);
    }

    @Click(R.id.vlAdd)
    void onAddTabClick() {
        selectTab(4);
    }

    /**
     * Tapping the bottom bar itself always goes back to its first child.
     */
    @Click(R.id.jkvsBottomBar)
    void onBottomBarClick() {
        bottomBarSwitcher.setDisplayedChild(0);
    }

    /**
     * Stroke width is progress + 10, so a progress of 40 gives 50 and 0 gives 10. Mirroring the
     * value onto the paint-width bar notifies that bar's listener when the value changes, so
     * onPaintWidthChanged can run too.
     */
    @SeekBarProgressChange(R.id.sbAlpha)
    void onAlphaChanged(int percent) {
        mainPicView.setStrokeWidth((int) (percent / 100.0f * 100f + 10));
        paintWidthSeekBar.setProgress(percent);
    }

    /**
     * Passes the saturation bar's progress straight to the view as its alpha percent.
     */
    @SeekBarProgressChange(R.id.sbSaturation)
    void onSaturationChanged(int percent) {
        mainPicView.setAlphaPercent(percent);
    }

    /**
     * Time of the last applyColorValue call from onPaintWidthChanged, in milliseconds. It starts
     * at 0, so the first change always passes the throttle.
     */
    private long lastUpdateTime = 0;
    /**
     * Minimum gap between applyColorValue calls while the paint-width bar is dragged.
     */
    private final int throttleMillis = 400;
    private Matrix matrix = new Matrix();

    /**
     * Blur is updated on every change, but the color value only when more than 400 ms have passed.
     * For example, with the last call at 1000, a change at 1200 is skipped (1200 is not greater
     * than 1400) and a change at 1401 is applied.
     */
    @SeekBarProgressChange(R.id.sbPaintWidth)
    void onPaintWidthChanged(int percent) {
        long now = System.currentTimeMillis();
        if (now > lastUpdateTime + throttleMillis) {
            lastUpdateTime = now;
            mainPicView.applyColorValue(percent / 100.0f * 100);
        }
        mainPicView.setBlurLevel(percent);
    }

    /**
     * Applies the bar's final position when the drag ends, so a last move dropped by the throttle
     * still reaches the view.
     */
    @SeekBarTouchStop(R.id.sbPaintWidth)
    void onPaintWidthStop(SeekBar seekBar) {
        float percent = seekBar.getProgress() / 100.0f;
        mainPicView.applyColorValue(percent * 100);
    }

    /**
     * Containers that take the group taps. Their selected state marks the active group.
     */
    @ViewById(R.id.vrColorParent1)
    RelativeLayout colorParentLayout1;
    @ViewById(R.id.vrColorParent2)
    RelativeLayout colorParentLayout2;
    @ViewById(R.id.vrColorParent3)
    RelativeLayout colorParentLayout3;
    @ViewById(R.id.vrColorParent4)
    RelativeLayout colorParentLayout4;
    @ViewById(R.id.vrColorParent5)
    RelativeLayout colorParentLayout5;
    @ViewById(R.id.vrColorParent6)
    RelativeLayout colorParentLayout6;

    /**
     * Containers that take the swatch taps. selectColorGroup hides the last three of them for
     * group 1.
     */
    @ViewById(R.id.vrColorItem1)
    RelativeLayout colorItemLayout1;
    @ViewById(R.id.vrColorItem2)
    RelativeLayout colorItemLayout2;
    @ViewById(R.id.vrColorItem3)
    RelativeLayout colorItemLayout3;
    @ViewById(R.id.vrColorItem4)
    RelativeLayout colorItemLayout4;
    @ViewById(R.id.vrColorItem5)
    RelativeLayout colorItemLayout5;
    @ViewById(R.id.vrColorItem6)
    RelativeLayout colorItemLayout6;

    @Click(R.id.vrColorParent1)
    void onColorGroup1Click() {
        selectColorGroup(1);
    }

    @Click(R.id.vrColorParent2)
    void onColorGroup2Click() {
        selectColorGroup(2);
    }

    @Click(R.id.vrColorParent3)
    void onColorGroup3Click() {
        selectColorGroup(3);
    }

    @Click(R.id.vrColorParent4)
    void onColorGroup4Click() {
        selectColorGroup(4);
    }

    @Click(R.id.vrColorParent5)
    void onColorGroup5Click() {
        selectColorGroup(5);
    }

    @Click(R.id.vrColorParent6)
    void onColorGroup6Click() {
        selectColorGroup(6);
    }

    @Click(R.id.vrColorItem1)
    void onColorItem1Click() {
        selectColorItem(1);
    }

    @Click(R.id.vrColorItem2)
    void onColorItem2Click() {
        selectColorItem(2);
    }

    @Click(R.id.vrColorItem3)
    void onColorItem3Click() {
        selectColorItem(3);
    }

    @Click(R.id.vrColorItem4)
    void onColorItem4Click() {
        selectColorItem(4);
    }

    @Click(R.id.vrColorItem5)
    void onColorItem5Click() {
        selectColorItem(5);
    }

    @Click(R.id.vrColorItem6)
    void onColorItem6Click() {
        selectColorItem(6);
    }

    /**
     * Swatch labels. selectColorGroup rewrites them for each group, except labels 4 to 6 under
     * group 1, which are hidden instead.
     */
    @ViewById(R.id.tvItem1)
    TextView item1Text;
    @ViewById(R.id.tvItem2)
    TextView item2Text;
    @ViewById(R.id.tvItem3)
    TextView item3Text;
    @ViewById(R.id.tvItem4)
    TextView item4Text;
    @ViewById(R.id.tvItem5)
    TextView item5Text;
    @ViewById(R.id.tvItem6)
    TextView item6Text;

    /**
     * Erase mode and draw mode 0 are cleared first, so each tab starts from the same base state.
     * Only tab 0 turns on draw mode 1, and only tab 3 turns on erase mode.
     */
    private void selectTab(int index) {
        mainPicView.setEraseMode(false);
        mainPicView.setDrawMode(0);
        switch (index) {
            case 0:
                moveLayout.setSelected(true);
                colorLayout.setSelected(false);
                strengthLayout.setSelected(false);
                eraserLayout.setSelected(false);
                addLayout.setSelected(false);
                // The move tab and the eraser tab both show the bar's first child.
                bottomBarSwitcher.setDisplayedChild(0);
                mainPicView.setDrawMode(1);
                break;
            case 1:
                moveLayout.setSelected(false);
                colorLayout.setSelected(true);
                strengthLayout.setSelected(false);
                eraserLayout.setSelected(false);
                addLayout.setSelected(false);
                bottomBarSwitcher.setDisplayedChild(1);
                break;
            case 2:
                moveLayout.setSelected(false);
                colorLayout.setSelected(false);
                strengthLayout.setSelected(true);
                eraserLayout.setSelected(false);
                addLayout.setSelected(false);
                bottomBarSwitcher.setDisplayedChild(2);
                break;
            case 3:
                moveLayout.setSelected(false);
                colorLayout.setSelected(false);
                strengthLayout.setSelected(false);
                eraserLayout.setSelected(true);
                addLayout.setSelected(false);
                mainPicView.setEraseMode(true);
                bottomBarSwitcher.setDisplayedChild(0);
                break;
            // Tab 4 changes neither the highlight nor the bottom bar. It only asks, and on confirm
            // the strokes are committed so a further dye can be added.
            case 4:
                DialogUtils.showConfirmCancel(this, "添加挑染", "*您要添加另一种染色，请按“确定”\n*您想继续用原有染色，请按“取消”", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showToast("添加挑染成功!", 1);
                        mainPicView.applyStrokes();
                    }
                }, "取消");
                break;
        }
    }

    /**
     * presetHues, presetSaturations and presetBrightnesses are parallel tables indexed as [group -
     * 1][swatch index]. The three tables must keep the same shape, and row 0 has three entries
     * where the other rows have six.
     */
    private final int[][] presetHues = new int[][]{
            {234, 78, 233}, // 蓝黑色 绿色 蓝色
            {10, 25, 28, 27, 29, 41}, // 深棕色 摩卡色 巧克力 金栗色 鹿棕色 浅梨色
            {344, 343, 305, 338, 340, 285},  // 葡萄紫 暗紫色 紫罗兰 紫褐色 紫红色 玫瑰紫
            {0, 6, 12, 0, 13, 0},  // 暗红色 深酒红 酒红 山楂红 玫瑰红 艳红
            {7, 18, 16, 28, 22, 17},  // 栗子金 深铜金 金红色 金栗色 金铜色 珊瑚金
            {51, 25, 47, 41, 39, 43}// 深亚麻 芥末色 中亚麻 浅亚麻 香槟色 轻亚麻
    };
    private final int[][] presetSaturations = new int[][]{
            {70, 76, 85},// 蓝黑色 绿色 蓝色
            {45, 40, 32, 42, 35, 27}, // 深棕色 摩卡色 巧克力 金栗色 鹿棕色 浅梨色
            {39, 38, 81, 29, 99, 93},// 葡萄紫 暗紫色 紫罗兰 紫褐色 紫红色 玫瑰紫
            {95, 40, 49, 53, 65, 89},// 暗红色 深酒红 酒红 山楂红 玫瑰红 艳红
            {40, 64, 48, 48, 42, 95},// 栗子金 深铜金 金红色 金栗色 金铜色 珊瑚金
            {53, 37, 22, 27, 21, 14} // 深亚麻 芥末色 中亚麻 浅亚麻 香槟色 轻亚麻
    };
    private final int[][] presetBrightnesses = new int[][]{
            {-88, -74, -54}, // 蓝黑色 绿色 蓝色
            {-82, -65, -56, -60, -40, -5}, // 深棕色 摩卡色 巧克力 金栗色 鹿棕色 浅梨色
            {-78, -64, -76, -62, -36, -60},// 葡萄紫 暗紫色 紫罗兰 紫褐色 紫红色 玫瑰紫
            {-64, -44, -54, -44, -35, -46},// 暗红色 深酒红 酒红 山楂红 玫瑰红 艳红
            {53, 35, 22, 27, 21, 14}, // 栗子金 深铜金 金红色 金栗色 金铜色 珊瑚金
            {-76, -46, -22, -5, 23, 17}// 深亚麻 芥末色 中亚麻 浅亚麻 香槟色 轻亚麻
    };
    /**
     * The active color group, counted from 1. It stays 0 until the first selectColorGroup call,
     * and applyColorItem must not run before that call because it reads row colorGroup - 1.
     */
    private int colorGroup = 0;

    /**
     * The group number is 1 to 6. The loop highlights only the container at position group - 1, so
     * any other number leaves every group unhighlighted.
     */
    private void selectColorGroup(int group) {
        colorGroup = group;
        ArrayList<View> colorParentLayouts = new ArrayList<>();
        colorParentLayouts.add(colorParentLayout1);
        colorParentLayouts.add(colorParentLayout2);
        colorParentLayouts.add(colorParentLayout3);
        colorParentLayouts.add(colorParentLayout4);
        colorParentLayouts.add(colorParentLayout5);
        colorParentLayouts.add(colorParentLayout6);

        for (int i = 0; i < colorParentLayouts.size(); i++) {
            if (i == group - 1) {
                ((RelativeLayout) colorParentLayouts.get(i)).setSelected(true);
            } else {
                ((RelativeLayout) colorParentLayouts.get(i)).setSelected(false);
            }
        }

        // Thumbnail assets follow the pattern color_<group>_<item>.png. For example, group 3 and
        // item 2 load "Hairdye/Color/color_3_2.png".
        colorItem1.setImageSource("Hairdye/Color/color_" + colorGroup + "_1.png");
        colorItem2.setImageSource("Hairdye/Color/color_" + colorGroup + "_2.png");
        colorItem3.setImageSource("Hairdye/Color/color_" + colorGroup + "_3.png");
        colorItem4.setImageSource("Hairdye/Color/color_" + colorGroup + "_4.png");
        colorItem5.setImageSource("Hairdye/Color/color_" + colorGroup + "_5.png");
        colorItem6.setImageSource("Hairdye/Color/color_" + colorGroup + "_6.png");

        switch (colorGroup) {
            case 1: {
                item1Text.setText("蓝黑色");
                item2Text.setText("绿色");
                item3Text.setText("蓝色");
                // Group 1 has only three presets, so swatches 4 to 6 are hidden. The other groups
                // show them again, because the views keep their visibility from earlier
                // selections.
                colorItemLayout4.setVisibility(View.INVISIBLE);
                colorItemLayout5.setVisibility(View.INVISIBLE);
                colorItemLayout6.setVisibility(View.INVISIBLE);
            }
            break;
            case 2: {
                item1Text.setText("深棕色");
                item2Text.setText("摩卡色");
                item3Text.setText("巧克力");
                item4Text.setText("金栗色");
                item5Text.setText("鹿棕色");
                item6Text.setText("浅梨色");
                colorItemLayout4.setVisibility(View.VISIBLE);
                colorItemLayout5.setVisibility(View.VISIBLE);
                colorItemLayout6.setVisibility(View.VISIBLE);
            }
            break;
            case 3: {
                item1Text.setText("葡萄紫");
                item2Text.setText("暗紫色");
                item3Text.setText("紫罗兰");
                item4Text.setText("紫褐色");
                item5Text.setText("紫红色");
                item6Text.setText("玫瑰紫");
                colorItemLayout4.setVisibility(View.VISIBLE);
                colorItemLayout5.setVisibility(View.VISIBLE);
                colorItemLayout6.setVisibility(View.VISIBLE);
            }
            break;
            case 4: {
                item1Text.setText("暗红色");
                item2Text.setText("深酒红");
                item3Text.setText("酒红");
                item4Text.setText("山楂红");
                item5Text.setText("玫瑰红");
                item6Text.setText("艳红");
                colorItemLayout4.setVisibility(View.VISIBLE);
                colorItemLayout5.setVisibility(View.VISIBLE);
                colorItemLayout6.setVisibility(View.VISIBLE);
            }
            break;
            case 5: {
                item1Text.setText("栗子金");
                item2Text.setText("深铜金");
                item3Text.setText("金红色");
                item4Text.setText("金栗色");
                item5Text.setText("金铜色");
                item6Text.setText("珊瑚金");
                colorItemLayout4.setVisibility(View.VISIBLE);
                colorItemLayout5.setVisibility(View.VISIBLE);
                colorItemLayout6.setVisibility(View.VISIBLE);
            }
            break;
            case 6: {
                item1Text.setText("深亚麻");
                item2Text.setText("芥末色");
                item3Text.setText("中亚麻");
                item4Text.setText("浅亚麻");
                item5Text.setText("香槟色");
                item6Text.setText("轻亚麻");
                colorItemLayout4.setVisibility(View.VISIBLE);
                colorItemLayout5.setVisibility(View.VISIBLE);
                colorItemLayout6.setVisibility(View.VISIBLE);
            }
            break;
        }

        // Switching group always applies that group's first swatch. This also keeps colorGroup and
        // the applied color in step.
        selectColorItem(1);
    }

    /**
     * The item is counted from 1, but applyColorItem receives the 0-based loop index. A value
     * outside 1 to 6 changes no highlight and applies no color.
     */
    private void selectColorItem(int item) {
        ArrayList<View> colorItemLayouts = new ArrayList<>();
        colorItemLayouts.add(colorItemLayout1);
        colorItemLayouts.add(colorItemLayout2);
        colorItemLayouts.add(colorItemLayout3);
        colorItemLayouts.add(colorItemLayout4);
        colorItemLayouts.add(colorItemLayout5);
        colorItemLayouts.add(colorItemLayout6);

        for (int i = 0; i < colorItemLayouts.size(); i++) {
            if (i == item - 1) {
                ((RelativeLayout) colorItemLayouts.get(i)).setSelected(true);
                applyColorItem(i);
            } else {
                ((RelativeLayout) colorItemLayouts.get(i)).setSelected(false);
            }
        }
    }

    /**
     * Reads one preset column and sends it to the view. For example, group 2 and index 1 give hue
     * 25, saturation 40 and brightness -65.
     */
    private void applyColorItem(int item) {
        float h = (float) presetHues[colorGroup - 1][item];
        float s = (float) presetSaturations[colorGroup - 1][item];
        float l = (float) presetBrightnesses[colorGroup - 1][item];
        // The saturation bar follows the preset. Setting its progress notifies its listener when
        // the value changes, which then updates the view's alpha percent.
        saturationSeekBar.setProgress((int) s);
        mainPicView.applyColor(h, s, l);
    }
}
