/*
 * Pairs a JKScaleImage with its HMHairDetailPreviewAdapter and a BooleanHolder named zoomHelper
 * that starts false.
 */
package com.lormetia.hairmanager.adapter;

import com.dalbeto.control.JKScaleImage;

class HairPreviewHolder
{
	JKScaleImage image;
	com.dalbeto.holder.BooleanHolder zoomHelper;
	final HMHairDetailPreviewAdapter adapter;

	HairPreviewHolder(HMHairDetailPreviewAdapter adapter)
	{
		this.adapter = adapter;
		zoomHelper = new com.dalbeto.holder.BooleanHolder(false);
	}
}
