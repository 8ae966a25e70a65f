/*
 * Shows one account binding as a row: AndroidAnnotations inflates the binding layout and injects
 * the user and name text views and the unbind container, and bindBinding copies the user name and
 * nick name from an HMBindingData into the two texts.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMBindingData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 用户绑定 ItemView
 */
@EViewGroup(R.layout.hairmanager_bindingholder)
public class BindingItemView extends LinearLayout {
	@ViewById(R.id.jktvUser)
	JKTextView userText;
	
	@ViewById(R.id.jktvName)
	JKTextView nameText;
	
	@ViewById(R.id.vrUnbind)
	RelativeLayout unbindLayout;
	
	public BindingItemView(Context context) {
		super(context);
	}
	
	@AfterViews
	void initBindingViews()
	{
	}
	
	/**
	 * 绑定用户对象
	 * @param data 用户对象
	 */
	public void bindBinding(HMBindingData data)
	{
		// data must be non-null and the views injected before this call; unbindLayout gets no
		// content or listener here.
		userText.setText(data.user_name);
		nameText.setText(data.nick_name);
	}
}
