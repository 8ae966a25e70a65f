/*
 * Shows the user's QR code image, fetches it from the server on the first init, and lets the user
 * replace it with a square picture or reset it on the server. Replacing goes through a list dialog
 * and a picture chooser cropping to 300 by 300, then setQrCode. It shows the local file at once
 * and uploads it, and the server's reply sets the displayed image and the session's stored code.
 * pendingTarget records which image a choice is for while the chooser is open, so a later init can
 * apply the last choice. Each request locks the screen and unlocks it on both success and failure.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.algorithm.PictureChoiceListener;
import com.dalbeto.bean.JKCutPictureData;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.callback.TransferListener;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMQRCodeData;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 个人二维码
 */
@EActivity(R.layout.hairmanager_qrcodeactivity)
public class HMQRCodeactivity extends HMBaseActivity {

    @ViewById(R.id.jkivQRCode)
    JKImageView qrCodeView;
    /**
     * Written only when setQrCode is given target 1.
     */
    @ViewById(R.id.jkivQRCode2)
    JKImageView secondQrCodeView;
    /**
     * Separates the first init, which loads from the server, from later calls, which look for a
     * pending picture choice instead.
     */
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void init() {
        if (!loaded) {
            loaded = true;
            loadQrCode();
        } else {
            // A later init uses the chooser's last result only while pendingTarget is still 0,
            // meaning a choice was started and onChosen has not yet reset it to -1.
            final String strChoice = JKFile.GetLastChoice();
            if (strChoice != null) {
                switch (pendingTarget) {
                    case 0:
                        setQrCode(0, strChoice);
                        break;
                }
            }
        }
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.jkivEdit1)
    void onChangePictureClick() {
        DialogUtils.showListDialog(this, "更换图片", new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Set before the chooser opens; onChosen sets it back to -1, and init reads it in
                // between.
                pendingTarget = 0;
                JKCutPictureData data = new JKCutPictureData();
                data.aspectX = 1;
                data.aspectY = 1;
                data.outputX = 300;
                data.outputY = 300;
                // The menu index is inverted for the chooser: which 0 (take photo) passes 1, and
                // which 1 (choose from album) passes 0.
                JKFile.ChoicePicture(1 - which, data, new PictureChoiceListener() {
                    @Override
                    public void onChosen(final String strPath) {
                        pendingTarget = -1;
                        // A null path skips the preview and upload, but pendingTarget has already
                        // been cleared.
                        if (strPath != null) {
                            setQrCode(0, strPath);
                        }
                    }
                });
            }
        });
    }

    @Click(R.id.jkivRestore)
    void onRestoreClick() {
        LockScreen("正在还原...");
        // On success only the first parsed entry is displayed; unlike after an upload, the
        // session's stored code is not updated here.
        HairApi.resetQrcode(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> responseHeaders, String bodyEncoding, byte[] bytes) {
                ArrayList<HMQRCodeData> qrcodeData = new ArrayList<HMQRCodeData>();
                String errorMsg = ResponseParser.parseQrCodeReset(bodyEncoding, qrcodeData);

                if (errorMsg.equals("")) {
                    qrCodeView.setImageSource(qrcodeData.get(0).qrcode);
                } else {
                    ToastUtils.showToast(errorMsg, 1);
                }

                UnlockScreen();
            }

            @Override
            public void onFailure(int statusCode) {
                ToastUtils.showToast("网络异常", 1);
                UnlockScreen();
            }
        },0);
    }

    /**
     * -1 means no choice is pending; 0 is set while a picture for the main image is being chosen.
     */
    int pendingTarget = -1;

    /**
     * The chosen file is shown in the target view before the upload answers. Targets other than 0
     * and 1 skip this preview but are still uploaded.
     */
    final void setQrCode(final int target, final String strPath) {
        switch (target) {
            case 0:
                qrCodeView.setImageSource(strPath);
                break;
            case 1: {
                secondQrCodeView.setImageSource(strPath);
                break;
            }
        }
        LockScreen("正在提交...");
        HairApi.uploadQrcode(new TransferListener() {
            @Override
            public void onProgress(int transferedBytes, int totalBytes) {

            }

            @Override
            public void onFailure(int statusCode) {
                // Status codes 0 and -5 unlock the screen without a toast; any other code shows
                // the network error.
                if (statusCode != 0 && statusCode != -5) {
                    ToastUtils.showToast("网络异常", 1);
                }
                UnlockScreen();
            }

            @Override
            public void onSuccess(Map<String, String> responseHeaders, String bodyEncoding, byte[] bytes) {
                ArrayList<HMQRCodeData> qrcodeData = new ArrayList<HMQRCodeData>();
                String errorMsg = ResponseParser.parseQrCodeSave(bodyEncoding, qrcodeData);
                if (errorMsg.equals("")) {
                    // The server's returned code replaces the local preview and is stored in the
                    // user session, so after a successful upload both hold the same value.
                    qrCodeView.setImageSource(qrcodeData.get(0).qrcode);
                    UserSessionManager.getInstance().setQrcode(qrcodeData.get(0).qrcode);
                } else {
                    ToastUtils.showToast(errorMsg, 1);
                }
                UnlockScreen();
            }
        }, target, strPath);
    }

    /**
     * Called only from the first init; the first parsed entry becomes the displayed image.
     */
    private void loadQrCode() {
        LockScreen("正在加载...");
        HairApi.getQrcode(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> responseHeaders, String bodyEncoding, byte[] bytes) {
                ArrayList<HMQRCodeData> qrcodeData = new ArrayList<HMQRCodeData>();
                String errorMsg = ResponseParser.parseQrCodeRequest(bodyEncoding, qrcodeData);

                if (errorMsg.equals("")) {
                    qrCodeView.setImageSource(qrcodeData.get(0).qrcode);
                } else {
                    ToastUtils.showToast(errorMsg, 1);
                }

                UnlockScreen();
            }

            @Override
            public void onFailure(int statusCode) {
                ToastUtils.showToast("网络异常", 1);
                UnlockScreen();
            }
        });
    }
}
