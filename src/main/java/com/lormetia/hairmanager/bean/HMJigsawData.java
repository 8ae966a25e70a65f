/*
 * Keeps four public lists of PointF centers and sizes, Float angles and Bitmaps, which the
 * constructor creates empty so none is null unless reassigned.
 */
package com.lormetia.hairmanager.bean;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.ArrayList;

public class HMJigsawData {
    
    public ArrayList<PointF> a_ptCenter;
    public ArrayList<PointF> a_ptSize;
    public ArrayList<Float> a_fAngle;
    public ArrayList<Bitmap> a_btBitmap;
    
    /**
     * Nothing ties the four lengths together, so code reading index i from each depends on callers
     * adding to all four in step.
     */
    public HMJigsawData(){
        a_ptCenter = new ArrayList<PointF>();
        a_ptSize = new ArrayList<PointF>();
        a_fAngle = new ArrayList<Float>();
        a_btBitmap = new ArrayList<Bitmap>();
    }
}
