/*
 * Long-press callback taking group and child positions, which JKBaseExpandableListView unpacks
 * from the flat list position.
 */
package com.dalbeto.callback;

import android.view.View;
import android.widget.AdapterView;

/**
 * 可展开列表的长按回调,长按大类时childPosition为-1
 */
public interface OnExpandableItemLongClickListener {
	boolean onItemLongClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id);
}
