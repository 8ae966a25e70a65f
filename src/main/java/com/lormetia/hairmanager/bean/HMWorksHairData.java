/*
 * Holds one hair work's record and lets Android pass it between components as a Parcelable. The
 * no-argument constructor gives an empty record whose fields are then set directly. The Parcel
 * constructor, reached through CREATOR, rebuilds a record by reading values back in the exact
 * order writeToParcel wrote them: first a block of int counters and flags, then a long run of
 * strings. The two methods share that order as an unwritten format, so a field added, removed or
 * moved in one must be changed the same way in the other.
 */
package com.lormetia.hairmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

//作品数据
public class HMWorksHairData implements Parcelable {
    /**
     * Plain int counters and flags; they default to 0 on a record built with the no-argument
     * constructor.
     */
    public int Hits;
    public int DayHits;
    public int WeekHits;
    public int MonthHits;
    public int CommentCount;
    public int OnTop;
    public int Elite;
    public int Status;
    public int InfoPoint;
    public int Deleted;
    public int Stars;
    public int first_index;
    public int Digg;

    public String sid;//作品编号
    public String s_uid;//新作品发布时的用户编号
    public String h_uid;//历史用户编号
    public String PhotoID;
    public String ChannelID;
    public String ClassID;
    public String PhotoName;
    public String Author;
    public String CopyFrom;
    public String Inputer;
    public String Editor;
    public String Keyword;
    public String UpdateTime;
    public String CreateTime;
    public String PhotoThumb;
    public String PhotoUrl;
    public String PhotoSize;
    public String PhotoIntro;
    public String LastHitTime;
    public String TemplateID;
    public String SkinID;
    public String VoteID;
    public String PresentExp;
    public String InfoPurview;
    public String arrGroupID;
    public String ChargeType;
    public String PitchTime;
    public String ReadTimes;
    public String DividePercent;
    public String BlogID;
    public String rowguid;
    public String MY_TopID;
    public String MY_InfoPoint;
    public String MY_NewKeywords;
    public String MY_FaZhuang;
    public String MY_ColorDesign;
    public String MY_CommentStatus;
    public String IsStoreHair;
    public String CustomerKeyword;
    public String PermTips;
    public String share_id;//分享地址
    public String time_stamp;//分享时间戳
    public String p_xi;//洗
    public String p_tang;//烫
    public String p_ran;//染
    public String p_hu;//护理
    public String p_cp;//特殊处理
    public String p_taocan;//打包

    /**
     * Field initializers run on both construction paths, including the Parcel constructor, so
     * these lists and strings start empty rather than null.
     */
    public ArrayList<String> formula_1=new ArrayList<>();//配方1
    public ArrayList<String> formula_2=new ArrayList<>();//配方2
    public ArrayList<String> formula_percent=new ArrayList<>();//比例
    public String formula_water="";//用水量
    public String formula_name="";//配方名称
    public String formula_remark="";//备注

    /**
     * Android looks this static field up by name to rebuild records from a Parcel;
     * createFromParcel hands the Parcel to the Parcel constructor, and newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<HMWorksHairData> CREATOR = new Creator<HMWorksHairData>() {
        @Override
        public HMWorksHairData createFromParcel(Parcel in) {
            return new HMWorksHairData(in);
        }

        @Override
        public HMWorksHairData[] newArray(int size) {
            return new HMWorksHairData[size];
        }
    };

    /**
     * Leaves every int at 0 and every String field without an initializer at null, for callers
     * that fill fields directly.
     */
    public HMWorksHairData() {
    }

    /**
     * Reads 12 ints, Hits through first_index, and then the strings, sid through p_taocan, in the
     * same sequence writeToParcel uses. Reading one value out of place would shift every value
     * after it into the wrong field without any error.
     */
    public HMWorksHairData(Parcel in) {
        Hits = in.readInt();
        DayHits = in.readInt();
        WeekHits = in.readInt();
        MonthHits = in.readInt();
        CommentCount = in.readInt();
        OnTop = in.readInt();
        Elite = in.readInt();
        Status = in.readInt();
        InfoPoint = in.readInt();
        Deleted = in.readInt();
        Stars = in.readInt();
        first_index = in.readInt();
        // Parcel.readString returns null where a null was written, so string fields that were null
        // before parcelling stay null afterwards.
        sid = in.readString();
        s_uid = in.readString();
        h_uid = in.readString();
        PhotoID = in.readString();
        ChannelID = in.readString();
        ClassID = in.readString();
        PhotoName = in.readString();
        Author = in.readString();
        CopyFrom = in.readString();
        Inputer = in.readString();
        Editor = in.readString();
        Keyword = in.readString();
        UpdateTime = in.readString();
        CreateTime = in.readString();
        PhotoThumb = in.readString();
        PhotoUrl = in.readString();
        PhotoSize = in.readString();
        PhotoIntro = in.readString();
        LastHitTime = in.readString();
        TemplateID = in.readString();
        SkinID = in.readString();
        VoteID = in.readString();
        PresentExp = in.readString();
        InfoPurview = in.readString();
        arrGroupID = in.readString();
        ChargeType = in.readString();
        PitchTime = in.readString();
        ReadTimes = in.readString();
        DividePercent = in.readString();
        BlogID = in.readString();
        rowguid = in.readString();
        MY_TopID = in.readString();
        MY_InfoPoint = in.readString();
        MY_NewKeywords = in.readString();
        MY_FaZhuang = in.readString();
        MY_ColorDesign = in.readString();
        MY_CommentStatus = in.readString();
        IsStoreHair = in.readString();
        CustomerKeyword = in.readString();
        PermTips = in.readString();
        share_id = in.readString();
        time_stamp = in.readString();
        p_xi = in.readString();
        p_tang = in.readString();
        p_ran = in.readString();
        p_hu = in.readString();
        p_cp = in.readString();
        p_taocan = in.readString();
    }

    /**
     * Returns 0 because the written values contain no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ints first and the strings second; the order here is the format the Parcel
     * constructor expects. The flags argument is not used. writeString accepts null values, so
     * null string fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Hits);
        dest.writeInt(DayHits);
        dest.writeInt(WeekHits);
        dest.writeInt(MonthHits);
        dest.writeInt(CommentCount);
        dest.writeInt(OnTop);
        dest.writeInt(Elite);
        dest.writeInt(Status);
        dest.writeInt(InfoPoint);
        dest.writeInt(Deleted);
        dest.writeInt(Stars);
        dest.writeInt(first_index);
        dest.writeString(sid);
        dest.writeString(s_uid);
        dest.writeString(h_uid);
        dest.writeString(PhotoID);
        dest.writeString(ChannelID);
        dest.writeString(ClassID);
        dest.writeString(PhotoName);
        dest.writeString(Author);
        dest.writeString(CopyFrom);
        dest.writeString(Inputer);
        dest.writeString(Editor);
        dest.writeString(Keyword);
        dest.writeString(UpdateTime);
        dest.writeString(CreateTime);
        dest.writeString(PhotoThumb);
        dest.writeString(PhotoUrl);
        dest.writeString(PhotoSize);
        dest.writeString(PhotoIntro);
        dest.writeString(LastHitTime);
        dest.writeString(TemplateID);
        dest.writeString(SkinID);
        dest.writeString(VoteID);
        dest.writeString(PresentExp);
        dest.writeString(InfoPurview);
        dest.writeString(arrGroupID);
        dest.writeString(ChargeType);
        dest.writeString(PitchTime);
        dest.writeString(ReadTimes);
        dest.writeString(DividePercent);
        dest.writeString(BlogID);
        dest.writeString(rowguid);
        dest.writeString(MY_TopID);
        dest.writeString(MY_InfoPoint);
        dest.writeString(MY_NewKeywords);
        dest.writeString(MY_FaZhuang);
        dest.writeString(MY_ColorDesign);
        dest.writeString(MY_CommentStatus);
        dest.writeString(IsStoreHair);
        dest.writeString(CustomerKeyword);
        dest.writeString(PermTips);
        dest.writeString(share_id);
        dest.writeString(time_stamp);
        dest.writeString(p_xi);
        dest.writeString(p_tang);
        dest.writeString(p_ran);
        dest.writeString(p_hu);
        dest.writeString(p_cp);
        dest.writeString(p_taocan);
    }
}
