/*
 * Subclass of HMEditWorkActivity that binds the edit-work layout: a horizontal image list, an
 * attribute grid, hairNameEdit, hairInfoEdit, linGanEdit and a formula form with six numbered
 * pairs of fields, six percent fields, an H2O2 field and a remark field. onCreate installs this
 * instance's notifier, registers itself and copies intent extras into fields before the parent
 * onCreate runs. It then restores the prior notifier and sets the layout, and that setContentView
 * call triggers onViewChanged. The callback looks up every view, attaches click and item-click
 * listeners, and ends with initViews. Results with request code 1 go to onImageResult and code 2
 * to onFormulaResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMEditWorkActivity_
        extends HMEditWorkActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is current, during init_ and the
     * parent onCreate, are told when content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede init_ so the listener registration lands on onViewChangedNotifier_; the
        // returned notifier is restored once the parent onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fills imagePaths, hairId, the formula lists and the other fields before the parent
        // onCreate, so that code can already read them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires the notifier through the overridden setContentView, which
        // binds all views below.
        setContentView(com.lormetia.hairmanager.R.layout.hairmanager_editworkactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification follows the parent call so the layout is attached before onViewChanged
        // searches it.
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
        // Each lookup is cast straight to its control type, so a view of another class under the
        // same id throws ClassCastException here, while a missing id just leaves the field null.
        this.backButton = ((JKImageView) hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivBack));
        this.imageList = ((JKHorizontalListView) hasViews.findViewById(com.lormetia.hairmanager.R.id.jkhlvImageList));
        this.attributeGrid = ((JKGridView) hasViews.findViewById(com.lormetia.hairmanager.R.id.jkgvAttribute));
        this.hairNameEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketHairName));
        this.hairInfoEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketHairInfo));
        this.linGanEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketLinGan));
        this.formulaNameEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaName));
        // The formula fields run from formula11Edit to formula62Edit, two per number 1 to 6,
        // followed by formulaPercent1Edit to formulaPercent6Edit.
        this.formula11Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula1_1));
        this.formula12Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula1_2));
        this.formula21Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula2_1));
        this.formula22Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula2_2));
        this.formula31Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula3_1));
        this.formula32Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula3_2));
        this.formula41Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula4_1));
        this.formula42Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula4_2));
        this.formula51Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula5_1));
        this.formula52Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula5_2));
        this.formula61Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula6_1));
        this.formula62Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula6_2));
        this.formulaPercent1Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaPercent1));
        this.formulaPercent2Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaPercent2));
        this.formulaPercent3Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaPercent3));
        this.formulaPercent4Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaPercent4));
        this.formulaPercent5Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaPercent5));
        this.formulaPercent6Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaPercent6));
        this.formulaH2O2Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaH2O2));
        this.formulaRemarkEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaRemark));
        // These four views are only needed for listeners, so they stay local rather than becoming
        // fields.
        View view_select = hasViews.findViewById(com.lormetia.hairmanager.R.id.vlSelectHairAttribute);
        View view_select2 = hasViews.findViewById(com.lormetia.hairmanager.R.id.vlSelectHairAttribute2);
        View view_save = hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivSave);
        View view_submit = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvSubmit);
        if (backButton!= null)
        {
            backButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClicked();
                }

            }
            );
        }
        // view_select and view_select2 both call onSelectAttribute, so either id triggers the same
        // action.
        if (view_select!= null)
        {
            view_select.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSelectAttribute();
                }

            }
            );
        }
        if (view_select2!= null)
        {
            view_select2 .setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSelectAttribute();
                }

            }
            );
        }
        // The save icon and the submit text both route to onSaveClicked; no other handler is
        // attached to either.
        if (view_save!= null)
        {
            view_save .setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSaveClicked();
                }

            }
            );
        }
        if (view_submit!= null)
        {
            view_submit.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSaveClicked();
                }

            }
            );
        }
        if (imageList!= null)
        {
            // Only the adapter position is passed on; the clicked view and row id are dropped, so
            // onImageItemClick must map the position to its own data.
            imageList.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    onImageItemClick(position);
                }

            }
            );
        }
        if (attributeGrid!= null)
        {
            // As with the image list, only the position reaches onAttributeItemClick.
            attributeGrid.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    onAttributeItemClick(position);
                }
            }
            );
        }
        // Called after all fields and listeners are set, so initViews can use any of them.
        initViews();
    }

    private void loadIntentExtras() {
        // getExtras returns null when the intent carries no extras; every field then keeps its
        // current value.
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            // Each key is copied only when present, so an absent key never clears a field; a key
            // present with a null value sets the field to null.
            if (extras.containsKey("Image"))
            {
                this.imagePaths = extras.getStringArrayList("Image");
            }
            if (extras.containsKey("ID")) {
                this.hairId = extras.getString("ID");
            }
            if (extras.containsKey("Name")) {
                this.hairName = extras.getString("Name");
            }
            if (extras.containsKey("Intro")) {
                this.hairIntro = extras.getString("Intro");
            }
            if (extras.containsKey("PermTips")) {
                this.permTips = extras.getString("PermTips");
            }
            if (extras.containsKey("Keyword")) {
                this.keyword = extras.getString("Keyword");
            }
            if (extras.containsKey("FormulaName")) {
                this.formulaName = extras.getString("FormulaName");
            }
            if (extras.containsKey("FormulaWater")) {
                this.formulaWater = extras.getString("FormulaWater");
            }
            if (extras.containsKey("FormulaRemark")) {
                this.formulaRemark = extras.getString("FormulaRemark");
            }
            // Formula1, Formula2 and FormulaPercent arrive as string array lists, like Image; the
            // other keys are single strings.
            if (extras.containsKey("Formula1")) {
                this.formula1List = extras.getStringArrayList("Formula1");
            }
            if (extras.containsKey("Formula2")) {
                this.formula2List = extras.getStringArrayList("Formula2");
            }
            if (extras.containsKey("FormulaPercent")) {
                this.formulaPercentList = extras.getStringArrayList("FormulaPercent");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Because loadIntentExtras only overwrites keys that exist, values from an earlier intent
        // survive when the new intent omits them.
        loadIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 goes to onImageResult and code 2 to onFormulaResult; other codes reach only the
        // parent handler.
        switch (requestCode) {
            case  1:
                onImageResult(resultCode, data);
                break;
            case  2:
                onFormulaResult(resultCode, data);
                break;
        }
    }

}
