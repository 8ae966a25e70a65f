/*
 * Wires a form layout (image strip, attribute grid, text fields, radio groups and tappable labels)
 * to the fields and handler methods inherited from HMAddWorkActivity, using the AndroidAnnotations
 * view-change API. onCreate registers this activity with its own OnViewChangedNotifier while
 * super.onCreate runs, then sets the layout. Each setContentView overload fires that notifier,
 * which calls onViewChanged to look up views, attach click listeners and finally call initViews.
 * Image-picker results come back through onActivityResult and are routed by request code.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass whose only job is binding: it adds no state beyond the notifier and delegates
 * every user action to a method of HMAddWorkActivity.
 */
public final class HMAddWorkActivity_
  extends HMAddWorkActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Owned by this instance; it holds the listeners registered during onCreate and is the one each
   * setContentView overload notifies.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes viewChangedNotifier_ the current global notifier and returns the old
    // one, so the registration below and any made during super.onCreate land in this instance's
    // notifier; the old notifier is restored right after, so other activities' registrations are
    // not captured.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // Must run before super.onCreate and while the swap is in effect, otherwise this activity
    // would be added to whatever notifier was current before.
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called only after the previous notifier is restored; this triggers onViewChanged, so the
    // view fields stay null until this line has run.
    setContentView(com.lormetia.hairmanager.R.layout.hairmanager_addworkactivity);
  }

  /**
   * Adds this activity to whichever notifier is current at call time, which from onCreate is
   * viewChangedNotifier_.
   */
  private void registerViewListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Notifies after super.setContentView so findViewById in onViewChanged sees the new hierarchy;
   * calling any overload again re-binds every field, re-attaches the listeners and runs initViews
   * once more.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Each lookup returns null when the layout lacks that id, and a view of a different class than
   * the cast expects throws ClassCastException here. Fields that are only assigned are not
   * null-checked, but every view that receives a listener is.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    backImageView = ((JKImageView) hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivBack));
    imageListView = ((JKHorizontalListView) hasViews.findViewById(com.lormetia.hairmanager.R.id.jkhlvImageList));
    attributeGridView = ((JKGridView) hasViews.findViewById(com.lormetia.hairmanager.R.id.jkgvAttribute));
    hairNameEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketHairName));
    hairInfoEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketHairInfo));
    linGanEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketLinGan));
    formulaNameEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaName));
    formula1LeftEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula1_1));
    formula1RightEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula1_2));
    formula2LeftEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula2_1));
    formula2RightEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula2_2));
    formula3LeftEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula3_1));
    formula3RightEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula3_2));
    formula4LeftEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula4_1));
    formula4RightEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula4_2));
    formula5LeftEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula5_1));
    formula5RightEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula5_2));
    formula6LeftEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula6_1));
    formula6RightEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormula6_2));
    formulaPercent1Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaPercent1));
    formulaPercent2Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaPercent2));
    formulaPercent3Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaPercent3));
    formulaPercent4Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaPercent4));
    formulaPercent5Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaPercent5));
    formulaPercent6Edit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaPercent6));
    formulaWaterEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaH2O2));
    formulaRemarkEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketFormulaRemark));
    sexGroup = ((RadioGroup) hasViews.findViewById(com.lormetia.hairmanager.R.id.rgSex));
    juanLevelGroup = ((RadioGroup) hasViews.findViewById(com.lormetia.hairmanager.R.id.rgJuanLevel));
    typeGroup = ((RadioGroup) hasViews.findViewById(com.lormetia.hairmanager.R.id.rgType));
    hairModeGroup = ((RadioGroup) hasViews.findViewById(com.lormetia.hairmanager.R.id.rgHairMode));
    nvRadioButton = ((RadioButton) hasViews.findViewById(com.lormetia.hairmanager.R.id.rbNv));
    faceType1Layout = ((LinearLayout) hasViews.findViewById(com.lormetia.hairmanager.R.id.vlFaceType1));
    faceType2Layout = ((LinearLayout) hasViews.findViewById(com.lormetia.hairmanager.R.id.vlFaceType2));
    style1Layout = ((LinearLayout) hasViews.findViewById(com.lormetia.hairmanager.R.id.vlStyle1));
    style2Layout = ((LinearLayout) hasViews.findViewById(com.lormetia.hairmanager.R.id.vlStyle2));
    style3Layout = ((LinearLayout) hasViews.findViewById(com.lormetia.hairmanager.R.id.vlStyle3));
    // These views are looked up only to attach listeners and are not kept in fields.
    View view_vlImageList = hasViews.findViewById(com.lormetia.hairmanager.R.id.vlImageList);
    View view_tvChunzhen = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvChunzhen);
    View view_tvShaonian = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvShaonian);
    View view_tvQianwei = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvQianwei);
    View view_tvYouya = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvYouya);
    View view_tvJingdian = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvJingdian);
    View view_tvKeai = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvKeai);
    View view_tvZhixin = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvZhixin);
    View view_tvHuali = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvHuali);
    View view_tvRuizhi = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvRuizhi);
    View view_tvXiju = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvXiju);
    View view_tvLangman = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvLangman);
    View view_tvYangli = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvYangli);
    View view_tvFangxing = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvFangxing);
    View view_tvChangxing = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvChangxing);
    View view_tvEdan = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvEdan);
    View view_tvYuanxing = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvYuanxing);
    View view_tvLingxing = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvLingxing);
    View view_tvGuazi = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvGuazi);
    View view_jkivSave = hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivSave);
    View view_tvSubmit = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvSubmit);
    // A tap on the back image goes to onBackClicked.
    if (backImageView!= null) {
      backImageView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onBackClicked();
        }

      }
      );
    }
    // A tap on the image-list container, not on an item, goes to onAddImageClicked.
    if (view_vlImageList!= null) {
      view_vlImageList.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAddImageClicked();
        }

      }
      );
    }
    // This and the following seventeen labels, tvChunzhen through tvGuazi, all call the same
    // onAttributeClicked and pass the tapped view, so that one handler tells the eighteen apart by
    // the view it receives.
    if (view_tvChunzhen!= null) {
      view_tvChunzhen.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvShaonian!= null) {
      view_tvShaonian.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvQianwei!= null) {
      view_tvQianwei.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvYouya!= null) {
      view_tvYouya.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvJingdian!= null) {
      view_tvJingdian.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvKeai!= null) {
      view_tvKeai.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvZhixin!= null) {
      view_tvZhixin.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvHuali!= null) {
      view_tvHuali.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvRuizhi!= null) {
      view_tvRuizhi.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvXiju!= null) {
      view_tvXiju.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvLangman!= null) {
      view_tvLangman.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvYangli!= null) {
      view_tvYangli.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvFangxing!= null) {
      view_tvFangxing.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvChangxing!= null) {
      view_tvChangxing.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvEdan!= null) {
      view_tvEdan.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvYuanxing!= null) {
      view_tvYuanxing.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvLingxing!= null) {
      view_tvLingxing.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    if (view_tvGuazi!= null) {
      view_tvGuazi.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onAttributeClicked(view);
        }

      }
      );
    }
    // jkivSave and tvSubmit below both call onSubmitClicked, giving two entry points to the same
    // action.
    if (view_jkivSave!= null) {
      view_jkivSave.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onSubmitClicked();
        }

      }
      );
    }
    if (view_tvSubmit!= null) {
      view_tvSubmit.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          HMAddWorkActivity_.this.onSubmitClicked();
        }

      }
      );
    }
    // Only the row position is forwarded; the adapter view, the row view and the row id are
    // dropped, so onImageItemClicked must resolve the item from its own data by position.
    if (imageListView!= null) {
      imageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
          HMAddWorkActivity_.this.onImageItemClicked(position);
        }

      }
      );
    }
    // Runs last, after every field and listener is set, so initViews can rely on them. Because it
    // sits here rather than in onCreate, it runs on every setContentView call.
    initViews();
  }

  /**
   * super runs first. Only request code 2 is handled: resultCode and data go unchecked to
   * onImagesPicked, so a cancelled pick (and the null intent Android may deliver with it) reaches
   * that method too. All other codes are ignored here.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case  2 :
        onImagesPicked(resultCode, data);
        break;
      default:
        break;
    }
  }

}
