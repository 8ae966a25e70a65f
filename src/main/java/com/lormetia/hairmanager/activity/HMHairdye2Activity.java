/*
 * Runs a hair-dye editing screen that loads a hair bitmap and a model bitmap into an HMImageView2,
 * then lets the user pick a colour family and shade, tune alpha, saturation and brush width, erase
 * or move, and share or save the result. A colour family (1 to 6) chosen by selectColorParent sets
 * currentColorIndex, and selectColorItem then reads one column of the three parallel tables and
 * passes hue, saturation and brightness to the view. Tab clicks go through selectTab, which resets
 * the view's tool state before applying the chosen mode. The three static matrices must be set
 * through setMatrices before the screen starts, because setupViews hands them to the view.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.JKPicture;
import com.dalbeto.algorithm.RandomString;
import com.dalbeto.async.BackgroundWorker;
import com.dalbeto.async.WorkCallback;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMImageView2;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SeekBarProgressChange;
import org.androidannotations.annotations.SeekBarTouchStop;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_hairdye2activity)
public class HMHairdye2Activity extends HMBaseActivity{
	@ViewById(R.id.jkivColorParent2)
	JKImageView colorParentImage2;
	@ViewById(R.id.jkivColorParent3)
	JKImageView colorParentImage3;
	@ViewById(R.id.jkivColorParent4)
	JKImageView colorParentImage4;
	@ViewById(R.id.jkivColorParent5)
	JKImageView colorParentImage5;
	@ViewById(R.id.jkivColorParent6)
	JKImageView colorParentImage6;
	@ViewById(R.id.jkivColorItem1)
	JKImageView colorItemImage1;
	@ViewById(R.id.jkivColorItem2)
	JKImageView colorItemImage2;
	@ViewById(R.id.jkivColorItem3)
	JKImageView colorItemImage3;
	@ViewById(R.id.jkivColorItem4)
	JKImageView colorItemImage4;
	@ViewById(R.id.jkivColorItem5)
	JKImageView colorItemImage5;
	@ViewById(R.id.jkivColorItem6)
	JKImageView colorItemImage6;
	@ViewById(R.id.jkivBack)
	JKImageView backButton;
	@ViewById(R.id.jkivReset)
	JKImageView resetButton;
	@ViewById(R.id.jkivCompare)
	JKImageView compareButton;
	@ViewById(R.id.hmivMainPic)
	HMImageView2 mainPicView;
	@ViewById(R.id.jkvsBottomBar)
	JKViewSwitcher bottomBarSwitcher;
	
	@ViewById(R.id.tvSaveShare)
	TextView saveShareLabel;
	@ViewById(R.id.sbAlpha)
	SeekBar alphaSeekBar;
	@ViewById(R.id.sbSaturation)
	SeekBar saturationSeekBar;
	@ViewById(R.id.sbPaintWidth)
	SeekBar paintWidthSeekBar;
	
	@Extra("ModelPath")
	String modelPath;
	@Extra("HairPath")
	String hairPath;
	
	@ViewById(R.id.vlMove)
	LinearLayout moveTab;
	@ViewById(R.id.vlColor)
	LinearLayout colorTab;
	@ViewById(R.id.vlStrength)
	LinearLayout strengthTab;
	@ViewById(R.id.vlEraser)
	LinearLayout eraserTab;
	@ViewById(R.id.vlAdd)
	LinearLayout addTab;
	
	@ViewById(R.id.tvItem1)
	TextView itemLabel1;
	@ViewById(R.id.tvItem2)
	TextView itemLabel2;
	@ViewById(R.id.tvItem3)
	TextView itemLabel3;
	@ViewById(R.id.tvItem4)
	TextView itemLabel4;
	@ViewById(R.id.tvItem5)
	TextView itemLabel5;
	@ViewById(R.id.tvItem6)
	TextView itemLabel6;
	
	@ViewById(R.id.vrColorParent1)
	RelativeLayout colorParentLayout1;
	@ViewById(R.id.vrColorParent2)
	RelativeLayout colorParentLayout2;
	@ViewById(R.id.vrColorParent3)
	RelativeLayout colorParentLayout3;
	@ViewById(R.id.vrColorParent4)
	RelativeLayout colorParentLayout4;
	@ViewById(R.id.vrColorParent5)
	RelativeLayout colorParentLayout5;
	@ViewById(R.id.vrColorParent6)
	RelativeLayout colorParentLayout6;
	
	@ViewById(R.id.vrColorItem1)
	RelativeLayout colorItemLayout1;
	@ViewById(R.id.vrColorItem2)
	RelativeLayout colorItemLayout2;
	@ViewById(R.id.vrColorItem3)
	RelativeLayout colorItemLayout3;
	@ViewById(R.id.vrColorItem4)
	RelativeLayout colorItemLayout4;
	@ViewById(R.id.vrColorItem5)
	RelativeLayout colorItemLayout5;
	@ViewById(R.id.vrColorItem6)
	RelativeLayout colorItemLayout6;
	
	@ViewById(R.id.jkivColorParent1)
	JKImageView colorParentImage1;
	
	/**
	 * Static, so they are shared by every instance and outlive one screen; they stay null unless
	 * setMatrices runs first.
	 */
	private static Matrix transformMatrix;
	private static Matrix scaleMatrix;
	private static Matrix offsetMatrix;
	
	/**
	 * Time of the last saturation update that was allowed through; starting at 0 lets the first
	 * drag event pass.
	 */
	private long lastUpdateTime = 0;
	private final int throttleIntervalMs = 400;
	
	/**
	 * One-based colour family number; 0 until selectColorParent runs, so applyColorItem must not
	 * run before it, because it reads row currentColorIndex-1.
	 */
	private int currentColorIndex = 0;
	
	/**
	 * Rows are colour families 1 to 6 and columns are shades, read as [family-1][shade-1]; the
	 * first row has three entries, matching the three shade slots left visible for family 1.
	 */
	private final int[][] hueValues = new int[][]
	{
		{234,78,233},
		{10,25,28,27,29,41},
		{344,343,305,338,340,285},
		{0,6,12,0,13,0},
		{7,18,16,28,22,17},
		{51,25,47,41,39,43},
	};
	/**
	 * Same layout as hueValues; the chosen entry also becomes the saturation seek bar position.
	 */
	private final int[][] saturationValues = new int[][]
	{
		{70,76,85},
		{45,40,32,42,35,27},
		{39,38,81,29,99,93},
		{95,40,49,53,65,89},
		{40,64,48,48,42,95},
		{53,37,22,27,21,14},
	};	
	/**
	 * Same layout as hueValues; read with the other two tables and passed to setColor as the third
	 * value.
	 */
	private final int[][] brightnessValues = new int[][]
	{
		{-88,-74,-54},
		{-82,-65,-56,-60,-40,-5},
		{-78, -64, -76, -62, -36, -60},
		{-64, -44, -54, -44, -35, -46},
		{53,35,22,27,21,14},
		{-76,-46,-22,-5,23,17}
	};	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		if(JKDebug.CheckStatus(this) == false)
			return;
	}

	@Override
	public void finish()
	{
		super.Finish();
	}

	@Override
	public void onDestroy() 
	{
		// Releases the view's resources before the base class tears the activity down.
		mainPicView.release();
		super.onDestroy();
	}

	/**
	 * Must be called before this activity is launched; the matrices are stored by reference, not
	 * copied here.
	 */
	public static void setMatrices(Matrix transformMatrix, Matrix scaleMatrix, Matrix offsetMatrix) 
	{
		HMHairdye2Activity.transformMatrix = transformMatrix;
		HMHairdye2Activity.scaleMatrix = scaleMatrix;
		HMHairdye2Activity.offsetMatrix = offsetMatrix;
	}

	@AfterViews
    void setupViews() 
	{
		// A leading slash is taken as a file system path and anything else as an asset path; both
		// images are loaded the same way, so hair and model must be of the same kind.
		if(hairPath.startsWith("/"))
			mainPicView.setBitmaps(JKPicture.LoadBitmap(hairPath), JKPicture.LoadBitmap(modelPath), transformMatrix, scaleMatrix, offsetMatrix);
		else
			mainPicView.setBitmaps(JKPicture.LoadAssetsBitmap(hairPath), JKPicture.LoadAssetsBitmap(modelPath), transformMatrix, scaleMatrix, offsetMatrix);
		
		// These start values go straight to the view; only the paint width call also moves its
		// seek bar, so the alpha bar is not moved by this call.
		onAlphaChanged(60);
		// Width 40 gives a stroke of 50, as traced in onPaintWidthChanged.
		onPaintWidthChanged(40);
		
		colorParentImage1.setImageSource("Hairdye/Color/color_1.png");    				
		colorParentImage2.setImageSource("Hairdye/Color/color_2.png");
		colorParentImage3.setImageSource("Hairdye/Color/color_3.png");
		colorParentImage4.setImageSource("Hairdye/Color/color_4.png");
		colorParentImage5.setImageSource("Hairdye/Color/color_5.png");
		colorParentImage6.setImageSource("Hairdye/Color/color_6.png");
		
		// Family 6 is chosen first so currentColorIndex is set; it selects shade 1 internally, and
		// the next call replaces that with shade 5.
		selectColorParent(6);
		
		// With family 6, shade 5 reads column 4: hue 39, saturation 21, brightness 23.
		selectColorItem(5);
		
		onColorTabClick();
    }
	
	@Click(R.id.vlMove)
	void onMoveTabClick() 
	{
		selectTab(0);
    }
	
	@Click(R.id.vlColor)
	void onColorTabClick() 
	{
		selectTab(1);
    }
	
	@Click(R.id.vlStrength)
	void onStrengthTabClick() 
	{
		selectTab(2);
    }
	
	@Click(R.id.vlEraser)
	void onEraserTabClick() 
	{
		selectTab(3);
    }
	
	@Click(R.id.vlAdd)
	void onAddTabClick() 
	{
		selectTab(4);
    }

	@Click(R.id.jkivBack)
	void onBackClick() 
	{
		finish();
    }
	
	@Click(R.id.vlSaveShare)
	void onShareClick() 
	{
		// Option 0 shares and option 1 saves; the two entries must stay in this order to match the
		// switch below.
		DialogUtils.showListDialogNoTitle(this, new String[]{"QQ、微信分享","保存到手机"}, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				switch(which)
				{
				case 0:
				{
	    			// Runs on the UI thread, unlike the save branch.
	    			Bitmap workingBitmap = mainPicView.getResult();
	    			
	    			// The share file has a fixed name, so each share overwrites the previous one.
	    			String shareFile = JKFile.GetPublicCachePath()+"/APK/HairdyeShare/HairdyeShare.png";
	    			JKFile.WriteFile(shareFile, JKConvert.toByteArray(workingBitmap, -1));
	    								
	    			Intent shareIntent = new Intent(HMHairdye2Activity.this, HMShareDialog_.class);
	    			shareIntent.putExtra("Path", shareFile);
	    			shareIntent.putExtra("Title", "这个发型还不错吧!\n来自:"+"#"+JKSystem.GetApplicationName()+"#");
	    			shareIntent.putExtra("Message", "这个发型还不错吧!\n来自:"+"#"+JKSystem.GetApplicationName()+"#");
	    			StartActivity(shareIntent,R.anim.null_enter_200,R.anim.null_exit_200);
	    									
	    			mainPicView.postInvalidate();
					break;
	    			}
				case 1:
					// The return leaves onClick, so nothing is written without the card.
					if(JKFile.IsSDCardAvailable() == false)
					{
						ToastUtils.showToast("该设备无SD卡,无法保存",1);
						return;
					}
					
					new BackgroundWorker().execute(new WorkCallback()
		    		{
		    			@Override
		    			public void runInBackground()
						{
		    				// The save branch captures what the view shows on screen, while the
		    				// share branch uses getResult.
		    				Bitmap bm = JKPicture.GetScreenBitmap(mainPicView);
		    				mainPicView.postInvalidate();
		    				
							String dirPath = JKFile.GetCurrentPath()+"/酷剪";
							// A 32-character random name makes files unlikely to collide, so
							// earlier saves are kept.
							String fileName = RandomString.generate(32)+".png";
							String filePath = dirPath+"/"+fileName;
							JKFile.WriteFile(filePath, JKConvert.toByteArray(bm, -1));
			    			// Registers the new file so it appears in the device gallery.
			    			JKPicture.AddToGallery(filePath);
		    			}
						
						@Override
						public void onFinished() 
						{
							ToastUtils.showToast("图片已成功保存至:"+JKFile.GetCurrentPath()+"/酷剪",1);
			    		}
		    		});
					break;
				}
			}
			
		});
    }
	
	@Click(R.id.jkivReset)
	void onResetClick() 
	{
		DialogUtils.showConfirmCancelNoTitle(this, "你想恢复到原图吗?", "确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// Only the positive button is wired; cancel just closes the dialog.
				mainPicView.undo();
				
			}
		}, "取消");
    }
	
	@Touch(R.id.hmivMainPic)
	void onMainPicTouch(MotionEvent event) 
	{
		// The view is unlayered while a finger is down and layered again on lift or cancel; other
		// actions such as moves leave it unchanged.
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			mainPicView.setLayered(false);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mainPicView.setLayered(true);
			break;
		}
    }
	
	@Click(R.id.vlBottomBarClose)
	void onBottomBarCloseClick() 
	{
		// Child 0 is the bar that selectTab also shows for the move and eraser tabs.
		bottomBarSwitcher.setDisplayedChild(0);
    }
		
	@SeekBarProgressChange(R.id.sbPaintWidth)
	void onPaintWidthChanged(int value) 
	{
		// The expression reduces to value + 10, so progress 0 gives 10 and 40 gives 50.
		mainPicView.setStrokeWidth((int)(value / 100.0f * 100 + 10));
		
		// Keeps the seek bar in step when this method is called from code rather than from a drag.
		paintWidthSeekBar.setProgress(value);
    }
	
	@SeekBarProgressChange(R.id.sbAlpha)
	void onAlphaChanged(int value) 
	{
		mainPicView.setAlpha(value);
    }
	
	@SeekBarProgressChange(R.id.sbSaturation)
	void onSaturationChanged(int value) 
	{
		// Throttle the expensive saturation update while dragging
		long nowMs = System.currentTimeMillis();
		// While dragging, updateColor runs at most once per 400 ms, but setBlur runs on
		// every step. With changes at 0, 150 and 450 ms, only the 0 and 450 ms values are applied.
		// The first call always passes because lastUpdateTime starts at 0.
		if(nowMs > lastUpdateTime + throttleIntervalMs)
		{
			lastUpdateTime = nowMs;
			// The scaling cancels out, so progress 37 is passed as 37.0.
			mainPicView.updateColor(value / 100.0f * 100);
		}
		// setBlur is not throttled and gets the raw progress.
		mainPicView.setBlur(value);
    }
	
	/**
	 * Applies the final position after the drag ends, since the throttle may have skipped it: with
	 * changes at 0 and 150 ms and release at 200 ms, only this call applies the 150 ms value.
	 */
	@SeekBarTouchStop(R.id.sbSaturation)
	void onSaturationTouchStop(SeekBar seekBar)
	{
		float progress = seekBar.getProgress() / 100.0f;
		mainPicView.updateColor(progress * 100);
	}
	
	@Click(R.id.vrColorParent1)
	void onColorParent1Click() 
	{
		selectColorParent(1);
	}
	
	@Click(R.id.vrColorParent2)
	void onColorParent2Click() 
	{
		selectColorParent(2);
	}
	
	@Click(R.id.vrColorParent3)
	void onColorParent3Click() 
	{
		selectColorParent(3);
	}
	
	@Click(R.id.vrColorParent4)
	void onColorParent4Click() 
	{
		selectColorParent(4);
	}
	
	@Click(R.id.vrColorParent5)
	void onColorParent5Click() 
	{
		selectColorParent(5);
	}
	
	@Click(R.id.vrColorParent6)
	void onColorParent6Click() 
	{
		selectColorParent(6);
	}
	
	@Click(R.id.vrColorItem1)
	void onColorItem1Click() 
	{
		selectColorItem(1);
	}
	
	@Click(R.id.vrColorItem2)
	void onColorItem2Click() 
	{
		selectColorItem(2);
	}
	
	@Click(R.id.vrColorItem3)
	void onColorItem3Click() 
	{
		selectColorItem(3);
	}
	
	@Click(R.id.vrColorItem4)
	void onColorItem4Click() 
	{
		selectColorItem(4);
	}
	
	@Click(R.id.vrColorItem5)
	void onColorItem5Click() 
	{
		selectColorItem(5);
	}
	
	@Click(R.id.vrColorItem6)
	void onColorItem6Click() 
	{
		selectColorItem(6);
	}
	
	private void selectTab(int index)
	{
		// Every tab except Add first turns off the eraser and sets tool mode 0, so the move and
		// eraser cases below only switch on their own mode; Add leaves the current tool and tab
		// highlight unchanged.
		if(index != 4)
		{
			mainPicView.setEraser(false);
			mainPicView.setToolMode(0);
		}
		
		switch(index)
    	{
    	case 0:
    		moveTab.setSelected(true);
    		colorTab.setSelected(false);
    		strengthTab.setSelected(false);
    		eraserTab.setSelected(false);
    		addTab.setSelected(false);
    		
    		bottomBarSwitcher.setDisplayedChild(0);
    		
    		// Set after the reset above, so the move tab ends in tool mode 1.
    		mainPicView.setToolMode(1);
    		break;
    	case 1:
    		moveTab.setSelected(false);
    		colorTab.setSelected(true);
    		strengthTab.setSelected(false);
    		eraserTab.setSelected(false);
    		addTab.setSelected(false);
    		
    		bottomBarSwitcher.setDisplayedChild(1);
    		break;
    	case 2:
    		moveTab.setSelected(false);
    		colorTab.setSelected(false);
    		strengthTab.setSelected(true);
    		eraserTab.setSelected(false);
    		addTab.setSelected(false);
    		
    		bottomBarSwitcher.setDisplayedChild(2);
    		break;
    	case 3:
    		moveTab.setSelected(false);
    		colorTab.setSelected(false);
    		strengthTab.setSelected(false);
    		eraserTab.setSelected(true);
    		addTab.setSelected(false);
    		
    		// Set after the reset above, so the eraser stays on only while this tab is active.
    		mainPicView.setEraser(true);
    		bottomBarSwitcher.setDisplayedChild(0);
    		break;
    	case 4:
    		DialogUtils.showConfirmCancel(this, "添加挑染", "*您要添加另一种染色，请按“确定”\n*您想继续用原有染色，请按“取消”", "确定", new DialogInterface.OnClickListener()
    		{
    			@Override
    			public void onClick(DialogInterface arg0, int arg1) 
    			{
    				ToastUtils.showToast("添加挑染成功!",1);
    				// Runs only on the positive button; cancel leaves the current dye layer as it
    				// is.
    				mainPicView.commit();
    			}
    		}, "取消");
    		break;
    	}
	}
	/**
	 * childIndex is zero-based; it reads the same cell from all three tables for the current
	 * family.
	 */
	private void applyColorItem(int childIndex) 
	{
		float hue =  hueValues [currentColorIndex-1][childIndex];
		float saturation =  saturationValues [currentColorIndex-1][childIndex];
		float brightness =  brightnessValues [currentColorIndex-1][childIndex];
		// Moves the saturation bar to the table value, so later drags start from the shade's
		// saturation.
		saturationSeekBar.setProgress((int)saturation);
		mainPicView.setColor(hue, saturation, brightness); 
	}
	
	/**
	 * Expects a one-based index from 1 to 6; it highlights only layout index-1 and clears the
	 * others.
	 */
	private void selectColorParent(int index)
	{
		currentColorIndex = index;
		
		ArrayList<RelativeLayout> layouts = new ArrayList<RelativeLayout>();
		layouts.add(colorParentLayout1);
		layouts.add(colorParentLayout2);
		layouts.add(colorParentLayout3);
		layouts.add(colorParentLayout4);
		layouts.add(colorParentLayout5);
		layouts.add(colorParentLayout6);
		
		for(int i = 0;i < layouts.size();i++)
		{
			if(i == index - 1)
				layouts.get(i).setSelected(true);
			else
				layouts.get(i).setSelected(false);
		}
		
		// Shade images are named by family and slot, so family 3 loads color_3_1.png to
		// color_3_6.png.
		colorItemImage1.setImageSource("Hairdye/Color/color_"+currentColorIndex+"_1.png");
		colorItemImage2.setImageSource("Hairdye/Color/color_"+currentColorIndex+"_2.png");
		colorItemImage3.setImageSource("Hairdye/Color/color_"+currentColorIndex+"_3.png");
		colorItemImage4.setImageSource("Hairdye/Color/color_"+currentColorIndex+"_4.png");
		colorItemImage5.setImageSource("Hairdye/Color/color_"+currentColorIndex+"_5.png");
		colorItemImage6.setImageSource("Hairdye/Color/color_"+currentColorIndex+"_6.png");
		
		switch (currentColorIndex) {
		case 1:
			itemLabel1.setText("蓝黑色");
			itemLabel2.setText("绿色");
			itemLabel3.setText("蓝色");

			// Family 1 has three shades, so slots 4 to 6 are hidden; every other family shows them
			// again.
			colorItemLayout4.setVisibility(View.INVISIBLE);
			colorItemLayout5.setVisibility(View.INVISIBLE);
			colorItemLayout6.setVisibility(View.INVISIBLE);
			break;
		case 2:
			itemLabel1.setText("深棕色");
			itemLabel2.setText("摩卡色");
			itemLabel3.setText("巧克力");
			itemLabel4.setText("金栗色");
			itemLabel5.setText("鹿棕色");
			itemLabel6.setText("浅梨色");

			colorItemLayout4.setVisibility(View.VISIBLE);
			colorItemLayout5.setVisibility(View.VISIBLE);
			colorItemLayout6.setVisibility(View.VISIBLE);
			break;
		case 3:
			itemLabel1.setText("葡萄紫");
			itemLabel2.setText("暗紫色");
			itemLabel3.setText("紫罗兰");
			itemLabel4.setText("紫褐色");
			itemLabel5.setText("紫红色");
			itemLabel6.setText("玫瑰紫");

			colorItemLayout4.setVisibility(View.VISIBLE);
			colorItemLayout5.setVisibility(View.VISIBLE);
			colorItemLayout6.setVisibility(View.VISIBLE);
			break;
		case 4:
			itemLabel1.setText("暗红色");
			itemLabel2.setText("深酒红");
			itemLabel3.setText("酒红");
			itemLabel4.setText("山楂红");
			itemLabel5.setText("玫瑰红");
			itemLabel6.setText("艳红");

			colorItemLayout4.setVisibility(View.VISIBLE);
			colorItemLayout5.setVisibility(View.VISIBLE);
			colorItemLayout6.setVisibility(View.VISIBLE);
			break;
		case 5:
			itemLabel1.setText("栗子金");
			itemLabel2.setText("深铜金");
			itemLabel3.setText("金红色");
			itemLabel4.setText("金栗色");
			itemLabel5.setText("金铜色");
			itemLabel6.setText("珊瑚金");

			colorItemLayout4.setVisibility(View.VISIBLE);
			colorItemLayout5.setVisibility(View.VISIBLE);
			colorItemLayout6.setVisibility(View.VISIBLE);
			break;
		case 6:
			itemLabel1.setText("深亚麻");
			itemLabel2.setText("芥末色");
			itemLabel3.setText("中亚麻");
			itemLabel4.setText("浅亚麻");
			itemLabel5.setText("香槟色");
			itemLabel6.setText("轻亚麻");

			colorItemLayout4.setVisibility(View.VISIBLE);
			colorItemLayout5.setVisibility(View.VISIBLE);
			colorItemLayout6.setVisibility(View.VISIBLE);
			break;
		}
		
		// Resets to the first shade each time the family changes, so the view always gets a colour
		// from the new row.
		selectColorItem(1);
	}
	
	/**
	 * One-based index; it highlights that layout and applies its colour as a zero-based column, so
	 * index 2 calls applyColorItem(1).
	 */
	private void selectColorItem(int index)
	{
		ArrayList<RelativeLayout> layouts = new ArrayList<RelativeLayout>();
		layouts.add(colorItemLayout1);
		layouts.add(colorItemLayout2);
		layouts.add(colorItemLayout3);
		layouts.add(colorItemLayout4);
		layouts.add(colorItemLayout5);
		layouts.add(colorItemLayout6);
		
		for(int i = 0;i < layouts.size();i++)
		{
			if(i == index - 1)
			{
				layouts.get(i).setSelected(true);
				
				applyColorItem(i);
			}
			else
			{
				layouts.get(i).setSelected(false);
			}
		}
	}
}
