/*
 * Screen with a fixed layout whose only behaviour is closing itself from the back button;
 * initViews is an empty hook that runs after the views are bound.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;

import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.hairmanager_bindingnoticeactivity) public class HMBindingNoticeActivity extends HMBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (JKDebug.CheckStatus(this)){
			return;
		}
	}

	@AfterViews void initViews(){

	}

	@Click(R.id.jkivBack)
	void onBackClicked(){
		finish();
	}

}
