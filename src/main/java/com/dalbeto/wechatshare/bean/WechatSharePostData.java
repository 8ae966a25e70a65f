package com.dalbeto.wechatshare.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What WechatShareManager hands to the WeChat entry activity under the "WechatParameter" extra:
 * type (0 text, 2 picture, 3 web page), title, content, scene, url, and the picture image with its
 * imageSource (0 file or asset, 1 web address, 2 resource id).
 */
public class WechatSharePostData implements Parcelable
{
    public String appId = "";
    public String title = "";
    public String content = "";
    public int type = 0;
    public int scene = 0;
    public String url = "";
    public String image = "";
    public int imageSource = 0;

    public WechatSharePostData()
    {
    }

    protected WechatSharePostData(Parcel in)
    {
        appId = in.readString();
        title = in.readString();
        content = in.readString();
        type = in.readInt();
        scene = in.readInt();
        url = in.readString();
        image = in.readString();
        imageSource = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(appId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(type);
        dest.writeInt(scene);
        dest.writeString(url);
        dest.writeString(image);
        dest.writeInt(imageSource);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<WechatSharePostData> CREATOR = new Creator<WechatSharePostData>()
    {
        @Override
        public WechatSharePostData createFromParcel(Parcel in)
        {
            return new WechatSharePostData(in);
        }

        @Override
        public WechatSharePostData[] newArray(int size)
        {
            return new WechatSharePostData[size];
        }
    };
}
