/*
 * Pairs one JKImageView slot with the HMBannerAdapter passed at construction.
 */
package com.lormetia.hairmanager.adapter;

import com.dalbeto.control.JKImageView;

class BannerImageHolder
{
	JKImageView image;

	final HMBannerAdapter adapter;

	BannerImageHolder(HMBannerAdapter adapter)
	{
		this.adapter = adapter;
	}
}
