/*
 * Sends one or more files as a multipart form POST through a shared OkHttp client that allows 30
 * seconds each to connect, write and read. setUrl must run first, because both upload methods post
 * on the builder it creates. Each upload rebuilds the multipart body, wraps it in
 * ProgressRequestBody and enqueues the call. Progress, success and failure are posted as Messages
 * to a ResponseHandler, which calls the TransferListener on its own thread. Message what is 1 for
 * progress, 0 for success and 2 for failure, with the code in arg1.
 */
package com.dalbeto.http;

import android.os.Message;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.callback.TransferListener;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FileUploader {
	private static final OkHttpClient client = new OkHttpClient();
	/**
	 * Rebuilt at the start of each upload, so only that upload's files are sent.
	 */
	private MultipartBuilder multipartBuilder=new MultipartBuilder().type(MultipartBuilder.FORM);
	private Request.Builder requestBuilder;
	/**
	 * Created along with the instance, so it is bound to the Looper of the thread that builds the
	 * FileUploader, and listener callbacks run on that thread.
	 */
	final ResponseHandler handler=new ResponseHandler();
	/**
	 * Total body size in bytes, which each progress message sends as arg2.
	 */
	long contentLength=0;
	TransferListener listener;
	/**
	 * The last response received, kept so that getResponseCode can read its status.
	 */
	Response response;

	static {
		client.setConnectTimeout(30, TimeUnit.SECONDS);
		client.setWriteTimeout(30, TimeUnit.SECONDS);
		client.setReadTimeout(30, TimeUnit.SECONDS);
	}

	public int setUrl(String url)
	{
		// Makes a fresh builder on each call and always returns 0.
		requestBuilder = new Request.Builder()
				.url(url);
		return 0;
	}

	public void uploadFile(final TransferListener listener,final String parameter,final String filePath){
		this.listener = listener;
		multipartBuilder=new MultipartBuilder().type(MultipartBuilder.FORM);
		multipartBuilder.addFormDataPart(parameter, JKFile.GetFileName(filePath),
				RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath)));
		RequestBody requestBody = multipartBuilder.build();
		requestBuilder.post(new ProgressRequestBody(requestBody, new UploadProgressListener() {
			public void onProgress(long currentLength) {
				Message msg = new Message();
				msg.what = 1;
				// The bytes written so far and the total are narrowed to int to fit the Message
				// arguments.
				msg.arg1 = (int) currentLength;
				msg.arg2 = (int) contentLength;
				// The listener travels inside the message, so the handler calls the listener that
				// was current when the progress was reported.
				msg.obj = new Object[]{FileUploader.this.listener};
				handler.sendMessage(msg);
			}
		}));
		try {
			// Read after the body is wrapped but before the call is enqueued, so progress messages
			// see the total; on IOException it keeps its previous value.
			contentLength = requestBody.contentLength();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		final Request request=requestBuilder.tag(requestBuilder).build();
		Call call = client.newCall(request);

		call.enqueue(new Callback() {
			@Override
			public void onFailure(Request resquest, IOException e) {
				Message msg = new Message();
				msg.what = 2;
				// Failure codes are -1 for an unknown host, -3 for a timeout, -4 for a socket
				// closed with exactly that message, and -2 for anything else.
				if (e instanceof UnknownHostException) {
					msg.arg1 = -1;
				} else if (e instanceof SocketTimeoutException) {
					msg.arg1 = -3;
				} else if ((e instanceof SocketException)&&e.getMessage().equals("Socket closed")) {
					msg.arg1 = -4;
				} else {
					msg.arg1 = -2;
				}
				msg.obj = new Object[]{FileUploader.this.listener};
				handler.sendMessage(msg);
			}
			@Override
			public void onResponse(Response response) throws IOException {
				FileUploader.this.response=response;
				int code = response.code();
				// Only status 200 counts as success. The message carries the body bytes, their
				// string form, the listener and the response, in the order ResponseHandler reads
				// them.
				if(code == 200) {
					byte[] responseBytes=response.body().bytes();
					String responseStr=JKConvert.toString(responseBytes);
					Message msg = new Message();
					msg.what = 0;
					msg.obj = new Object[]{responseBytes, responseStr, FileUploader.this.listener,FileUploader.this.response};
					handler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 2;
					// Reads the status back through the response field set just above, so arg1
					// holds the HTTP code.
					msg.arg1 = FileUploader.this.getResponseCode();
					msg.obj = new Object[]{FileUploader.this.listener};
					handler.sendMessage(msg);
					// The body is never read on this path, so it is closed here to release the
					// connection.
					response.body().close();
				}
			}
		});
	}

	public void uploadFiles(final TransferListener listener, final ArrayList<String> parameters, final ArrayList<String> filePaths){
		this.listener = listener;
		// Files pair with form names by index, and extra entries in the longer list are ignored: 3
		// names with 2 paths send 2 parts.
		int count=Math.min(parameters.size(), filePaths.size());
		multipartBuilder=new MultipartBuilder().type(MultipartBuilder.FORM);
		for(int i=0; i<count; ++i) {
			multipartBuilder.addFormDataPart(parameters.get(i), JKFile.GetFileName(filePaths.get(i)),
					RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePaths.get(i))));
		}
		RequestBody requestBody = multipartBuilder.build();
		requestBuilder.post(new ProgressRequestBody(requestBody, new UploadProgressListener() {
			public void onProgress(long currentLength) {
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = (int) currentLength;
				msg.arg2 = (int) contentLength;
				msg.obj = new Object[]{FileUploader.this.listener};
				handler.sendMessage(msg);
			}
		}));
		try {
			contentLength = requestBody.contentLength();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// From here on, result handling is the same as in uploadFile.
		final Request request=requestBuilder.tag(requestBuilder).build();
		Call call = client.newCall(request);

		call.enqueue(new Callback() {
			@Override
			public void onFailure(Request resquest, IOException e) {
				Message msg = new Message();
				msg.what = 2;
				if (e instanceof UnknownHostException) {
					msg.arg1 = -1;
				} else if (e instanceof SocketTimeoutException) {
					msg.arg1 = -3;
				} else if ((e instanceof SocketException)&&e.getMessage().equals("Socket closed")) {
					msg.arg1 = -4;
				} else {
					msg.arg1 = -2;
				}
				msg.obj = new Object[]{FileUploader.this.listener};
				handler.sendMessage(msg);
			}
			@Override
			public void onResponse(Response response) throws IOException {
				FileUploader.this.response=response;
				int code = response.code();
				if(code == 200) {
					byte[] responseBytes=response.body().bytes();
					String responseStr=JKConvert.toString(responseBytes);
					Message msg = new Message();
					msg.what = 0;
					msg.obj = new Object[]{responseBytes, responseStr, FileUploader.this.listener,FileUploader.this.response};
					handler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 2;
					msg.arg1 = FileUploader.this.getResponseCode();
					msg.obj = new Object[]{FileUploader.this.listener};
					handler.sendMessage(msg);
					response.body().close();
				}
			}
		});
	}

	/**
	 * Only valid once a response has arrived, because it reads the stored response.
	 */
	final int getResponseCode() {
		return this.response.code();
	}
}
