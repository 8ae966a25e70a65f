/*
 * Comment record with string ids, text, time, author and reply fields plus int star, anonymous,
 * top and tread values, made Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order. The
 * four ints travel as star, top, tread, anonymous, which differs from their declaration order.
 */
package com.lormetia.hairmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HMHairCommentData implements Parcelable {
    public String comment_id;
    public String sid;
    public String photoid;
    public String uid;
    public String parent_id;
    public String content;
    public String create_time;
    public String user_name;
    public String nick_name;
    public String avatar;
    public String reply;
    public int star;
    public int anonymous;
    public int top;
    public int tread;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.comment_id);
        dest.writeString(this.sid);
        dest.writeString(this.photoid);
        dest.writeString(this.uid);
        dest.writeString(this.parent_id);
        dest.writeString(this.content);
        dest.writeString(this.create_time);
        dest.writeString(this.user_name);
        dest.writeString(this.nick_name);
        dest.writeString(this.avatar);
        dest.writeString(this.reply);
        dest.writeInt(this.star);
        // top and tread go before anonymous, not in declaration order, and the reader follows the
        // same order.
        dest.writeInt(this.top);
        dest.writeInt(this.tread);
        dest.writeInt(this.anonymous);
    }

    /**
     * Leaves the strings null and the ints 0.
     */
    public HMHairCommentData() {
    }

    /**
     * Reads the fields back in writeToParcel's order; a mismatch would shift values into the wrong
     * same-typed fields without raising an error.
     */
    protected HMHairCommentData(Parcel in) {
        this.comment_id = in.readString();
        this.sid = in.readString();
        this.photoid = in.readString();
        this.uid = in.readString();
        this.parent_id = in.readString();
        this.content = in.readString();
        this.create_time = in.readString();
        this.user_name = in.readString();
        this.nick_name = in.readString();
        this.avatar = in.readString();
        this.reply = in.readString();
        this.star = in.readInt();
        this.top = in.readInt();
        this.tread = in.readInt();
        this.anonymous = in.readInt();
    }

    /**
     * Creator required by Parcelable; rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<HMHairCommentData> CREATOR = new Parcelable.Creator<HMHairCommentData>() {
        @Override
        public HMHairCommentData createFromParcel(Parcel source) {
            return new HMHairCommentData(source);
        }

        @Override
        public HMHairCommentData[] newArray(int size) {
            return new HMHairCommentData[size];
        }
    };
}
