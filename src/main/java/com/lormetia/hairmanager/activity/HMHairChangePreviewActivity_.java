/*
 * Binds the layout's views to the parent activity's fields, attaches click listeners that call the
 * annotated handlers, and routes activity results to reloadHairs. onCreate installs its own
 * OnViewChangedNotifier while the parent's onCreate runs, then restores the previous notifier and
 * sets the content view. setContentView notifies listeners, which runs onViewChanged, and that
 * method ends by calling initViews. As a result, initViews only runs after every view field has
 * been looked up.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairChangePreviewActivity_ extends HMHairChangePreviewActivity
implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in only around super.onCreate, so listener registrations made
		// during it go to this activity's notifier, and the previous one is put back afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		registerNotifier(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout here triggers notifyViewChanged and with it all of the view binding;
		// no view field is set before this line.
		setContentView(R.layout.hairmanager_hairchangepreviewactivity);
	}

	private void registerNotifier(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewNotifier.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		backView = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
		bgText = ((TextView) hasViews.findViewById(R.id.tvBg));
		selectedCountText = ((TextView) hasViews.findViewById(R.id.tvNumSelected));
		gridView = ((JKGridView) hasViews.findViewById(R.id.jkgvGrid));
		shareBgLayout = ((LinearLayout) hasViews.findViewById(R.id.vlShareBg));
		chosenListView = ((JKHorizontalListView) hasViews.findViewById(R.id.jkhlvChoosed));
		View view_tvMore = hasViews.findViewById(R.id.tvMore);
		View view_tvShare = hasViews.findViewById(R.id.tvShare);
		View view_vOK = hasViews.findViewById(R.id.vOK);
		View view_vCancel = hasViews.findViewById(R.id.vCancel);

		// Each listener is attached only if its view exists in the layout, so an absent id leaves
		// that handler unreachable instead of throwing.
		if(backView != null)
		{
			backView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackClick();
				}
			});
		}

		if(view_tvMore != null)
		{
			view_tvMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onMoreClick();
				}
			});
		}

		if(bgText != null)
		{
			bgText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					toggleBg();
				}
			});
		}

		if(view_tvShare != null)
		{
			view_tvShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showShareBar();
				}
			});
		}

		if(view_vOK != null)
		{
			view_vOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onConfirmClick();
				}
			});
		}

		if(view_vCancel != null)
		{
			view_vCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					clearSelection();
				}
			});
		}

		if(gridView != null)
		{
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Only the position is forwarded; onHairClick looks the record up in hairList
					// itself.
					onHairClick(position);
				}
			});
		}
		// Runs last so initViews can use gridView, bgText and the other fields just assigned.
		initViews();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			// 1 matches requestCode in the parent; results for any other code are ignored here.
			case 1:
				reloadHairs(resultCode, data);
				break;
			default:
				break;
		}
	}

}
