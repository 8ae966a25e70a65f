/*
 * Holds one record of hair data as a mutable bean with twenty-five private fields, mostly Strings,
 * with ID as a Long and sid and s_uid as Integers. Each field has a plain getter and setter that
 * neither checks nor converts the value. Three constructors decide which fields start filled:
 * none, only Photoid, or all of them in declaration order. Values such as scale, rotation, x and y
 * are kept as text, so any parsing or validation is left to the code that reads them.
 */
package com.lormetia.hairmanager.bean;

public class HMHairSortData {
    /**
     * Boxed Long rather than long, so it stays null until set, and a caller that unboxes it before
     * then gets a NullPointerException.
     */
    private Long ID;

    private String Photoid;

    private String hairurl;

    private String wsize;

    private String hsize;

    private String bsize;

    private String Keyword;

    /**
     * Kept as raw text; nothing here parses or formats it, so its layout is whatever the setter or
     * constructor was given.
     */
    private String Updatetime;

    private String Status;

    private String Softid;

    private String Studyid;

    private String Highdyehair;

    private String Lowdyehair;

    private String Username;

    private String description;

    private String Allowsale;

    /**
     * Like rotation, x and y below, a String rather than a number, so readers must parse it and
     * handle null or non-numeric text themselves.
     */
    private String scale;

    private String rotation;

    private String x;

    private String y;

    private String Spread;

    private String Storeurl;

    private String Elite;

    /**
     * With s_uid below, a boxed Integer that may be null; unboxing it into an int while unset
     * throws NullPointerException.
     */
    private Integer sid;

    private Integer s_uid;

    /**
     * Leaves every field null, for code that fills the bean through setters.
     */
    public HMHairSortData() {}
    /**
     * Stores strUid as Photoid only; all other fields stay null.
     */
    public HMHairSortData(String strUid){ this.Photoid = strUid; }

    /**
     * Takes all twenty-five values in the same order as the fields are declared, and twenty-two of
     * them are consecutive Strings, so two swapped arguments still compile and silently land in
     * the wrong fields.
     */
    public HMHairSortData(Long ID, String Photoid, String hairurl, String wsize, String hsize, String bsize, String Keyword, String Updatetime, String Status, String Softid, String Studyid, String Highdyehair, String Lowdyehair, String Username, String description, String Allowsale, String scale, String rotation, String x, String y, String Spread, String Storeurl, String Elite, Integer sid, Integer s_uid) {
        this.ID = ID;
        this.Photoid = Photoid;
        this.hairurl = hairurl;
        this.wsize = wsize;
        this.hsize = hsize;
        this.bsize = bsize;
        this.Keyword = Keyword;
        this.Updatetime = Updatetime;
        this.Status = Status;
        this.Softid = Softid;
        this.Studyid = Studyid;
        this.Highdyehair = Highdyehair;
        this.Lowdyehair = Lowdyehair;
        this.Username = Username;
        this.description = description;
        this.Allowsale = Allowsale;
        this.scale = scale;
        this.rotation = rotation;
        this.x = x;
        this.y = y;
        this.Spread = Spread;
        this.Storeurl = Storeurl;
        this.Elite = Elite;
        this.sid = sid;
        this.s_uid = s_uid;
    }

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getPhotoid() {
        return Photoid;
    }

    /**
     * Accepts any value, including null or empty, with no check.
     */
    public void setPhotoid(String Photoid) {
        this.Photoid = Photoid;
    }

    public String getHairurl() {
        return hairurl;
    }

    public void setHairurl(String hairurl) {
        this.hairurl = hairurl;
    }

    public String getWsize() {
        return wsize;
    }

    public void setWsize(String wsize) {
        this.wsize = wsize;
    }

    public String getHsize() {
        return hsize;
    }

    public void setHsize(String hsize) {
        this.hsize = hsize;
    }

    public String getBsize() {
        return bsize;
    }

    public void setBsize(String bsize) {
        this.bsize = bsize;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }

    public String getUpdatetime() {
        return Updatetime;
    }

    public void setUpdatetime(String Updatetime) {
        this.Updatetime = Updatetime;
    }

    /**
     * Returns the status as stored text; no set of allowed values is enforced here.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getSoftid() {
        return Softid;
    }

    public void setSoftid(String Softid) {
        this.Softid = Softid;
    }

    public String getStudyid() {
        return Studyid;
    }

    public void setStudyid(String Studyid) {
        this.Studyid = Studyid;
    }

    public String getHighdyehair() {
        return Highdyehair;
    }

    public void setHighdyehair(String Highdyehair) {
        this.Highdyehair = Highdyehair;
    }

    public String getLowdyehair() {
        return Lowdyehair;
    }

    public void setLowdyehair(String Lowdyehair) {
        this.Lowdyehair = Lowdyehair;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String Username) {
        this.Username = Username;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAllowsale() {
        return Allowsale;
    }

    public void setAllowsale(String Allowsale) {
        this.Allowsale = Allowsale;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getRotation() {
        return rotation;
    }

    public void setRotation(String rotation) {
        this.rotation = rotation;
    }

    /**
     * Returns the stored text, not a parsed coordinate; see scale for the parsing rule.
     */
    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getSpread() {
        return Spread;
    }

    public void setSpread(String Spread) {
        this.Spread = Spread;
    }

    public String getStoreurl() {
        return Storeurl;
    }

    public void setStoreurl(String Storeurl) {
        this.Storeurl = Storeurl;
    }

    public String getElite() {
        return Elite;
    }

    public void setElite(String Elite) {
        this.Elite = Elite;
    }

    public Integer getSid() {
        return sid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public Integer getS_uid() {
        return s_uid;
    }

    public void setS_uid(Integer s_uid) {
        this.s_uid = s_uid;
    }
}
