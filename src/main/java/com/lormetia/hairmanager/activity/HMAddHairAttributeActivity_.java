package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the layout's views and click handlers for HMAddHairAttributeActivity, and
 * copies the "Keywords" extra into its keywords field.
 */
public final class HMAddHairAttributeActivity_ extends HMAddHairAttributeActivity implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed while init_ runs, so the registration there lands
        // on it. The previous notifier is restored afterwards so other instances are unaffected.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // This runs before super.onCreate so that keywords is already set when the base onCreate
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored. The setContentView override below
        // then fires onViewChanged, which binds the fields.
        setContentView(R.layout.hairmanager_addhairattributeactivity);
    }
    
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readKeywordsFromIntent();
    }
    
    /**
     * Each setContentView variant notifies listeners. Any later layout swap therefore rebinds
     * every field and reattaches every click handler.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public void onViewChanged(HasViews hasViews) {
        backImage = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        hairModeGroup = ((RadioGroup) hasViews.findViewById(R.id.rgHairMode));
        sexGroup = ((RadioGroup) hasViews.findViewById(R.id.rgSex));
        juanLevelGroup = ((RadioGroup) hasViews.findViewById(R.id.rgJuanLevel));
        typeGroup = ((RadioGroup) hasViews.findViewById(R.id.rgType));
        faceType1Layout = ((LinearLayout) hasViews.findViewById(R.id.vlFaceType1));
        faceType2Layout = ((LinearLayout) hasViews.findViewById(R.id.vlFaceType2));
        style1Layout = ((LinearLayout) hasViews.findViewById(R.id.vlStyle1));
        style2Layout = ((LinearLayout) hasViews.findViewById(R.id.vlStyle2));
        style3Layout = ((LinearLayout) hasViews.findViewById(R.id.vlStyle3));
        manRadio = ((RadioButton) hasViews.findViewById(R.id.rbNan));
        womanRadio = ((RadioButton) hasViews.findViewById(R.id.rbNv));
        longHairRadio = ((RadioButton) hasViews.findViewById(R.id.rbChangfa));
        shortHairRadio = ((RadioButton) hasViews.findViewById(R.id.rbDuanfa));
        mediumHairRadio = ((RadioButton) hasViews.findViewById(R.id.rbZhongfa));
        permHairRadio = ((RadioButton) hasViews.findViewById(R.id.rbPanfa));
        bigCurlRadio = ((RadioButton) hasViews.findViewById(R.id.rbDajuan));
        mediumCurlRadio = ((RadioButton) hasViews.findViewById(R.id.rbZhongjuan));
        smallCurlRadio = ((RadioButton) hasViews.findViewById(R.id.rbXiaojuan));
        straightRadio = ((RadioButton) hasViews.findViewById(R.id.rbZhifa));
        eggFaceView = ((TextView) hasViews.findViewById(R.id.tvEdan));
        roundFaceView = ((TextView) hasViews.findViewById(R.id.tvYuanxing));
        diamondFaceView = ((TextView) hasViews.findViewById(R.id.tvLingxing));
        melonFaceView = ((TextView) hasViews.findViewById(R.id.tvGuazi));
        pearFaceView = ((TextView) hasViews.findViewById(R.id.tvYangli));
        oblongFaceView = ((TextView) hasViews.findViewById(R.id.tvChangxing));
        fangxingView = ((TextView) hasViews.findViewById(R.id.tvFangxing));
        chunzhenView = ((TextView) hasViews.findViewById(R.id.tvChunzhen));
        shaonianView = ((TextView) hasViews.findViewById(R.id.tvShaonian));
        qianweiView = ((TextView) hasViews.findViewById(R.id.tvQianwei));
        youyaView = ((TextView) hasViews.findViewById(R.id.tvYouya));
        jingdianView = ((TextView) hasViews.findViewById(R.id.tvJingdian));
        keaiView = ((TextView) hasViews.findViewById(R.id.tvKeai));
        zhixinView = ((TextView) hasViews.findViewById(R.id.tvZhixin));
        hualiView = ((TextView) hasViews.findViewById(R.id.tvHuali));
        ruizhiView = ((TextView) hasViews.findViewById(R.id.tvRuizhi));
        xijuView = ((TextView) hasViews.findViewById(R.id.tvXiju));
        langmanView = ((TextView) hasViews.findViewById(R.id.tvLangman));
        // The save icon and the submit text are kept only as locals. Both are wired to the same
        // confirm action.
        View view = hasViews.findViewById(R.id.jkivSave);
        View view2 = hasViews.findViewById(R.id.tvSubmit);

        if (backImage != null) {
            backImage.setOnClickListener(new HMAddHairAttributeActivity_$1(this));
        }

        if (chunzhenView != null) {
            chunzhenView.setOnClickListener(new HMAddHairAttributeActivity_$12(this));
        }

        if (shaonianView != null) {
            shaonianView.setOnClickListener(new HMAddHairAttributeActivity_$15(this));
        }

        if (qianweiView != null) {
            qianweiView.setOnClickListener(new HMAddHairAttributeActivity_$16(this));
        }

        if (youyaView != null) {
            youyaView.setOnClickListener(new HMAddHairAttributeActivity_$17(this));
        }

        if (jingdianView != null) {
            jingdianView.setOnClickListener(new HMAddHairAttributeActivity_$18(this));
        }

        if (keaiView != null) {
            keaiView.setOnClickListener(new HMAddHairAttributeActivity_$19(this));
        }

        if (zhixinView != null) {
            zhixinView.setOnClickListener(new HMAddHairAttributeActivity_$20(this));
        }

        if (hualiView != null) {
            hualiView.setOnClickListener(new HMAddHairAttributeActivity_$21(this));
        }

        if (ruizhiView != null) {
            ruizhiView.setOnClickListener(new HMAddHairAttributeActivity_$2(this));
        }

        if (xijuView != null) {
            xijuView.setOnClickListener(new HMAddHairAttributeActivity_$3(this));
        }

        if (langmanView != null) {
            langmanView.setOnClickListener(new HMAddHairAttributeActivity_$4(this));
        }

        if (pearFaceView != null) {
            pearFaceView.setOnClickListener(new HMAddHairAttributeActivity_$5(this));
        }

        if (fangxingView != null) {
            fangxingView.setOnClickListener(new HMAddHairAttributeActivity_$6(this));
        }

        if (oblongFaceView != null) {
            oblongFaceView.setOnClickListener(new HMAddHairAttributeActivity_$7(this));
        }

        if (eggFaceView != null) {
            eggFaceView.setOnClickListener(new HMAddHairAttributeActivity_$8(this));
        }

        if (roundFaceView != null) {
            roundFaceView.setOnClickListener(new HMAddHairAttributeActivity_$9(this));
        }

        if (diamondFaceView != null) {
            diamondFaceView.setOnClickListener(new HMAddHairAttributeActivity_$10(this));
        }

        if (melonFaceView != null) {
            melonFaceView.setOnClickListener(new HMAddHairAttributeActivity_$11(this));
        }

        if (view != null) {
            view.setOnClickListener(new HMAddHairAttributeActivity_$13(this));
        }

        if (view2 != null) {
            view2.setOnClickListener(new HMAddHairAttributeActivity_$14(this));
        }

        // This must come after binding and wiring, so keyword state is applied to views that
        // already exist.
        applyKeywords();
    }

    /**
     * With no extras, or no "Keywords" key, the keywords field keeps its current value. If the key
     * holds something other than a string list, Bundle returns null.
     */
    private void readKeywordsFromIntent() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("Keywords")) {
          keywords = extras_.getStringArrayList("Keywords");
      }
    }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readKeywordsFromIntent();
    }

}
