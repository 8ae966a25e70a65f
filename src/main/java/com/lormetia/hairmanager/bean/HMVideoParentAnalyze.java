/*
 * Video page data: tag titles and video entries, both null until filled.
 */
package com.lormetia.hairmanager.bean;

import java.util.ArrayList;

/**
 * 视频
 */

public class HMVideoParentAnalyze {
    public ArrayList<HMVideoTitleData> tag_list;
    public ArrayList<HMVideoListData> list;
    public HMVideoParentAnalyze()
    {
    }
}
