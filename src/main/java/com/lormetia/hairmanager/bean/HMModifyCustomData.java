/*
 * Builds a table_list_set request for table Fx_CustomerInfo with a new HMCustomData in columns;
 * callers still fill s_uid, sid and sql_action, which start null.
 */
package com.lormetia.hairmanager.bean;

public class HMModifyCustomData {
    public String action;
    public HMCustomData columns;
    public String s_uid;
    public String sid;
    public String sql_action;
    public String table_name;
    
    public HMModifyCustomData() {
        this.columns = new HMCustomData();
        this.action = "table_list_set";
        this.table_name = "Fx_CustomerInfo";
    }
}
