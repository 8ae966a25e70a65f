/*
 * Holds one customer record: personal details, four test results, latest consumption and
 * reservation summaries with counters, and screen-only icon and reminder state. It implements
 * Parcelable so it can travel through a Parcel. CREATOR sends reads to the Parcel constructor,
 * which must read fields in exactly the order writeToParcel writes them. clone gives a
 * field-by-field copy.
 */
package com.lormetia.hairmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 根据手机号查找用户信息(新接口)
 */

public class HMRequestCustom2Data implements Parcelable,Cloneable {

    // 个人信息
    public String sid;                              // 顾客ID
    /**
     * Strings without an initializer start as null on the no-arg path; sex, birthday and remark
     * start as empty strings instead.
     */
    public String s_uid;                            // 顾客所属店铺UID
    public String name;                             // 顾客姓名
    public String head_url;                         // 个人头像
    public String phone;                            // 个人电话号码
    public String sex = "";                         //性别
    public String address;                          // 地址
    public String birthday = "";                    // 出生年月日
    public String qq_number;                        //QQ号
    public String expensive_times;                  //消费类型：0=黄金、1=钻石、2=白金、3=黑卡、4=VIP 、5=高级VIP 、6=至尊VIP
    public String xxf_username;                     //销现发用户名
    public String last_time;                        // 最近沟通时间
    public String card_type;                        //证件类型 0=身份证、1=社保卡
    public String card_id;                          //证件号
    public String remark = "";                      // 随手记
    public String is_upload;                        // 提交协议情况 0=成功 1=失败
    public String h_uid;                            // 理发师UID

    // 四项检测
    public String hairtest = "";
    public String colortest = "";
    public String styletest = "";
    public String facetest = "";

    // 消费最新记录
    public String consume_latest = "";
    /**
     * Counters default to 0 and are parcelled as ints, apart from the strings around them.
     */
    public int consume_count = 0;
    public int record_count = 0;
    public String reserve_item = "";
    public String reserve_latest = "";
    public String record_latest = "";
    public String reserve_remark = "";
    public int reserve_count = 0;
    public String career = "";

    // 界面使用
    public int nHeaderID   = -1;                      // 头像资源ID
    public int type_id     = 0;                       // 图标类型，0 无图标 1 黄金图标 2 钻石图标...
    public int nRemindBespeakday = 0;                 // 预约操作提醒 ( 0 = 无提醒 1=提醒前一天 2=提醒当天 3= 不提醒 )
    public int nRemindBirthday = 0;                   // 生日操作提醒 ( 0 = 无提醒 1=提醒前一天 2=提醒当天 3= 不提醒 )
    public int nRemindReachday = 0;                   // 回访操作提醒 ( 0 = 无提醒 1=提醒前一天 2=提醒当天 3= 不提醒 )
    public long lSpan = 0;
    /**
     * Keeps every field at its declared default, so callers fill fields directly after
     * construction.
     */
    public HMRequestCustom2Data()
    {
    }

    /**
     * Reads in write order, which differs from declaration order: reserve_count follows
     * record_count, and reserve_item through career come after lSpan. A new field must go in the
     * same position here and in writeToParcel, or every later value shifts. A null that was
     * written reads back as null and replaces the empty-string defaults.
     */
    protected HMRequestCustom2Data(Parcel in) {
        sid = in.readString();
        s_uid = in.readString();
        name = in.readString();
        head_url = in.readString();
        phone = in.readString();
        sex = in.readString();
        address = in.readString();
        birthday = in.readString();
        qq_number = in.readString();
        expensive_times = in.readString();
        xxf_username = in.readString();
        last_time = in.readString();
        card_type = in.readString();
        card_id = in.readString();
        remark = in.readString();
        is_upload = in.readString();
        h_uid = in.readString();
        hairtest = in.readString();
        colortest = in.readString();
        styletest = in.readString();
        facetest = in.readString();
        consume_latest = in.readString();
        consume_count = in.readInt();
        record_count = in.readInt();
        reserve_count = in.readInt();
        nHeaderID = in.readInt();
        type_id = in.readInt();
        nRemindBespeakday = in.readInt();
        nRemindBirthday = in.readInt();
        nRemindReachday = in.readInt();
        // lSpan is the only long, and the last five strings follow it.
        lSpan = in.readLong();
        reserve_item = in.readString();
        reserve_latest = in.readString();
        record_latest = in.readString();
        reserve_remark = in.readString();
        career = in.readString();
    }

    /**
     * Object.clone copies every field into a new instance. Strings are shared, which is harmless
     * because they are immutable. Because the class implements Cloneable, super.clone does not
     * throw here, so the null return is never reached. Callers must cast the Object result.
     */
    @Override
    public Object clone()
    {
        HMRequestCustom2Data r = null;
        try{
            r = (HMRequestCustom2Data)super.clone();
        }
        catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return r;
    }
    /**
     * Android finds this public static final field by its name to rebuild instances from a Parcel.
     */
    public static final Creator<HMRequestCustom2Data> CREATOR = new Creator<HMRequestCustom2Data>() {
        @Override
        public HMRequestCustom2Data createFromParcel(Parcel in) {
            return new HMRequestCustom2Data(in);
        }

        @Override
        public HMRequestCustom2Data[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new HMRequestCustom2Data[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The order below must mirror the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sid);
        dest.writeString(s_uid);
        dest.writeString(name);
        dest.writeString(head_url);
        dest.writeString(phone);
        dest.writeString(sex);
        dest.writeString(address);
        dest.writeString(birthday);
        dest.writeString(qq_number);
        dest.writeString(expensive_times);
        dest.writeString(xxf_username);
        dest.writeString(last_time);
        dest.writeString(card_type);
        dest.writeString(card_id);
        dest.writeString(remark);
        dest.writeString(is_upload);
        dest.writeString(h_uid);
        dest.writeString(hairtest);
        dest.writeString(colortest);
        dest.writeString(styletest);
        dest.writeString(facetest);
        dest.writeString(consume_latest);
        // After consume_latest come the ints, then one long, then the remaining strings.
        dest.writeInt(consume_count);
        dest.writeInt(record_count);
        dest.writeInt(reserve_count);
        dest.writeInt(nHeaderID);
        dest.writeInt(type_id);
        dest.writeInt(nRemindBespeakday);
        dest.writeInt(nRemindBirthday);
        dest.writeInt(nRemindReachday);
        dest.writeLong(lSpan);
        dest.writeString(reserve_item);
        dest.writeString(reserve_latest);
        dest.writeString(record_latest);
        dest.writeString(reserve_remark);
        dest.writeString(career);
    }
}
