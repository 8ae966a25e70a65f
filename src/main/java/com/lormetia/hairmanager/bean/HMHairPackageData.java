/*
 * Holds one hair package's ID, thumbnail and description, set one by one through the setters after
 * the empty constructor or all at once through the three-argument one.
 */
package com.lormetia.hairmanager.bean;

/**
 * 发型包：本地已下载的发型包（HairPkgDowned 表，HMHairPackageDataDao），
 * 或从服务器列表转换来的待下载发型包。
 */
public class HMHairPackageData {

    /**
     * Boxed, so it stays null until a value is set.
     */
    private Integer ID;

    private String thumb;

    private String desc;

    public HMHairPackageData() {
    }

    /**
     * Arguments follow the dao's column order: ID, thumb, desc.
     */
    public HMHairPackageData(Integer ID, String thumb, String desc) {
        this.ID = ID;
        this.thumb = thumb;
        this.desc = desc;
    }

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
