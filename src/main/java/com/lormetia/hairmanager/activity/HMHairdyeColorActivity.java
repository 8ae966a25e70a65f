/*
 * Entry screen for the color-chart dye flow. It lets the user open the model picker, or pick a
 * photo from one of two picture sources and then open HMPositionActivity_ with that image's path.
 * Both photo buttons first show a confirm-cancel prompt. Only the confirm button starts
 * JKFile.ChoicePicture, whose callback sends a non-null path to openPositionScreen, which may
 * first shrink the image into a cache file. The initialized flag is kept across recreation in the
 * saved-state bundle, so restoreLastChoice skips the first view setup but reopens the last chosen
 * picture when the activity is rebuilt.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;

import com.dalbeto.algorithm.PictureChoiceListener;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.algorithm.RandomString;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_hairdyecoloractivity)
public class HMHairdyeColorActivity extends HMBaseActivity {

    @ViewById(R.id.jkivCompare)
    JKImageView compareImage;
    @ViewById(R.id.jkivBg)
    JKImageView bgImage;
    @ViewById(R.id.jkivSelectModel)
    JKImageView selectModelImage;
    @ViewById(R.id.jkivOpenModel)
    JKImageView openModelImage;
    @ViewById(R.id.jkivShotModel)
    JKImageView shotModelImage;
    @ViewById(R.id.jkivBack)
    JKImageView backImage;

    private String imagePath = null;

    /**
     * False on a fresh start. The first restoreLastChoice sets it to true, so the value restored
     * after a recreation is true and the last choice is reopened.
     */
    private boolean initialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start, so both fields keep their defaults. The generated
        // subclass runs this before setting the layout, so restoreLastChoice sees the restored
        // flag.
        if(savedInstanceState!=null)
        {
            initialized = savedInstanceState.getBoolean("Init",false);
            this.imagePath = savedInstanceState.getString("ImagePath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("Init", initialized);
        outState.putString("ImagePath", this.imagePath);
    }

    @Override
    public void finish() {
        // Every finish call, including the back button's, is routed to the base class's Finish.
        super.Finish();
    }

    @AfterViews
    void restoreLastChoice(){
        // Example: on a fresh start the flag is false, so it is set to true and nothing opens.
        // After a rotation the restored flag is true, so GetLastChoice is asked, and a null result
        // opens nothing.
        if(initialized==false) {
            initialized = true;
            return;
        }
        String lastChoice = JKFile.GetLastChoice();
        if(lastChoice!=null)
            this.openPositionScreen(lastChoice);
    }

    @Touch(R.id.jkivCompare)
    void onCompareTouch(MotionEvent motionEvent) {
        // Pressing swaps in the alternate background and lifting or cancelling restores the normal
        // one, so the change lasts only while the finger is down. Other actions, such as moves,
        // leave the image as it is.
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                bgImage.setImageResource(R.mipmap.hairmanager_hairenterbgchange_all_0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                bgImage.setImageResource(R.mipmap.hairmanager_hairenterbg_all_0);
                break;
        }
    }



    @Click(R.id.jkivSelectModel)
    void openSelectModel() {
        Intent intent = new Intent(HMHairdyeColorActivity.this, HMSelectModelActivity_.class);
        // Only this screen adds "Color" set to true; the enter screen opens the same model picker
        // without it.
        intent.putExtra("Color",true);
        StartActivity(intent);
    }

    @Click(R.id.jkivOpenModel)
    void showColorTipForGallery() {
        // Only the confirm button gets a listener, so the picture chooser starts only after the
        // user confirms; the cancel button passes none.
        DialogUtils.showConfirmCancel(this, "", "“私人订制”色标(整体)染发，请先到“发型设计”板块，选择心仪发型。", "马上去玩", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Source 0 is used here and 1 in the camera variant; a null path handed to
                        // the callback is ignored.
                        JKFile.ChoicePicture(0, new PictureChoiceListener() {
                            @Override
                            public void onChosen(String path) {
                                if (path == null)
                                    return;
                                openPositionScreen(path);
                            }
                        });
                    }
                }, "取消");
    }

    @Click(R.id.jkivShotModel)
    void showColorTipForCamera() {
        // Same prompt as the gallery variant; the only difference is that 1 is passed to
        // ChoicePicture.
        DialogUtils.showConfirmCancel(this, "", "“私人订制”色标(整体)染发，请先到“发型设计”板块，选择心仪发型。", "马上去玩", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JKFile.ChoicePicture(1, new PictureChoiceListener() {
                            @Override
                            public void onChosen(String path) {
                                if (path == null)
                                    return;
                                openPositionScreen(path);
                            }
                        });
                    }
                }, "取消");
    }

    @Click(R.id.jkivBack)
    void onBackClicked() {
        this.finish();
    }

    private void openPositionScreen(String path) {
        Point size = JKPicture.GetBitmapSizeOnly(path);
        // images wider than 800px are scaled down into a cached copy first
        if(size.x>800) {
            // Example: a photo 1600 wide gives a value of 0.5, passed to JKPicture.Scale as both
            // factors, so the proportions are kept. A photo 800 wide or narrower skips this block
            // and its path goes on unchanged.
            float value = 800.0f / size.x;
            // A random name with the original extension, so each scaled copy gets a new file in
            // the cache folder.
            String newPath = JKFile.GetPublicCachePath() + "/JKCache/JKPictureActivity/cache/" + RandomString.create() + "." + JKFile.GetFileExtension(path);
            JKFile.WriteFile(newPath,JKConvert.toByteArray(JKPicture.Scale(BitmapFactory.decodeFile(path),value,value,true),50));
            path = newPath;
        }
        Intent intent = new Intent(HMHairdyeColorActivity.this, HMPositionActivity_.class);
        // Carries either the original path or the cached copy's path.
        intent.putExtra("ImagePath", path);
        StartActivity(intent);
    }
}
