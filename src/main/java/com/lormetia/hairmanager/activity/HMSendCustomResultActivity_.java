/*
 * Subclass that binds the screen above to its layout and intent. onCreate installs this instance's
 * notifier, registers itself and injects the extras, and only then runs the parent onCreate and
 * restores the previous notifier. It then calls setContentView, and each overload fires
 * notifyViewChanged, which leads to onViewChanged. onViewChanged looks up each view, attaches the
 * click handlers and calls fillViews. setIntent injects the extras again.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMSendCustomResultActivity_
	extends HMSendCustomResultActivity
	implements HasViews, OnViewChangedListener
{
	
	/**
	 * Holds one listener per instance, so each screen's view callbacks stay separate.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		// replaceNotifier is static, so the registration in init_ lands on this instance's
		// notifier; the old one is kept to be put back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( onViewChangedNotifier_ );
		init_( savedInstanceState );
		super.onCreate( savedInstanceState );
		// Restoring the previous notifier keeps later registrations elsewhere out of this screen's
		// notifier.
		OnViewChangedNotifier.replaceNotifier( previousNotifier );
		// Runs after the parent onCreate, so the layout is bound after the extras are injected.
		setContentView( R.layout.hairmanager_sendcustomresultactivity );
	}
	
	private void init_( Bundle savedInstanceState )
	{
		OnViewChangedNotifier.registerOnViewChangedListener( this );
		injectExtras_();
	}
	
	@Override
	public void setContentView( int layoutResID )
	{
		super.setContentView( layoutResID );
		// Notifies only after the parent has set the layout, so findViewById in onViewChanged can
		// find the new views.
		onViewChangedNotifier_.notifyViewChanged( this );
	}
	
	@Override
	public void setContentView( View view, ViewGroup.LayoutParams params )
	{
		super.setContentView( view, params );
		onViewChangedNotifier_.notifyViewChanged( this );
	}
	
	@Override
	public void setContentView( View view )
	{
		super.setContentView( view );
		onViewChangedNotifier_.notifyViewChanged( this );
	}
	
	@Override
	public void onViewChanged( HasViews hasViews )
	{
		// If the layout lacks one of these ids, the field ends up null, and fillViews dereferences
		// these fields without checking.
		nameText = ( (JKTextView)( hasViews.findViewById( R.id.jktvName ) ) );
		numberText = ( (JKTextView)( hasViews.findViewById( R.id.jktvNum ) ) );
		cardGrid = ( (JKGridView)( hasViews.findViewById( R.id.jkgvCardNumber ) ) );
		shareInput = ( (EditText)( hasViews.findViewById( R.id.etShare ) ) );
		useText = ( (TextView)( hasViews.findViewById( R.id.tvUse ) ) );
		infoLayout = ( (LinearLayout)( hasViews.findViewById( R.id.vlInfo ) ) );
		View view_jkivBack = hasViews.findViewById( R.id.jkivBack );
		View view_vlSMSShare = hasViews.findViewById( R.id.vlSMSShare );
		View view_vlWechatShare = hasViews.findViewById( R.id.vlWechatShare );
		View view_vlQQShare = hasViews.findViewById( R.id.vlQQShare );
		// A missing view skips its listener instead of failing, so that button does nothing.
		if( useText != null )
		{
			useText.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View view )
				{
					openWebPage();
				}
			} );
		}
		if( view_jkivBack != null )
		{
			view_jkivBack.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View view )
				{
					close();
				}
			} );
		}
		if( view_vlSMSShare != null )
		{
			view_vlSMSShare.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View view )
				{
					shareBySms();
				}
			} );
		}
		if( view_vlWechatShare != null )
		{
			view_vlWechatShare.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View view )
				{
					shareByWechat();
				}
			} );
		}
		if( view_vlQQShare != null )
		{
			view_vlQQShare.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View view )
				{
					shareByQq();
				}
			} );
		}
		// Called last, so every field and click handler is set before the screen is filled.
		fillViews();
	}
	
	private void injectExtras_()
	{
		// With no extras at all, every field keeps its initial value.
		Bundle extras_ = getIntent().getExtras();
		if( extras_ != null )
		{
			// containsKey separates a missing key from a stored false or 0, so a missing key never
			// overwrites the default.
			if( extras_.containsKey( "Used" ) )
			{
				used = extras_.getBoolean( "Used" );
			}
			if( extras_.containsKey( "Share" ) )
			{
				share = extras_.getBoolean( "Share" );
			}
			if( extras_.containsKey( "CardNum" ) )
			{
				cardNum = extras_.getInt( "CardNum" );
			}
			if( extras_.containsKey( "Name" ) )
			{
				name = extras_.getString( "Name" );
			}
			if( extras_.containsKey( "Phone" ) )
			{
				phone = extras_.getString( "Phone" );
			}
			if( extras_.containsKey( "CardList" ) )
			{
				cardList = extras_.getStringArrayList( "CardList" );
			}
		}
	}
	
	@Override
	public void setIntent( Intent newIntent )
	{
		super.setIntent( newIntent );
		// Only the fields are updated; text already shown stays until fillViews runs again.
		injectExtras_();
	}
}
