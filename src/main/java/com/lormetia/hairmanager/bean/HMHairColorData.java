/*
 * A color record with an id, url, name, two sets of H, S and B values, a flag, time, class, remark
 * and title strings, two owner ids and brand, formula, radius and h2o2 strings, read and written
 * through plain getters and setters. All numeric fields are boxed types, so each can be null, and
 * reading an unset one into a primitive throws. The public bSelect flag is outside the
 * constructors and accessors and is read and written directly.
 */
package com.lormetia.hairmanager.bean;

public class HMHairColorData {
    /**
     * Boxed Long; stays null under the no-argument constructor.
     */
    private Long ID;
    private String Url;
    private String Colorname;
    /**
     * H, S and B sit beside a second set, H1, S1 and B1; each of the six is set and read on its
     * own, with no range check or link between them.
     */
    private Double H;
    private Double S;
    private Double B;
    private Double H1;
    private Double S1;
    private Double B1;
    /**
     * Boxed Integer with no default, so null here is distinct from zero.
     */
    private Integer Isusered;
    private String Updatetime;
    private String Seasonclass;
    private String Brandclass;
    private String Remark;
    private String Colortitle;
    /**
     * sid and s_uid are boxed Integers, unlike the long fields of the same names in
     * HMHairSoftBean.
     */
    private Integer sid;
    private Integer s_uid;
    private String brand;
    private String formula;
    /**
     * radius and h2o2 are kept as strings; nothing in this class parses or checks them.
     */
    private String radius;
    private String h2o2;
    /**
     * Starts false; no constructor or accessor touches it, so other code sets it directly.
     */
    public boolean bSelect = false;

    /**
     * Leaves every stored field null and bSelect false.
     */
    public HMHairColorData() {

    }

    /**
     * Sets only the id; every other stored field stays null.
     */
    public HMHairColorData(Long ID) {
        this.ID = ID;
    }

    /**
     * Assigns all twenty-one stored fields in declaration order, as given and without null checks;
     * bSelect keeps its default of false.
     */
    public HMHairColorData(Long ID, String Url, String Colorname, Double H, Double S, Double B, Double H1, Double S1, Double B1, Integer Isusered, String Updatetime, String Seasonclass, String Brandclass, String Remark, String Colortitle, Integer sid, Integer s_uid, String brand, String formula, String radius, String h2o2) {
        this.ID = ID;
        this.Url = Url;
        this.Colorname = Colorname;
        this.H = H;
        this.S = S;
        this.B = B;
        this.H1 = H1;
        this.S1 = S1;
        this.B1 = B1;
        this.Isusered = Isusered;
        this.Updatetime = Updatetime;
        this.Seasonclass = Seasonclass;
        this.Brandclass = Brandclass;
        this.Remark = Remark;
        this.Colortitle = Colortitle;
        this.sid = sid;
        this.s_uid = s_uid;
        this.brand = brand;
        this.formula = formula;
        this.radius = radius;
        this.h2o2 = h2o2;
    }

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getColorname() {
        return Colorname;
    }

    public void setColorname(String Colorname) {
        this.Colorname = Colorname;
    }

    /**
     * Returns the boxed value, so a caller must check for null before unboxing it into a double.
     */
    public Double getH() {
        return H;
    }

    public void setH(Double H) {
        this.H = H;
    }

    public Double getS() {
        return S;
    }

    public void setS(Double S) {
        this.S = S;
    }

    public Double getB() {
        return B;
    }

    public void setB(Double B) {
        this.B = B;
    }

    public Double getH1() {
        return H1;
    }

    public void setH1(Double H1) {
        this.H1 = H1;
    }

    public Double getS1() {
        return S1;
    }

    public void setS1(Double S1) {
        this.S1 = S1;
    }

    public Double getB1() {
        return B1;
    }

    public void setB1(Double B1) {
        this.B1 = B1;
    }

    public Integer getIsusered() {
        return Isusered;
    }

    public void setIsusered(Integer Isusered) {
        this.Isusered = Isusered;
    }

    public String getUpdatetime() {
        return Updatetime;
    }

    public void setUpdatetime(String Updatetime) {
        this.Updatetime = Updatetime;
    }

    public String getSeasonclass() {
        return Seasonclass;
    }

    public void setSeasonclass(String Seasonclass) {
        this.Seasonclass = Seasonclass;
    }

    public String getBrandclass() {
        return Brandclass;
    }

    public void setBrandclass(String Brandclass) {
        this.Brandclass = Brandclass;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getColortitle() {
        return Colortitle;
    }

    public void setColortitle(String Colortitle) {
        this.Colortitle = Colortitle;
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getH2o2() {
        return h2o2;
    }

    public void setH2o2(String h2o2) {
        this.h2o2 = h2o2;
    }
}
