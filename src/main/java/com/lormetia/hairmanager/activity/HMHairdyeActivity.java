/*
 * Runs the hair-dye screen: it loads a photo into an HMImageView, lets the user pick one of six
 * colour groups and a shade inside it, and drives the view's stroke width, alpha, blur, eraser and
 * tool mode from tabs and three seek bars. A shade choice flows from f to g to e, which reads the
 * three per-group tables and passes hue, saturation and brightness to the view. selectedGroup is
 * the state shared by these methods, so f must run before g. Tab clicks go through d, which resets
 * the view's tools before applying one. Results leave through a share dialog activity or a
 * background save to storage.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.lormetia.hairmanager.control.HMImageView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SeekBarProgressChange;
import org.androidannotations.annotations.SeekBarTouchStop;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_hairdyeactivity)
public class HMHairdyeActivity extends HMBaseActivity
{
    //变量区
    private long lastSeekTime = 0;//最后进度改变时间
    /**
     * One-based colour group, set by f and read by e as selectedGroup-1; the starting 0 is not a
     * valid group, so e must not run before f has been called.
     */
    private int selectedGroup = 0;//当前选择颜色组
    /**
     * Rows are colour groups 1–6 and columns are shades within a group, indexed by e. Group 1 has
     * three shades and the others six, matching f hiding items 4–6 for group 1. The saturation and
     * brightness tables have the same shape, so one row and column give a shade's three values.
     */
    private final int[][] hueTable = new int[][]{{234,78,233},{10,25,28,27,29,41},{344,343,305,338,340,285},{0,6,12,0,13,0},{7,18,16,28,22,17},{51,25,47,41,39,43}};//颜色表格
    /**
     * Saturation values also become the saturation seek bar's progress in e, e.g. group 6 shade 5
     * gives 21.
     */
    private final int[][] saturationTable = new int[][]{{70,76,85},{45,40,32,42,35,27},{39,38,81,29,99,93},{95,40,49,53,65,89},{40,64,48,48,42,95},{53,37,22,27,21,14}};//颜色表格
    private final int[][] brightnessTable = new int[][]{{-88,-74,-54},{-82,-65,-56,-60,-40,-5},{-78,-64,-76,-62,-36,-60},{-64,-44,-54,-44,-35,-46},{53,35,22,27,21,14},{-76,-46,-22,-5,23,17}};//颜色表格
    /**
     * Minimum gap between updateColor calls while the paint-width bar is dragged.
     */
    private final int throttleIntervalMs = 400;

    //控件区
    @ViewById(R.id.jkivColorParent4)JKImageView colorParentImage4;
    @ViewById(R.id.jkivColorParent5)JKImageView colorParentImage5;
    @ViewById(R.id.jkivColorParent6)JKImageView colorParentImage6;
    @ViewById(R.id.jkivColorItem1)JKImageView colorItemImage1;
    @ViewById(R.id.jkivColorItem2)JKImageView colorItemImage2;
    @ViewById(R.id.jkivColorItem3)JKImageView colorItemImage3;
    @ViewById(R.id.jkivColorItem4)JKImageView colorItemImage4;
    @ViewById(R.id.jkivColorItem5)JKImageView colorItemImage5;
    @ViewById(R.id.jkivColorItem6)JKImageView colorItemImage6;

    @ViewById(R.id.jkivBack)JKImageView backImage;
    @ViewById(R.id.jkivReset)JKImageView resetImage;
    @ViewById(R.id.jkivCompare)JKImageView compareImage;
    @ViewById(R.id.hmivMainPic)HMImageView mainPicView;

    /**
     * d shows child 0 for tabs 0 and 3, child 1 for tab 1 and child 2 for tab 2;
     * onBottomBarBackClick returns to child 0.
     */
    @ViewById(R.id.jkvsBottomBar)JKViewSwitcher bottomBarSwitcher;

    @ViewById(R.id.tvSaveShare)TextView saveShareText;
    @ViewById(R.id.sbAlpha)SeekBar alphaSeekBar;
    @ViewById(R.id.sbSaturation)SeekBar saturationSeekBar;
    @ViewById(R.id.sbPaintWidth)SeekBar paintWidthSeekBar;

    @ViewById(R.id.vlMove)LinearLayout moveTabLayout;
    @ViewById(R.id.vlColor)LinearLayout colorTabLayout;
    @ViewById(R.id.vlStrength)LinearLayout strengthTabLayout;
    @ViewById(R.id.vlEraser)LinearLayout eraserTabLayout;
    @ViewById(R.id.vlAdd)LinearLayout addTabLayout;

    @ViewById(R.id.tvItem1)TextView itemText1;
    @ViewById(R.id.tvItem2)TextView itemText2;
    @ViewById(R.id.tvItem3)TextView itemText3;
    @ViewById(R.id.tvItem4)TextView itemText4;
    @ViewById(R.id.tvItem5)TextView itemText5;
    @ViewById(R.id.tvItem6)TextView itemText6;

    @ViewById(R.id.vrColorParent1)RelativeLayout colorParentLayout1;
    @ViewById(R.id.vrColorParent2)RelativeLayout colorParentLayout2;
    @ViewById(R.id.vrColorParent3)RelativeLayout colorParentLayout3;
    @ViewById(R.id.vrColorParent4)RelativeLayout colorParentLayout4;
    @ViewById(R.id.vrColorParent5)RelativeLayout colorParentLayout5;
    @ViewById(R.id.vrColorParent6)RelativeLayout colorParentLayout6;
    @ViewById(R.id.vrColorItem1)RelativeLayout colorItemLayout1;
    @ViewById(R.id.vrColorItem2)RelativeLayout colorItemLayout2;
    @ViewById(R.id.vrColorItem3)RelativeLayout colorItemLayout3;
    @ViewById(R.id.vrColorItem4)RelativeLayout colorItemLayout4;
    @ViewById(R.id.vrColorItem5)RelativeLayout colorItemLayout5;
    @ViewById(R.id.vrColorItem6)RelativeLayout colorItemLayout6;

    @ViewById(R.id.jkivColorParent1)JKImageView colorParentImage1;
    @ViewById(R.id.jkivColorParent2)JKImageView colorParentImage2;
    @ViewById(R.id.jkivColorParent3)JKImageView colorParentImage3;

    //公共函数区
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //检验开发环境
        if(!JKDebug.CheckStatus(this))
        {}
    }
    @Override
    public void finish(){

        // Sends the platform finish to the base class's own Finish method, so onBackClick's
        // finish() also ends up there.
        super.Finish();
    }
    @Override
    public void onDestroy(){

        // The picture view's resources are released before the base teardown runs.
        mainPicView.release();

        super.onDestroy();
    }

    //内部函数区
    @AfterViews
    void initialize(){

        // The "ImagePath" extra must be present; a leading slash marks a file-system path, and
        // anything else is loaded as an asset path.
        String path = getIntent().getStringExtra("ImagePath");
        if(path.startsWith("/")) {
            mainPicView.setBitmap(JKPicture.LoadBitmap(path));
        }else{
            mainPicView.setBitmap(JKPicture.LoadAssetsBitmap(path));
        }

        // Direct calls give the view a starting alpha of 60 and a stroke width of 50
        // (40/100*100+10). The second call also moves the paint-width bar to 40, and setProgress
        // notifies the bar's listener when the value changes, so this can run
        // onPaintWidthProgressChanged as well.
        onStrengthProgressChanged(60);
        onAlphaProgressChanged(40);

        //初始化颜色部分程序资源
        colorParentImage1.setImageSource("Hairdye/Color/color_1.png");
        colorParentImage2.setImageSource("Hairdye/Color/color_2.png");
        colorParentImage3.setImageSource("Hairdye/Color/color_3.png");
        colorParentImage4.setImageSource("Hairdye/Color/color_4.png");
        colorParentImage5.setImageSource("Hairdye/Color/color_5.png");
        colorParentImage6.setImageSource("Hairdye/Color/color_6.png");

        // f(6) selects group 6 and its first shade, then g(5) moves to the fifth shade, so the
        // screen opens with hue 39, saturation 21 and brightness 23 from row 5, column 4;
        // onColorTabClick then shows the colour panel.
        f(6);
        g(5);
        onColorTabClick();
    }

    @Click(R.id.vlMove)void onMoveTabClick(){

        d(0);
    }
    @Click(R.id.vlColor)void onColorTabClick(){
        d(1);
    }
    @Click(R.id.vlStrength)void onStrengthTabClick(){
        d(2);
    }
    @Click(R.id.vlEraser)void onEraserTabClick(){
        d(3);
    }
    @Click(R.id.vlAdd)void onAddTabClick(){
        d(4);
    }

    @Click(R.id.jkivBack)void onBackClick(){

        finish();
    }
    @Click(R.id.tvSaveShare)void onShareClick(){

        // Index 0 of the list is share and index 1 is save, matching the switch below.
        DialogUtils.showListDialogNoTitle(this, new String[]{"QQ、微信分享", "保存到手机"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which)
                {
                    case 0://分享
                        Bitmap shareBitmap = mainPicView.getResult();
                        // The file name is fixed, so each share overwrites the previous share
                        // image.
                        String sharePath = JKFile.GetPublicCachePath()+"/APK/HairdyeShare/HairdyeShare.png";
                        JKFile.WriteFile(sharePath, JKConvert.toByteArray(shareBitmap,-1));

                        // HMShareDialog_ receives the file path and the same text as both title
                        // and message.
                        Intent intent = new Intent(HMHairdyeActivity.this,HMShareDialog_.class);
                        intent.putExtra("Path",sharePath);
                        intent.putExtra("Title","这个发型还不错吧!\n来自:#" + JKSystem.GetApplicationName()+"#");
                        intent.putExtra("Message","这个发型还不错吧!\n来自:#" + JKSystem.GetApplicationName()+"#");

                        StartActivity(intent, R.anim.null_enter_200, R.anim.null_exit_200);

                        mainPicView.postInvalidate();
                        break;

                    case 1://保存图片
                        // Saves only when the storage check passes; otherwise a toast reports that
                        // saving is not possible.
                        if(JKFile.IsSDCardAvailable()){
                            new BackgroundWorker().execute(new WorkCallback() {
                                @Override
                                public void runInBackground() {

                                    // Sharing writes getResult, but saving captures the view as
                                    // drawn; postInvalidate is the View method that requests a
                                    // redraw from any thread.
                                    Bitmap screenBitmap = JKPicture.GetScreenBitmap(mainPicView);
                                    mainPicView.postInvalidate();
                                    // A 32-character random name keeps successive saves from
                                    // overwriting each other in the same folder.
                                    String savePath = JKFile.GetCurrentPath()+ "/酷剪/"+ RandomString.generate(32) + ".png";
                                    JKFile.WriteFile(savePath, JKConvert.toByteArray(screenBitmap, -1));
                                    JKPicture.AddToGallery(savePath);
                                }

                                @Override
                                public void onFinished() {

                                    // Runs after the background work and reports the target
                                    // folder.
                                    ToastUtils.showToast("图片已成功保存至:" + JKFile.GetCurrentPath() + "/酷剪", 1);
                                }
                            });


                        }else{

                            ToastUtils.showToast("该设备无SD卡,无法保存",1);
                        }
                        break;
                }
            }
        });
    }

    @Click(R.id.jkivReset)void onResetClick(){

        DialogUtils.showConfirmCancelNoTitle(this,"你想恢复到原图吗?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Confirming calls the view's undo; cancelling leaves the picture unchanged.
                mainPicView.undo();
            }
        }, "取消");
    }

    @Touch(R.id.hmivMainPic)void onMainPicTouch(MotionEvent motionEvent){

        // Layering is off while a finger is down and back on when the gesture ends. Cancel is
        // handled with up, because otherwise an interrupted gesture would leave layering off.
        switch (motionEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                mainPicView.setLayered(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mainPicView.setLayered(true);
                break;
        }
    }

    @Click(R.id.vlBack)void onBottomBarBackClick(){

        // Returns the bottom bar to child 0, the panel d also shows for the move and eraser tabs.
        bottomBarSwitcher.setDisplayedChild(0);
    }

    @SeekBarProgressChange(R.id.sbAlpha)void onAlphaProgressChanged(int alpha){
        // Maps progress 0–100 to a stroke width of 10–110, e.g. 40 gives 40/100*100+10 = 50; the
        // float cast keeps alpha/100 from truncating to zero.
        mainPicView.setStrokeWidth((int)((float)alpha/100 *  100 + 10));
        // Mirrors the value onto the paint-width bar.
        paintWidthSeekBar.setProgress(alpha);

    }
    @SeekBarProgressChange(R.id.sbSaturation)void onStrengthProgressChanged(int saturation){
        // The saturation bar sets the view's alpha; e also moves this bar, so picking a shade can
        // change alpha through this handler.
        mainPicView.setAlpha(saturation);
    }
    @SeekBarProgressChange(R.id.sbPaintWidth)void onPaintWidthProgressChanged(int paintWidth){
        long curTime = System.currentTimeMillis();
        // While dragging, updateColor runs at most once per 400 ms, but setBlur below runs on
        // every change; paintWidth/100*100 gives the progress back as a float.
        if (curTime > lastSeekTime + throttleIntervalMs) {
            lastSeekTime = curTime;
            mainPicView.updateColor(((float)paintWidth/100 * 100));
        }
        mainPicView.setBlur(paintWidth);
    }
    @SeekBarTouchStop({R.id.sbPaintWidth})void onPaintWidthTouchStop(SeekBar seekBar){
        // On release the final progress goes to updateColor, so a value dropped by the throttle is
        // still applied. For example, a change to 30 is applied, a change to 35 within 400 ms is
        // skipped, and the release then applies 35.
        float paintWidth = (float)seekBar.getProgress() / 100.0f;
        mainPicView.updateColor(paintWidth * 100);
    }

    /**
     * Groups are numbered from 1, as f expects.
     */
    @Click(R.id.vrColorParent1)void onColorGroup1Click(){
        f(1);
    }
    @Click(R.id.vrColorParent2)void onColorGroup2Click(){
        f(2);
    }
    @Click(R.id.vrColorParent3)void onColorGroup3Click(){
        f(3);
    }
    @Click(R.id.vrColorParent4)void onColorGroup4Click(){
        f(4);
    }
    @Click(R.id.vrColorParent5)void onColorGroup5Click(){
        f(5);
    }
    @Click(R.id.vrColorParent6)void onColorGroup6Click(){
        f(6);
    }

    /**
     * Shades are numbered from 1, as g expects.
     */
    @Click(R.id.vrColorItem1)void onColorItem1Click(){
        g(1);
    }
    @Click(R.id.vrColorItem2)void onColorItem2Click(){
        g(2);
    }
    @Click(R.id.vrColorItem3)void onColorItem3Click(){
        g(3);
    }
    @Click(R.id.vrColorItem4)void onColorItem4Click(){
        g(4);
    }
    @Click(R.id.vrColorItem5)void onColorItem5Click(){
        g(5);
    }
    @Click(R.id.vrColorItem6)void onColorItem6Click(){
        g(6);
    }

    /**
     * Every tab first turns the eraser off and sets tool mode 0, so switching tabs never leaves an
     * earlier tool active. Tab 0 then sets tool mode 1, tab 3 turns the eraser back on, and both
     * show bottom-bar child 0. Tab 4 keeps the current highlight and panel and only asks whether
     * to commit the current dye, though the tool reset above still applies.
     */
    private void d(int tabID){

        mainPicView.setEraser(false);
        mainPicView.setToolMode(0);

        switch (tabID)
        {
            case 0:
                moveTabLayout.setSelected(true);
                colorTabLayout.setSelected(false);
                strengthTabLayout.setSelected(false);
                eraserTabLayout.setSelected(false);
                addTabLayout.setSelected(false);

                bottomBarSwitcher.setDisplayedChild(0);
                mainPicView.setToolMode(1);
                break;

            case 1:
                moveTabLayout.setSelected(false);
                colorTabLayout.setSelected(true);
                strengthTabLayout.setSelected(false);
                eraserTabLayout.setSelected(false);
                addTabLayout.setSelected(false);

                bottomBarSwitcher.setDisplayedChild(1);
                break;

            case 2:
                moveTabLayout.setSelected(false);
                colorTabLayout.setSelected(false);
                strengthTabLayout.setSelected(true);
                eraserTabLayout.setSelected(false);
                addTabLayout.setSelected(false);

                bottomBarSwitcher.setDisplayedChild(2);
                break;

            case 3:
                moveTabLayout.setSelected(false);
                colorTabLayout.setSelected(false);
                strengthTabLayout.setSelected(false);
                eraserTabLayout.setSelected(true);
                addTabLayout.setSelected(false);

                mainPicView.setEraser(true);
                bottomBarSwitcher.setDisplayedChild(0);
                break;

            case 4:
                DialogUtils.showConfirmCancel(this, "添加挑染", "*您要添加另一种染色，请按“确定”\n*您想继续用原有染色，请按“取消”", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        ToastUtils.showToast("添加挑染成功!",1);
                        // Confirming commits the current dye in the view; cancelling leaves it as
                        // is.
                        mainPicView.commit();
                    }
                }, "取消");

                break;
        }

    }
    /**
     * Takes a zero-based shade index in the current group, so for group 1 only 0–2 have table
     * entries. It sets the saturation bar before passing hue, saturation and brightness to the
     * view; e.g. group 2, index 0 gives 10, 45 and -82.
     */
    private void e(int colorID){

        float hue = hueTable[selectedGroup-1][colorID];
        float saturation = saturationTable[selectedGroup-1][colorID];
        float brightness = brightnessTable[selectedGroup-1][colorID];

        saturationSeekBar.setProgress((int)saturation);
        mainPicView.setColor(hue,saturation,brightness);
    }
    /**
     * Takes a one-based group, stores it in selectedGroup, highlights only the matching group box
     * and loads that group's item images. It ends with g(1), so changing group always applies the
     * first shade. A value outside 1–6 highlights no group box and leaves the labels unchanged.
     */
    private void f(int groupID){

        selectedGroup = groupID;

        ArrayList<RelativeLayout> groupList = new ArrayList<RelativeLayout>();
        groupList.add(colorParentLayout1);
        groupList.add(colorParentLayout2);
        groupList.add(colorParentLayout3);
        groupList.add(colorParentLayout4);
        groupList.add(colorParentLayout5);
        groupList.add(colorParentLayout6);

        for(int i = 0;i < groupList.size();i++){
            if(i == groupID - 1){
                groupList.get(i).setSelected(true);
            }else {
                groupList.get(i).setSelected(false);
            }
        }

        // Image names follow the group number, e.g. group 3 loads color_3_1.png to color_3_6.png,
        // including the items hidden for group 1.
        colorItemImage1.setImageSource("Hairdye/Color/color_"+ selectedGroup +"_1.png");
        colorItemImage2.setImageSource("Hairdye/Color/color_"+ selectedGroup +"_2.png");
        colorItemImage3.setImageSource("Hairdye/Color/color_"+ selectedGroup +"_3.png");
        colorItemImage4.setImageSource("Hairdye/Color/color_"+ selectedGroup +"_4.png");
        colorItemImage5.setImageSource("Hairdye/Color/color_"+ selectedGroup +"_5.png");
        colorItemImage6.setImageSource("Hairdye/Color/color_"+ selectedGroup +"_6.png");

        switch (selectedGroup)
        {
            case 1:
                itemText1.setText("蓝黑色");
                itemText2.setText("绿色");
                itemText3.setText("蓝色");
                // Items 4–6 are hidden for group 1 because its table rows hold only three shades;
                // their labels keep their earlier text.
                colorItemLayout4.setVisibility(View.INVISIBLE);
                colorItemLayout5.setVisibility(View.INVISIBLE);
                colorItemLayout6.setVisibility(View.INVISIBLE);
                break;

            case 2:
                itemText1.setText("深棕色");
                itemText2.setText("摩卡色");
                itemText3.setText("巧克力");
                itemText4.setText("金栗色");
                itemText5.setText("鹿棕色");
                itemText6.setText("浅梨色");
                colorItemLayout4.setVisibility(View.VISIBLE);
                colorItemLayout5.setVisibility(View.VISIBLE);
                colorItemLayout6.setVisibility(View.VISIBLE);
                break;

            case 3:
                itemText1.setText("葡萄紫");
                itemText2.setText("暗紫色");
                itemText3.setText("紫罗兰");
                itemText4.setText("紫褐色");
                itemText5.setText("紫红色");
                itemText6.setText("玫瑰紫");
                colorItemLayout4.setVisibility(View.VISIBLE);
                colorItemLayout5.setVisibility(View.VISIBLE);
                colorItemLayout6.setVisibility(View.VISIBLE);
                break;

            case 4:
                itemText1.setText("暗红色");
                itemText2.setText("深酒红");
                itemText3.setText("酒红");
                itemText4.setText("山楂红");
                itemText5.setText("玫瑰红");
                itemText6.setText("艳红");
                colorItemLayout4.setVisibility(View.VISIBLE);
                colorItemLayout5.setVisibility(View.VISIBLE);
                colorItemLayout6.setVisibility(View.VISIBLE);
                break;

            case 5:
                itemText1.setText("栗子金");
                itemText2.setText("深铜金");
                itemText3.setText("金红色");
                itemText4.setText("金栗色");
                itemText5.setText("金铜色");
                itemText6.setText("珊瑚金");
                colorItemLayout4.setVisibility(View.VISIBLE);
                colorItemLayout5.setVisibility(View.VISIBLE);
                colorItemLayout6.setVisibility(View.VISIBLE);
                break;

            case 6:
                itemText1.setText("深亚麻");
                itemText2.setText("芥末色");
                itemText3.setText("中亚麻");
                itemText4.setText("浅亚麻");
                itemText5.setText("香槟色");
                itemText6.setText("轻亚麻");
                colorItemLayout4.setVisibility(View.VISIBLE);
                colorItemLayout5.setVisibility(View.VISIBLE);
                colorItemLayout6.setVisibility(View.VISIBLE);
                break;
        }

        g(1);

    }
    /**
     * Takes a one-based shade, highlights only that item and passes its zero-based index to e. A
     * value outside 1–6 clears every highlight and applies no colour.
     */
    private void g(int colorID){

        ArrayList<RelativeLayout> itemList = new ArrayList<RelativeLayout>();
        itemList.add(colorItemLayout1);
        itemList.add(colorItemLayout2);
        itemList.add(colorItemLayout3);
        itemList.add(colorItemLayout4);
        itemList.add(colorItemLayout5);
        itemList.add(colorItemLayout6);

        for(int i = 0;i < itemList.size();i++){
            if(i == colorID - 1){
                itemList.get(i).setSelected(true);
                e(i);
            }else {
                itemList.get(i).setSelected(false);
            }
        }
    }

}
