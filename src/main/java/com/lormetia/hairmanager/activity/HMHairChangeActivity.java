/*
 * Screen whose choose and shot buttons both ask JKFile.ChoicePicture for a picture path, with
 * modes 0 and 1. Each non-null path is appended to a stored history list that backs the horizontal
 * list, and is then passed as "Path" to HMHairChangePositionActivity_. An initialized flag is kept
 * across re-creation in the saved state, and a re-created instance reopens the last choice once
 * its views are ready.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.PictureChoiceListener;
import com.dalbeto.config.ConfigStore;
import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HistoryPictureAdapter;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_hairchangeactivity)
public class HMHairChangeActivity extends HMBaseActivity {

	@ViewById(R.id.jkivBack)
	JKImageView                  backButton;

	@ViewById(R.id.jkhlvListview)
	JKHorizontalListView         historyList;

	@Bean
	HistoryPictureAdapter        historyAdapter;

	private String               imagePath   = null;
	/**
	 * False on a first launch and set true once the views are ready. It is saved under "Init", so
	 * a restored instance takes the reopen branch.
	 */
	private boolean              initialized = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This runs before the subclass binds the views, so onViewsReady sees the restored flag.
		if (savedInstanceState != null) {
			initialized = savedInstanceState.getBoolean("Init", false);
			imagePath = savedInstanceState.getString("ImagePath");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean("Init", initialized);
		outState.putString("ImagePath", imagePath);
	}

	@AfterViews
	void onViewsReady() {
		historyList.setAdapter(historyAdapter);

		if (!initialized) {
			initialized = true;
		} else {
			// Re-created activity: continue with the last picture chosen
			String tempPath = JKFile.GetLastChoice();
			if (tempPath != null) {
				openPosition(tempPath);
			}
		}
	}

	@Override
	public void finish() {
		super.Finish();
	}

	@Click(R.id.jkivBack)
	void onBackClicked() {
		finish();
	}

	@Click(R.id.jkivChoose)
	void onChooseClicked() {
		JKFile.ChoicePicture(0, new PictureChoiceListener() {

			@Override
			public void onChosen(String path) {
				if (path != null) {
					openPosition(path);
				}
			}

		});
	}

	@Click(R.id.jkivShot)
	void onShotClicked() {
		JKFile.ChoicePicture(1, new PictureChoiceListener() {

			@Override
			public void onChosen(String path) {
				if (path != null) {
					openPosition(path);
				}
			}

		});
	}

	private void openPosition(String path) {
		// The path is appended with no duplicate check, so choosing the same picture twice stores
		// it twice. The list is written back before the adapter is told to refresh.
		ArrayList<String> history = ConfigStore.getStringList("HAIRCHANGE_HISTORYPICTURE");
		history.add(path);

		ConfigStore.putStringList("HAIRCHANGE_HISTORYPICTURE", history);

		historyAdapter.notifyDataSetChanged();

		Intent positionIntent = new Intent(this, HMHairChangePositionActivity_.class);
		positionIntent.putExtra("Path", path);
		StartActivity(positionIntent);
	}

}
