package com.dalbeto.openqqshare.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What OpenQQShareManager hands to OpenQQShareActivity under the "OpenQQParameter" extra: shareType
 * (0 text, 2 image-text, 3 link), platform (the data's type), title, description, targetUrl, and the
 * picture imagePath with its imageSource (0 file or asset, 1 web address, 2 resource id).
 */
public class OpenQQSharePostData implements Parcelable {
	public String appId = "";
	public String description = "";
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
		description = in.readString();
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
		dest.writeString(description);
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
