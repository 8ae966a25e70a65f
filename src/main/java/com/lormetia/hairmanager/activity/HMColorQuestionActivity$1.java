package com.lormetia.hairmanager.activity;

import android.support.v4.view.ViewPager;

import com.lormetia.hairmanager.bean.HMColorQuestionData;

/**
 * Page listener that changes the question screen's title. Page i shows datas[i].title, so the
 * pager's pages must follow the array's order.
 */
class HMColorQuestionActivity$1
  implements ViewPager.OnPageChangeListener
{
  final HMColorQuestionActivity activity;
  final HMColorQuestionData[] datas;
  
  HMColorQuestionActivity$1(HMColorQuestionActivity paramHMColorQuestionActivity, HMColorQuestionData[] paramArrayOfHMColorQuestionData)
  {
    this.activity = paramHMColorQuestionActivity;
    this.datas = paramArrayOfHMColorQuestionData;
  }
  
  /**
   * Only page selection matters; the scroll callbacks are left empty.
   */
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}
  
  public void onPageSelected(int paramInt)
  {
    this.activity.questionText.setText(this.datas[paramInt].title);
  }
  
  public void onPageScrollStateChanged(int paramInt) {}
}
