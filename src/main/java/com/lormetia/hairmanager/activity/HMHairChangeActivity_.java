/*
 * Subclass that creates historyAdapter, binds the back button and the history list, and forwards
 * the back, choose and shot clicks to the parent's handlers. The adapter is made in init_, before
 * the parent onCreate and before the layout is set, because onViewsReady sets it on the list.
 * onViewsReady is called at the end of onViewChanged, which each setContentView override fires
 * through this activity's own notifier.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HistoryPictureAdapterFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairChangeActivity_ extends HMHairChangeActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This runs after the parent has restored its saved state, so onViewsReady sees the
		// restored initialized flag.
		setContentView(R.layout.hairmanager_hairchangeactivity);
	}
	
	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The adapter has to exist before setContentView, since onViewsReady hands it to
		// historyList.
		historyAdapter = HistoryPictureAdapterFactory.create(this);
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
		backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
		historyList = ((JKHorizontalListView) hasViews.findViewById(R.id.jkhlvListview));
		View view = hasViews.findViewById(R.id.jkivChoose);
		View view2 = hasViews.findViewById(R.id.jkivShot);

		// A view that is missing from the layout simply gets no listener.
		if (backButton != null) {
			backButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onBackClicked();
				}

			});
		}

		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onChooseClicked();
				}

			});
		}

		if (view2 != null) {
			view2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onShotClicked();
				}

			});
		}

		// Called only after the fields are bound, since onViewsReady uses historyList.
		onViewsReady();
	}

}
