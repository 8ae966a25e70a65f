/*
 * Shows a grid of hair-dye models and opens a dyeing screen for the tapped model. The "Color"
 * extra chooses the title and which of two dye screens opens. Either way, the model's jpg and png
 * paths come from its grid position, and this screen then closes.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HairDyeAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_selectmodelactivity)
public class HMSelectModelActivity extends HMBaseActivity {
	@ViewById(R.id.jkivBack)
    JKImageView backImage;
	@ViewById(R.id.tvTitle)
	TextView titleView;
	@ViewById(R.id.jkgvGrid)
	JKGridView gridView;
	
	@Bean
	HairDyeAdapter adapter;
	
	@Extra("Color")
	boolean isColorMode=false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this)) {
            return;
		}
        
    };	
	
    @Override
    public void finish() {
        super.Finish();
    }
    
    @AfterViews
    void setupViews(){
    	if(isColorMode){
    		titleView.setText("色标染发");
    	}else{
    		titleView.setText("手涂染发");
    	}
    	gridView.setAdapter(adapter);
    }

	@Click(R.id.jkivBack)
	void onBackClick(){
		this.finish();
	}
	
	@ItemClick(R.id.jkgvGrid)
	void onModelClick(int pos){
		if(isColorMode){
			Intent i=new Intent(this, HMHairdye4Activity_.class);
			// Clears the dye screen's class-level matrices before launch, so values from an
			// earlier session do not carry over.
			HMHairdye4Activity.setMatrices(null, null, null);
			// The grid position selects the asset pair: tapping item 2 passes hairdyehd/m2.jpg and
			// hairdyehd/m2.png.
			i.putExtra("ModelPath", "hairdyehd/m"+pos+".jpg");
        	i.putExtra("HairPath", "hairdyehd/m"+pos+".png");
        	StartActivity(i);
		}else{
			Intent i=new Intent(this, HMHairdye3Activity_.class);
        	i.putExtra("ModelPath", "hairdyehd/m"+pos+".jpg");
        	i.putExtra("HairPath", "hairdyehd/m"+pos+".png");
        	StartActivity(i);
		}
		// Calls the parent's finish directly rather than this class's override.
		super.finish();
	}
}
