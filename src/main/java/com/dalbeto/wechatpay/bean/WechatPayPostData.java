/*
 * Carries the six text fields of a WeChat Pay order inside an Intent as a Parcelable.
 * writeToParcel writes the fields, and CREATOR rebuilds the object through the Parcel constructor,
 * which reads them back in the same order.
 */
package com.dalbeto.wechatpay.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The WeChat Pay order handed to the pay entry activity under the "WechatParameter" extra.
 */
public class WechatPayPostData implements Parcelable
{
    public String appId = "";
    public String partnerId = "";
    public String prepayId = "";
    public String nonceStr = "";
    public String timeStamp = "";
    public String sign = "";

    public WechatPayPostData()
    {
    }

    protected WechatPayPostData(Parcel in)
    {
        // Reads must follow the exact order of writeToParcel. Because every field is a string,
        // swapping two lines would put values into the wrong fields with no error.
        appId = in.readString();
        partnerId = in.readString();
        prepayId = in.readString();
        nonceStr = in.readString();
        timeStamp = in.readString();
        sign = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(appId);
        dest.writeString(partnerId);
        dest.writeString(prepayId);
        dest.writeString(nonceStr);
        dest.writeString(timeStamp);
        dest.writeString(sign);
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    public static final Creator<WechatPayPostData> CREATOR = new Creator<WechatPayPostData>()
    {
        @Override
        public WechatPayPostData createFromParcel(Parcel in)
        {
            return new WechatPayPostData(in);
        }

        @Override
        public WechatPayPostData[] newArray(int size)
        {
            return new WechatPayPostData[size];
        }
    };
}
