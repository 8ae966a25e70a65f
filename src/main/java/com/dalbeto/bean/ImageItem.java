package com.dalbeto.bean;

/**
 * One picture of the phone's gallery.
 */
public class ImageItem {
    public String path = "";
}
