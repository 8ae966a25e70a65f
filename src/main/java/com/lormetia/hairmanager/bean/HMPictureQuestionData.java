/*
 * Holds one pair of desc text and img string, both null until set.
 */
package com.lormetia.hairmanager.bean;

public class HMPictureQuestionData {
    public String desc;
    public String img;
}
