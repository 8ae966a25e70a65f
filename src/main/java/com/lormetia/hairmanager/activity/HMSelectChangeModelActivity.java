/*
 * Shows a grid of model images and, when one is tapped, opens the hair change screen with the
 * tapped position. This activity then closes itself.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.ModelImageAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_selectmodelactivity)
public class HMSelectChangeModelActivity extends HMBaseActivity {

	@ViewById(R.id.jkivBack)
	JKImageView backButton;
	@ViewById(R.id.jkgvGrid)
	JKGridView gridView;
	@Bean
	ModelImageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!JKDebug.CheckStatus(this))
			return;
	}
	
	@Override
	public void finish() {
		super.Finish();
	}
	
	@AfterViews
	void setupGrid()
	{
		gridView.setAdapter(adapter);
	}
	
	@Click(R.id.jkivBack)
	void goBack()
	{
		finish();
	}
	
	@ItemClick(R.id.jkgvGrid)
	void onModelSelected(int position)
	{
		Intent intent=new Intent(this, HMHairChange2Activity_.class);
		// The grid position is passed as "SelectMode", e.g. tapping the third cell sends 2.
		intent.putExtra("SelectMode", position);
		StartActivity(intent);
		// Calls the superclass finish directly, not this class's override that calls Finish, so
		// this screen closes once the next one has started.
		super.finish();
	}
}
