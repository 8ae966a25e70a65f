/*
 * Renders one row of a works list and holds up to three works. bind fills the first two slots with
 * thumbnails, comment and like counts, and sets each switcher's child by edit mode. Per-slot
 * handlers open the detail screen, open the editor with the work's fields, or ask for delete
 * confirmation. The list and adapter passed to bind are kept so the delete callbacks can remove
 * the work from that list and refresh that adapter.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.JKAnalysis;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMEditWorkActivity_;
import com.lormetia.hairmanager.activity.HMHairDetailActivity_;
import com.lormetia.hairmanager.activity.HMNotFullWorkActivity;
import com.lormetia.hairmanager.adapter.WorksHairAdapter;
import com.lormetia.hairmanager.bean.HMWorksHairData;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_myworksholder)
public class MyWorksView extends LinearLayout
{
  /**
   * Set by bind. DeletePhotoCallback and PhotoStarCallback remove the work from works and then
   * call notifyDataSetChanged on this adapter.
   */
  WorksHairAdapter adapter;
  /**
   * Chooses the request DeleteWorkConfirmListener sends. A value of 0 calls setPhotoStar with
   * false, and any other value deletes the photo. The value starts at 1.
   */
  int deleteMode = 1;

  @ViewById(R.id.jkivImage1)
  JKImageView image1;

  @ViewById(R.id.jkivImage2)
  JKImageView image2;

  @ViewById(R.id.jkivImage3)
  JKImageView image3;

  @ViewById(R.id.tvComment1)
  TextView comment1;

  @ViewById(R.id.tvComment2)
  TextView comment2;

  @ViewById(R.id.tvComment3)
  TextView comment3;

  @ViewById(R.id.vfLayout1)
  FrameLayout layout1;

  @ViewById(R.id.vfLayout2)
  FrameLayout layout2;
  /**
   * Starts as an empty list so it is non-null before bind replaces it with the caller's list.
   */
  ArrayList<HMWorksHairData> works = new ArrayList<>();

  @ViewById(R.id.jkvsSwitcher1)
  JKViewSwitcher switcher1;

  @ViewById(R.id.jkvsSwitcher2)
  JKViewSwitcher switcher2;

  @ViewById(R.id.jkvsSwitcher3)
  JKViewSwitcher switcher3;

  @ViewById(R.id.tvZan1)
  TextView zan1;
  /**
   * Slot works set by bind; work2 may be null, and bind then hides the second slot.
   */
  private HMWorksHairData work1;

  @ViewById(R.id.tvZan2)
  TextView zan2;
  private HMWorksHairData work2;

  @ViewById(R.id.tvZan3)
  TextView zan3;
  private HMWorksHairData work3;

  public MyWorksView(Context context)
  {
    super(context);
  }

  /**
   * Shows a confirm/cancel dialog on the current activity; only the confirm button gets a
   * listener. That listener carries this view, the activity and the work so the request and its
   * callbacks can reach them. Without a current activity nothing is shown.
   */
  private void confirmDelete(HMWorksHairData work)
  {
    JKBaseActivity currentActivity = JKSystem.GetCurrentActivity();
    if (currentActivity != null)
      DialogUtils.showConfirmCancel(currentActivity, "提示", "您确定要删除该发型吗？", "确定", new DeleteWorkConfirmListener(this, currentActivity, work), "取消");
  }

  @AfterViews
  void initLayout()
  {
    // Example: an x of 1080 and a 15dp margin of 45px give (1080 − 45) / 2 = 517 in integer
    // division. The height is then 517 / 768 × 980 ≈ 659.7, truncated to 659.
    LinearLayout.LayoutParams slotParams = (LinearLayout.LayoutParams)this.layout1.getLayoutParams();
    slotParams.width = ((JKSystem.GetScreenOrientation(1).x - JKConvert.DipToPx(15.0F)) / 2);
    slotParams.height = (int)(slotParams.width / 768.0F * 980.0F);
    this.layout1.setLayoutParams(slotParams);
    // The same params object goes to both slots, so they always get the same size.
    this.layout2.setLayoutParams(slotParams);
    // Each image uses the same default picture for both placeholder slots.
    this.image1.setImageOptions(Integer.valueOf(R.mipmap.hairmanager_defaultimageb_all_0), Integer.valueOf(R.mipmap.hairmanager_defaultimageb_all_0), 100, 200);
    this.image2.setImageOptions(Integer.valueOf(R.mipmap.hairmanager_defaultimageb_all_0), Integer.valueOf(R.mipmap.hairmanager_defaultimageb_all_0), 100, 200);
    this.image3.setImageOptions(Integer.valueOf(R.mipmap.hairmanager_defaultimageb_all_0), Integer.valueOf(R.mipmap.hairmanager_defaultimageb_all_0), 100, 200);
  }

  @Click({R.id.tvDelete1})
  void onDelete1Click()
  {
    // Each delete, detail and edit handler acts on the work bound to its own slot.
    confirmDelete(this.work1);
  }

  @Click({R.id.tvDelete2})
  void onDelete2Click()
  {
    confirmDelete(this.work2);
  }

  @Click({R.id.tvDelete3})
  void onDelete3Click()
  {
    confirmDelete(this.work3);
  }

  @Click({R.id.jkivImage1})
  void onDetail1Click()
  {
    openDetail(this.work1);
  }

  @Click({R.id.jkivImage2})
  void onDetail2Click()
  {
    openDetail(this.work2);
  }

  @Click({R.id.jkivImage3})
  void onDetail3Click()
  {
    openDetail(this.work3);
  }

  @Click({R.id.tvEdit1})
  void onEdit1Click()
  {
    // This handler does nothing when there is no current activity. Otherwise it flags an
    // HMNotFullWorkActivity as changed before the editor opens.
    JKBaseActivity currentActivity = JKSystem.GetCurrentActivity();
    if (currentActivity != null)
    {
      Intent intent = new Intent(currentActivity, HMEditWorkActivity_.class);
      if ((currentActivity instanceof HMNotFullWorkActivity))
        ((HMNotFullWorkActivity)currentActivity).markDataChanged();
      // Copies the work's fields into extras. Image holds what JKAnalysis.Split returns for
      // PhotoUrl split on the $$$ separator.
      intent.putExtra("ID", this.work1.sid);
      intent.putExtra("Name", this.work1.PhotoName);
      intent.putExtra("Intro", this.work1.PhotoIntro);
      intent.putExtra("PermTips", this.work1.PermTips);
      intent.putExtra("Keyword", this.work1.Keyword);
      intent.putExtra("Image", JKAnalysis.Split(this.work1.PhotoUrl, "$$$", false));
      intent.putExtra("FormulaName", this.work1.formula_name);
      intent.putExtra("FormulaWater", this.work1.formula_water);
      intent.putExtra("FormulaRemark", this.work1.formula_remark);
      intent.putExtra("Formula1", this.work1.formula_1);
      intent.putExtra("Formula2", this.work1.formula_2);
      intent.putExtra("FormulaPercent", this.work1.formula_percent);
      currentActivity.StartActivity(intent);
    }
  }

  @Click({R.id.tvEdit2})
  void onEdit2Click()
  {
    // Same steps as onEdit1Click, applied to work2.
    JKBaseActivity currentActivity = JKSystem.GetCurrentActivity();
    if (currentActivity != null)
    {
      Intent intent = new Intent(currentActivity, HMEditWorkActivity_.class);
      if ((currentActivity instanceof HMNotFullWorkActivity))
        ((HMNotFullWorkActivity)currentActivity).markDataChanged();
      intent.putExtra("ID", this.work2.sid);
      intent.putExtra("Name", this.work2.PhotoName);
      intent.putExtra("Intro", this.work2.PhotoIntro);
      intent.putExtra("PermTips", this.work2.PermTips);
      intent.putExtra("Keyword", this.work2.Keyword);
      intent.putExtra("Image", JKAnalysis.Split(this.work2.PhotoUrl, "$$$", false));
      intent.putExtra("FormulaName", this.work2.formula_name);
      intent.putExtra("FormulaWater", this.work2.formula_water);
      intent.putExtra("FormulaRemark", this.work2.formula_remark);
      intent.putExtra("Formula1", this.work2.formula_1);
      intent.putExtra("Formula2", this.work2.formula_2);
      intent.putExtra("FormulaPercent", this.work2.formula_percent);
      currentActivity.StartActivity(intent);
    }
  }

  @Click({R.id.tvEdit3})
  void onEdit3Click()
  {
    // Same steps as onEdit1Click, applied to work3.
    JKBaseActivity currentActivity = JKSystem.GetCurrentActivity();
    if (currentActivity != null)
    {
      Intent intent = new Intent(currentActivity, HMEditWorkActivity_.class);
      if ((currentActivity instanceof HMNotFullWorkActivity))
        ((HMNotFullWorkActivity)currentActivity).markDataChanged();
      intent.putExtra("ID", this.work3.sid);
      intent.putExtra("Name", this.work3.PhotoName);
      intent.putExtra("Intro", this.work3.PhotoIntro);
      intent.putExtra("PermTips", this.work3.PermTips);
      intent.putExtra("Keyword", this.work3.Keyword);
      intent.putExtra("Image", JKAnalysis.Split(this.work3.PhotoUrl, "$$$", false));
      intent.putExtra("FormulaName", this.work3.formula_name);
      intent.putExtra("FormulaWater", this.work3.formula_water);
      intent.putExtra("FormulaRemark", this.work3.formula_remark);
      intent.putExtra("Formula1", this.work3.formula_1);
      intent.putExtra("Formula2", this.work3.formula_2);
      intent.putExtra("FormulaPercent", this.work3.formula_percent);
      currentActivity.StartActivity(intent);
    }
  }

  public void bind(WorksHairAdapter worksAdapter, ArrayList<HMWorksHairData> workList, boolean editMode, HMWorksHairData firstWork, HMWorksHairData secondWork, HMWorksHairData thirdWork)
  {
    this.adapter = worksAdapter;
    this.work1 = firstWork;
    this.work2 = secondWork;
    this.work3 = thirdWork;
    this.works = workList;
    // firstWork must be non-null because it is dereferenced with no check.
    this.image1.setImageHttp(firstWork.PhotoThumb);
    this.comment1.setText(JKConvert.toString(firstWork.CommentCount));
    this.zan1.setText(JKConvert.toString(firstWork.Digg));
    // Edit mode shows switcher child 1 and otherwise child 0; the second slot follows the same
    // rule.
    if (editMode)
      this.switcher1.setDisplayedChild(1);
    else
      this.switcher1.setDisplayedChild(0);
    if (secondWork != null)
    {
      this.layout2.setVisibility(View.VISIBLE);
      this.comment2.setText(JKConvert.toString(secondWork.CommentCount));
      this.zan2.setText(JKConvert.toString(secondWork.Digg));
      this.image2.setImageHttp(secondWork.PhotoThumb);
      if (editMode)
        this.switcher2.setDisplayedChild(1);
      else
        this.switcher2.setDisplayedChild(0);
    }
    else
    {
      // INVISIBLE rather than GONE keeps the empty slot's space in the row.
      this.layout2.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Starts the detail screen with the work's PhotoID and its name as Title. It does nothing
   * without a current activity. work must be non-null.
   */
  void openDetail(HMWorksHairData work)
  {
    JKBaseActivity currentActivity = JKSystem.GetCurrentActivity();
    if (currentActivity != null)
    {
      Intent intent = new Intent(currentActivity, HMHairDetailActivity_.class);
      intent.putExtra("PhotoID", work.PhotoID);
      intent.putExtra("Title", work.PhotoName);
      currentActivity.StartActivity(intent);
    }
  }
}
