/*
 * Builds a table_list_set request for table Fx_PriceListClassNew, with s_uid and sid as empty
 * strings and a new HMPriceGroupData in columns; sql_action stays null until set.
 */
package com.lormetia.hairmanager.bean;

public class HMPriceGroupSend {
    public String action;
    public HMPriceGroupData columns;
    public String s_uid;
    public String sid;
    public String sql_action;
    public String table_name;
    
    public HMPriceGroupSend() {
        this.action = "table_list_set";
        this.s_uid = "";
        this.sid = "";
        this.table_name = "Fx_PriceListClassNew";
        this.columns = new HMPriceGroupData();
    }
}
