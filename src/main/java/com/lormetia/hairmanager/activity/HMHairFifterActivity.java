/*
 * Filter screen that produces either a free-text search term or a keyword list. Input can come
 * from typing, a history entry, one of six hair-category images, or the texts of the checked radio
 * buttons. Both kinds of result go one of two ways. When opened with the "Index" extra, the screen
 * starts HMMainActivity_ with "Fifter" set to true. Otherwise it returns the result with RESULT_OK
 * and finishes. Search terms are kept in a history list stored in ConfigStore, most recent first
 * and at most ten entries. Counter fields make the two face-type groups, and separately the three
 * style groups, act as one selection.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.ConfigStore;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.callback.RefreshListener;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMSearchHistoryAdapter;
import com.lormetia.hairmanager.control.HMCleanHistoryListView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 发型筛选界面
 * 
 */
@EActivity(R.layout.hairmanager_hairfifteractivity)
public class HMHairFifterActivity extends HMBaseActivity {

	@ViewById(R.id.jkvsStatus)
	JKViewSwitcher statusSwitcher;
	@ViewById(R.id.jketSearch)
	JKEditText searchInput;
	@ViewById(R.id.jkivBack)
	JKImageView backImage;
	@ViewById(R.id.jkivLongHair)
	JKImageView longHairImage;
	@ViewById(R.id.jkivMidHair)
	JKImageView midHairImage;
	@ViewById(R.id.jkivShortHair)
	JKImageView shortHairImage;
	@ViewById(R.id.jkivZhiHair)
	JKImageView straightHairImage;
	@ViewById(R.id.jkivJuanHair)
	JKImageView curlHairImage;
	@ViewById(R.id.jkivBianHair)
	JKImageView braidHairImage;
	@ViewById(R.id.tvSearch)
	TextView searchButton;
	@ViewById(R.id.tvSearchMore)
	TextView searchMoreText;

	@ViewById(R.id.rgHairMode)
	RadioGroup hairModeGroup;
	@ViewById(R.id.rgSex)
	RadioGroup sexGroup;
	@ViewById(R.id.rgFaceType1)
	RadioGroup faceType1Group;
	@ViewById(R.id.rgFaceType2)
	RadioGroup faceType2Group;
	@ViewById(R.id.rgJuanLevel)
	RadioGroup juanLevelGroup;
	@ViewById(R.id.rgStyle1)
	RadioGroup style1Group;
	@ViewById(R.id.rgStyle2)
	RadioGroup style2Group;
	@ViewById(R.id.rgStyle3)
	RadioGroup style3Group;
	@ViewById(R.id.rgType)
	RadioGroup typeGroup;

	@ViewById(R.id.hmchlvHistory)
	HMCleanHistoryListView historyList;

	/**
	 * The adapter is built on the same list object as history, so changing history and then
	 * calling notifyDataSetChanged updates the list on screen.
	 */
	HMSearchHistoryAdapter historyAdapter;

	@Extra("Index")
	boolean fromIndex = false;

	// 本地检索关键字
	private ArrayList<String> keywords = new ArrayList<String>();
	/**
	 * Filled from ConfigStore in initViews and written back to ConfigStore after every change.
	 */
	ArrayList<String> history = new ArrayList<String>();

	// 单选组联动状态
	int faceTypeState = 0; 
	/**
	 * Counts the callbacks still expected from clearing the other style groups: 0 means none are
	 * pending, and 1 or 2 mean one of those callbacks is expected next.
	 */
	int styleState = 0; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!JKDebug.CheckStatus(this)) {
			return;
		}

	}

	@Override
	public void finish() {
		super.Finish();
	}

	@AfterViews
	void initViews() {
		history = ConfigStore.getStringList("HAIRCHANGE_SEARCHHISTORY");
		historyAdapter = new HMSearchHistoryAdapter(this, history);
		historyList.setAdapter(historyAdapter);
		historyList.setRefreshListener(new RefreshListener() {

			@Override
			public void onRefresh() {
			}

			// The load-more callback wipes the history: it empties the shared list, refreshes the
			// view, saves the empty list and then sets the footer state.
			@Override
			public void onLoadMore() {
				history.clear();
				historyAdapter.notifyDataSetChanged();
				ConfigStore.putStringList("HAIRCHANGE_SEARCHHISTORY", history);
				historyList.setFooterState(false, false);
			}

		});

		// The tile width is the x value from GetScreenOrientation(1) minus 66dp, split into three,
		// and the height keeps a 142:192 ratio. For example, x 1080 with 66dp at 198px gives 294
		// wide and (int)(294/142*192) = 397 high. All six images are given this same params
		// object.
		int length = (JKSystem.GetScreenOrientation(1).x - JKConvert.DipToPx(66f)) / 3;
		ViewGroup.LayoutParams params = longHairImage.getLayoutParams();
		params.width = length;
		params.height = (int) (length / 142f * 192);
		longHairImage.setLayoutParams(params);
		midHairImage.setLayoutParams(params);
		shortHairImage.setLayoutParams(params);
		straightHairImage.setLayoutParams(params);
		curlHairImage.setLayoutParams(params);
		braidHairImage.setLayoutParams(params);

		faceType1Group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Checking here clears the other face-type group, which calls that group's
				// listener back with -1. State 1 marks that echo, so it is swallowed and the state
				// returns to 0. The same check(-1) keeps at most one face-type button checked
				// across both groups.
				if (faceTypeState == 1) {
					// 一次点击使用掉
					faceTypeState = 0;
				} else if (checkedId != -1) {
					faceTypeState++;
					faceType2Group.check(-1);
				}
			}
		});

		faceType2Group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (faceTypeState == 1) {
					faceTypeState = 0;
				} else if (checkedId != -1) {
					faceTypeState++;
					faceType1Group.check(-1);
				}
			}
		});

		style1Group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A user check in one style group moves the state from 0 to 1 and clears the other
				// two groups. Each clear calls back once: the first echo moves 1 to 2 and the
				// second moves 2 to 0. This leaves one style button checked across the three
				// groups.
				if (styleState == 1) {
					styleState++;
				} else if (styleState == 2) {
					styleState = 0;
				} else if (checkedId != -1) {
					styleState++;
					style2Group.clearCheck();
					style3Group.clearCheck();
				}
			}
		});

		style2Group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (styleState == 1) {
					styleState++;
				} else if (styleState == 2) {
					styleState = 0;
				} else if (checkedId != -1) {
					styleState++;
					style1Group.clearCheck();
					style3Group.clearCheck();
				}
			}
		});

		style3Group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (styleState == 1) {
					styleState++;
				} else if (styleState == 2) {
					styleState = 0;
				} else if (checkedId != -1) {
					styleState++;
					style1Group.clearCheck();
					style2Group.clearCheck();
				}
			}
		});

		searchInput.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the box switches to the search page (child 1), opens the keyboard and
				// shows the extra text. Returning true consumes every touch event, including moves
				// and lifts.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					statusSwitcher.setDisplayedChild(1);
					JKSystem.OpenKeyboard(searchInput);
					searchMoreText.setVisibility(View.VISIBLE);
					break;

				default:
					break;
				}
				return true;
			}
		});

		// 监听搜索框回车事件
		searchInput.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Matching only the key-up stops a single Enter press from searching twice.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					onSearchClick();
					return true;
				}
				return false;
			}
		});
	}

	@ItemClick(R.id.hmchlvHistory)
	void onHistoryItemClick(String item) {
		applySearch(item);
	}

	@Click(R.id.tvSearch)
	void onSearchClick() {
		if (searchInput.GetText().length() == 0) {
			ToastUtils.showToast("请输入发型师姓名、发型名称、关键字再搜索", Toast.LENGTH_LONG);
		} else {
			applySearch(searchInput.GetText());
		}
	}

	@Click(R.id.jkivBack)
	void onBackClick() {
		// Child 1 is the search page. Back leaves it and resets the input and keyboard, and only
		// the filter page (child 0) closes the screen.
		if (statusSwitcher.getDisplayedChild() == 1) {
			statusSwitcher.setDisplayedChild(0);
			searchInput.setText("");
			searchMoreText.setVisibility(View.GONE);
			JKSystem.CloseKeyboard(searchInput);
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The hardware back key follows the same two-step behaviour as the on-screen back image.
		onBackClick();
	}

	@Click(R.id.jkivLongHair)
	void onLongHairClick() {
		// Each category tap replaces all keywords with its single term before returning.
		keywords.clear();
		keywords.add("长发");
		finishWithKeywords();
	}

	@Click(R.id.jkivMidHair)
	void onMidHairClick() {
		keywords.clear();
		keywords.add("中发");
		finishWithKeywords();
	}

	@Click(R.id.jkivShortHair)
	void onShortHairClick() {
		keywords.clear();
		keywords.add("短发");
		finishWithKeywords();
	}

	@Click(R.id.jkivZhiHair)
	void onStraightHairClick() {
		keywords.clear();
		keywords.add("直发");
		finishWithKeywords();
	}

	@Click(R.id.jkivJuanHair)
	void onCurlHairClick() {
		keywords.clear();
		keywords.add("卷发");
		finishWithKeywords();
	}

	@Click(R.id.jkivBianHair)
	void onBraidHairClick() {
		keywords.clear();
		keywords.add("编盘发");
		finishWithKeywords();
	}

	@Click(R.id.tvSearchFilter)
	void onFilterSearchClick() {
		// The groups are read in a fixed order: sex, mode, curl level, both face types, the three
		// styles, then type. A group with nothing checked adds nothing, so the list can be empty.
		keywords.clear();

		addCheckedOption(sexGroup);
		addCheckedOption(hairModeGroup);
		addCheckedOption(juanLevelGroup);
		addCheckedOption(faceType1Group);
		addCheckedOption(faceType2Group);
		addCheckedOption(style1Group);
		addCheckedOption(style2Group);
		addCheckedOption(style3Group);
		addCheckedOption(typeGroup);

		finishWithKeywords();
	}

	/**
	 * 添加一个选中的选项到关键字中
	 */
	private void addCheckedOption(RadioGroup group) {
		// The id is -1 when nothing is checked, which matches no child. Only direct children are
		// compared, and the matching child is cast to RadioButton.
		int id = group.getCheckedRadioButtonId();
		for (int i = 0; i < group.getChildCount(); i++) {
			if (id == group.getChildAt(i).getId()) {
				RadioButton button = (RadioButton) group.getChildAt(i);
				keywords.add(button.getText().toString());
				break;
			}
		}
	}

	/**
	 * 使用关键字结束界面
	 */
	private void finishWithKeywords() {
		// In this branch the screen starts the main screen and is not finished. In the other
		// branch it hands the keywords back to its caller and closes.
		if (fromIndex) {
			Intent intent = new Intent(this, HMMainActivity_.class);
			intent.putExtra("Keywords", keywords);
			intent.putExtra("Fifter", true);
			StartActivity(intent);
		} else {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("Keywords", keywords);
			setResult(RESULT_OK, returnIntent);
			finish();
		}
	}

	private void applySearch(String item) {
		// 先处理历史记录一问题
		for (int i = 0; i < history.size(); i++) {
			if (history.get(i).equals(item)) {
				history.remove(i);
				break;
			}
		}

		// With ten entries that do not include the term, the last, oldest entry is dropped, and
		// the insert at index 0 keeps the list at ten.
		if (history.size() >= 10) {
			history.remove(history.size() - 1);
		}
		history.add(0, item);
		historyAdapter.notifyDataSetChanged();
		ConfigStore.putStringList("HAIRCHANGE_SEARCHHISTORY", history);

		// This routes the result the same way as finishWithKeywords, but carries a single "Search"
		// string instead of a keyword list.
		if (fromIndex) {
			Intent intent = new Intent(this, HMMainActivity_.class);
			intent.putExtra("Search", item);
			intent.putExtra("Fifter", true);
			StartActivity(intent);
		} else {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("Search", item);
			setResult(RESULT_OK, returnIntent);
			finish();
		}
	}
}
