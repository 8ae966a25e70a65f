/*
 * Subclass of HMCustomDetailActivity that reads launch extras, inflates the customer detail
 * layout, fills the inherited view fields, attaches click listeners and routes activity results.
 * During onCreate it copies the intent extras into inherited fields before the parent onCreate
 * runs. The layout is set afterwards, which triggers onViewChanged. onViewChanged assigns the
 * views, attaches listeners and calls bindData. Results from started screens come back through
 * onActivityResult, which picks one parent handler by request code.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMCustomDetailActivity_
        extends HMCustomDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. The activity registers on it during onCreate, and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current only for registration and the parent onCreate.
        // The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the parent onCreate means the inherited view fields are still
        // unassigned while the parent onCreate runs. They are filled only when this call triggers
        // onViewChanged.
        setContentView(com.lormetia.hairmanager.R.layout.hairmanager_customdetailactivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read here, during registration and before super.onCreate. customData, the
        // four result strings and saveResult are therefore already set when the parent's onCreate
        // runs.
        loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each notification re-runs onViewChanged, so a later setContentView call reassigns every
        // view field, replaces the listeners and calls bindData again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's declared type. An id absent from the layout gives
        // null, which casts without error. A view of another class at that id throws
        // ClassCastException here instead.
        ivBack = ((JKImageView) hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivBack));
        ivAvatar = ((JKImageView) hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivAvatar));
        tvPhone = ((JKTextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.jktvPhone));
        tvName = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvName));
        tvType = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvType));
        // tvRemark is read from the id tvBeizhu, and etRemark further down from jketBeizhu. The
        // field names and id names differ.
        tvRemark = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvBeizhu));
        tvSex = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvSex));
        tvBirthday = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvBirthday));
        tvTitle = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvTitle));
        tvHair = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvHair));
        tvSeason = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvSeason));
        tvFace = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvFace));
        tvStyle = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvStyle));
        tvBuyRecord = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvBuyRecord));
        tvBuyTime = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvBuyTime));
        tvBespeakCount = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvBespeakCount));
        tvBespeakRecord = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvBespeakRecord));
        tvBespeakTime = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvBespeakTime));
        tvVisitRecord = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvVisitRecord));
        tvVisitTime = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvVisitTime));
        etRemark = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketBeizhu));
        etName = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketName));
        etPhone = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketPhone));
        avatarLayout = ((RelativeLayout) hasViews.findViewById(com.lormetia.hairmanager.R.id.vrAvatar));
        // These row views are kept as locals only. They are needed just for attaching listeners
        // and are not stored on the activity.
        View view_vlPhone = hasViews.findViewById(com.lormetia.hairmanager.R.id.vlPhone);
        View view_jkivCall = hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivCall);
        View view_jkivMessage = hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivMessage);
        View view_vlStyle = hasViews.findViewById(com.lormetia.hairmanager.R.id.vlStyle);
        View view_vlSeason = hasViews.findViewById(com.lormetia.hairmanager.R.id.vlSeason);
        View view_vlHair = hasViews.findViewById(com.lormetia.hairmanager.R.id.vlHair);
        View view_vlFace = hasViews.findViewById(com.lormetia.hairmanager.R.id.vlFace);
        View view_vlBuyRecord = hasViews.findViewById(com.lormetia.hairmanager.R.id.vlBuyRecord);
        View view_vlBespeakRecord = hasViews.findViewById(com.lormetia.hairmanager.R.id.vlBespeakRecord);
        View view_vlVisitRecord = hasViews.findViewById(com.lormetia.hairmanager.R.id.vlVisitRecord);
        // avatarLayout, tvRemark and the vlPhone row all lead to openEdit, so tapping any of the
        // three opens the same edit flow. The call and message icons below have their own
        // handlers.
        if (avatarLayout != null) {
            avatarLayout.setOnClickListener(new AvatarClick(this));
        }
        if (tvRemark != null) {
            tvRemark.setOnClickListener(new RemarkClick(this));
        }
        if (view_vlPhone != null) {
            view_vlPhone.setOnClickListener(new PhoneRowClick(this));
        }
        if (view_jkivCall != null) {
            view_jkivCall.setOnClickListener(new CallPhoneClick(this));
        }
        if (view_jkivMessage != null) {
            view_jkivMessage.setOnClickListener(new SendSmsClick(this));
        }
        if (view_vlStyle != null) {
            view_vlStyle.setOnClickListener(new StyleTestClick(this));
        }
        if (view_vlSeason != null) {
            view_vlSeason.setOnClickListener(new ColorTestClick(this));
        }
        if (view_vlHair != null) {
            view_vlHair.setOnClickListener(new HairTestClick(this));
        }
        if (view_vlFace != null) {
            view_vlFace.setOnClickListener(new FaceTestClick(this));
        }
        if (ivBack != null) {
            ivBack.setOnClickListener(new BackClick(this));
        }
        if (view_vlBuyRecord != null) {
            view_vlBuyRecord.setOnClickListener(new BuyRecordClick(this));
        }
        if (view_vlBespeakRecord != null) {
            view_vlBespeakRecord.setOnClickListener(new BespeakRecordClick(this));
        }
        if (view_vlVisitRecord != null) {
            view_vlVisitRecord.setOnClickListener(new VisitRecordClick(this));
        }
        // bindData runs last, after every field has been assigned and every available listener
        // attached. It can therefore read the looked-up views, though any of them may be null if
        // its id is absent from the layout.
        bindData();
    }

    /**
     * getExtras is null when the intent carries no extras, and then no field changes. Each key is
     * copied only when present, so an absent key keeps the field's earlier value. For example,
     * after setIntent with an intent holding only "SaveResult", customData and the four result
     * strings keep what the launching intent gave them.
     */
    private void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("CustomData")) {
                // The parcelable under "CustomData" is cast to HMRequestCustom2Data. A parcelable
                // of any other class makes this throw ClassCastException.
                customData = ((HMRequestCustom2Data) extras_.getParcelable("CustomData"));
            }
            if (extras_.containsKey("ColorResult")) {
                colorResult = extras_.getString("ColorResult");
            }
            if (extras_.containsKey("FaceResult")) {
                faceResult = extras_.getString("FaceResult");
            }
            if (extras_.containsKey("StyleResult")) {
                styleResult = extras_.getString("StyleResult");
            }
            if (extras_.containsKey("HairResult")) {
                hairResult = extras_.getString("HairResult");
            }
            if (extras_.containsKey("SaveResult")) {
                saveResult = extras_.getBoolean("SaveResult");
            }
        }
    }

    /**
     * Replacing the intent re-reads its extras into the same fields. This method does not call
     * bindData, so the views show the new values only once something else rebinds them.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent's onActivityResult runs first. The request code then chooses one handler,
        // which receives resultCode and data unchanged; data may be null, and it is passed on
        // unchecked.
        super.onActivityResult(requestCode, resultCode, data);
        // Codes are mapped as follows: 1 goes to the edit handler, 2 to 5 go to the colour, hair,
        // face and style test handlers, and 6 to 8 go to the buy, bespeak and visit list handlers.
        // Any other code, such as 0 or 9, reaches no handler.
        switch (requestCode) {
            case 1:
                onCustomEdited(resultCode, data);
                break;
            case 2:
                onColorTestResult(resultCode, data);
                break;
            case 3:
                onHairTestResult(resultCode, data);
                break;
            case 4:
                onFaceTestResult(resultCode, data);
                break;
            case 5:
                onStyleTestResult(resultCode, data);
                break;
            case 6:
                onBuyListResult(resultCode, data);
                break;
            case 7:
                onBespeakListResult(resultCode, data);
                break;
            case 8:
                onVisitListResult(resultCode, data);
            default:
                break;
        }
    }

    /**
     * Each nested listener is a static class holding the activity in a final field and forwarding
     * its click to one parent method. AvatarClick, RemarkClick and PhoneRowClick are separate
     * classes but all three call openEdit.
     */
    static class AvatarClick implements android.view.View.OnClickListener {

        final HMCustomDetailActivity_ activity;

        AvatarClick(HMCustomDetailActivity_ hmcustomdetailactivity_) {
            activity = hmcustomdetailactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.openEdit();
        }
    }

    /**
     * Bound to ivBack. It calls onBackClick on the parent rather than finishing the activity
     * itself.
     */
    static class BackClick implements android.view.View.OnClickListener {

        final HMCustomDetailActivity_ activity;

        BackClick(HMCustomDetailActivity_ hmcustomdetailactivity_) {
            activity = hmcustomdetailactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.onBackClick();
        }
    }

    /**
     * The three record listeners map the vlBuyRecord, vlBespeakRecord and vlVisitRecord rows to
     * openBuyList, openBespeakList and openVisitList. The results of those screens return under
     * request codes 6 to 8.
     */
    static class BuyRecordClick implements android.view.View.OnClickListener {

        final HMCustomDetailActivity_ activity;

        BuyRecordClick(HMCustomDetailActivity_ hmcustomdetailactivity_) {
            activity = hmcustomdetailactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.openBuyList();
        }
    }

    static class BespeakRecordClick implements android.view.View.OnClickListener {

        final HMCustomDetailActivity_ activity;

        BespeakRecordClick(HMCustomDetailActivity_ hmcustomdetailactivity_) {
            activity = hmcustomdetailactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.openBespeakList();
        }
    }

    static class VisitRecordClick implements android.view.View.OnClickListener {

        final HMCustomDetailActivity_ activity;

        VisitRecordClick(HMCustomDetailActivity_ hmcustomdetailactivity_) {
            activity = hmcustomdetailactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.openVisitList();
        }
    }

    static class RemarkClick implements android.view.View.OnClickListener {

        final HMCustomDetailActivity_ activity;

        RemarkClick(HMCustomDetailActivity_ hmcustomdetailactivity_) {
             activity = hmcustomdetailactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.openEdit();
        }
    }

    static class PhoneRowClick implements android.view.View.OnClickListener {

        final HMCustomDetailActivity_ activity;

        PhoneRowClick(HMCustomDetailActivity_ hmcustomdetailactivity_) {
            activity = hmcustomdetailactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.openEdit();
        }
    }

    /**
     * CallPhoneClick and SendSmsClick sit on the jkivCall and jkivMessage icons. These are
     * separate from the vlPhone row, whose listener opens the edit flow instead.
     */
    static class CallPhoneClick implements android.view.View.OnClickListener {

        final HMCustomDetailActivity_ activity;

        CallPhoneClick(HMCustomDetailActivity_ hmcustomdetailactivity_) {
            activity = hmcustomdetailactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.callPhone();
        }
    }

    static class SendSmsClick implements android.view.View.OnClickListener {

        final HMCustomDetailActivity_ activity;

        SendSmsClick(HMCustomDetailActivity_ hmcustomdetailactivity_) {
            activity = hmcustomdetailactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.sendSms();
        }
    }

    /**
     * The test rows map vlStyle, vlSeason, vlHair and vlFace to the style, colour, hair and face
     * handlers. The vlSeason row therefore leads to onColorTestClick.
     */
    static class StyleTestClick implements android.view.View.OnClickListener {

        final HMCustomDetailActivity_ activity;

        StyleTestClick(HMCustomDetailActivity_ hmcustomdetailactivity_) {
            activity = hmcustomdetailactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.onStyleTestClick();
        }
    }

    static class ColorTestClick implements android.view.View.OnClickListener {

        final HMCustomDetailActivity_ activity;

        ColorTestClick(HMCustomDetailActivity_ hmcustomdetailactivity_) {
            activity = hmcustomdetailactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.onColorTestClick();
        }
    }

    static class HairTestClick implements android.view.View.OnClickListener {

        final HMCustomDetailActivity_ activity;

        HairTestClick(HMCustomDetailActivity_ hmcustomdetailactivity_) {
            activity = hmcustomdetailactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.onHairTestClick();
        }
    }

    /**
     * FaceTestClick is attached to vlFace and calls onFaceTestClick. It is the last of the four
     * test-row listeners.
     */
    static class FaceTestClick implements android.view.View.OnClickListener {

        final HMCustomDetailActivity_ activity;

        FaceTestClick(HMCustomDetailActivity_ hmcustomdetailactivity_) {
            activity = hmcustomdetailactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.onFaceTestClick();
        }
    }

}
