/*
 * List row for one binding record: bind writes the user name and nickname into two text views and
 * shows the type label only when type is 1. The annotated fields stay null until the layout is
 * inflated and injected, so bind must come after that.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMBindingData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_bindingchildholder)
public class BindingChildItemView extends LinearLayout {

	@ViewById(R.id.jktvUser)
	JKTextView userText;

	@ViewById(R.id.jktvName)
	JKTextView nickNameText;

	@ViewById(R.id.tvType)
	TextView typeText;

	public BindingChildItemView(Context context) {
		super(context);
	}

	@AfterViews
	void afterViews() {

	}

	public void bind(HMBindingData data) {
		userText.setText(data.user_name);
		nickNameText.setText(data.nick_name);
		if (data.type != 1) {
			// INVISIBLE, not GONE, keeps the label's space, so rows stay aligned whether or not it
			// shows.
			typeText.setVisibility(View.INVISIBLE);
		} else {
			typeText.setVisibility(View.VISIBLE);
		}
	}

}
