package com.dalbeto.bean;

import java.util.ArrayList;

/**
 * One gallery folder: its name, its pictures (newest first) and the first of them as the cover.
 */
public class ImageAlbum {
    public String name = "";
    public ImageItem cover = null;
    public ArrayList<ImageItem> photos = new ArrayList<ImageItem>();
}
