/*
 * Extends HMHairLibarayDetailActivity so that it reads that class's intent extras and binds its
 * views and click handlers from the hairmanager_hairlibaraydetailactivity layout. init_ registers
 * this activity on its own notifier and loads the Title and Data extras before the base onCreate
 * runs. Once the layout is set, onViewChanged assigns each view field, attaches a forwarding
 * listener to each clickable view that exists, and then calls initViews. setIntent loads the
 * extras again, so a replacement intent can update title and hairData.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMHairDetailData;
import com.lormetia.hairmanager.control.HMHeadImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairLibarayDetailActivity_
  extends HMHairLibarayDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notified by each setContentView overload after the content is attached. This is how
   * onViewChanged gets called.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // init_ must run while this activity's notifier is installed, so that the static registration
    // lands on it. The previous notifier is put back right after the base onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here triggers onViewChanged. Extras and the base onCreate have therefore
    // both completed before any view is bound.
    setContentView(R.layout.hairmanager_hairlibaraydetailactivity);
  }
  
  private void init_(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read here, before super.onCreate, so the base onCreate and later initViews
    // already see title and hairData from the launching intent.
    loadExtras();
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // The notification has to follow super.setContentView, because the lookups in onViewChanged
    // need the attached layout.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // A lookup yields null when the layout has no such id. Fields are assigned regardless, and
    // only non-null views get listeners below.
    this.backView = ((JKImageView)hasViews.findViewById(R.id.jkivBack));
    this.imageView = ((JKImageView)hasViews.findViewById(R.id.jkivImage));
    this.commentCloseView = ((JKImageView)hasViews.findViewById(R.id.jkivCommentClose));
    this.mutiplyView = ((JKImageView)hasViews.findViewById(R.id.jkivMutiply));
    this.headView = ((HMHeadImageView)hasViews.findViewById(R.id.hmhivHead));
    this.statusSwitcher = ((JKViewSwitcher)hasViews.findViewById(R.id.jkvsStatus));
    this.tabSwitcher = ((JKViewSwitcher)hasViews.findViewById(R.id.jkvsTab));
    this.userInfoLayout = ((RelativeLayout)hasViews.findViewById(R.id.vrUserinfo));
    this.nameText = ((JKTextView)hasViews.findViewById(R.id.jktvName));
    this.mendianText = ((JKTextView)hasViews.findViewById(R.id.jktvMendian));
    this.titleText = ((JKTextView)hasViews.findViewById(R.id.jktvTitle));
    this.infoText = ((JKTextView)hasViews.findViewById(R.id.jktvInfo));
    this.attr1Text = ((TextView)hasViews.findViewById(R.id.tvAttr1));
    this.attr2Text = ((TextView)hasViews.findViewById(R.id.tvAttr2));
    this.attr3Text = ((TextView)hasViews.findViewById(R.id.tvAttr3));
    this.attr4Text = ((TextView)hasViews.findViewById(R.id.tvAttr4));
    this.collectText = ((TextView)hasViews.findViewById(R.id.tvCollect));
    this.commentText = ((TextView)hasViews.findViewById(R.id.tvComment));
    this.descText = ((TextView)hasViews.findViewById(R.id.tvDesc));
    this.linGanText = ((TextView)hasViews.findViewById(R.id.tvLinGan));
    this.zanText = ((TextView)hasViews.findViewById(R.id.tvZan));
    this.myCommentText = ((TextView)hasViews.findViewById(R.id.tvMyComment));
    this.numsText = ((TextView)hasViews.findViewById(R.id.tvNums));
    this.itemLayout = ((LinearLayout)hasViews.findViewById(R.id.vlItem));
    this.collectLayout = ((LinearLayout)hasViews.findViewById(R.id.vlCollect));
    this.praiseLayout = ((LinearLayout)hasViews.findViewById(R.id.vlPraise));
    this.hairDetailLayout = ((LinearLayout)hasViews.findViewById(R.id.vlHairdetail));
    this.commentLayout = ((LinearLayout)hasViews.findViewById(R.id.vlComment));
    this.attrLayout = ((LinearLayout)hasViews.findViewById(R.id.vlAttr));
    this.commentEdit = ((EditText)hasViews.findViewById(R.id.etComment));
    // The retry and share views are used only to attach listeners, so they are not stored in
    // fields.
    View errorNetView = hasViews.findViewById(R.id.jkivErrorNet);
    View shareView = hasViews.findViewById(R.id.jkivShare);
    if (this.backView != null) {
      this.backView.setOnClickListener(new BackClick(this));
    }
    if (errorNetView != null) {
      errorNetView.setOnClickListener(new RetryClick(this));
    }
    if (this.hairDetailLayout != null) {
      this.hairDetailLayout.setOnClickListener(new DetailClick(this));
    }
    if (this.userInfoLayout != null) {
      this.userInfoLayout.setOnClickListener(new UserInfoClick(this));
    }
    if (this.tabSwitcher != null) {
      // The listener is attached to the whole tab switcher, so onTabChanged fires for a click
      // anywhere on it and is not told which child was hit.
      this.tabSwitcher.setOnClickListener(new TabClick(this));
    }
    if (this.commentCloseView != null) {
      this.commentCloseView.setOnClickListener(new CommentCloseClick(this));
    }
    if (shareView != null) {
      shareView.setOnClickListener(new ShareClick(this));
    }
    if (this.imageView != null) {
      this.imageView.setOnClickListener(new ImageClick(this));
    }
    // Called only after every field is bound and every listener attached. It runs again whenever
    // content is set.
    initViews();
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    // super.setIntent has to come first so that getIntent in loadExtras returns the new intent and
    // not the old one.
    super.setIntent(intent);
    loadExtras();
  }
  
  private void loadExtras()
  {
    // With no extras bundle, nothing changes. A missing key also keeps the field's earlier value.
    // For example, a new intent carrying only Title replaces title but keeps the previous
    // hairData.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("Title")) {
        this.title = extras.getString("Title");
      }
      if (extras.containsKey("Data")) {
        // The Parcelable is cast to HMHairDetailData, so the Data extra must hold that type; any
        // other Parcelable throws a ClassCastException here.
        this.hairData = ((HMHairDetailData)extras.getParcelable("Data"));
      }
    }
  }
  
  /**
   * Each nested listener in this class is static, keeps the activity in a final field, and
   * forwards a click to one activity method, ignoring the clicked view.
   */
  static class BackClick
    implements View.OnClickListener
  {
    final HMHairLibarayDetailActivity_ activity;
    
    BackClick(HMHairLibarayDetailActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onBackClicked();
    }
  }
  
  static class RetryClick
    implements View.OnClickListener
  {
    final HMHairLibarayDetailActivity_ activity;
    
    RetryClick(HMHairLibarayDetailActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onRetryClicked();
    }
  }
  
  static class DetailClick
    implements View.OnClickListener
  {
    final HMHairLibarayDetailActivity_ activity;
    
    DetailClick(HMHairLibarayDetailActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onDetailClicked();
    }
  }
  
  static class UserInfoClick
    implements View.OnClickListener
  {
    final HMHairLibarayDetailActivity_ activity;
    
    UserInfoClick(HMHairLibarayDetailActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onUserInfoClicked();
    }
  }
  
  static class TabClick
    implements View.OnClickListener
  {
    final HMHairLibarayDetailActivity_ activity;
    
    TabClick(HMHairLibarayDetailActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onTabChanged();
    }
  }
  
  static class CommentCloseClick
    implements View.OnClickListener
  {
    final HMHairLibarayDetailActivity_ activity;
    
    CommentCloseClick(HMHairLibarayDetailActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onCommentCloseClicked();
    }
  }
  
  static class ShareClick
    implements View.OnClickListener
  {
    final HMHairLibarayDetailActivity_ activity;
    
    ShareClick(HMHairLibarayDetailActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onShareClicked();
    }
  }
  
  static class ImageClick
    implements View.OnClickListener
  {
    final HMHairLibarayDetailActivity_ activity;
    
    ImageClick(HMHairLibarayDetailActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onImageClicked();
    }
  }
}
