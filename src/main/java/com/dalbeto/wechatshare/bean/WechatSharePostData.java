package com.dalbeto.wechatshare.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What WechatShareManager hands to the WeChat entry activity under the "WechatParameter" extra. The
 * manager fills appId, title, description, shareType, scene, url, iconUrl and mediaUrl; the entry
 * activity reads type, imageSource, image, content, scene, url and title.
 */
public class WechatSharePostData implements Parcelable
{
    public String appId = "";
    public String title = "";
    public String description = "";
    public String content = "";
    public int shareType = 0;
    public int type = 0;
    public int scene = 0;
    public String url = "";
    public String iconUrl = "";
    public String image = "";
    public int imageSource = 0;
    public String mediaUrl = "";

    public WechatSharePostData()
    {
    }

    protected WechatSharePostData(Parcel in)
    {
        appId = in.readString();
        title = in.readString();
        description = in.readString();
        content = in.readString();
        shareType = in.readInt();
        type = in.readInt();
        scene = in.readInt();
        url = in.readString();
        iconUrl = in.readString();
        image = in.readString();
        imageSource = in.readInt();
        mediaUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(appId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(content);
        dest.writeInt(shareType);
        dest.writeInt(type);
        dest.writeInt(scene);
        dest.writeString(url);
        dest.writeString(iconUrl);
        dest.writeString(image);
        dest.writeInt(imageSource);
        dest.writeString(mediaUrl);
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
