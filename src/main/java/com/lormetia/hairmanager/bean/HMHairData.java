/*
 * Hair template record with an id, three float distances, hair and demo strings, a package id, a
 * marked flag and an index. It is Parcelable, but only hair, demo, the three distances and the
 * index pass through the parcel, so a rebuilt copy has ID and pkgid null and bMarked false. The
 * distances are boxed Floats written with writeFloat, so all three must be non-null before the
 * object is parceled.
 */
package com.lormetia.hairmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HMHairData implements Parcelable {
    private Integer ID;
    private Float dis2eyes;
    private Float disleft;
    private Float distop;
    private String hair;
    private String demo;
    private Integer pkgid;
    /**
     * Starts false and is not carried through the parcel.
     */
    private boolean bMarked = false;
    /**
     * Starts at 0 and, unlike bMarked, is carried through the parcel.
     */
    private int nIndex = 0;

    /**
     * Leaves every boxed field null, bMarked false and nIndex 0.
     */
    public HMHairData() {

    }

    /**
     * Reads hair, demo, the three distances and nIndex in writeToParcel's order; the float reads
     * are autoboxed into the Float fields.
     */
    public HMHairData(Parcel in) {
        this.hair = in.readString();
        this.demo = in.readString();
        this.dis2eyes = in.readFloat();
        this.disleft = in.readFloat();
        this.distop = in.readFloat();
        this.nIndex = in.readInt();
    }

    /**
     * Sets every stored field except bMarked and nIndex, which keep false and 0.
     */
    public HMHairData(Integer ID, Float dis2eyes, Float disleft, Float distop, String hair, String demo, Integer pkgid) {
        this.ID = ID;
        this.dis2eyes = dis2eyes;
        this.disleft = disleft;
        this.distop = distop;
        this.hair = hair;
        this.demo = demo;
        this.pkgid = pkgid;
    }

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public Float getDis2eyes() {
        return dis2eyes;
    }

    public void setDis2eyes(Float dis2eyes) {
        this.dis2eyes = dis2eyes;
    }

    public Float getDisleft() {
        return disleft;
    }

    public void setDisleft(Float disleft) {
        this.disleft = disleft;
    }

    public Float getDistop() {
        return distop;
    }

    public void setDistop(Float distop) {
        this.distop = distop;
    }

    public String getHair() {
        return hair;
    }

    public void setHair(String hair) {
        this.hair = hair;
    }

    public String getDemo() {
        return demo;
    }

    public void setDemo(String demo) {
        this.demo = demo;
    }

    public Integer getPkgid() {
        return pkgid;
    }

    public void setPkgid(Integer pkgid) {
        this.pkgid = pkgid;
    }

    public boolean isMarked() {
        return bMarked;
    }

    public void setMarked(boolean marked) {
        bMarked = marked;
    }

    public int getIndex() {
        return nIndex;
    }

    public void setIndex(int nIndex) {
        this.nIndex = nIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hair);
        dest.writeString(this.demo);
        dest.writeFloat(this.dis2eyes);
        dest.writeFloat(this.disleft);
        dest.writeFloat(this.distop);
        dest.writeInt(this.nIndex);
    }

    /**
     * Creator that rebuilds instances through the public Parcel constructor.
     */
    public static final Parcelable.Creator<HMHairData> CREATOR = new Parcelable.Creator<HMHairData>() {
        @Override
        public HMHairData createFromParcel(Parcel source) {
            return new HMHairData(source);
        }

        @Override
        public HMHairData[] newArray(int size) {
            return new HMHairData[size];
        }
    };
}
