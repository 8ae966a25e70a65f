/*
 * Dialog-styled screen that closes with a custom exit animation when its root layout is tapped,
 * and is set to finish when touched outside its window.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_changetunedialog)
public class HMHairChangeTuneDialog
  extends HMBaseActivity
{
  @ViewById(R.id.vlTuneDialog)
  LinearLayout dialogLayout;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setFinishOnTouchOutside(true);
  }
  
  @AfterViews
  void initViews() {}
  
  @Click({R.id.vlTuneDialog})
  void onCloseClick()
  {
    finish();
  }
  
  /**
   * Calls to finish, including the one from onCloseClick, go through Finish with the null-enter
   * and scale-small-exit animations.
   */
  public void finish()
  {
    Finish(R.anim.null_enter_200, R.anim.scalesmall_exit_200);
  }
}
