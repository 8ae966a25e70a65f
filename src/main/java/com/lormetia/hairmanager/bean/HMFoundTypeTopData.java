/*
 * Subclass of HMFoundTypeData that adds title, content, image and url strings, each starting empty
 * rather than null, and sets nType to 4 on construction.
 */
package com.lormetia.hairmanager.bean;

public class HMFoundTypeTopData extends HMFoundTypeData {
    public String tTitle = "";
    public String tContent = "";
    public String tImage = "";
    public String tUrl = "";

    public HMFoundTypeTopData() {
        this.nType = 4;
    }
}
