/*
 * Detail record for one photo, holding counters, flags, author and owner info, formula fields and
 * a list of comments, made Parcelable. writeToParcel sends every int field first, then the
 * strings, then the comment list, and the Parcel constructor reads them back in that same order.
 * The six formula fields are not parceled, so a rebuilt instance has them at their initial empty
 * values instead of the sender's.
 */
package com.lormetia.hairmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HMHairDetailData implements Parcelable {
    public int ChannelID;
    public int ClassID;
    public String PhotoID;
    public String Author;
    public String PhotoName;
    /**
     * PhotoUrl, mendian and nick_name start as empty strings, but the Parcel constructor
     * overwrites them with whatever was written, which can be null.
     */
    public String PhotoUrl = "";
    public String PhotoThumb;
    public int Hits;
    public int DayHits;
    public int WeekHits;
    public int MonthHits;
    public int CommentCount;
    public String PhotoSize;
    public int OnTop;
    public int Elite;
    public int Status;
    public String CopyFrom;
    public String Inputer;
    public String Editor;
    public String Keyword;
    public String UpdateTime;
    public String CreateTime;
    public int InfoPoint;
    public int Deleted;
    public int Stars;
    public int TemplateID;
    public String mendian = "";
    public int SkinID;
    public int VoteID;
    public String PhotoIntro;
    public String LastHitTime;
    public String arrGroupID;
    public String rowguid;
    public String MY_TopID;
    public String MY_InfoPoint;
    public String MY_NewKeywords;
    public String MY_FaZhuang;
    public String MY_ColorDesign;
    public String MY_CommentStatus;
    public int PresentExp;
    public int InfoPurview;
    public int ChargeType;
    public int PitchTime;
    public int ReadTimes;
    public int DividePercent;
    public int BlogID;
    public String PermTips;
    public String sid;
    public String s_uid;
    public String avatar;
    public String nick_name = "";
    public int is_stars;
    public int is_digg;
    public String share_url;
    public int Digg;
    /**
     * This and the next five formula fields are left out of the parcel; field initializers still
     * run in the Parcel constructor, so a rebuilt copy holds these empty defaults.
     */
    public String formula_name = "";
    public ArrayList<String> formula_1 = new ArrayList<>();
    public ArrayList<String> formula_2 = new ArrayList<>();
    public ArrayList<String> formula_percent = new ArrayList<>();
    public String formula_water = "";
    public String formula_remark = "";
    /**
     * Has no initializer, so it is null on a fresh instance until assigned.
     */
    public ArrayList<HMHairCommentData> comment_list;

    /**
     * Fields without an initializer stay null or 0.
     */
    public HMHairDetailData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ChannelID);
        dest.writeInt(this.ClassID);
        dest.writeInt(this.Hits);
        dest.writeInt(this.DayHits);
        dest.writeInt(this.WeekHits);
        dest.writeInt(this.MonthHits);
        dest.writeInt(this.CommentCount);
        dest.writeInt(this.OnTop);
        dest.writeInt(this.Elite);
        dest.writeInt(this.Status);
        dest.writeInt(this.InfoPoint);
        dest.writeInt(this.Deleted);
        dest.writeInt(this.Stars);
        dest.writeInt(this.TemplateID);
        dest.writeInt(this.SkinID);
        dest.writeInt(this.VoteID);
        dest.writeInt(this.PresentExp);
        dest.writeInt(this.InfoPurview);
        dest.writeInt(this.ChargeType);
        dest.writeInt(this.PitchTime);
        dest.writeInt(this.ReadTimes);
        dest.writeInt(this.DividePercent);
        dest.writeInt(this.BlogID);
        dest.writeInt(this.is_stars);
        dest.writeInt(this.is_digg);
        dest.writeInt(this.Digg);
        // Strings begin here, after the last int; share_url leads even though it is declared near
        // the end.
        dest.writeString(this.share_url);
        dest.writeString(this.mendian);
        dest.writeString(this.sid);
        dest.writeString(this.s_uid);
        dest.writeString(this.avatar);
        dest.writeString(this.nick_name);
        dest.writeString(this.PhotoName);
        dest.writeString(this.PhotoID);
        dest.writeString(this.Author);
        dest.writeString(this.PhotoUrl);
        dest.writeString(this.PhotoThumb);
        dest.writeString(this.PhotoSize);
        dest.writeString(this.CopyFrom);
        dest.writeString(this.Inputer);
        dest.writeString(this.Editor);
        dest.writeString(this.Keyword);
        dest.writeString(this.UpdateTime);
        dest.writeString(this.CreateTime);
        dest.writeString(this.PhotoIntro);
        dest.writeString(this.LastHitTime);
        dest.writeString(this.arrGroupID);
        dest.writeString(this.rowguid);
        dest.writeString(this.MY_TopID);
        dest.writeString(this.MY_InfoPoint);
        dest.writeString(this.MY_NewKeywords);
        dest.writeString(this.MY_FaZhuang);
        dest.writeString(this.MY_ColorDesign);
        dest.writeString(this.MY_CommentStatus);
        dest.writeString(this.PermTips);
        // The comment list goes last, so it is also read last.
        dest.writeList(this.comment_list);
    }

    /**
     * Reads in writeToParcel's order; a mismatch would shift values into neighbouring fields of
     * the same type without raising an error.
     */
    protected HMHairDetailData(Parcel in) {
        this.ChannelID = in.readInt();
        this.ClassID = in.readInt();
        this.Hits = in.readInt();
        this.DayHits = in.readInt();
        this.WeekHits = in.readInt();
        this.MonthHits = in.readInt();
        this.CommentCount = in.readInt();
        this.OnTop = in.readInt();
        this.Elite = in.readInt();
        this.Status = in.readInt();
        this.InfoPoint = in.readInt();
        this.Deleted = in.readInt();
        this.Stars = in.readInt();
        this.TemplateID = in.readInt();
        this.SkinID = in.readInt();
        this.VoteID = in.readInt();
        this.PresentExp = in.readInt();
        this.InfoPurview = in.readInt();
        this.ChargeType = in.readInt();
        this.PitchTime = in.readInt();
        this.ReadTimes = in.readInt();
        this.DividePercent = in.readInt();
        this.BlogID = in.readInt();
        this.is_stars = in.readInt();
        this.is_digg = in.readInt();
        this.Digg = in.readInt();
        this.share_url = in.readString();
        this.mendian = in.readString();
        this.sid = in.readString();
        this.s_uid = in.readString();
        this.avatar = in.readString();
        this.nick_name = in.readString();
        this.PhotoName = in.readString();
        this.PhotoID = in.readString();
        this.Author = in.readString();
        this.PhotoUrl = in.readString();
        this.PhotoThumb = in.readString();
        this.PhotoSize = in.readString();
        this.CopyFrom = in.readString();
        this.Inputer = in.readString();
        this.Editor = in.readString();
        this.Keyword = in.readString();
        this.UpdateTime = in.readString();
        this.CreateTime = in.readString();
        this.PhotoIntro = in.readString();
        this.LastHitTime = in.readString();
        this.arrGroupID = in.readString();
        this.rowguid = in.readString();
        this.MY_TopID = in.readString();
        this.MY_InfoPoint = in.readString();
        this.MY_NewKeywords = in.readString();
        this.MY_FaZhuang = in.readString();
        this.MY_ColorDesign = in.readString();
        this.MY_CommentStatus = in.readString();
        this.PermTips = in.readString();
        // A fresh list is created before readList fills it, so a rebuilt instance never has a null
        // comment_list; HMHairCommentData's class loader lets the Parcelable elements be resolved.
        this.comment_list = new ArrayList<>();
        in.readList(this.comment_list, HMHairCommentData.class.getClassLoader());
    }

    /**
     * Creator required by Parcelable; delegates to the protected Parcel constructor.
     */
    public static final Creator<HMHairDetailData> CREATOR = new Creator<HMHairDetailData>() {
        @Override
        public HMHairDetailData createFromParcel(Parcel source) {
            return new HMHairDetailData(source);
        }

        @Override
        public HMHairDetailData[] newArray(int size) {
            return new HMHairDetailData[size];
        }
    };
}
