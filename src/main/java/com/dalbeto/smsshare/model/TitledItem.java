/*
 * A list item that carries an extra title string, which starts out empty.
 */
package com.dalbeto.smsshare.model;

import com.dalbeto.share.data.ListItemBase;

public class TitledItem extends ListItemBase {
	private String title = "";

	public String getTitle() {
		return title;
	}
}
