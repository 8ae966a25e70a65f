/*
 * Subclass that wires HMHairChangeEnterActivity to its layout through the AndroidAnnotations
 * HasViews/OnViewChangedListener pattern. onCreate makes this instance's notifier the current one,
 * registers itself as a listener, runs the parent onCreate (which restores the Bundle), restores
 * the previous notifier and then sets the layout. Each setContentView overload calls
 * notifyViewChanged, which leads to onViewChanged. onViewChanged assigns the annotated fields,
 * attaches the click and touch listeners and finally calls initAfterViews.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairChangeEnterActivity_ extends HMHairChangeEnterActivity implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The registration in registerViewListener goes to whichever notifier is current, so this
		// instance's notifier must be in place first. Putting the previous notifier back
		// afterwards keeps other instances from registering into this one.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called after super.onCreate, so bInit is already restored when the overridden
		// setContentView triggers initAfterViews.
		setContentView(R.layout.hairmanager_hairchangeenteractivity);
	}

	private void registerViewListener(Bundle savedInstanceState)
	{
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		notifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		notifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);
		notifier.notifyViewChanged(this);
	}

	/**
	 * Each view that the layout lacks comes back null and gets no listener. Each click listener
	 * forwards to the matching annotated method in the parent class.
	 */
	@Override
	public void onViewChanged(HasViews hasViews)
	{
		compareView = ((JKImageView) hasViews.findViewById(R.id.jkivCompare));
		bgView = ((JKImageView) hasViews.findViewById(R.id.jkivBg));
		selectModelView = ((JKImageView) hasViews.findViewById(R.id.jkivSelectModel));
		openModelView = ((JKImageView) hasViews.findViewById(R.id.jkivOpenModel));
		shotModelView = ((JKImageView) hasViews.findViewById(R.id.jkivShotModel));
		backView = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
		if (selectModelView != null)
		{
			selectModelView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					openSelectModel();
				}
			});
		}
		if (openModelView != null)
		{
			openModelView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					pickBaseImage();
				}
			});
		}
		if (shotModelView != null)
		{
			shotModelView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					pickModelImage();
				}
			});
		}
		if (backView != null)
		{
			backView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					closeActivity();
				}
			});
		}
		if (compareView != null)
		{
			compareView.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent)
				{
					// Returning true consumes every event, so the view keeps receiving the rest of
					// the gesture after ACTION_DOWN, including the ACTION_UP or ACTION_CANCEL that
					// restores the background.
					onBgTouch(motionEvent);
					return true;
				}
			});
		}
		// Called last, so every view field is assigned before the parent's initialisation logic
		// runs.
		initAfterViews();
	}

}
