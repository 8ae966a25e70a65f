package com.lormetia.hairmanager.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lormetia.hairmanager.manager.UserSessionManager;

/**
 * Live search over the whole session list. It ignores the selected type tab.
 */
class HMCustomManager2Activity$1 implements TextWatcher {
	final HMCustomManager2Activity activity;

	HMCustomManager2Activity$1(final HMCustomManager2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(final CharSequence charSequence,
	                              final int n,
	                              final int n2,
	                              final int n3) {
	}

	@Override
	public void onTextChanged(final CharSequence charSequence,
	                          final int n,
	                          final int n2,
	                          final int n3) {
		this.activity.customList.clear();
		// Empty text restores the full session list.
		if (charSequence.length() == 0) {
			activity.customList.addAll(UserSessionManager.getInstance().getCustomerList());
			activity.adapter.notifyDataSetChanged();
		} else {
			for (int i = 0; i < UserSessionManager.getInstance().getCustomerList().size(); i++) {
				// The else-if adds a customer at most once, even when both name and phone match.
				// The match is case-sensitive.
				if (UserSessionManager.getInstance().getCustomerList().get(i).name.contains(charSequence)) {
					activity.customList.add(UserSessionManager.getInstance().getCustomerList().get(i));
				} else if (UserSessionManager.getInstance().getCustomerList().get(i).phone.contains(charSequence)) {
					activity.customList.add(UserSessionManager.getInstance().getCustomerList().get(i));
				}
			}
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void afterTextChanged(final Editable editable) {
	}
}
