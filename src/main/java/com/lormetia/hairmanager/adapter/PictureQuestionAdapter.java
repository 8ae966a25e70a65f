/*
 * Lists HMPictureQuestionData through PictureQuestionHolder views. Tapping a row's image opens
 * HMHairDesignResultActivity_ for a result, passing a "Select" code chosen from the row position
 * together with the test flag given at construction.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbeto.activity.JKBaseActivity;
import com.lormetia.hairmanager.activity.HMHairDesignResultActivity_;
import com.lormetia.hairmanager.bean.HMPictureQuestionData;
import com.lormetia.hairmanager.control.PictureQuestionHolder;
import com.lormetia.hairmanager.control.PictureQuestionHolderInflated;

import java.util.ArrayList;

public class PictureQuestionAdapter extends BaseAdapter {
	JKBaseActivity activity;
	private ArrayList<HMPictureQuestionData> questions;
	/**
	 * Passed as the "Test" extra of every result launch.
	 */
	boolean testMode=false;

	public PictureQuestionAdapter(JKBaseActivity context, ArrayList<HMPictureQuestionData> questions,boolean test) {
		this.activity = context;
		this.questions = questions;
		this.testMode=test;
	}

	private final int itemType = 1;

	@Override
	public int getCount() {
		
		return questions.size();
	}

	@Override
	public Object getItem(int msgs) {
		
		return null;
	}

	@Override
	public long getItemId(int msgs) {
		
		return msgs;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			// A new view is inflated only when there is no recycled one; the bind and the listener
			// below are redone for every position.
			convertView = PictureQuestionHolderInflated.create(activity);
		}
		PictureQuestionHolder cqh = (PictureQuestionHolder) convertView;
		cqh.bind(questions.get(position),3);
		// A fresh listener is set on each bind, so a recycled view's image launches with the
		// current position, which the listener captures as the final parameter.
		cqh.getImageView().setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i =new Intent(activity, HMHairDesignResultActivity_.class);
				// Positions map to codes as follows: 0 to 3; 1 and 5 to 2; 3 and 4 to 1; 2 and 6
				// to 0. For example, tapping row 4 sends Select 1. A position above 6 matches no
				// case, so no "Select" extra is added.
				switch (position) {
				case 1:
				case 5:
					i.putExtra("Select", 2);
					break;
				case 0:
					i.putExtra("Select", 3);
					break;
				case 3:
				case 4:
					i.putExtra("Select", 1);
					break;
				case 2:
				case 6:
					i.putExtra("Select", 0);
					break;

				}
				i.putExtra("Test", testMode);
				// Request code 1 is the same for every row, so the result handler can't tell rows
				// apart by it.
				activity.StartActivityForResult(i, 1);
			}
		});
		return convertView;
	}

}
