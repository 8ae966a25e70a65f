/*
 * Builds an mft_photo_user_set request: the constructor creates empty formula_1, formula_2 and
 * formula_percent lists, presets copyfrom and add_xxf to "1" and add_store to "0", and takes s_uid
 * from the UserSessionManager singleton.
 */
package com.lormetia.hairmanager.bean;

import com.lormetia.hairmanager.manager.UserSessionManager;

import java.util.ArrayList;

public class HMModifyworkSend {
    public String action;
    public String add_store;
    public String add_xxf;
    public String copyfrom;
    public ArrayList<String> formula_1;
    public ArrayList<String> formula_2;
    public ArrayList<String> formula_percent;
    public String formula_name;
    public String formula_remark;
    public String formula_water;
    public String keyword;
    public String perm_tips;
    public String photo_intro;
    public String photo_name;
    public String s_uid;
    public String sid;
    
    public HMModifyworkSend(){
        this.formula_1 = new ArrayList<String>();
        this.formula_2 = new ArrayList<String>();
        this.formula_percent = new ArrayList<String>();
        this.action = "mft_photo_user_set";
        // Read once at construction, so a later change of session uid is not reflected; build this
        // object only after the session holds its uid.
        this.s_uid = UserSessionManager.getInstance().getUid();
        this.sid = null;
        this.copyfrom = "1";
        this.add_xxf = "1";
        this.add_store = "0";
    }
}
