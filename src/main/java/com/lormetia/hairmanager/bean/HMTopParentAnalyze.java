/*
 * Top list data: video tag titles and playing entries, both null until filled.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 顶层列表
 */

public class HMTopParentAnalyze {
    public ArrayList<HMVideoTitleData> tag_list;
    public ArrayList<HMPlayingData> list;
    public HMTopParentAnalyze()
    {
    }
}
