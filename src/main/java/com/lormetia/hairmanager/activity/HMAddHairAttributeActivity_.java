/*
 * Binds this hair-attribute screen's views to the parent activity's fields and routes every click
 * to handlers in that parent, after taking a "Keywords" string list from the launching intent. In
 * onCreate, a private notifier is installed first and this object registers itself with it. The
 * keywords are then read, the parent's onCreate runs, and the prior notifier is restored.
 * Inflating the layout through any setContentView overload fires notifyViewChanged, which calls
 * onViewChanged. That method looks up each view, attaches a listener wherever the view exists, and
 * ends by calling applyKeywords, so the keywords are always read before any view is filled from
 * them.
 */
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
 * Adds the HasViews and OnViewChangedListener roles on top of the parent activity. The parent
 * declares the view fields this class fills in and the handlers its listeners call.
 */
public final class HMAddHairAttributeActivity_ extends HMAddHairAttributeActivity implements HasViews, OnViewChangedListener
{
    /**
     * Owned by this instance and notified after each content change; listeners reach it only
     * through the registration done in init_ while it is the current notifier.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one, so that the registration in init_
        // and any made during the parent's onCreate go to it. The previous notifier is kept so it
        // can be put back.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before the parent's onCreate, so the keywords field is already set from the intent
        // when the parent's setup code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so objects created after this point do not register with
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here goes through the overridden setContentView, which notifies this activity
        // and triggers onViewChanged to bind every view.
        setContentView(R.layout.hairmanager_addhairattributeactivity);
    }
    
    private void init_(Bundle savedInstanceState) {
        // Registers with whatever notifier is current; it is this instance's own only because
        // onCreate swapped it in just before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Seeds the keywords from the intent that started the activity.
        readKeywordsFromIntent();
    }
    
    @Override
    public void setContentView(int layoutResID) {
        // The parent inflates first, so the lookups in onViewChanged find the new views; notifying
        // before this line would bind nulls.
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same ordering as the layout-id overload: attach the view, then notify so fields are
        // re-bound to it.
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public void setContentView(View view) {
        // Same ordering as the other overloads, for a view passed without layout params.
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }
    
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is absent from the current layout, and the field
        // then stays null. A view of another type than the cast throws ClassCastException here,
        // during setContentView.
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
        // The save and submit views are kept only as locals because nothing but their click
        // listeners needs them.
        View view = hasViews.findViewById(R.id.jkivSave);
        View view2 = hasViews.findViewById(R.id.tvSubmit);

        // Every listener is attached behind a null check, so a layout that leaves out one of these
        // ids simply loses that click instead of failing.
        if (backImage != null) {
            backImage.setOnClickListener(new BackClick(this));
        }

        if (chunzhenView != null) {
            // Each tag view, the style ones here and the face ones below, gets its own listener
            // class, but all of them end in the same onTagClicked call with the tapped view.
            chunzhenView.setOnClickListener(new ChunzhenTagClick(this));
        }

        if (shaonianView != null) {
            shaonianView.setOnClickListener(new ShaonianTagClick(this));
        }

        if (qianweiView != null) {
            qianweiView.setOnClickListener(new QianweiTagClick(this));
        }

        if (youyaView != null) {
            youyaView.setOnClickListener(new YouyaTagClick(this));
        }

        if (jingdianView != null) {
            jingdianView.setOnClickListener(new JingdianTagClick(this));
        }

        if (keaiView != null) {
            keaiView.setOnClickListener(new KeaiTagClick(this));
        }

        if (zhixinView != null) {
            zhixinView.setOnClickListener(new ZhixinTagClick(this));
        }

        if (hualiView != null) {
            hualiView.setOnClickListener(new HualiTagClick(this));
        }

        if (ruizhiView != null) {
            ruizhiView.setOnClickListener(new RuizhiTagClick(this));
        }

        if (xijuView != null) {
            xijuView.setOnClickListener(new XijuTagClick(this));
        }

        if (langmanView != null) {
            langmanView.setOnClickListener(new LangmanTagClick(this));
        }

        // The face-shape views use the same shared tag handler as the style views above.
        if (pearFaceView != null) {
            pearFaceView.setOnClickListener(new PearFaceTagClick(this));
        }

        if (fangxingView != null) {
            fangxingView.setOnClickListener(new FangxingTagClick(this));
        }

        if (oblongFaceView != null) {
            oblongFaceView.setOnClickListener(new OblongFaceTagClick(this));
        }

        if (eggFaceView != null) {
            eggFaceView.setOnClickListener(new EggFaceTagClick(this));
        }

        if (roundFaceView != null) {
            roundFaceView.setOnClickListener(new RoundFaceTagClick(this));
        }

        if (diamondFaceView != null) {
            diamondFaceView.setOnClickListener(new DiamondFaceTagClick(this));
        }

        if (melonFaceView != null) {
            melonFaceView.setOnClickListener(new MelonFaceTagClick(this));
        }

        // Both the save view and the submit view end in onConfirmClicked, so either one confirms
        // the form.
        if (view != null) {
            view.setOnClickListener(new SaveConfirmClick(this));
        }

        if (view2 != null) {
            view2.setOnClickListener(new SubmitConfirmClick(this));
        }

        // Runs only after every field is bound and every listener attached, so applyKeywords sees
        // the views of the layout just set. It runs again on every later setContentView.
        applyKeywords();
    }

    private void readKeywordsFromIntent() {
    // getExtras returns null when the intent carries no extras, hence the outer check.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // When the key is missing, keywords keeps its current value rather than being cleared. For
      // example, a new intent without "Keywords" leaves the list from the first intent in place.
      if (extras_.containsKey("Keywords")) {
          keywords = extras_.getStringArrayList("Keywords");
      }
    }
    }

    /**
     * Replacing the intent re-reads the keywords into the field only. The views are refilled the
     * next time onViewChanged runs applyKeywords.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readKeywordsFromIntent();
    }

    /**
     * Holds the activity and forwards a click to onBackClicked. The clicked view itself is
     * ignored.
     */
    static class BackClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        BackClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onBackClicked();
        }
    }

    /**
     * Like each tag listener in this class, it passes the clicked view to onTagClicked, which is
     * how the shared handler can tell which tag was tapped.
     */
    static class RuizhiTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        RuizhiTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    static class XijuTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        XijuTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    static class LangmanTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        LangmanTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    /**
     * Face-shape tag listener; it shares the style tags' handler and differs from them only in
     * which view it is attached to.
     */
    static class PearFaceTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        PearFaceTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    static class FangxingTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        FangxingTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    static class OblongFaceTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        OblongFaceTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    /**
     * Forwards the tapped face-shape view to the shared tag handler.
     */
    static class EggFaceTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        EggFaceTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    static class RoundFaceTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        RoundFaceTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    static class DiamondFaceTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        DiamondFaceTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    static class MelonFaceTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        MelonFaceTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    /**
     * Style tag listener attached to chunzhenView; it forwards the view unchanged.
     */
    static class ChunzhenTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        ChunzhenTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    /**
     * Attached to the save view. It calls onConfirmClicked without the view, so the handler cannot
     * tell save from submit.
     */
    static class SaveConfirmClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        SaveConfirmClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onConfirmClicked();
        }
    }

    /**
     * Attached to the submit view. It makes the same onConfirmClicked call as SaveConfirmClick, so
     * the two buttons behave identically.
     */
    static class SubmitConfirmClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        SubmitConfirmClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onConfirmClicked();
        }
    }

    /**
     * Style tag listener attached to shaonianView; it forwards the tapped view to the shared
     * handler.
     */
    static class ShaonianTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        ShaonianTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    static class QianweiTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        QianweiTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    static class YouyaTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        YouyaTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    /**
     * Style tag listener attached to jingdianView; it keeps the same single-call pattern as the
     * other tag listeners.
     */
    static class JingdianTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        JingdianTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    static class KeaiTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        KeaiTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    static class ZhixinTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        ZhixinTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

    /**
     * Last of the style tag listeners, attached to hualiView; like the others, it holds the
     * activity only to reach onTagClicked.
     */
    static class HualiTagClick implements View.OnClickListener {
        final HMAddHairAttributeActivity_ activity;

        HualiTagClick(HMAddHairAttributeActivity_ hMActivity) {
            this.activity = hMActivity;
        }

        @Override
        public void onClick(View view) {
            activity.onTagClicked(view);
        }
    }

}
