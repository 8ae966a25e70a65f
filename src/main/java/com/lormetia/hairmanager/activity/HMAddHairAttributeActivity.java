/*
 * Lets the user pick hair attributes and returns them as a list of strings. Three radio groups
 * hold sex, hair mode and curl; face-type and style tags are TextViews whose selected flag is
 * toggled on click. After the views are bound, applyKeywords restores the incoming Keywords list
 * onto these controls, and onConfirmClicked checks each category in turn, gathers the checked and
 * selected controls' text into selectedKeywords and returns it under the same key with RESULT_OK.
 * The back button calls finish without setting a result.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.lormetia.hairmanager.R;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_addhairattributeactivity)
public class HMAddHairAttributeActivity extends HMBaseActivity {
	
    @ViewById(R.id.tvFangxing)
    TextView fangxingView;
    @ViewById(R.id.tvChunzhen)
    TextView chunzhenView;
    @ViewById(R.id.tvShaonian)
    TextView shaonianView;
    @ViewById(R.id.tvQianwei)
    TextView qianweiView;
    @ViewById(R.id.tvYouya)
    TextView youyaView;
    @ViewById(R.id.tvJingdian)
    TextView jingdianView;
    @ViewById(R.id.tvKeai)
    TextView keaiView;
    @ViewById(R.id.tvZhixin)
    TextView zhixinView;
    @ViewById(R.id.tvHuali)
    TextView hualiView;
    @ViewById(R.id.tvRuizhi)
    TextView ruizhiView;
    @ViewById(R.id.tvXiju)
    TextView xijuView;
    @ViewById(R.id.tvLangman)
    TextView langmanView;
	@ViewById(R.id.jkivBack)
	JKImageView backImage;
    @ViewById(R.id.rgHairMode)
    RadioGroup hairModeGroup;
    @ViewById(R.id.rgSex)
    RadioGroup sexGroup;
    @ViewById(R.id.rgJuanLevel)
    RadioGroup juanLevelGroup;
    @ViewById(R.id.rgType)
    RadioGroup typeGroup;
    @ViewById(R.id.vlFaceType1)
    LinearLayout faceType1Layout;
    @ViewById(R.id.vlFaceType2)
    LinearLayout faceType2Layout;
    @ViewById(R.id.vlStyle1)
    LinearLayout style1Layout;
    @ViewById(R.id.vlStyle2)
    LinearLayout style2Layout;
    @ViewById(R.id.vlStyle3)
    LinearLayout style3Layout;
    @ViewById(R.id.rbNan)
    RadioButton manRadio;
    @ViewById(R.id.rbNv)
    RadioButton womanRadio;
    @ViewById(R.id.rbChangfa)
    RadioButton longHairRadio;
    @ViewById(R.id.rbDuanfa)
    RadioButton shortHairRadio;
    @ViewById(R.id.rbZhongfa)
    RadioButton mediumHairRadio;
    @ViewById(R.id.rbPanfa)
    RadioButton permHairRadio;
    @ViewById(R.id.rbDajuan)
    RadioButton bigCurlRadio;
    @ViewById(R.id.rbZhongjuan)
    RadioButton mediumCurlRadio;
    @ViewById(R.id.rbXiaojuan)
    RadioButton smallCurlRadio;
	@ViewById(R.id.rbZhifa)
    RadioButton straightRadio;
	@ViewById(R.id.tvEdan)
    TextView eggFaceView;
	@ViewById(R.id.tvYuanxing)
    TextView roundFaceView;
	@ViewById(R.id.tvLingxing)
    TextView diamondFaceView;
	@ViewById(R.id.tvGuazi)
    TextView melonFaceView;
	@ViewById(R.id.tvYangli)
    TextView pearFaceView;
	@ViewById(R.id.tvChangxing)
    TextView oblongFaceView;
    /**
     * Stays an empty list when no Keywords extra is supplied, in which case applyKeywords changes
     * nothing.
     */
    @Extra("Keywords")
    ArrayList<String> keywords = new ArrayList<>();
    /**
     * Rebuilt from empty on every confirm, in the order sex, hair mode, curl, face tags, style
     * tags.
     */
    private ArrayList<String> selectedKeywords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void finish() {
        // Routes finishing through HMBaseActivity's Finish, so both the back button and a
        // successful confirm end there.
        super.Finish();
    }

    /**
     * Restores a previous selection. The case labels must equal the controls' text, because
     * onConfirmClicked returns that text. A keyword matching no case and no remaining tag's text is
     * ignored. A null element
     * throws, since switching on a null String does.
     */
    @AfterViews
    void applyKeywords() {
        // Duplicate keywords just set the same control again.
        for (int i = 0; i < keywords.size(); ++i) {
            switch (keywords.get(i)) {
                // setChecked inside a RadioGroup unchecks its siblings, so if the list holds two
                // values of one group the later one wins, e.g. [男, 女] leaves 女 checked.
                case "男":
                    manRadio.setChecked(true);
                    break;
                case "女":
                    womanRadio.setChecked(true);
                    break;
                case "长发":
                    longHairRadio.setChecked(true);
                    break;
                case "中发":
                    mediumHairRadio.setChecked(true);
                    break;
                case "短发":
                    shortHairRadio.setChecked(true);
                    break;
                case "编盘发":
                    permHairRadio.setChecked(true);
                    break;
                case "大卷":
                    bigCurlRadio.setChecked(true);
                    break;
                case "中卷":
                    mediumCurlRadio.setChecked(true);
                    break;
                case "小卷":
                    smallCurlRadio.setChecked(true);
                    break;
                case "直发":
                    straightRadio.setChecked(true);
                    break;
                // Tag views only get their selected flag set, the same state onTagClicked toggles
                // and addSelectedKeywords reads back.
                case "鹅蛋":
                	eggFaceView.setSelected(true);
                    break;
                case "圆形":
                	roundFaceView.setSelected(true);
                	break;
                case "菱形":
                	diamondFaceView.setSelected(true);
                	break;
                case "瓜子":
                	melonFaceView.setSelected(true);
                	break;
                case "洋梨":
                	pearFaceView.setSelected(true);
                	break;
                case "方形":
                	fangxingView.setSelected(true);
                	break;
                case "长形":
                	oblongFaceView.setSelected(true);
                	break;
                case "可爱":
                	chunzhenView.setSelected(true);
                	break;
                case "时尚":
                	shaonianView.setSelected(true);
                	break;
                case "青春":
                	qianweiView.setSelected(true);
                	break;
                case "优雅":
                	youyaView.setSelected(true);
                	break;
                case "柔美":
                	jingdianView.setSelected(true);
                	break;
                case "知性":
                	keaiView.setSelected(true);
                	break;
                case "浪漫":
                	zhixinView.setSelected(true);
                	break;
                case "华丽":
                	hualiView.setSelected(true);
                	break;
                case "摩登":
                	ruizhiView.setSelected(true);
                	break;
                default:
                	// tvXiju and tvLangman are matched by their current text instead of a literal;
                	// a keyword already claimed by a case above never reaches this comparison.
                	if (keywords.get(i).equals(xijuView.getText().toString())) {
                		xijuView.setSelected(true);
                	} else if (keywords.get(i).equals(langmanView.getText().toString())) {
                		langmanView.setSelected(true);
                	}
                	break;
            }
        }
    }

    /**
     * No setResult is made here, unlike onConfirmClicked, so no Keywords list is sent back.
     */
    @Click(R.id.jkivBack)
    void onBackClicked() {
        finish();
    }

    /**
     * Toggles the tag on each tap, so any number of tags in a category can be selected at once;
     * the selected flag is the tag's only state.
     */
    @Click({
            R.id.tvFangxing,
            R.id.tvChunzhen,
            R.id.tvShaonian,
            R.id.tvQianwei,
            R.id.tvYouya,
            R.id.tvJingdian,
            R.id.tvKeai,
            R.id.tvZhixin,
            R.id.tvHuali,
            R.id.tvRuizhi,
            R.id.tvXiju,
            R.id.tvLangman,
            R.id.tvEdan,
            R.id.tvYuanxing,
            R.id.tvLingxing,
            R.id.tvGuazi,
            R.id.tvYangli,
            R.id.tvChangxing
    })
    void onTagClicked(View v) {
        // Every id in the list must be a TextView, or this cast throws.
        TextView tv = ((TextView) v);
        tv.setSelected(!tv.isSelected());
    }

    /**
     * Stops at the first empty category with a toast and sets no result; e.g. sex, hair mode and
     * curl checked but no face tag shows the face-type message, leaving selectedKeywords partly
     * filled until the next confirm clears it.
     */
    @Click({R.id.tvComplete, R.id.vlComplete})
    void onConfirmClicked() {
        selectedKeywords.clear();
        if (!addCheckedKeyword(sexGroup)) {
            ToastUtils.showToast("请选择性别", 1);
            return;
        }
        if (!addCheckedKeyword(hairModeGroup)) {
            ToastUtils.showToast("请选择发式", 1);
            return;
        }
        if (!addCheckedKeyword(juanLevelGroup)) {
            ToastUtils.showToast("请选择卷度", 1);
            return;
        }
        // Both face layouts are scanned into variables before testing, so tags in the second still
        // get added when the first already returned true; a short-circuit || would skip it.
        boolean r1 = addSelectedKeywords(faceType1Layout);
        boolean r2 = addSelectedKeywords(faceType2Layout);
        if (!r1 && !r2) {
            ToastUtils.showToast("请选择脸型", 1);
            return;
        }
        // Same for the three style layouts: all are scanned, then at least one must have a
        // selected tag.
        r1 = addSelectedKeywords(style1Layout);
        r2 = addSelectedKeywords(style2Layout);
        boolean r3 = addSelectedKeywords(style3Layout);
        if (!(r1 || r2 || r3)) {
            ToastUtils.showToast("请选择风格", 1);
            return;
        }
        Intent intent = new Intent();
        // Uses the same key as the incoming extra, so the returned list can be passed back in
        // later to restore these choices.
        intent.putExtra("Keywords", selectedKeywords);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Adds the checked button's text and returns true, or returns false when nothing is checked:
     * getCheckedRadioButtonId then gives -1, which no child with an id matches. Only direct
     * children are scanned, and the matching child must be a RadioButton.
     */
    boolean addCheckedKeyword(RadioGroup radioGroup) {
        int id = radioGroup.getCheckedRadioButtonId();
        for (int i = 0; i < radioGroup.getChildCount(); ++i) {
            if (id == radioGroup.getChildAt(i).getId()) {
                RadioButton radioButton = (RadioButton)radioGroup.getChildAt(i);
                selectedKeywords.add(radioButton.getText().toString());
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the text of every selected direct child in layout order and returns whether at least
     * one was added; an empty layout or none selected gives false. Each child is cast to TextView,
     * so any other child type throws.
     */
    boolean addSelectedKeywords(LinearLayout layout) {
        boolean r = false;
        for (int i = 0; i < layout.getChildCount(); ++i) {
            TextView textView = (TextView)layout.getChildAt(i);
            if (textView.isSelected()) {
                selectedKeywords.add(textView.getText().toString());
                r = true;
            }
        }
        return r;
    }
}
