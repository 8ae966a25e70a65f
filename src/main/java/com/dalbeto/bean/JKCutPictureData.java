package com.dalbeto.bean;

/**
 * Cut for JKFile.ChoicePicture: the chosen picture is cut to the aspect aspectX:aspectY and
 * written out at outputX by outputY pixels.
 */
public class JKCutPictureData {
    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;
}
