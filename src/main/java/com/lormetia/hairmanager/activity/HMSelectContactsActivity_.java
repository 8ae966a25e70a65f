/*
 * Binds the contact picker's views and click handlers, then starts its setup. onCreate installs
 * its own notifier around the parent's onCreate and then sets the layout. Every setContentView
 * variant notifies onViewChanged, which looks up the four views, attaches the back and item
 * listeners, and calls setupViews.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKHeaderListView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKSideBar;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMSelectContactsActivity_ extends HMSelectContactsActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in only for init_ and the parent's onCreate, so this activity
		// registers as its own view listener; the previous notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs even when the parent's onCreate returned early after its status check, so the views
		// are still bound.
		setContentView(R.layout.hairmanager_contactsactivity);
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
		backImage = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
		contactList = ((JKHeaderListView) hasViews.findViewById(R.id.jkslvList));
		sideBar = ((JKSideBar) hasViews.findViewById(R.id.jksbBar));
		keywordEdit = ((JKEditText) hasViews.findViewById(R.id.jketKeyWord));

		if (backImage != null) {
			backImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onBackClick();
				}
			});
		}
		if (contactList != null) {
			contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					onContactClick(position);
				}
			});
		}
		// Called on every content change, so each setContentView call creates a new adapter,
		// reloads contacts and adds another text watcher.
		setupViews();
	}

}
