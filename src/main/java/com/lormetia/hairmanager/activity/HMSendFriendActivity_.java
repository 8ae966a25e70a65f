/*
 * Subclass that binds the friend voucher screen above to its layout and intent. onCreate swaps in
 * this instance's notifier, registers itself, injects the "Title" and "CardNum" extras and runs
 * the parent onCreate, then restores the previous notifier. It then sets the layout, which fires
 * onViewChanged to bind the fields, attach the three click handlers and call showTitle.
 * onActivityResult passes request code 1 on to onPhonePicked.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMSendFriendActivity_
	extends HMSendFriendActivity
	implements HasViews, OnViewChangedListener
{
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		// replaceNotifier is static, so the listener registered in init_ attaches to this
		// instance's notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( onViewChangedNotifier_ );
		init_( savedInstanceState );
		super.onCreate( savedInstanceState );
		OnViewChangedNotifier.replaceNotifier( previousNotifier );
		// The layout is set after the extras are injected, so showTitle can already read title.
		setContentView( R.layout.hairmanager_sendfriendactivity );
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
		// Notifying after the parent has set the layout lets onViewChanged find the views just
		// created.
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
		// A missing id leaves the field null; showTitle uses titleView without a null check.
		numberInput = ( (EditText)( hasViews.findViewById( R.id.etNumber ) ) );
		titleView = ( (TextView)( hasViews.findViewById( R.id.tvTitle ) ) );
		View view_jkivBack = hasViews.findViewById( R.id.jkivBack );
		View view_jkivContacts = hasViews.findViewById( R.id.jkivContacts );
		View view_tvSendFriend = hasViews.findViewById( R.id.tvSendFriend );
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
		if( view_jkivContacts != null )
		{
			view_jkivContacts.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View view )
				{
					pickContact();
				}
			} );
		}
		if( view_tvSendFriend != null )
		{
			view_tvSendFriend.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View view )
				{
					submit();
				}
			} );
		}
		// Runs last, after both fields are bound and the listeners are attached.
		showTitle();
	}
	
	private void injectExtras_()
	{
		// With no extras, title stays null and cardNum stays 0.
		Bundle extras_ = getIntent().getExtras();
		if( extras_ != null )
		{
			if( extras_.containsKey( "Title" ) )
			{
				title = extras_.getString( "Title" );
			}
			if( extras_.containsKey( "CardNum" ) )
			{
				cardNum = extras_.getInt( "CardNum" );
			}
		}
	}
	
	@Override
	public void setIntent( Intent newIntent )
	{
		super.setIntent( newIntent );
		// Refreshes title and cardNum from the new intent; the title already on screen is not
		// redrawn.
		injectExtras_();
	}
	
	/**
	 * The parent handler runs first, then request code 1 goes to onPhonePicked; other codes are
	 * ignored.
	 */
	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		switch( requestCode )
		{
			case 1:
				onPhonePicked( resultCode, data );
				break;
			default:
				break;
		}
	}
}
