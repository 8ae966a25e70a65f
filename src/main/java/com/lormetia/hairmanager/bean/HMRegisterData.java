/*
 * Builds a user_register_set request. The constructor fixes gid at 8 and account_type at 2001 and
 * sets provinceId and cityId to 0. The account text fields, such as user_name, password and
 * mobile, stay null for the caller to fill.
 */
package com.lormetia.hairmanager.bean;

public class HMRegisterData {
    public String action;
    public int account_type;
    public String addr;
    public int cityId;
    public String confirm_password;
    public String email;
    public int gid;
    public String mobile;
    public String nick_name;
    public String password;
    public int provinceId;
    public String qq_openid;
    public String salon;
    public String sina_openid;
    public String user_name;
    
    public HMRegisterData(){
        
        this.action = "user_register_set";
        this.gid = 8;
        this.provinceId = 0;
        this.cityId = 0;
        this.account_type = 2001;
    }
}
