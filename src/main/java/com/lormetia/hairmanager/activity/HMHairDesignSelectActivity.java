/*
 * Shows the hair-design choices in a grid and passes the chosen result back to the caller. After
 * the views are bound, loadOptions reads the Question/hairdesign asset as JSON. It gives the first
 * question's options, together with testMode, to a PictureQuestionAdapter on the grid. The result
 * for request code 1 then decides whether the activity closes with that result.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.PictureQuestionAdapter;
import com.lormetia.hairmanager.bean.HMColorQuestionData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(value=R.layout.hairmanager_hairdesignselectactivity)
public class HMHairDesignSelectActivity extends HMBaseActivity {

    private final int requestCode = 1;
    @ViewById(value=R.id.jkgvFace)
    JKGridView faceGridView;
    @ViewById(value=R.id.jkivBack)
    JKImageView backButton;
    @Extra(value="Test")
    boolean testMode = false;

    @AfterViews
    void loadOptions() {
        HMColorQuestionData[] hmColorQuestionDataArr = com.dalbeto.json.JsonHelper.fromJson(JKFile.ReadAssetsFile("Question/hairdesign"), HMColorQuestionData[].class);
        // When parsing yields null, the grid is left without an adapter.
        if (hmColorQuestionDataArr != null) {
            this.faceGridView.setAdapter(new PictureQuestionAdapter(this, hmColorQuestionDataArr[0].options, this.testMode));
        }
    }

    @Click(value={R.id.jkivBack})
    void onBackClicked() {
        finish();
    }

    @OnActivityResult(value=1)
    void onSelectResult(int i, Intent intent) {
        // -1 is Activity.RESULT_OK. Only then is the returned intent forwarded as this activity's
        // result before it closes; any other code keeps the activity open.
        if (i == -1) {
            setResult(-1, intent);
            finish();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!JKDebug.CheckStatus(this)) {
        }
    }

    /**
     * Every finish() call, including those from onBackClicked and onSelectResult, goes through the
     * base class's Finish.
     */
    public void finish() {
        super.Finish();
    }
}
