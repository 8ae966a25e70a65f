/*
 * Holds one record of the HMChinaHairAnalyze result list and lets it pass between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the same fields
 * in the same order, 26 ints first and then 25 strings; adding, removing or reordering a field on
 * one side without the other shifts every later value. wSize, bSelect and hair are not parceled,
 * so a rebuilt copy carries their defaults instead of the sender's values.
 */
package com.lormetia.hairmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HMChinaHairData implements Parcelable {
	public int n;

	public int ChannelID;
	public int ClassID;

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
	public int TemplateID;
	public int SkinID;
	public int VoteID;
	public int PresentExp;
	public int InfoPurview;
	public int ChargeType;
	public int PitchTime;
	public int ReadTimes;
	public int Digg;
	public int DividePercent;
	public int BlogID;

	public int is_stars;


	public String sid;

	public String PhotoName;
	public String PhotoID;
	public String Author;
	public String PhotoUrl;
	public String PhotoThumb;
	public String PhotoSize;
	public String CopyFrom;
	public String Inputer;
	public String Editor;
	public String Keyword;
	public String UpdateTime;
	public String CreateTime;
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

	public String PermTips;

	public String ID;

	/**
	 * Not written to the parcel, so a copy rebuilt through CREATOR has this null.
	 */
	public String wSize;

	/**
	 * Not parceled; a rebuilt copy starts unselected (false) whatever the sender held.
	 */
	public boolean bSelect = false;

	/**
	 * Not parceled either; this initializer runs in both constructors, so a rebuilt copy gets a
	 * freshly constructed HMHairSoftBean rather than the sender's.
	 */
	public HMHairSoftBean hair = new HMHairSoftBean();

	/**
	 * Leaves every int at 0 and every string at null for callers that fill fields one by one.
	 */
	public HMChinaHairData() {
		super();
	}

	/**
	 * Reads in exactly the order writeToParcel writes: n through is_stars with readInt, then sid
	 * through ID with readString.
	 */
	public HMChinaHairData(Parcel in) {
		n = in.readInt();
		ChannelID = in.readInt();
		ClassID = in.readInt();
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
		TemplateID = in.readInt();
		SkinID = in.readInt();
		VoteID = in.readInt();
		PresentExp = in.readInt();
		InfoPurview = in.readInt();
		ChargeType = in.readInt();
		PitchTime = in.readInt();
		ReadTimes = in.readInt();
		Digg = in.readInt();
		DividePercent = in.readInt();
		BlogID = in.readInt();
		// Last int read; the string reads begin right after, matching where writeToParcel switches
		// from writeInt to writeString.
		is_stars = in.readInt();
		sid = in.readString();
		PhotoName = in.readString();
		PhotoID = in.readString();
		Author = in.readString();
		PhotoUrl = in.readString();
		PhotoThumb = in.readString();
		PhotoSize = in.readString();
		CopyFrom = in.readString();
		Inputer = in.readString();
		Editor = in.readString();
		Keyword = in.readString();
		UpdateTime = in.readString();
		CreateTime = in.readString();
		PhotoIntro = in.readString();
		LastHitTime = in.readString();
		arrGroupID = in.readString();
		rowguid = in.readString();
		MY_TopID = in.readString();
		MY_InfoPoint = in.readString();
		MY_NewKeywords = in.readString();
		MY_FaZhuang = in.readString();
		MY_ColorDesign = in.readString();
		MY_CommentStatus = in.readString();
		PermTips = in.readString();
		ID = in.readString();
	}

	/**
	 * Android finds this public static field named CREATOR to rebuild instances from a Parcel;
	 * newArray only allocates an array of nulls of the requested size.
	 */
	public static final Creator<HMChinaHairData> CREATOR = new Creator<HMChinaHairData>() {
		@Override
		public HMChinaHairData createFromParcel(Parcel in) {
			return new HMChinaHairData(in);
		}

		@Override
		public HMChinaHairData[] newArray(int size) {
			return new HMChinaHairData[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// flags is not consulted; the same fields are written in the same order every time.
		dest.writeInt(n);
		dest.writeInt(ChannelID);
		dest.writeInt(ClassID);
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
		dest.writeInt(TemplateID);
		dest.writeInt(SkinID);
		dest.writeInt(VoteID);
		dest.writeInt(PresentExp);
		dest.writeInt(InfoPurview);
		dest.writeInt(ChargeType);
		dest.writeInt(PitchTime);
		dest.writeInt(ReadTimes);
		dest.writeInt(Digg);
		dest.writeInt(DividePercent);
		dest.writeInt(BlogID);
		dest.writeInt(is_stars);
		// Strings start here, after all 26 ints; writeString accepts null and readString returns
		// it as null, so unset strings survive the round trip.
		dest.writeString(sid);
		dest.writeString(PhotoName);
		dest.writeString(PhotoID);
		dest.writeString(Author);
		dest.writeString(PhotoUrl);
		dest.writeString(PhotoThumb);
		dest.writeString(PhotoSize);
		dest.writeString(CopyFrom);
		dest.writeString(Inputer);
		dest.writeString(Editor);
		dest.writeString(Keyword);
		dest.writeString(UpdateTime);
		dest.writeString(CreateTime);
		dest.writeString(PhotoIntro);
		dest.writeString(LastHitTime);
		dest.writeString(arrGroupID);
		dest.writeString(rowguid);
		dest.writeString(MY_TopID);
		dest.writeString(MY_InfoPoint);
		dest.writeString(MY_NewKeywords);
		dest.writeString(MY_FaZhuang);
		dest.writeString(MY_ColorDesign);
		dest.writeString(MY_CommentStatus);
		dest.writeString(PermTips);
		dest.writeString(ID);
	}

}
