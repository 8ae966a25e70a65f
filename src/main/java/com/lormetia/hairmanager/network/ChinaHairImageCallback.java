/*
 * Chains two downloads behind one DownloadCallback. It listens to a first download and, when that
 * one reports status 1, starts a second download of the work's thumbnail into pro.png under
 * savePath. From then on the wrapped callback receives the second download's events.
 */
package com.lormetia.hairmanager.network;

import com.dalbeto.callback.DownloadCallback;
import com.dalbeto.http.HttpDownloader;
import com.lormetia.hairmanager.bean.HMChinaHairData;

final class ChinaHairImageCallback implements DownloadCallback {
    final HMChinaHairData hairData;
    final DownloadCallback callback;
    final String savePath;

    ChinaHairImageCallback(HMChinaHairData hairData, DownloadCallback callback, String savePath){
        this.hairData=hairData;
        this.callback=callback;
        this.savePath=savePath;
    }

    /**
     * Progress of the first download is not passed to the wrapped callback.
     */
    @Override
    public void onProgress(int second, int total) {

    }

    @Override
    public void onStatus(int errorcode) {
        //状态1时继续下载预览图,状态0不回调
        if(errorcode==1){
            HttpDownloader httpDownloader=new HttpDownloader();
            httpDownloader.setUrl("http://pic.photos.example/"+hairData.hair.thumb);
            httpDownloader.download(callback,savePath+"/pro.png",false);
        }else{
            // Nonzero codes other than 1 are passed on unchanged, so the wrapped callback hears
            // about a failure of the first download.
            if(errorcode!=0) {
                callback.onStatus(errorcode);
            }
        }
    }
}
