/*
 * Builds a HistoryPictureAdapter without annotation injection. The private constructor stores the
 * given context, copies it into the inherited context field and loads the history directly, which
 * does the work that @RootContext and @AfterInject would do otherwise.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;

public final class HistoryPictureAdapterFactory extends HistoryPictureAdapter
{

	private Context appContext;

	private HistoryPictureAdapterFactory(Context context)
	{
		super();
		appContext = context;
		// This must run after appContext is assigned, because initContext copies it into context
		// before loading.
		initContext();
	}

	/**
	 * The static factory to create HistoryPictureAdapter.
	 */
	public static HistoryPictureAdapterFactory create(Context context)
	{
		return new HistoryPictureAdapterFactory(context);
	}

	private void initContext()
	{
		context = appContext;
		loadHistory();
	}

}
