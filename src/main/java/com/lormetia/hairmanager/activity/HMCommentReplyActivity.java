/*
 * Lets the user write a comment on a photo, optionally as a reply to a parent comment, and send
 * it. Submitting with empty text only shows a toast. Otherwise the screen is locked and
 * HairApi.setPhotoComment is called with the photo id, parent id and text; on a clean parse, the
 * server's result string is returned to the caller as the Body extra before the screen finishes.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.json.JsonResponse;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_commentreplyactivity)
public class HMCommentReplyActivity
		extends HMBaseActivity
{
	@Extra("PhotoID") String photoId;
	@Extra("ParentID") String parentId;
	@Extra("Title") String title;
	@Extra("Index") boolean index;
	@ViewById(R.id.jkivBack) JKImageView backImage;
	@ViewById(R.id.jketContent) JKEditText contentEdit;
	@ViewById(R.id.tvTitle) TextView titleView;

	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		if (!JKDebug.CheckStatus(this)) {
			return;
		}
	}

	public void finish()
	{
		super.Finish();
	}

	@AfterViews
	void initViews()
	{
		titleView.setText(title);
	}

	@Click(R.id.jkivBack) void onBackClick()
	{
		finish();
	}

	@Click(R.id.tvRight) void onSubmitClick()
	{
		// Empty text is turned away before any request, so the screen is never locked for it.
		if (contentEdit.GetText().length() == 0)
		{
			ToastUtils.showToast("评论不能为空", 1);
		}
		else
		{
			LockScreen("处理中...");
			HairApi.setPhotoComment(new HttpResultCallback()
			{
				@Override
				public void onSuccess(Map<String, String> headers, String response, byte[] bodyByte)
				{
					// An empty error string means success; the response is then parsed a second
					// time to pull out the result field.
					String error = ResponseParser.parseCommentResult(response);
					if (error.equals(""))
					{
						JsonResponse json = new JsonResponse();
						json.parse(response);
						ToastUtils.showToast("评论成功", 1);
						Intent intent = new Intent();
						intent.putExtra("Body", json.getString("result"));
						// -1 is RESULT_OK, so the caller sees a successful result carrying Body.
						setResult(-1, intent);
						finish();
					}
					else
					{
						ToastUtils.showToast(error, 1);
					}
					// UnlockScreen runs on both branches here and in onFailure, so the lock taken
					// before the request is released once it answers.
					UnlockScreen();
				}

				@Override
				public void onFailure(int code)
				{
					ToastUtils.showToast("网络异常", 1);
					UnlockScreen();
				}
			}, photoId, parentId, contentEdit.GetText(), 0);
		}
	}
}
