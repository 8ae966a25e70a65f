/*
 * Drives a short repaint loop for HMImageView2: each message calls resetPath and reposts after 50
 * ms until frameCount reaches 8.
 */
package com.lormetia.hairmanager.control;

import android.os.Handler;
import android.os.Message;

class RepaintHandler extends Handler
{
	final HMImageView2 view;

	RepaintHandler(HMImageView2 view)
	{
		this.view=view;
	}

	@Override
	public void dispatchMessage(Message msg)
	{
		view.resetPath();
		view.frameCount++;
		//每50毫秒重绘一次，共8次
		if(view.frameCount<8) view.handler.sendEmptyMessageDelayed(0,50);
	}
}
