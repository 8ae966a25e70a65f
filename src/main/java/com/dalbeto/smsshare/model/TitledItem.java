package com.dalbeto.smsshare.model;

import com.dalbeto.list.item.ListItemBase;

public class TitledItem extends ListItemBase {
	private String title = "";

	public String getTitle() {
		return title;
	}
}
