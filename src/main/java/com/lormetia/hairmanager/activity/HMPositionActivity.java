/*
 * Shows the person photo from the "ImagePath" extra under two fixed mask images, and scales the
 * edit layout so the mask width fills the screen width. It then uploads the photo for face
 * location. Two returned points are used to scale and shift the photo through a matrix on the
 * touch view. The user can adjust the photo by hand. Confirm stores the view's current matrix in
 * the HairDesignImage singleton and opens HMHairChange2Activity_ with the same path. The singleton
 * therefore carries the placement to the next screen.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dalbeto.config.JKSystem;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.callback.TransferListener;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.util.PhoneNumberFormatter;
import com.lormetia.hairmanager.control.HMImgHalfScaled;
import com.lormetia.hairmanager.control.HMTouchImageView2;
import com.lormetia.hairmanager.manager.HairDesignImage;
import com.lormetia.hairmanager.network.HairApi;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_positionactivity)
public class HMPositionActivity extends HMBaseActivity {
    @ViewById(R.id.imgPerson)
    HMTouchImageView2 personImage;
    @ViewById(R.id.imgMaskSolid)
    HMImgHalfScaled solidMask;
    @ViewById(R.id.imgMaskLine)
    HMImgHalfScaled lineMask;
    @ViewById(R.id.layout_editphoto)
    FrameLayout editLayout;

    @Extra("ImagePath")
    String imagePath;

    /**
     * Width in pixels of the hairdesign_mode1 mask bitmap. It is the base width for the layout
     * scale rate and the right-hand bound in the placement check.
     */
    int imageWidth;
    /**
     * Portrait screen height. It is used only as the lower bound for the vertical translation in
     * the placement check.
     */
    int screenHeight;

    /**
     * Filled by locatePerson with landmark entries 31 and 36 of the upload response. Both slots
     * are replaced with fresh Points on each call.
     */
    Point points[] = new Point[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void setupViews() {
        solidMask.setImageBitmap(BitmapFactory.decodeResource( JKDebug.hContext.getResources(), R.mipmap.hairdesign_mode4));
        lineMask.setImageBitmap(BitmapFactory.decodeResource(JKDebug.hContext.getResources(), R.mipmap.hairdesign_mode1));

        // Source type and path must be set before getBitmap, because the bitmap shown here and
        // measured in onSuccess comes from the singleton.
        HairDesignImage.getInstance().setSourceType(2);
        HairDesignImage.getInstance().setPath(imagePath);
        Bitmap personBitmap= HairDesignImage.getInstance().getBitmap();
        personImage.setImageBitmap(personBitmap);

        // The mask is decoded again here only to read its width.
        Bitmap maskBitmap = BitmapFactory.decodeResource( JKDebug.hContext.getResources(), R.mipmap.hairdesign_mode1);
        imageWidth = maskBitmap.getWidth();
        screenHeight = JKSystem.GetScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).y;

        // For example, a 1080-pixel portrait width and a 540-pixel mask give rate 2.0, so the
        // whole edit layout, masks and photo together, is drawn at twice its size.
        float rate = (float)JKSystem.GetScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).x / imageWidth;

        // The request is asynchronous, so the layout scaling below runs before any result arrives.
        locatePerson();

        // A pivot at the top-left corner, together with X and Y set to 0, makes scaling grow the
        // layout right and down while its corner stays at the screen origin.
        editLayout.setPivotX(0);
        editLayout.setPivotY(0);
        editLayout.setScaleX(rate);
        editLayout.setScaleY(rate);

        editLayout.setX(0);
        editLayout.setY(0);
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.tvFinish)
    void onConfirmClick() {
        // The matrix is taken at confirm time, so it includes any manual moves made after
        // automatic placement.
        HairDesignImage.getInstance().setMatrix(personImage.getImageMatrix());
        Intent intent = new Intent(this, HMHairChange2Activity_.class);
        intent.putExtra("ImagePath",imagePath);
        StartActivity(intent);
        finish();
    }

    private void locatePerson() {
        points[0] = new Point();
        points[1] = new Point();

        // The screen stays locked until a callback runs. Every path through onFailure and
        // onSuccess, including the exception path, reaches UnlockScreen.
        LockScreen("正在定位...");
        HairApi.uploadFace(new TransferListener() {
            @Override
            public void onFailure(int what) {
                // Codes 0 and -5 unlock and return here without a toast. Any other code shows the
                // failure toast and unlocks.
                if(what == 0 || what == -5) {
                    UnlockScreen();
                    return;
                }
                ToastUtils.showToast("定位失败，请手动定位！",1);
                UnlockScreen();
            }

            @Override
            public void onProgress(int status, int rate) {

            }

            @Override
            public void onSuccess(Map<String, String> tagRecord, String json, byte[] otherRecord) {
                try {
                    JSONArray jsonArray = new JSONArray(json);
                    // If the array has fewer entries than needed, getJSONObject throws. The catch
                    // below turns that into the failure toast.
                    JSONObject point1 = jsonArray.getJSONObject(31);
                    points[0].x = point1.getInt("x");
                    points[0].y = point1.getInt("y");
                    JSONObject point2 = jsonArray.getJSONObject(36);
                    points[1].x = point2.getInt("x");
                    points[1].y = point2.getInt("y");
                    // Scale the photo so the two points are 65 units apart and move the first one to (167, 232)
                    float distance = (float)Math.sqrt((float)(points[1].x - points[0].x)*(points[1].x - points[0].x) + (float)(points[1].y-points[0].y)*(points[1].y-points[0].y) );
                    float factor = (float)65/distance;
                    factor *= PhoneNumberFormatter.getHalfDensity();
                    float transX = (float)167*PhoneNumberFormatter.getHalfDensity() - factor*points[0].x ;
                    float transY = (float)232*PhoneNumberFormatter.getHalfDensity() - factor*points[0].y ;
                    int bitmapWidth = HairDesignImage.getInstance().getBitmap().getWidth();
                    int bitmapHeight = HairDesignImage.getInstance().getBitmap().getHeight();
                    // Placement is rejected when the translation puts the image origin past the
                    // mask width on the right or past the screen height below. It is also rejected
                    // when the image is shifted left or up by more than its own width or height.
                    if((transX > 0 && transX >= imageWidth) || (transX < 0 && transX < -bitmapWidth) || (transY > 0 && transY > screenHeight) || (transY < 0 && transY < -bitmapHeight)) {
                        ToastUtils.showToast("定位失败，请手动定位！", 1);
                        UnlockScreen();
                        return;
                    }
                    Matrix matrix = new Matrix();

                    // Scale comes before translate, so the translation is applied in view units
                    // and is not scaled by the factor.
                    matrix.postScale(factor, factor);

                    matrix.postTranslate(transX, transY);

                    personImage.setPeopMatrix(matrix);
                } catch(Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("定位失败，请手动定位！",1);
                }

                UnlockScreen();
            }
        }, imagePath);
    }
}
