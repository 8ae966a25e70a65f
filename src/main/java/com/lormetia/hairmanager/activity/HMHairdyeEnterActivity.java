/*
 * Entry screen for the plain dye flow. It opens the model picker, or lets the user pick a photo
 * from one of two sources and then starts HMHairdyeActivity_ with that path. Unlike the
 * color-chart screen, the photo buttons call JKFile.ChoicePicture directly with no prompt, and the
 * path is passed on without resizing. The initialized flag survives recreation in the saved-state
 * bundle, so restoreLastChoice skips the first setup but reopens the last chosen picture after a
 * rebuild.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.dalbeto.algorithm.PictureChoiceListener;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_hairdyeenteractivity)
public class HMHairdyeEnterActivity extends HMBaseActivity {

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
     * Stays false until the first restoreLastChoice; a true value restored from the bundle marks a
     * recreated activity.
     */
    private boolean initialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the generated subclass sets the layout, so the flag is already restored when
        // restoreLastChoice runs.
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
        super.Finish();
    }

    @AfterViews
    void restoreLastChoice(){
        // Example: on first launch the flag is false, so it is set to true and nothing opens.
        // After a rotation the flag is true, so GetLastChoice is asked, and a null result opens
        // nothing.
        if(initialized==false) {
            initialized = true;
            return;
        }
        String lastChoice = JKFile.GetLastChoice();
        if(lastChoice!=null)
            this.openHairdyeScreen(lastChoice);
    }

    @Touch(R.id.jkivCompare)
    void onCompareTouch(MotionEvent motionEvent) {
        // Shows the alternate background only while the finger is down; lifting or cancelling
        // restores the normal one, and any other action changes nothing.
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
        // No "Color" extra is added, unlike the color-chart screen's version of this method.
        Intent intent = new Intent(HMHairdyeEnterActivity.this,HMSelectModelActivity_.class);
        StartActivity(intent);
    }

    @Click(R.id.jkivOpenModel)
    void chooseGalleryPhoto() {
        // Source 0 here and 1 for the camera button; a null value handed to the callback is
        // ignored.
        JKFile.ChoicePicture(0, new PictureChoiceListener() {
            @Override
            public void onChosen(String s) {
                if(s==null)
                    return;
                openHairdyeScreen(s);
            }
        });
    }

    @Click(R.id.jkivShotModel)
    void chooseCameraPhoto() {
        JKFile.ChoicePicture(1, new PictureChoiceListener() {
            @Override
            public void onChosen(String s) {
                if(s==null)
                    return;
                openHairdyeScreen(s);
            }
        });
    }

    @Click(R.id.jkivBack)
    void onBackClicked() {
        this.finish();
    }

    private void openHairdyeScreen(String path) {
        // The path goes unchanged, at any image size, as the "ImagePath" extra.
        Intent intent = new Intent(HMHairdyeEnterActivity.this,HMHairdyeActivity_.class);
        intent.putExtra("ImagePath",path);
        StartActivity(intent);
    }
}
