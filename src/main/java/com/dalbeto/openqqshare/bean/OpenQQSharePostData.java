package com.dalbeto.openqqshare.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What OpenQQShareManager hands to OpenQQShareActivity under the "OpenQQParameter" extra. The manager
 * fills appId, content, extra, name, description, flag, shareKind and type; the activity reads
 * shareType, platform, title, description, imageSource, imagePath and targetUrl.
 */
public class OpenQQSharePostData implements Parcelable {
	public String appId = "";
	public String content = "";
	public String extra = "";
	public String name = "";
	public String description = "";
	public int flag = 0;
	public int shareKind = 0;
	public int type = 0;
	public int shareType = 0;
	public int platform = 0;
	public String title = "";
	public int imageSource = 0;
	public String imagePath = "";
	public String targetUrl = "";

	public OpenQQSharePostData() {
	}

	protected OpenQQSharePostData(Parcel in) {
		appId = in.readString();
		content = in.readString();
		extra = in.readString();
		name = in.readString();
		description = in.readString();
		flag = in.readInt();
		shareKind = in.readInt();
		type = in.readInt();
		shareType = in.readInt();
		platform = in.readInt();
		title = in.readString();
		imageSource = in.readInt();
		imagePath = in.readString();
		targetUrl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(appId);
		dest.writeString(content);
		dest.writeString(extra);
		dest.writeString(name);
		dest.writeString(description);
		dest.writeInt(flag);
		dest.writeInt(shareKind);
		dest.writeInt(type);
		dest.writeInt(shareType);
		dest.writeInt(platform);
		dest.writeString(title);
		dest.writeInt(imageSource);
		dest.writeString(imagePath);
		dest.writeString(targetUrl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<OpenQQSharePostData> CREATOR = new Creator<OpenQQSharePostData>() {
		@Override
		public OpenQQSharePostData createFromParcel(Parcel in) {
			return new OpenQQSharePostData(in);
		}

		@Override
		public OpenQQSharePostData[] newArray(int size) {
			return new OpenQQSharePostData[size];
		}
	};
}
