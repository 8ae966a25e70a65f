package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.lormetia.hairmanager.R;

/**
 * Handles the add menu. The request codes 1 and 2 must equal requestDetailCode and
 * requestContactsCode.
 */
class HMCustomManager2Activity$4 implements PopupMenu.OnMenuItemClickListener {
	final HMCustomManager2Activity activity;

	HMCustomManager2Activity$4(final HMCustomManager2Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.mNormalAdd) {
			final Intent intent = new Intent(this.activity, HMAddCustomActivity_.class);
			// Test results are forwarded only in save mode. Null results are passed as they are.
			if (this.activity.saveResult) {
				intent.putExtra("SaveResult", true);
				intent.putExtra("ColorResult", this.activity.colorResult);
				intent.putExtra("FaceResult", this.activity.faceResult);
				intent.putExtra("StyleResult", this.activity.styleResult);
				intent.putExtra("HairResult", this.activity.hairResult);
			}
			this.activity.StartActivityForResult(intent, 1);
		} else if (menuItem.getItemId() == R.id.mInput) {
			final Intent intent2 = new Intent(this.activity, HMContactsActivity_.class);
			this.activity.StartActivityForResult(intent2, 2);
		}
		// Returns true for every item, so the click is always treated as handled.
		return true;
	}
}
