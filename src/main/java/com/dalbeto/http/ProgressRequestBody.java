package com.dalbeto.http;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

/**
 * Wraps another RequestBody and reports cumulative bytes written to the listener.
 */
public class ProgressRequestBody extends RequestBody{
	final UploadProgressListener listener;
	private final RequestBody body;
	private BufferedSink bufferedSink;

	public ProgressRequestBody(RequestBody body, UploadProgressListener listener) {
		this.body=body;
		this.listener=listener;
	}

	/**
	 * 返回文件真实大小
	 */
	@Override
	public long contentLength() {
		try {
			return body.contentLength();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns 0 when the wrapped body's length throws.
		return 0;
	}

	@Override
	public MediaType contentType() {
		return body.contentType();
	}

	/**
	 * 重写调用实际的响应方法
	 */
	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		// A new wrapper for each call's sink, so a retried request writes to its own sink and
		// counts from 0.
		bufferedSink = Okio.buffer(wrapSink(sink));
		try {
			body.writeTo(bufferedSink);
			bufferedSink.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// The call fails with the error rather than send a cut-off body.
			throw e;
		}
	}

	/**
	 * 写入，回调进度接口
	 */
	private Sink wrapSink(Sink sink) {
		return new ForwardingSink(sink) {
			/**
			 * 当前写入字节数
			 */
			long bytesWritten = 0L;
			/**
			 * 总字节长度，避免多次调用contentLength()方法
			 */
			long totalLength = 0L;

			@Override
			public void write(Buffer source, long byteCount) throws IOException,
										InterruptedIOException, ProtocolException {
				super.write(source, byteCount);
				if (totalLength == 0) {
					//获得contentLength的值，后续不再调用
					totalLength = contentLength();
				}
				//增加当前写入的字节数
				bytesWritten += byteCount;
				//回调
				if (listener != null) {
					// Passes the running total since the wrapper was built, not this chunk's
					// byteCount.
					listener.onProgress(bytesWritten);
				}
			}
		};
	}
}
