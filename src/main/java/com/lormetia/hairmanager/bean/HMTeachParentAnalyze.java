/*
 * Study page data: category titles and article entries, both null until filled.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 主页返回参数
 */

public class HMTeachParentAnalyze {
    public ArrayList<HMTeachTitleData> list;
    public ArrayList<HMTeachData> articles;
    public HMTeachParentAnalyze()
    {
    }
}
