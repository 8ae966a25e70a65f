/*
 * Supplies two pager pages of hairstyle choices, six on the first page and five on the second.
 * Tapping a choice opens HMStyleResultActivity_ for a result and passes two extras: a numeric
 * "Select" code and the "Test" flag given at construction. Each page is inflated and wired once
 * per position, then kept in the inherited views cache. Because of that cache, destroyItem only
 * detaches a page, and a later instantiateItem reattaches the same view with its existing
 * listeners.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.adapter.JKViewPagerAdatper;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMStyleResultActivity_;
import com.lormetia.hairmanager.activity.HMStyleSelectActivity;

public class HMStyleSelectAdapter extends JKViewPagerAdatper {
	private final int pageCount = 1;
	/**
	 * Copied into every launch intent as the "Test" extra; the anonymous listeners read it when
	 * they are clicked, not when they are created.
	 */
	boolean test;
	private LayoutInflater inflater;
	HMStyleSelectActivity activity;

	public HMStyleSelectAdapter(HMStyleSelectActivity context, boolean test) {
		super();
		this.test = test;
		inflater = LayoutInflater.from(context);
		activity = context;
	}

	@Override
	public int getCount() {
		// The page count is fixed at 2 and matches the two branches below: position 0 gets the
		// first layout, and any other position gets the second.
		return 2;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// views is inherited from JKViewPagerAdatper and is keyed by position; a cached page skips
		// inflation and listener setup entirely.
		View view = views.get(position);
		if (view == null) {
			if (position == 0) {
				// Inflated without a parent because the container attaches the view itself at the
				// end of this method.
				view = inflater.inflate(R.layout.hairmanager_styleselect1, null);
				TextView tvStyle0 = (TextView) view.findViewById(R.id.tvStyle0);
				TextView tvStyle1 = (TextView) view.findViewById(R.id.tvStyle1);
				TextView tvStyle2 = (TextView) view.findViewById(R.id.tvStyle2);
				TextView tvStyle3 = (TextView) view.findViewById(R.id.tvStyle3);
				TextView tvStyle4 = (TextView) view.findViewById(R.id.tvStyle4);
				TextView tvStyle5 = (TextView) view.findViewById(R.id.tvStyle5);
				tvStyle0.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(activity, HMStyleResultActivity_.class);
						intent.putExtra("Test", test);
						// The "Select" codes do not follow the order of the text views. Page one
						// maps tvStyle0..5 to 1, 8, 4, 0, 6, 5, and page two maps tvStyle6..10 to
						// 10, 2, 9, 3, 7. Across both pages, each code from 0 to 10 is used
						// exactly once, so adding or moving a choice means keeping this mapping
						// consistent.
						intent.putExtra("Select", 1);
						// Every choice uses request code 1, so the activity can't tell from the
						// request code which choice was tapped.
						activity.StartActivityForResult(intent, 1);
					}
				});
				tvStyle1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(activity, HMStyleResultActivity_.class);
						intent.putExtra("Test", test);
						intent.putExtra("Select", 8);
						activity.StartActivityForResult(intent, 1);
					}
				});
				tvStyle2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(activity, HMStyleResultActivity_.class);
						intent.putExtra("Test", test);
						intent.putExtra("Select", 4);
						activity.StartActivityForResult(intent, 1);
					}
				});
				tvStyle3.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(activity, HMStyleResultActivity_.class);
						intent.putExtra("Test", test);
						intent.putExtra("Select", 0);
						activity.StartActivityForResult(intent, 1);
					}
				});
				tvStyle4.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(activity, HMStyleResultActivity_.class);
						intent.putExtra("Test", test);
						intent.putExtra("Select", 6);
						activity.StartActivityForResult(intent, 1);
					}
				});
				tvStyle5.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(activity, HMStyleResultActivity_.class);
						intent.putExtra("Test", test);
						intent.putExtra("Select", 5);
						activity.StartActivityForResult(intent, 1);
					}
				});
			} else {
				view = inflater.inflate(R.layout.hairmanager_styleselect2, null);
				TextView tvStyle6 = (TextView) view.findViewById(R.id.tvStyle6);
				TextView tvStyle7 = (TextView) view.findViewById(R.id.tvStyle7);
				TextView tvStyle8 = (TextView) view.findViewById(R.id.tvStyle8);
				TextView tvStyle9 = (TextView) view.findViewById(R.id.tvStyle9);
				TextView tvStyle10 = (TextView) view.findViewById(R.id.tvStyle10);
				tvStyle6.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(activity, HMStyleResultActivity_.class);
						intent.putExtra("Test", test);
						intent.putExtra("Select", 10);
						activity.StartActivityForResult(intent, 1);
					}
				});
				tvStyle7.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(activity, HMStyleResultActivity_.class);
						intent.putExtra("Test", test);
						intent.putExtra("Select", 2);
						activity.StartActivityForResult(intent, 1);
					}
				});
				tvStyle8.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(activity, HMStyleResultActivity_.class);
						intent.putExtra("Test", test);
						intent.putExtra("Select", 9);
						activity.StartActivityForResult(intent, 1);
					}
				});
				tvStyle9.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(activity, HMStyleResultActivity_.class);
						intent.putExtra("Test", test);
						intent.putExtra("Select", 3);
						activity.StartActivityForResult(intent, 1);
					}
				});
				tvStyle10.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(activity, HMStyleResultActivity_.class);
						intent.putExtra("Test", test);
						intent.putExtra("Select", 7);
						activity.StartActivityForResult(intent, 1);
					}
				});
			}
			// The page is cached only after its listeners are attached, so a reused page is always
			// fully wired.
			views.put(position, view);
		}
		// A page is added on every instantiation, whether it came from the cache or was newly
		// inflated; destroyItem must therefore remove it, or the next add would fail because the
		// view still has a parent.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is detached but stays in the cache, so its state and listeners survive being
		// scrolled out of view.
		container.removeView(views.get(position));
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
