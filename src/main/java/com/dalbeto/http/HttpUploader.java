package com.dalbeto.http;

import com.dalbeto.callback.TransferListener;

import java.util.ArrayList;

/**
 * FileUploader in the form the API classes use: setFile and setFiles start the multipart upload
 * at once.
 */
public class HttpUploader extends FileUploader {

	public void setFile(TransferListener listener, String parameter, String filePath) {
		uploadFile(listener, parameter, filePath);
	}

	public void setFiles(TransferListener listener, ArrayList<String> parameters, ArrayList<String> filePaths) {
		uploadFiles(listener, parameters, filePaths);
	}
}
