package com.lormetia.hairmanager.bean;

/**
 * 学习精美素材
 */

public class HMTeachData {
    public String aid;     // 文件ID
    public String title;    // 标题
    public String introduce;   // 文本简介
    /**
     * filetype is a String code, so compare it as text, not as a number.
     */
    public String filetype;    // 文件类型 0=图片 1=pdf 2=视频 (4=zip5=doc6=docx7=ppt8=pptx9=jpg10=png11=gif12=jpeg)
    public String softsize;    // 文章大小
    public int read = 0;
    public HMTeachData()
    {

    }
}
