package com.dalbeto.algorithm;

/**
 * Answer of JKFile.ChoicePicture: the path of the chosen picture, or null when nothing was chosen.
 */
public interface PictureChoiceListener {
    void onChosen(String path);
}
