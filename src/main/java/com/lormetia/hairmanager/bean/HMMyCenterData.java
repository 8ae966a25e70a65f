/*
 * Holds four public int fields, my_comment, my_favor, my_message and my_writing, all zero until
 * set.
 */
package com.lormetia.hairmanager.bean;

public class HMMyCenterData {
    public int my_comment;
    public int my_favor;
    public int my_message;
    public int my_writing;
}
