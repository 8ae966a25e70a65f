/*
 * Builds a table_list_set request for table Fx_Customstyle with a new HMCustomTestData in columns;
 * callers still fill s_uid, sid and sql_action, which start null.
 */
package com.lormetia.hairmanager.bean;

public class HMModifyCustomTestData {
    public String action;
    public HMCustomTestData columns;
    public String s_uid;
    public String sid;
    public String sql_action;
    public String table_name;

    public HMModifyCustomTestData() {
        this.columns = new HMCustomTestData();
        this.action = "table_list_set";
        this.table_name = "Fx_Customstyle";
    }
}
