/*
 * Holds reminder settings as public fields. The constructor sets all six int fields to 0 and both
 * time Strings to empty, so an untouched object holds no nulls.
 */
package com.lormetia.hairmanager.bean;

public class HMRemindData {
    /**
     * An empty string, not null, marks an unset time here and in remind_arrive_time; no format is
     * enforced.
     */
    public String birthday_remind_time;
    public int birthday_remind_open;
    public int birthday_remind_preact;
    public String remind_arrive_time;
    public int remind_arrive_open;
    public int remind_arrive_preact;
    public int remind_arrive_repeatday;
    public int remind_reserve_open;
    
    public HMRemindData() {
        this.birthday_remind_open = 0;
        this.birthday_remind_preact = 0;
        this.remind_arrive_open = 0;
        this.remind_arrive_preact = 0;
        this.remind_arrive_repeatday = 0;
        this.remind_reserve_open = 0;
        this.remind_arrive_time = "";
        this.birthday_remind_time = "";
        
    }
}
