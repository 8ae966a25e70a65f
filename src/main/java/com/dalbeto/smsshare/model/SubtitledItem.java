/*
 * A selectable list item that carries an extra subtitle string, empty by default.
 */
package com.dalbeto.smsshare.model;

import com.dalbeto.share.data.SelectableItem;

public class SubtitledItem extends SelectableItem {
	private String subtitle = "";

	public String getSubtitle() {
		return subtitle;
	}
}
