/*
 * Holds an int nX, nY pair copied from the constructor arguments.
 */
package com.lormetia.hairmanager.bean;

public class HMMovingData {
    public int nX;
    public int nY;
    
    public HMMovingData(int nX2, int nY2){
        nX = 0;
        nY = 0;
        nX = nX2;
        nY = nY2;
    }

}
