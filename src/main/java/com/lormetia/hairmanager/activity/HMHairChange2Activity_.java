/*
 * Subclass of HMHairChange2Activity that reads the launch extras, finds the screen's views and
 * forwards their clicks, list taps and seek-bar changes to the parent's handler methods. onCreate
 * first makes this activity's notifier current, registers the activity with it and loads the
 * extras. It then runs the parent onCreate, puts the previous notifier back and only then sets the
 * layout. That setContentView fires the notifier, so onViewChanged binds the fields, attaches the
 * listeners and ends with initViews. Any later setContentView call repeats the whole binding, and
 * a result for request 1 goes to onDownloadResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMMovingImageView;
import com.lormetia.hairmanager.control.HMTouchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairChange2Activity_ extends HMHairChange2Activity implements HasViews, OnViewChangedListener {

	/**
	 * Notifier owned by this activity: init_ registers onViewChanged with it, and each
	 * setContentView override fires it.
	 */
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier makes this notifier the current one and returns the old one. init_
		// registers with whichever notifier is current, so it has to run after the swap and before
		// the old notifier is put back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		init_(savedInstanceState);
		// The extras are loaded before the parent onCreate runs, so selectMode and imagePath are
		// already set when it does.
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This call triggers onViewChanged, so every view field stays null until here.
		setContentView(R.layout.hairmanager_hairchange2activity);
	}
	
	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		loadHairSorts();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each overload notifies only after the parent has installed the content, so the
		// findViewById calls in onViewChanged see the new views.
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
		// Any lookup returns null when the layout lacks that id. Each listener below is attached
		// only to a non-null view, and initViews runs either way.
		hairImage = ((HMTouchImageView) hasViews.findViewById(R.id.imgHair));
		movingImage = ((HMMovingImageView) hasViews.findViewById(R.id.miv));
		changeLayout = ((LinearLayout) hasViews.findViewById(R.id.vlChange));
		moveLayout = ((LinearLayout) hasViews.findViewById(R.id.vlMove));
		strengthLayout = ((LinearLayout) hasViews.findViewById(R.id.vlStrength));
		eraserLayout = ((LinearLayout) hasViews.findViewById(R.id.vlEraser));
		colorLayout = ((LinearLayout) hasViews.findViewById(R.id.vlColor));
		bottomBar = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsBottomBar));
		saturationBar = ((SeekBar) hasViews.findViewById(R.id.sbSaturation));
		hairList = ((JKHorizontalListView) hasViews.findViewById(R.id.jkhlvList));
		// These views are held only long enough to attach click handlers and are not stored in
		// fields.
		View view = hasViews.findViewById(R.id.vrBottom);
		View view2 = hasViews.findViewById(R.id.vUp);
		View view3 = hasViews.findViewById(R.id.vLeft);
		View view4 = hasViews.findViewById(R.id.vRight);
		View view5 = hasViews.findViewById(R.id.vDown);
		View view6 = hasViews.findViewById(R.id.jkivZoomIn);
		View view7 = hasViews.findViewById(R.id.jkivZoomOut);
		View view8 = hasViews.findViewById(R.id.jkivReset);
		View view9 = hasViews.findViewById(R.id.tvSaveShare);
		View view10 = hasViews.findViewById(R.id.jkivBack);
		View view11 = hasViews.findViewById(R.id.tvHairdye);
		View view12 = hasViews.findViewById(R.id.tvHairdyeColor);

		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					hideMoveHint();
				}

			});
		}

		if (moveLayout != null) {
			moveLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onMoveTabClick();
				}

			});
		}

		if (strengthLayout != null) {
			strengthLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onStrengthTabClick();
				}

			});
		}

		if (changeLayout != null) {
			changeLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onChangeTabClick();
				}

			});
		}

		if (view2 != null) {
			view2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onMoveUpClick();
				}

			});
		}

		if (view3 != null) {
			view3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onMoveLeftClick();
				}

			});
		}

		if (view4 != null) {
			view4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onMoveRightClick();
				}

			});
		}

		if (view5 != null) {
			view5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onMoveDownClick();
				}

			});
		}

		if (view6 != null) {
			view6.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onShrinkClick();
				}

			});
		}

		if (view7 != null) {
			view7.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onEnlargeClick();
				}

			});
		}

		if (eraserLayout != null) {
			eraserLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onMoveTabClick2();
				}

			});
		}

		if (colorLayout != null) {
			colorLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onColorTabClick();
				}

			});
		}

		if (view8 != null) {
			view8.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onRestoreClick();
				}

			});
		}

		if (view9 != null) {
			view9.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onShareClick();
				}

			});
		}

		if (view10 != null) {
			view10.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onBackClick();
				}

			});
		}

		if (view11 != null) {
			view11.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onDye2Click();
				}

			});
		}

		if (view12 != null) {
			view12.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onDye4Click();
				}

			});
		}

		if (hairList != null) {
			hairList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Only the position reaches applyColorItem; parent, view and id are dropped.
					applyColorItem(position);
				}

			});
		}

		if (saturationBar != null) {
			// Only progress changes are forwarded, together with the fromUser flag; touch start
			// and stop do nothing.
			saturationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					onSaturationChanged(seekBar, progress, fromUser);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

			});
		}

		// Runs last, after every field is bound and every handler is attached.
		initViews();
	}

	/**
	 * Each key is read only if it is present, so a missing SelectMode or ImagePath leaves that
	 * field at its earlier value. With no extras at all, nothing changes.
	 */
	private void loadHairSorts() {
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			if (extras.containsKey("SelectMode")) {
				selectMode = extras.getInt("SelectMode");
			}
			if (extras.containsKey("ImagePath")) {
				imagePath = extras.getString("ImagePath");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		loadHairSorts();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled here. onDownloadResult gets the result code and the data
		// Intent, which can be null.
		switch (requestCode) {
		case 1:
			onDownloadResult(resultCode, data);
			break;
		}
	}

}
