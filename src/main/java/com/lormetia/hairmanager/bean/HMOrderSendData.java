package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMOrderSendData {
    public String action;
    public ArrayList<HMProductOrderData> consume_list;
    public String customer_id;
    public String id;
    public int pay_type;
    // an edited bill's stored photos that it keeps, separated by commas; null for a new bill
    public String photourl;
    public String remark;
    public int specify_type;
    public int synchupdate;
    public String uid;
    
    public HMOrderSendData() {
        
        // consume_list starts empty and customer_id and remark start empty rather than null.
        // pay_type and specify_type stay 0, and id and uid stay null.
        this.consume_list = new ArrayList<HMProductOrderData>();
        this.action = "user_customer_consume_set";
        this.customer_id = "";
        this.remark = "";
        this.synchupdate = 0;
        
    }
}
