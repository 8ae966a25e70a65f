/*
 * Wraps status and message around a list of HMSerialRecordData, null until assigned.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

public class HMMySerailRecordAnalyze {
    public String message;
    public ArrayList<HMSerialRecordData> result;
    public String status;
}
