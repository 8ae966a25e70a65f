/*
 * Wires the model picker. Before the parent's onCreate it registers itself for view changes,
 * creates the grid adapter and reads the "Color" extra. After the layout is set, onViewChanged
 * looks up the title, back button and grid, attaches their click handlers and runs setupViews. Any
 * later setIntent call re-reads the extras.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HairDyeAdapterInstance;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMSelectModelActivity_ extends HMSelectModelActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before the parent's onCreate so the adapter exists by the time setupViews hands
        // it to the grid.
        adapter = HairDyeAdapterInstance.create(this);
        readExtras();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.hairmanager_selectmodelactivity);
	}

	private void readExtras() {
		Bundle extras_ = this.getIntent().getExtras();
		// The field is overwritten only when the key is present; an intent without extras, or
		// without "Color", keeps the previous value.
		if (extras_ != null) {
			if (extras_.containsKey("Color")) {
				isColorMode = extras_.getBoolean("Color");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Only isColorMode is refreshed here; the title set in setupViews does not change until
		// the views are bound again.
		readExtras();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		titleView = (TextView) hasViews.findViewById(R.id.tvTitle);
		backImage = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
		gridView = ((JKGridView) hasViews.findViewById(R.id.jkgvGrid));

		if (backImage != null) {
			backImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onBackClick();
				}
			});
		}
		if (gridView != null) {
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					onModelClick(position);
				}
			});
		}
		// Runs after all three lookups, so setupViews can use titleView and gridView. It needs
		// both to be present in the layout, because it does not check them for null.
		setupViews();
	}

}
