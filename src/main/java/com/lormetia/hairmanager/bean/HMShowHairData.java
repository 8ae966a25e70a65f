/*
 * Holds one shared hairstyle post: author, content, image and photo details, counts and size. It
 * implements Parcelable so it can pass through a Parcel. The Parcel constructor and writeToParcel
 * must move fields in the same order.
 */
package com.lormetia.hairmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发布梦想作品
 */

public class HMShowHairData implements Parcelable{
    public String share_id;
    public String uid;
    public String content;
    public String gid;
    public String src;
    public String user_name;
    public String nick_name;
    public String follow;
    public String thumb;
    public String avatar;
    public String create_time;
    public String PhotoID;     // 发型ID
    public String PhotoIntro = "";     // 发型介绍
    public String PhotoUrl;     // 图片地址
    public int Stars;           // 星数量
    public String MY_InfoPoint; // 心愛度
    public String PermTips = "";  // 提示
    /**
     * PhotoName is neither written nor read, so it comes back null after a Parcel round trip.
     */
    public String PhotoName;
    public int collect_count;
    public int comment_count;
    public int width;
    public int height;
    /**
     * Reads strings first, then the ints in write order. Stars is read last even though it is
     * declared earlier. A written null replaces the empty-string defaults of PhotoIntro and
     * PermTips.
     */
    public HMShowHairData(Parcel in) {
        share_id = in.readString();
        uid = in.readString();
        content = in.readString();
        gid = in.readString();
        src = in.readString();
        user_name = in.readString();
        nick_name = in.readString();
        follow = in.readString();
        thumb = in.readString();
        avatar = in.readString();
        create_time = in.readString();
        PhotoID = in.readString();
        PhotoIntro = in.readString();
        PhotoUrl = in.readString();
        MY_InfoPoint = in.readString();
        PermTips = in.readString();
        collect_count = in.readInt();
        comment_count = in.readInt();
        width = in.readInt();
        height = in.readInt();
        Stars = in.readInt();
    }

    /**
     * Leaves fields at their defaults so callers can fill them directly.
     */
    public HMShowHairData()
    {

    }

    /**
     * Android finds this field by name to rebuild instances, and newArray returns only null slots.
     */
    public static final Creator<HMShowHairData> CREATOR = new Creator<HMShowHairData>() {
        @Override
        public HMShowHairData createFromParcel(Parcel in) {
            return new HMShowHairData(in);
        }

        @Override
        public HMShowHairData[] newArray(int size) {
            return new HMShowHairData[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Adding a field means placing it at the same position here and in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(share_id);
        dest.writeString(uid);
        dest.writeString(content);
        dest.writeString(gid);
        dest.writeString(src);
        dest.writeString(user_name);
        dest.writeString(nick_name);
        dest.writeString(follow);
        dest.writeString(thumb);
        dest.writeString(avatar);
        dest.writeString(create_time);
        dest.writeString(PhotoID);
        dest.writeString(PhotoIntro);
        dest.writeString(PhotoUrl);
        dest.writeString(MY_InfoPoint);
        dest.writeString(PermTips);
        dest.writeInt(collect_count);
        dest.writeInt(comment_count);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(Stars);
    }
}
