/*
 * Lets the user try hairstyles on a face picture. On setup it picks the face source: a file path
 * when SelectMode is negative, otherwise a model index. It then loads every hair record from the
 * local database in reversed order, applies the record at initialSelection, and builds one
 * thumbnail per category for a horizontal list. Tapping a category switches the list to a second
 * level: back and download entries followed by that category's hairstyles. Tapping a hairstyle
 * loads its overlay into the touch view. Bottom tabs switch the view between transform, deform and
 * draw modes, and the share and dye actions render the result to files before opening another
 * screen.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.algorithm.RandomString;
import com.dalbeto.async.BackgroundWorker;
import com.dalbeto.async.WorkCallback;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HairNameAdapter;
import com.lormetia.hairmanager.bean.HMHairSortData;
import com.lormetia.hairmanager.bean.HMMovingData;
import com.lormetia.hairmanager.control.HMMovingImageView;
import com.lormetia.hairmanager.control.HMTouchImageView;
import com.lormetia.hairmanager.dao.HMHairDaoMaster;
import com.lormetia.hairmanager.database.DyeColorDatabase;
import com.lormetia.hairmanager.manager.HairDesignImage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SeekBarProgressChange;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates the HMHairChange2Activity_ subclass that injects these views and
 * extras; other screens here are likewise started through their generated underscore classes.
 */
@EActivity(R.layout.hairmanager_hairchange2activity)
public class HMHairChange2Activity extends HMBaseActivity {
	@ViewById(R.id.imgHair)
	HMTouchImageView hairImage;// 显示头发的自定义图片控件

	@ViewById(R.id.miv)
	HMMovingImageView movingImage;// 控制触碰添加头发的自定义图片控件

	@ViewById(R.id.vlChange)
	LinearLayout changeLayout;// 底部操作选项（更换)
	@ViewById(R.id.vlMove)
	LinearLayout moveLayout;// 底部操作选项（微调位置)
	@ViewById(R.id.vlStrength)
	LinearLayout strengthLayout;// 底部操作选项（增强减弱)
	@ViewById(R.id.vlEraser)// 底部操作选项（擦除)
	LinearLayout eraserLayout;
	@ViewById(R.id.vlColor)// 底部操作选项（调色)
	LinearLayout colorLayout;

	@ViewById(R.id.jkvsBottomBar)
	JKViewSwitcher bottomBar;
	@ViewById(R.id.sbSaturation)
	SeekBar saturationBar;
	@ViewById(R.id.jkhlvList)
	JKHorizontalListView hairList;// 头发类型的列表
	// 头发类型列表的adapter
	private HairNameAdapter hairAdapter;

	/**
	 * The hairstyle that the restore dialog re-applies; set by loadHairSorts and by taps on a
	 * hairstyle entry.
	 */
	HMHairSortData selectedHair;// 当前选中的头发数据
	/**
	 * A negative value means the face comes from ImagePath; zero or more is passed as a model
	 * index to HairDesignImage.
	 */
	@Extra("SelectMode")
	int selectMode = -1;
	@Extra("ImagePath")
	String imagePath = "";

	/**
	 * Saved into the instance state under "Init" so a recreated activity can read it back in
	 * onCreate.
	 */
	private boolean initialized = false;
	/**
	 * Only the non-empty entries are copied, in order, into activeSlots by loadHairSorts.
	 */
	private String[] slots = new String[5];
	private List<String> activeSlots = new ArrayList<String>();

	/**
	 * Every record from the database, reversed after loading; list entries are matched to records
	 * by rewriting thumbxml.xml in the record URL to hair.jpg.
	 */
	private ArrayList<HMHairSortData> hairSorts = new ArrayList<HMHairSortData>();
	/**
	 * Index into hairSorts applied during setup; -1 skips the initial apply.
	 */
	private int initialSelection = 0;

	/**
	 * 0 means the list shows categories, 1 means it shows one category's hairstyles;
	 * applyColorItem only moves between these two values.
	 */
	private int browseDepth = 0;// 记录当前浏览过的层次数[默认显示8个类型的发型]
	// 设置当前所选中的头发的主类型，如短发、中发等
	private int selectedCategory = 0;// 记录当前所选择的头发类型[0->短发，1->中发，2->长发，3->直发等]

	/**
	 * Backs the current adapter, so a tapped list position indexes straight into it; at depth 1,
	 * index 0 is back, 1 is download and hairstyles start at 2.
	 */
	private ArrayList<String> displayedPaths = new ArrayList<String>();// 用于显示的头发图片路径
	/**
	 * Holds one entry per category in addCategoryThumb call order, with an empty string when no
	 * record matches, so index n is always category n.
	 */
	private ArrayList<String> categoryPaths = new ArrayList<String>();// 头发类别图片路径

	private final int downloadRequestCode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The Init flag survives recreation, but initViews still runs its setup when the rebuilt
		// instance has no adapter yet.
		if (null != savedInstanceState) {
			initialized = savedInstanceState.getBoolean("Init");
		}
		// Registering here and unregistering in onDestroy bounds the period in which onEvent can
		// be delivered.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		state.putBoolean("Init", initialized);
	}

	/**
	 * 接收处理HMMovingData事件，按事件坐标偏移movingImage
	 * 
	 * @param e
	 */
	public synchronized void onEvent(HMMovingData e) {
		movingImage.offsetBy(e.nX, e.nY);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@AfterViews
	void initViews() {
		// A fresh instance has no adapter yet, so setup runs on first creation and after
		// recreation, but not a second time on the same instance.
		if (!initialized || null == hairAdapter) {
			initialized = true;
			// 设置各个主类型的相关图片path
			categoryPaths.add("hairdesign/group/duanfa.png");
			categoryPaths.add("hairdesign/group/zhongfa.png");
			categoryPaths.add("hairdesign/group/changfa.png");
			categoryPaths.add("hairdesign/group/zhifa.png");
			categoryPaths.add("hairdesign/group/juanfa.png");
			categoryPaths.add("hairdesign/group/keai.png");
			categoryPaths.add("hairdesign/group/langman.png");
			categoryPaths.add("hairdesign/group/shishang.png");

			// The fixed group images above are discarded; the thumbnails shown come from the
			// loaded records via addCategoryThumb.
			categoryPaths.clear();

			// 如果传入的是图片路径
			if (selectMode < 0) {
				// Source type 2 pairs with a file path; source type 1 below pairs with a model
				// index and a matrix-applied bitmap.
				HairDesignImage.getInstance().setSourceType(2);
				HairDesignImage.getInstance().setPath(imagePath);
				// 设置图片
				hairImage.setImageBitmap(HairDesignImage.getInstance()
						.getBitmap());
			} else {
				HairDesignImage.getInstance().setSourceType(1);
				HairDesignImage.getInstance().setModelIndex(selectMode);
				// 设置图片
				hairImage.setImageBitmap(HairDesignImage.getInstance()
						.getBitmapWithMatrix());

			}

			// 从数据库中读取所有发型的地址
			loadHairSorts();

			// Sets the same starting value that restore resets to; the programmatic change also
			// reaches setPeopLight through onSaturationChanged.
			saturationBar.setProgress(127);

			// These run after loadHairSorts because they scan hairSorts; their order fixes the
			// category numbers 0 to 7 that applyColorItem and the download Type extra rely on.
			addCategoryThumb(new String[] { "短发" });
			addCategoryThumb(new String[] { "中发" });
			addCategoryThumb(new String[] { "长发" });
			addCategoryThumb(new String[] { "直发" });
			// Any one of the four curl keywords qualifies, matching the filter in case 4 of
			// applyColorItem.
			addCategoryThumb(new String[] { "卷发", "大卷", "中卷", "小卷" });
			addCategoryThumb(new String[] { "可爱" });
			addCategoryThumb(new String[] { "浪漫" });
			addCategoryThumb(new String[] { "时尚" });

			// The list starts at depth 0, so it shows the category thumbnails.
			displayedPaths.addAll(categoryPaths);

			// 使用自定义adapter[需显示文字]
			hairAdapter = new HairNameAdapter(this, displayedPaths);
			hairList.setAdapter(hairAdapter);
		}
	}

	// 将添加的头发图片的位置稍微移动
	void offsetImage() {
		// Lifts the hair 70 dp, converted to pixels, after each apply.
		hairImage.moveBy(0, JKConvert.DipToPx(-70));
	}

	// 从下载更多头发界面返回后显示头发列表的内容
	@OnActivityResult(1)
	void onDownloadResult(int resultCode, Intent data) {
		// The records are reloaded the same way as in loadHairSorts. The download entry is only
		// reachable at depth 1, so index 0 here hits the back case and returns the list to the
		// category level.
		if (resultCode == RESULT_OK) {
			// The database is opened only for this load and closed right after loadAll.
			SQLiteDatabase database = new DyeColorDatabase(this, null).getWritableDatabase();
			hairSorts = (ArrayList<HMHairSortData>) new HMHairDaoMaster(
					database)
					.newSession().getHairSortDataDao().loadAll();
			database.close();
			Collections.reverse(hairSorts);

			// 模拟点击列表的第一项
			applyColorItem(0);
		}
	}

	@Click(R.id.miv)
	void hideMoveHint() {
		// Tapping the moving view clears its move flag.
		movingImage.setHasShowMove(false);
	}

	@Click(R.id.vlMove)
	void onMoveTabClick() {
		setEditMode(2);
	}

	@Click(R.id.vlStrength)
	void onStrengthTabClick() {
		setEditMode(3);
	}

	@Click(R.id.vlChange)
	void onChangeTabClick() {
		setEditMode(1);
	}

	@Click(R.id.ivUp)
	void onMoveUpClick() {
		// Each arrow tap nudges the hair by 1 dp; invalidate redraws the view with the new matrix.
		hairImage.translateBy(0, JKConvert.DipToPx(-1));
		hairImage.invalidate();
	}

	@Click(R.id.ivLeft)
	void onMoveLeftClick() {
		hairImage.translateBy(JKConvert.DipToPx(-1), 0);
		hairImage.invalidate();
	}

	@Click(R.id.ivRight)
	void onMoveRightClick() {
		hairImage.translateBy(JKConvert.DipToPx(1), 0);
		hairImage.invalidate();
	}

	@Click(R.id.ivDown)
	void onMoveDownClick() {
		hairImage.translateBy(0, JKConvert.DipToPx(1));
		hairImage.invalidate();
	}

	@Click(R.id.tvShrink)
	void onShrinkClick() {
		// Each tap scales by 1%, so 100 shrink taps give 0.99^100 ≈ 0.37. One shrink followed by
		// one enlarge gives 0.9999, not exactly 1.
		hairImage.scaleAt(0.99f, 0.99f);
		hairImage.invalidate();
	}

	@Click(R.id.tvEnlarge)
	void onEnlargeClick() {
		hairImage.scaleAt(1.01f, 1.01f);
		hairImage.invalidate();
	}

	/**
	 * 当点击染发列表中的某一项时的操作（显示的图片路径保存在displayedPaths中）
	 * 
	 * @param nIndex
	 *            该项在listview中显示的位置
	 */
	@ItemClick(R.id.jkhlvList)
	void applyColorItem(int nIndex) {

		// 首先判断是否已经进入到了分类界面[默认显示八个分类界面]
		if (0 == browseDepth) {
			// 如果还没有选择主类型，则显示对应类型次级类型的发型，浏览深度+1
			browseDepth++;
			// Entering a category replaces the category thumbnails with that category's list.
			displayedPaths.clear();// 清除枢纽界面显示的类别

			// 首先添加“返回类型”和“下载更多”的按钮
			displayedPaths.add("hairdesign/group/back.png");
			// These two fixed entries are why hairstyle entries begin at index 2 and why the
			// depth-1 switch reserves cases 0 and 1.
			displayedPaths.add("hairdesign/group/download.jpg");

			// 记录用户选择的类型
			selectedCategory = nIndex;

			// 然后根据当前被选中的类型，添加该类型对应的发型路径（如果之后还有次级类别，需要再进行一次判断）
			switch (nIndex) {
			// Each case keeps records whose keyword contains the category name as a substring, so
			// a record tagged with two category names appears in both categories.
			case 0:// 短发
				for (int i = 0; i < hairSorts.size(); i++) {
					// 判断是否合格：是否属于短发这个范畴
					if (hairSorts.get(i).getKeyword().contains("短发")) {
						// 合格后将图片路径添加入displayedPaths中
						displayedPaths.add(hairSorts.get(i).getHairurl()
								.replace("thumbxml.xml", "hair.jpg"));
					}
				}
				break;
			case 1:// 中发
				for (int i = 0; i < hairSorts.size(); i++) {
					// 判断是否合格：是否属于中发这个范畴
					if (hairSorts.get(i).getKeyword().contains("中发")) {
						// 合格后将图片路径添加入displayedPaths中
						displayedPaths.add(hairSorts.get(i).getHairurl()
								.replace("thumbxml.xml", "hair.jpg"));
					}
				}
				break;
			case 2:// 长发
				for (int i = 0; i < hairSorts.size(); i++) {
					// 判断是否合格：是否属于长发这个范畴
					if (hairSorts.get(i).getKeyword().contains("长发")) {
						// 合格后将图片路径添加入displayedPaths中
						displayedPaths.add(hairSorts.get(i).getHairurl()
								.replace("thumbxml.xml", "hair.jpg"));
					}
				}
				break;
			case 3:// 直发
				for (int i = 0; i < hairSorts.size(); i++) {
					// 判断是否合格：是否属于直发这个范畴
					if (hairSorts.get(i).getKeyword().contains("直发")) {
						// 合格后将图片路径添加入displayedPaths中
						displayedPaths.add(hairSorts.get(i).getHairurl()
								.replace("thumbxml.xml", "hair.jpg"));
					}
				}
				break;
			case 4:// 卷发
				for (int i = 0; i < hairSorts.size(); i++) {
					// 判断是否合格：是否属于卷发/大卷/中卷/小卷这个范畴
					if (hairSorts.get(i).getKeyword().contains("卷发")
							|| hairSorts.get(i).getKeyword().contains("大卷")
							|| hairSorts.get(i).getKeyword().contains("中卷")
							|| hairSorts.get(i).getKeyword().contains("小卷")) {
						// 合格后将图片路径添加入displayedPaths中
						displayedPaths.add(hairSorts.get(i).getHairurl()
								.replace("thumbxml.xml", "hair.jpg"));
					}
				}
				break;

			case 5:// 可爱
				for (int i = 0; i < hairSorts.size(); i++) {
					// 判断是否合格：是否属于可爱这个范畴
					if (hairSorts.get(i).getKeyword().contains("可爱")) {
						// 合格后将图片路径添加入displayedPaths中
						displayedPaths.add(hairSorts.get(i).getHairurl()
								.replace("thumbxml.xml", "hair.jpg"));
					}
				}
				break;

			case 6:// 浪漫
				for (int i = 0; i < hairSorts.size(); i++) {
					// 判断是否合格：是否属于浪漫这个范畴
					if (hairSorts.get(i).getKeyword().contains("浪漫")) {
						// 合格后将图片路径添加入displayedPaths中
						displayedPaths.add(hairSorts.get(i).getHairurl()
								.replace("thumbxml.xml", "hair.jpg"));
					}
				}
				break;
			case 7:// 时尚
				for (int i = 0; i < hairSorts.size(); i++) {
					// 判断是否合格：是否属于时尚这个范畴
					if (hairSorts.get(i).getKeyword().contains("时尚")) {
						// 合格后将图片路径添加入displayedPaths中
						displayedPaths.add(hairSorts.get(i).getHairurl()
								.replace("thumbxml.xml", "hair.jpg"));
					}
				}
				break;
			// An index beyond 7 leaves only the back and download entries.
			default:
				break;
			}

			// 设置adapter，表现出当前被选中的类型对应的发型
			hairAdapter = new HairNameAdapter(this, displayedPaths);
			hairList.setAdapter(hairAdapter);
			hairAdapter.setCheckable(false);
		} else {// 已经选择了主类型

			switch (nIndex) {
			case 0:// 返回类型
				// Returns to depth 0 and shows categoryPaths as they were built at setup.
				browseDepth--;// 减少浏览模式的深度
				displayedPaths.clear();// 清空现有的展示界面
				displayedPaths.addAll(categoryPaths);// 将原来的类别图片添加到显示界面中
				// 设置adapter，表现出类别列表
				hairAdapter = new HairNameAdapter(this, displayedPaths);
				hairList.setAdapter(hairAdapter);// 显示adapter
				hairAdapter.setCheckable(true);// 将adapter改回可点击状态
				break;
			case 1:
				// 跳转到下载对应类型发型界面「HMDownloadHairActivity」
				Intent intent = new Intent(this, HMDownloadHairActivity_.class);
				switch (selectedCategory) {
				case 0:
					intent.putExtra("Type", "短发");
					break;

				case 1:
					intent.putExtra("Type", "中发");
					break;

				case 2:
					intent.putExtra("Type", "长发");
					break;
				case 3:// 直发
					intent.putExtra("Type", "直发");
					break;
				case 4:// 卷发
					intent.putExtra("Type", "卷发");
					break;

				case 5:// 可爱
					intent.putExtra("Type", "可爱");
					break;
				case 6:// 浪漫
					intent.putExtra("Type", "浪漫");
					break;
				case 7:// 时尚
					intent.putExtra("Type", "时尚");
					break;
				}
				// Request code 1 routes the result to onDownloadResult.
				StartActivityForResult(intent, 1);

				break;

			default:
				// Finds the first record whose derived hair.jpg path equals the tapped entry; with
				// duplicate URLs, the earliest record in the reversed order wins. If none matches,
				// nothing changes.
				for (int i = 0; i < hairSorts.size(); i++) {
					if (hairSorts
							.get(i)
							.getHairurl()
							.replace("thumbxml.xml", "hair.jpg")
							.equals(displayedPaths.get(nIndex))) {
						// The record is applied first, then remembered for restore, then lifted by
						// offsetImage, the same order loadHairSorts uses.
						applyHair(hairSorts.get(i));// 将被选中的发型添加到原始图片上
						selectedHair = hairSorts.get(i);
						offsetImage();
						break;
					}
				}
				break;
			}
		}
	}

	@Click(R.id.vlEraser)
	void onMoveTabClick2() {
		setEditMode(4);
	}

	@Click(R.id.vlColor)
	void onColorTabClick() {
		setEditMode(5);
	}

	@Click(R.id.ivRestore)
	void onRestoreClick() {

		// Confirming re-applies selectedHair, which resets the view matrices inside applyHair,
		// then resets saturation to 127 and repeats the 70 dp lift.
		DialogUtils.showConfirmCancelNoTitle(this, "你想恢复到原图吗?", "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						applyHair(selectedHair);
						saturationBar.setProgress(127);
						offsetImage();
					}
				}, "取消");

	}

	@SeekBarProgressChange(R.id.sbSaturation)
	public void onSaturationChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Every progress change, whether from the user or from code, is forwarded to the touch
		// view.
		hairImage.setPeopLight(progress);
	}

	@Override
	public void finish() {
		// Every finish, including the one from onBackClick, goes through the base class's Finish.
		super.Finish();
	}

	@Click(R.id.ivBack)
	void onShareClick() {
		// Option 0 shares the picture and option 1 saves it to the phone.
		DialogUtils.showListDialogNoTitle(this, new String[] { "QQ、微信分享",
				"保存到手机" }, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				switch (arg1) {
				case 0:
					// Sharing runs on the UI thread and writes to a fixed cache file, so each
					// share overwrites the previous image before the share dialog receives its
					// path.
					Bitmap screenBmp = JKPicture.GetScreenBitmap(hairImage);
					String path = JKFile.GetPublicCachePath()
							+ "/APK/HairdyeShare/HairdyeShare.jpg";
					JKFile.WriteFile(path,
							JKConvert.toByteArray(screenBmp, -1));

					Intent intent1 = new Intent(HMHairChange2Activity.this,
							HMShareDialog_.class);
					intent1.putExtra("Path", path);
					intent1.putExtra("Title", "这个发型还不错吧!\n来自:#"
							+ JKSystem.GetApplicationName() + "#");
					intent1.putExtra("Message", "这个发型还不错吧!\n来自:#"
							+ JKSystem.GetApplicationName() + "#");
					StartActivity(intent1, R.anim.null_enter_200,
							R.anim.null_exit_200);

					hairImage.postInvalidate();

					break;
				case 1:
					if (JKFile.IsSDCardAvailable()) {
						// Saving captures and writes off the UI thread under a 32-character random
						// name, so saves do not overwrite each other; the file is then added to
						// the gallery and a toast reports the folder.
						new BackgroundWorker().execute(new WorkCallback() {

							@Override
							public void runInBackground() {
								Bitmap screenBmp = JKPicture
										.GetScreenBitmap(hairImage);
								hairImage.postInvalidate();

								String filePath = JKFile.GetCurrentPath()
										+ "/酷剪"
										+ "/"
										+ RandomString.generate(32) + ".jpg";
								JKFile.WriteFile(filePath, JKConvert
										.toByteArray(screenBmp, -1));
								JKPicture.AddToGallery(filePath);
							}

							@Override
							public void onFinished() {
								ToastUtils.showToast("图片已成功保存至:"
										+ JKFile.GetCurrentPath() + "/酷剪",
										Toast.LENGTH_LONG);
							}
						});

					} else {
						// Without an SD card nothing is written; only this toast appears.
						ToastUtils.showToast("该设备无SD卡,无法保存", Toast.LENGTH_LONG);
					}

					break;
				}

			}
		});
	}

	@Click(R.id.ivReturn)
	void onBackClick() {
		finish();
	}

	@Click(R.id.imgTwoHairstyle)
	void onDye2Click() {
		// Input stays locked until onFinished calls UnlockScreen.
		LockScreen("正在处理中...");

		// Two random 12-character names in the same cache folder keep the person image and the
		// hair image apart.
		final String hairPath = JKFile.GetPublicCachePath()
				+ "/APK/HairdyeShare/" + RandomString.generate(12) + ".jpg";
		final String modelPath = JKFile.GetPublicCachePath()
				+ "/APK/HairdyeShare/" + RandomString.generate(12) + ".jpg";

		new BackgroundWorker().execute(new WorkCallback() {

			@Override
			public void runInBackground() {
				// The person and the hair are written as separate bitmaps so the dye screen
				// receives them as two paths.
				Bitmap modelBmp = hairImage.getPeopleBitmap();
				JKFile.WriteFile(modelPath,
						JKConvert.toByteArray(modelBmp, -1));

				Bitmap hairBmp = hairImage.getHairBitmap();
				JKFile.WriteFile(hairPath,
						JKConvert.toByteArray(hairBmp, -1));
			}

			@Override
			public void onFinished() {
				UnlockScreen();
				Intent intent = new Intent(HMHairChange2Activity.this,
						HMHairdye2Activity_.class);
				intent.putExtra("ModelPath", modelPath);
				intent.putExtra("HairPath", hairPath);
				// The three matrices are handed over through a static setter rather than the
				// intent, and this happens before StartActivity.
				HMHairdye2Activity.setMatrices(hairImage.getImageMatrix(),
						hairImage.getModelMatrix(), hairImage.getSolidMatrix());
				StartActivity(intent);
			}
		});

	}

	@Click(R.id.imgFourHairstyle)
	void onDye4Click() {
		// Same flow as onDye2Click; only the target screen differs.
		LockScreen("正在处理中...");

		final String hairPath = JKFile.GetPublicCachePath()
				+ "/APK/HairdyeShare/" + RandomString.generate(12) + ".jpg";
		final String modelPath = JKFile.GetPublicCachePath()
				+ "/APK/HairdyeShare/" + RandomString.generate(12) + ".jpg";

		new BackgroundWorker().execute(new WorkCallback() {

			@Override
			public void runInBackground() {
				Bitmap modelBmp = hairImage.getPeopleBitmap();
				JKFile.WriteFile(modelPath,
						JKConvert.toByteArray(modelBmp, -1));

				Bitmap hairBmp = hairImage.getHairBitmap();
				JKFile.WriteFile(hairPath,
						JKConvert.toByteArray(hairBmp, -1));
			}

			@Override
			public void onFinished() {
				UnlockScreen();
				Intent intent = new Intent(HMHairChange2Activity.this,
						HMHairdye4Activity_.class);
				intent.putExtra("ModelPath", modelPath);
				intent.putExtra("HairPath", hairPath);
				HMHairdye4Activity.setMatrices(hairImage.getImageMatrix(),
						hairImage.getModelMatrix(), hairImage.getSolidMatrix());
				StartActivity(intent);
			}
		});

	}

	// 加载发型的图片路径
	private void loadHairSorts() {
		// 收集slots数组中的非空项
		activeSlots.clear();
		// Null and empty slot entries are both skipped by TextUtils.isEmpty.
		for (int i = 0; i < slots.length; i++) {
			if (!TextUtils.isEmpty(slots[i])) {
				activeSlots.add(slots[i]);
			}
		}

		// Same read as in onDownloadResult: open, load all records, close, reverse.
		SQLiteDatabase database = new DyeColorDatabase(this, null).getWritableDatabase();
		hairSorts = (ArrayList<HMHairSortData>) new HMHairDaoMaster(
				database)
				.newSession().getHairSortDataDao().loadAll();
		database.close();
		// After reversal, index 0 is the last record loadAll returned.
		Collections.reverse(hairSorts);

		// The moving view must be linked before any apply, because applyHair sets its rect from
		// the touch view.
		movingImage.setTouchImageView(hairImage);
 
		// Requires hairSorts to hold more than initialSelection records; setEditMode(1) then opens
		// the change tab for the applied hair.
		if (initialSelection != -1) {
			selectedHair = hairSorts.get(initialSelection);
			applyHair(selectedHair);
			setEditMode(1);	
			offsetImage();
		}
	}

	// 将对应的发型图片加载到图片控件上
	private void applyHair(HMHairSortData hairSort) {
		// The overlay path comes from the record URL, e.g. "a/thumbxml.xml" becomes "a/pro.png";
		// it is tried as an asset first.
		String path = hairSort.getHairurl().replace("thumbxml.xml", "pro.png");
		Bitmap hairBmp = loadAssetBitmap(path);
		if (null == hairBmp) {
			// When no asset exists, the same path is decoded as a file on storage.
			hairBmp = BitmapFactory.decodeFile(path);
		}

		// If neither source decodes, the view keeps its current hair and matrices.
		if (null != hairBmp) {
			// Matrices are reset before the new hair loads, so earlier moves and scaling do not
			// carry over.
			hairImage.restoreMatrices();
			hairImage.loadHair(hairBmp, hairSort);
			// The moving view's touch area follows the newly loaded hair's bounds.
			movingImage.setRect(hairImage.getHairRect());
			movingImage.setHasShowMove(false);
		}
	}

	/**
	 * Returns null when reading or decoding throws, letting applyHair fall back to a file decode.
	 */
	public static Bitmap loadAssetBitmap(String path) {

		InputStream in = null;
		Bitmap bitmap = null;

		try {

			in = JKFile.ReadAssets(path);
			bitmap = BitmapFactory.decodeStream(in);
			if (in != null) {
				in.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * 1 is change, 2 move, 3 strengthen, 4 erase, 5 color. Each mode sets the touch view mode,
	 * whether the moving view may move and the bottom panel, and leaves exactly one tab selected;
	 * other numbers change nothing.
	 */
	private void setEditMode(int nMode) {
		switch (nMode) {
		case 1:// 更换

			hairImage.setMode(HMTouchImageView.MODE_TRANSFORM);
			movingImage.setCanMove(true);
			// Only the change tab also clears the move flag.
			movingImage.setHasShowMove(false);

			bottomBar.setDisplayedChild(2);

			// 将Selected属性赋给container--changeLayout
			changeLayout.setSelected(true);
			moveLayout.setSelected(false);
			strengthLayout.setSelected(false);
			eraserLayout.setSelected(false);
			colorLayout.setSelected(false);

			break;
		case 2:// 移动

			hairImage.setMode(HMTouchImageView.MODE_TRANSFORM);
			movingImage.setCanMove(true);

			bottomBar.setDisplayedChild(0);

			changeLayout.setSelected(false);
			moveLayout.setSelected(true);
			strengthLayout.setSelected(false);
			eraserLayout.setSelected(false);
			colorLayout.setSelected(false);

			break;
		case 3:// 增强减弱

			movingImage.setCanMove(false);
			hairImage.setMode(HMTouchImageView.MODE_DEFORM);

			bottomBar.setDisplayedChild(0);

			changeLayout.setSelected(false);
			moveLayout.setSelected(false);
			strengthLayout.setSelected(true);
			eraserLayout.setSelected(false);
			colorLayout.setSelected(false);

			break;
		case 4:// 擦除

			movingImage.setCanMove(false);
			hairImage.setMode(HMTouchImageView.MODE_DRAW);

			bottomBar.setDisplayedChild(0);

			changeLayout.setSelected(false);
			moveLayout.setSelected(false);
			strengthLayout.setSelected(false);
			eraserLayout.setSelected(true);
			colorLayout.setSelected(false);

			break;
		case 5:// 调色

			hairImage.setMode(HMTouchImageView.MODE_TRANSFORM);
			movingImage.setCanMove(false);

			bottomBar.setDisplayedChild(1);

			changeLayout.setSelected(false);
			moveLayout.setSelected(false);
			strengthLayout.setSelected(false);
			eraserLayout.setSelected(false);
			colorLayout.setSelected(true);

			break;
		}
	}

	/**
	 * Records form the outer loop and keywords the inner one, so the earliest record matching any
	 * keyword wins. Example: with records [A "中卷", B "卷发"], the curl call picks A.
	 */
	private void addCategoryThumb(String path[]) {
		for (int i = 0; i < hairSorts.size(); i++) {
			for (String keyword : path) {
				if (hairSorts.get(i).getKeyword().contains(keyword)) {
					categoryPaths.add(hairSorts.get(i).getHairurl()
							.replace("thumbxml.xml", "hair.jpg"));
					return;
				}
			}
		}
		// The empty placeholder keeps categoryPaths aligned with the category numbers when no
		// record matches.
		categoryPaths.add("");
	}
}
