// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXImageObject (old WeChat open SDK
// package, not served under this name).
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    private static final int MAX_SIZE = 10 * 1024 * 1024;

    public byte[] imageData;
    public String imagePath;

    public WXImageObject() {
    }

    public WXImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }

    public void setImagePath(String path) {
        imagePath = path;
    }

    @Override
    public boolean checkArgs() {
        // Here a non-empty imageData decides the result alone, while the SDK also checks imagePath
        // when both are set.
        if (imageData != null && imageData.length > 0)
            return imageData.length <= MAX_SIZE;
        if (imagePath != null && imagePath.length() > 0) {
            File file = new File(imagePath);
            return file.isFile() && file.length() <= MAX_SIZE;
        }
        return false;
    }
}
